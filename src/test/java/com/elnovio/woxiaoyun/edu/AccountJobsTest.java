/*
 * Robolectric tests that drive the app's account screens the way a user would: type into fields by
 * id, tap views, wait for asynchronous results, then check toasts, the next started activity and
 * the rows kept by the shared backend object. Login state lives in GobalVariable (loginData,
 * accountList, memberInfo), so tests clear or replace it before starting screens that depend on
 * it. The private helpers at the end turn ids into views, find rows by mobile or by the logged-in
 * uid, and drive the "get code" and photo-pick flows. Each test uses mobile numbers no other test
 * here uses, so lookups by mobile or uid find that test's own rows.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.bean.AccountBean;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.activity.ChooseInterestActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.FeedbackActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.RetrievePwdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.SettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImageCropActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.AppSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BindChangeMobileActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BindMobileActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BundinTripartiteAccountActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.PerfectInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UnbindMobileActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UnilineEditAlterActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UserInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.WoxiaoCodeSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.WoxiaoTagActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SelectSexPop;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;
import com.net.framework.help.widget.dot.NewDotView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.google.gson.JsonObject;
import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (SMS, password, third party), profile, mobile binding, interests, accounts, settings. */
public class AccountJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ SMS login

    @Test
    public void smsLoginMakesANewAccountThenLogsItInAgain() {
        // The first login of a new number is followed by the profile-completion screen, which is
        // how a freshly made account shows itself here.
        Activity first = logIn("13801000601");
        assertEquals(PerfectInfoActivity.class.getName(), next(first));
        // The id is kept to prove that the second login reuses this account instead of making
        // another one.
        long id = GobalVariable.loginData.getId();

        // On a repeat login the login screen just finishes and starts no profile step, and the
        // kept account list still holds the same entry.
        Activity again = logIn("13801000601");
        assertEquals(id, GobalVariable.loginData.getId());
        assertTrue(again.isFinishing());
        AccountBean kept = account(id);
        assertEquals("13801000601", kept.getMobile());
        // The default nickname is the fixed prefix followed by the last four digits of the mobile,
        // so 13801000601 gives 用户0601.
        assertEquals("用户0601", kept.getNickName());
    }

    @Test
    public void smsLoginChecksPhoneAndCode() {
        // Clearing the login makes the screen start logged out.
        GobalVariable.loginData = null;
        Activity login = start(LoginActivity.class, null);
        // These checks run locally and show their toast at once, so each toast is read right away
        // with no wait. The order is empty phone, then a short phone, then an empty code, then a
        // code typed with a phone that is still invalid.
        click(login, R.id.tv_acquire_captcha);
        assertEquals(str(R.string.phone_num_null_message), toast());
        type(login, R.id.et_phone, "1380100");
        click(login, R.id.tv_acquire_captcha);
        assertEquals(str(R.string.phone_invalid_message), toast());
        click(login, R.id.btn_login);
        assertEquals(str(R.string.captcha_null_text), toast());
        type(login, R.id.et_captcha, "123456");
        click(login, R.id.btn_login);
        // The phone is validated again at login even when a code is filled in.
        assertEquals(str(R.string.phone_invalid_message), toast());
        type(login, R.id.et_phone, "13801000602");

        // The returned code is ignored here; the call only makes sure a code was sent for this
        // number.
        code(login, R.id.tv_acquire_captcha, "13801000602");
        // This picks a code that cannot match the one sent: 000000 unless that is the real code,
        // and 111111 if it is.
        type(login, R.id.et_captcha, "000000".equals(backend.smsCode("13801000602")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        // The wrong-code answer comes back from the backend asynchronously, so the test waits for
        // the toast instead of reading it once.
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(GobalVariable.isLogin());
    }

    // ------------------------------------------------------------------ reset, password login

    @Test
    public void resetThePasswordThenLogInWithIt() {
        // Logging in first creates the user row that the reset later updates.
        logIn("13801000701");
        Activity login = start(LoginActivity.class, null);
        // one mode at a time: the phone fields, then the account fields; the third-party buttons show in both
        assertTrue(login.findViewById(R.id.et_phone).isShown() && !login.findViewById(R.id.et_pwd).isShown());
        // All three third-party buttons must be visible and carry an icon while the phone mode is
        // showing.
        for (int id : new int[]{R.id.iv_wechat_login, R.id.iv_weibo_login, R.id.iv_qq_login}) {
            assertTrue(login.findViewById(id).isShown() && ((android.widget.ImageView) login.findViewById(id)).getDrawable() != null);
        }
        // Switching to account mode swaps which fields are visible.
        click(login, R.id.tv_account_login);
        assertTrue(login.findViewById(R.id.et_pwd).isShown() && !login.findViewById(R.id.et_phone).isShown());
        assertEquals("忘记密码", ((TextView) login.findViewById(R.id.tv_forgot_pwd)).getText().toString());
        click(login, R.id.tv_forgot_pwd);
        // The forgot link starts the reset screen, and follow hands back that started activity.
        Activity reset = follow(login);
        assertEquals(RetrievePwdActivity.class, reset.getClass());

        type(reset, R.id.et_phone, "13801000701");
        // The inner call runs first: it requests and waits for the code, then its result is typed
        // into the captcha field.
        type(reset, R.id.et_captcha, code(reset, R.id.tv_acquire_captcha, "13801000701"));
        type(reset, R.id.et_pwd, "abc123");
        click(reset, R.id.btn_ok);
        waitUntil("the reset", reset::isFinishing);
        // After the reset, the passwd field of the user row holds exactly the typed password.
        assertEquals("abc123", user("13801000701").get("passwd").getAsString());

        // Only the login state is cleared; the same login screen, still in account mode, is
        // reused.
        GobalVariable.loginData = null;
        type(login, R.id.et_accounts, "13801000701");
        type(login, R.id.et_pwd, "wrong1");
        click(login, R.id.btn_login);
        // A wrong password is refused asynchronously with a toast.
        waitUntil("the refusal", () -> "帐号或密码错误".equals(toast()));
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_login);
        // Success needs both conditions: the global login is set and the login screen has closed.
        waitUntil("the password login", () -> GobalVariable.isLogin() && login.isFinishing());
        assertEquals(user("13801000701").get("id").getAsLong(), GobalVariable.loginData.getId());
    }

    @Test
    public void resetChecksPhoneCodeAndPassword() {
        // The reset screen checks an empty phone when a code is requested, and keeps its button
        // disabled until phone, code and password are all filled in.
        Activity reset = start(RetrievePwdActivity.class, null);
        click(reset, R.id.tv_acquire_captcha);
        assertEquals(str(R.string.phone_num_null_message), toast());
        type(reset, R.id.et_phone, "13801000702");
        type(reset, R.id.et_captcha, "123456");
        // With the password still empty the button stays disabled.
        assertFalse(reset.findViewById(R.id.btn_ok).isEnabled());
        type(reset, R.id.et_pwd, "abc123");
        assertTrue(reset.findViewById(R.id.btn_ok).isEnabled());
        click(reset, R.id.btn_ok);
        // The code 123456 was never requested for this number, so the phone and code pair is
        // refused.
        assertEquals(str(R.string.phone_captcha_error_text), toast());
    }

    // ------------------------------------------------------------------ WeChat login, bind, interests

    @Test
    public void wechatLoginThenBindAMobileThenChooseInterests() {
        GobalVariable.loginData = null;
        Activity login = start(LoginActivity.class, null);
        // With no WeChat package installed the screen refuses the login with a toast; install
        // registers the package so the next tap gets past that check.
        click(login, R.id.iv_wechat_login);
        assertEquals("您的手机上未安装微信~", toast());
        install("com.tencent.mm");
        click(login, R.id.iv_wechat_login);
        // The WeChat login starts another screen but does not log in yet: this user still has no
        // mobile to bind.
        waitUntil("the WeChat login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(GobalVariable.isLogin());

        Activity bind = follow(login);
        assertEquals(BindMobileActivity.class, bind.getClass());
        type(bind, R.id.et_phone, "13801000801");
        // The bind button stays disabled until a code is typed as well.
        assertFalse(bind.findViewById(R.id.tv_bind).isEnabled());
        type(bind, R.id.et_captcha, code(bind, R.id.tv_acquire_captcha, "13801000801"));
        click(bind, R.id.tv_bind);
        waitUntil("the binding", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(str(R.string.bind_mobile_succeed), toast());
        // Binding the mobile completes the login, and the user row gets the nickname weixin from
        // the WeChat side.
        assertTrue(GobalVariable.isLogin());
        assertEquals("weixin", user("13801000801").get("nickName").getAsString());

        String[] names = {"幼儿", "小学", "初中", "高中", "职教", "高校"};
        long[] ids = new long[names.length];
        // The six industries are stored before the interest screen is followed, so it loads them.
        // Their ids are kept to check what gets saved.
        for (int i = 0; i < names.length; i++) ids[i] = backend.put("industry", "{\"name\":\"" + names[i] + "\"}");
        Activity interests = follow(bind);
        assertEquals(ChooseInterestActivity.class, interests.getClass());
        ViewGroup tags = interests.findViewById(R.id.flowlayout);
        // The wait is for at least six tags, since the industry table may already hold rows.
        waitUntil("the industries", () -> tags.getChildCount() >= names.length);
        click(interests, R.id.tv_to_home);
        // Going on with nothing chosen is refused.
        assertEquals(str(R.string.null_xq_text), toast());
        // Tapping all six checks the first five; the sixth is refused with the at-most-five toast
        // and stays unchecked.
        for (int i = 0; i < names.length; i++) tap(box(tags, names[i]));
        assertEquals("最多选择5个~", toast());
        assertFalse(box(tags, names[5]).isChecked());
        // Unchecking tags 0, 1 and 2 leaves only 3 and 4 checked, so the saved ids must be exactly
        // ids[3] and ids[4].
        tap(box(tags, names[0]));
        tap(box(tags, names[1]));
        tap(box(tags, names[2]));
        click(interests, R.id.tv_to_home);
        waitUntil("the saved interests", interests::isFinishing);
        assertEquals(MainActivity.class.getName(), next(interests));
        // industryIds is stored as one comma-separated string, for example "7,8".
        List<String> saved = Arrays.asList(mine("interest").get("industryIds").getAsString().split(","));
        assertEquals(2, saved.size());
        assertTrue(saved.contains(ids[3] + "") && saved.contains(ids[4] + ""));
    }

    // ------------------------------------------------------------------ complete the profile

    @Test
    public void completeTheProfileOfANewAccount() throws Exception {
        // follow opens the screen the new account's login started, which is the profile
        // completion.
        Activity perfect = follow(logIn("13801000901"));
        // Pressing back with neither avatar nor nickname set shows a toast instead of leaving.
        perfect.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(str(R.string.image_nickname_null_text), toast());
        click(perfect, R.id.btn_submit);
        assertEquals(str(R.string.nickname_null_text), toast());

        // The logo row opens the photo pop that pickPhoto drives.
        click(perfect, R.id.rl_logo);
        pickPhoto(perfect);
        // The avatar is uploaded on its own, before the nickname is typed, so the test waits for
        // the field to appear on the user row.
        waitUntil("the avatar", () -> user("13801000901").has("avatar"));
        type(perfect, R.id.et_nickname, "李老师");
        click(perfect, R.id.btn_submit);
        waitUntil("the nickname", perfect::isFinishing);
        assertEquals("李老师", user("13801000901").get("nickName").getAsString());
        assertEquals(MainActivity.class.getName(), next(perfect));
        // The kept account entry takes the new nickname as well as the backend row.
        assertEquals("李老师", account(GobalVariable.loginData.getId()).getNickName());
    }

    // ------------------------------------------------------------------ change the bound mobile

    @Test
    public void changeTheBoundMobileInTwoSteps() {
        logIn("13801001101");
        long id = GobalVariable.loginData.getId();
        Activity change = start(BindChangeMobileActivity.class, null);
        // Step one proves ownership of the current mobile with its code.
        type(change, R.id.et_captcha, code(change, R.id.tv_acquire_captcha, "13801001101"));
        click(change, R.id.tv_bind);
        // A correct first code reveals the new-mobile field for step two.
        waitUntil("step 2", () -> change.findViewById(R.id.et_new_mobile).getVisibility() == View.VISIBLE);
        // After the main looper moves one second on, the get-code button must be enabled again so
        // a code can be sent to the new number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(change.findViewById(R.id.tv_acquire_captcha).isEnabled());

        // A short new number is refused and the bind button stays disabled.
        type(change, R.id.et_new_mobile, "1380100");
        click(change, R.id.tv_acquire_captcha);
        assertEquals(str(R.string.phone_invalid_message), toast());
        assertFalse(change.findViewById(R.id.tv_bind).isEnabled());
        type(change, R.id.et_new_mobile, "13801001102");
        type(change, R.id.et_captcha, code(change, R.id.tv_acquire_captcha, "13801001102"));
        click(change, R.id.tv_bind);
        waitUntil("the new mobile", change::isFinishing);
        assertEquals(str(R.string.bind_mobile_succeed), toast());
        // The new mobile now belongs to the same user id as the old one.
        assertEquals(id, user("13801001102").get("id").getAsLong());
    }

    @Test
    public void unbindTheMobileThenTheCodeScreenGoesOnToMain() {
        logIn("13801001103");
        // PHONE_KEY carries the bound mobile into the unbind screen.
        Activity unbind = start(UnbindMobileActivity.class, new Intent().putExtra("PHONE_KEY", "13801001103"));
        click(unbind, R.id.tv_ok);
        // Confirming starts the code screen, which requests a code for that mobile.
        Activity code = follow(unbind);
        waitUntil("the code", () -> backend.smsCode("13801001103") != null);
        // Appending 1 makes a seven-digit code that cannot match.
        type(code, R.id.et_captcha, backend.smsCode("13801001103") + "1");
        ArticleJobsTest.drain(code);
        click(code, R.id.tv_bind);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        // A refused code starts no next screen.
        assertNull(shadowOf(code).peekNextStartedActivity());
        type(code, R.id.et_captcha, backend.smsCode("13801001103"));
        click(code, R.id.tv_bind);
        waitUntil("the member query", () -> shadowOf(code).peekNextStartedActivity() != null);
        // With the right code the flow goes on to the main screen.
        assertEquals(MainActivity.class.getName(), next(code));
    }

    // ------------------------------------------------------------------ switch account, log out

    @Test
    public void switchToAKeptAccountThenLogOut() {
        // Three logins leave three accounts in the kept list; the last one is current.
        logIn("13801001401");
        long first = GobalVariable.loginData.getId();
        logIn("13801001402");
        logIn("13801001403");
        Activity settings = start(AppSettingActivity.class, null);
        ViewGroup list = settings.findViewById(R.id.ll_list);
        View row = row(list, "13801001401");
        // Tapping a kept account's content area switches to that account and closes the settings
        // screen.
        tap(row.findViewById(R.id.ll_content));
        waitUntil("the switch", () -> GobalVariable.loginData.getId() == first && settings.isFinishing());
        assertTrue(GobalVariable.isLogin());
        // The member info loads after the switch, so the test waits for it to show the first
        // mobile.
        waitUntil("the member", () -> "13801001401".equals(GobalVariable.memberInfo.getMobile()));

        Activity again = start(AppSettingActivity.class, null);
        ViewGroup rows = again.findViewById(R.id.ll_list);
        int before = GobalVariable.accountList.size();
        // A long press opens a dialog whose remove action drops that account from the kept list.
        row(rows, "13801001402").findViewById(R.id.ll_content).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove));
        assertEquals(before - 1, GobalVariable.accountList.size());

        // Logging out asks for confirmation in an alert; its positive button confirms.
        click(again, R.id.tv_out_login);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the logout", () -> str(R.string.out_login_succeed_text).equals(toast()));
        assertFalse(GobalVariable.isLogin());
        // The main screen is started from the application context, so the intent is read from the
        // application shadow.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The account that was current at logout, which is the first one after the switch, is no
        // longer kept.
        for (AccountBean a : GobalVariable.accountList) assertFalse(a.getId() == first);
    }

    // ------------------------------------------------------------------ bind / unbind a third-party account

    @Test
    public void bindThenUnbindQq() {
        logIn("13801001601");
        Activity screen = start(BundinTripartiteAccountActivity.class, null);
        // The QQ row's description text shows the binding state.
        TextView qq = ((NewDotView) screen.findViewById(R.id.ndv_qq_account)).getTvDesc();
        // The wait lasts until the bindings have loaded and QQ shows the go-bind text.
        waitUntil("the bindings", () -> str(R.string.go_bind_text).contentEquals(qq.getText()));
        // Weibo is not installed, so binding it is refused with a toast.
        click(screen, R.id.rl_wb_account);
        assertEquals("您的手机上未安装微博~", toast());

        install("com.tencent.mobileqq");
        click(screen, R.id.rl_qq_account);
        // With QQ installed, binding fills the description with qq and stores a bind row for this
        // user.
        waitUntil("the QQ binding", () -> "qq".contentEquals(qq.getText()));
        assertEquals("qq", mine("bind").get("type").getAsString());

        click(screen, R.id.rl_qq_account);
        // Tapping a bound QQ row opens a pop whose remove entry unbinds it.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_remove));
        waitUntil("the unbinding", () -> str(R.string.go_bind_text).contentEquals(qq.getText()));
        // mine returns null when no row of this user is left, so the bind row was deleted.
        assertNull(mine("bind"));
    }

    // ------------------------------------------------------------------ edit the profile

    @Test
    public void editAvatarNicknameAndSex() throws Exception {
        logIn("13801001701");
        // The controller is kept so the screen can be recreated later in the test.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("titleName_Key", "帐号")).setup();
        Activity info = screen.get();
        click(info, R.id.rl_nickename);
        Activity edit = follow(info);
        View save = edit.findViewById(R.id.toolbar_right_text);
        // Save stays disabled until the text is edited.
        assertFalse(save.isEnabled());
        type(edit, R.id.editText, "王校长");
        click(edit, R.id.toolbar_right_text);
        waitUntil("the nickname", edit::isFinishing);
        assertEquals("王校长", user("13801001701").get("nickName").getAsString());

        click(info, R.id.rl_sex);
        // The sex row opens a SelectSexPop as the latest popup window.
        SelectSexPop sex = (SelectSexPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.setSelectsetCurrentItem(str(R.string.woman_text));
        tap(sex.getContentView().findViewById(R.id.tv_confirm));
        // The field is checked with has first because get returns null for a missing member;
        // choosing woman stores 2.
        waitUntil("the sex", () -> user("13801001701").has("sex") && user("13801001701").get("sex").getAsInt() == 2);
        assertEquals(str(R.string.woman_text), ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        click(info, R.id.rl_head);
        pickPhoto(info);
        waitUntil("the avatar", () -> user("13801001701").has("avatar"));

        // a photo from the camera app, while the screen is made anew (turned) before the photo comes back
        String avatar = user("13801001701").get("avatar").getAsString();
        File shot = File.createTempFile("shot", ".png");
        // Any query on the media authority returns one row whose only value is the temp file path,
        // and inserts return the given URI with id 1 appended. The row has one value, so it fits
        // only a one-column projection.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor row = new MatrixCursor(p);
                row.addRow(new Object[]{shot.getPath()});
                return row;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, 1); }
            public int delete(Uri u, String s, String[] a) { return 1; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // A camera activity is registered for the capture intent and the camera permission
        // granted, so the photograph entry can start the camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info, R.id.rl_head);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph));
        waitUntil("the camera", () -> shadowOf(info).peekNextStartedActivity() != null);
        // The capture intent is taken off the queue, and the PNG is written only afterwards, as if
        // the camera produced it.
        Intent shoot = shadowOf(info).getNextStartedActivity();
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", shot);
        // recreate destroys the screen and builds a new instance, and the camera result is
        // delivered to that new instance.
        Activity turned = screen.recreate().get();
        shadowOf(turned).receiveResult(shoot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(turned).getNextStartedActivity();
        // The next started intent should be the crop carrying the shot path; if none started, the
        // latest toast text is compared with the path instead.
        assertEquals(shot.getPath(), crop == null ? ShadowToast.getTextOfLatestToast() : crop.getStringExtra("key_pic_path"));
        shadowOf(turned).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(ImageCropActivity.RESULT_PATH_KEY, shot.getPath()));
        // The wait ends once the stored avatar differs from the one kept before the camera flow.
        waitUntil("the photo as avatar", () -> !avatar.equals(user("13801001701").get("avatar").getAsString()));
    }

    @Test
    public void lineEditorChecksTheEmail() {
        // With these extras the editor validates the entry as an email: text without an at sign is
        // refused and the screen stays open.
        Activity edit = start(UnilineEditAlterActivity.class, new Intent()
                .putExtra("jumpType_Key", 1).putExtra("editAlterType_Key", 6));
        type(edit, R.id.editText, "teacher.example");
        click(edit, R.id.toolbar_right_text);
        assertEquals(str(R.string.input_email_e), toast());
        assertFalse(edit.isFinishing());
    }

    // ------------------------------------------------------------------ micro-school ID settings

    @Test
    public void microSchoolIdNameTagsIndustriesAndAvatar() throws Exception {
        logIn("13801001801");
        // The record's uid is the logged-in id, so mine finds it; it starts with two industries.
        backend.put("woxiao", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"nickName\":\"一中\",\"industry\":[\"小学\",\"初中\"]}");
        Activity set = start(WoxiaoCodeSettingActivity.class, null);
        ViewGroup industries = set.findViewById(R.id.ll_list);
        waitUntil("the ID", () -> industries.getChildCount() == 2);
        tap(industries.getChildAt(0).findViewById(R.id.iv_clear));
        waitUntil("one industry less", () -> industries.getChildCount() == 1);
        // Removing the last remaining industry is refused with the minimum toast.
        tap(industries.getChildAt(0).findViewById(R.id.iv_clear));
        assertEquals(str(R.string.industry_minimum_text), toast());

        click(set, R.id.rl_wx_name);
        Activity name = follow(set);
        type(name, R.id.editText, "第一中学");
        click(name, R.id.toolbar_right_text);
        waitUntil("the name", name::isFinishing);
        // Saving the name updates the nickName of this user's woxiao row.
        assertEquals("第一中学", mine("woxiao").get("nickName").getAsString());

        click(set, R.id.rl_tag);
        Activity tags = follow(set);
        assertEquals(WoxiaoTagActivity.class, tags.getClass());
        // The tag screen shows a limit of 3 once it has loaded.
        waitUntil("the tag limit", () -> ((TextView) tags.findViewById(R.id.tv_num_tag)).getText().toString().contains("3"));
        // Adding an empty tag is refused.
        click(tags, R.id.iv_add);
        assertEquals(str(R.string.tag_null_text), toast());
        type(tags, R.id.et_name, "数学");
        click(tags, R.id.iv_add);
        ViewGroup chosen = tags.findViewById(R.id.flowlayout_check);
        waitUntil("the tag", () -> chosen.getChildCount() == 1);
        // One tag is already chosen, and three more would make four, which is over the limit of
        // three, so the whole entry is refused.
        type(tags, R.id.et_name, "语文,英语,物理");
        click(tags, R.id.iv_add);
        assertEquals(tags.getString(R.string.tag_number_limit_text, "3"), toast());

        click(set, R.id.rl_head);
        pickPhoto(set);
        waitUntil("the avatar", () -> mine("woxiao").has("avatar"));
        // The earlier removal left exactly one industry in the stored record.
        assertEquals(1, mine("woxiao").getAsJsonArray("industry").size());
    }

    // ------------------------------------------------------------------ feedback, about and cache

    @Test
    public void sendFeedback() {
        logIn("13801001901");
        Activity feedback = start(FeedbackActivity.class, null);
        // Text made only of spaces keeps submit disabled.
        type(feedback, R.id.et_feedback, "   ");
        assertFalse(feedback.findViewById(R.id.tv_submit).isEnabled());
        type(feedback, R.id.et_feedback, "希望增加课表");
        // The counter shows typed characters over the maximum: six characters give 6/200.
        assertEquals("6/200", ((TextView) feedback.findViewById(R.id.tv_size)).getText().toString());
        click(feedback, R.id.tv_submit);
        waitUntil("the feedback", feedback::isFinishing);
        assertEquals(str(R.string.feedback_s_text), toast());
        JsonObject saved = mine("feedback");
        assertEquals("希望增加课表", saved.get("content").getAsString());
        // The feedback row also records the logged-in account's mobile.
        assertEquals("13801001901", saved.get("mobile").getAsString());
    }

    @Test
    public void aboutAgreementShareAndCache() throws Exception {
        logIn("13801002001");
        Activity about = start(SettingActivity.class, null);
        click(about, R.id.rl_about);
        // About and agreement each start a screen whose urlKey ends in the page path.
        assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("urlKey").endsWith("/user/about.htm"));
        click(about, R.id.rl_agreement);
        assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("urlKey").endsWith("/user/agreement.htm"));
        click(about, R.id.rl_share_wx);
        // The first tap opens the share pop, and the test waits until it is the latest popup.
        waitUntil("the share pop", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePop);
        click(about, R.id.rl_share_wx);
        // After the second tap the pending work is settled before the private sharePerform field
        // is read by reflection.
        settle();
        // the app's share, from the one record that describes the app
        java.lang.reflect.Field perform = about.getClass().getDeclaredField("sharePerform"), title = SharePerform.class.getDeclaredField("title");
        perform.setAccessible(true);
        title.setAccessible(true);
        // The share title comes from the single about record.
        assertEquals("我校云", title.get(perform.get(about)));
        assertEquals(1, backend.rows("about").size());

        Activity settings = start(AppSettingActivity.class, null);
        // A 64 KiB file in the image loader's disk cache directory makes the cache non-empty.
        File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "cached");
        Files.write(cached.toPath(), new byte[64 * 1024]);
        click(settings, R.id.rl_r_cache);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The main looper runs until idle so clearing finishes before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(str(R.string.remove_cach_succeed), toast());
        assertFalse(cached.exists());
        click(settings, R.id.rl_r_cache);
        // A second clear finds nothing and shows a different toast.
        assertEquals(str(R.string.none_remove_cach), toast());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps "get code" and waits until the countdown shows that the code went out. */
    private static String code(Activity screen, int button, String mobile) {
        // A disabled button means the countdown began, which happens after the code was sent; the
        // code is then read from the backend for that mobile.
        View view = screen.findViewById(button);
        tap(view);
        waitUntil("the SMS code for " + mobile, () -> !view.isEnabled());
        return backend.smsCode(mobile);
    }

    /** Picks an image in the album of the photo pop that is showing; the crop hands it back as is. */
    private static void pickPhoto(Activity screen) throws Exception {
        // A real 32 by 32 PNG is written so anything that decodes the file succeeds.
        File file = File.createTempFile("face", ".png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        // Tapping the album entry of the showing pop starts the picker, whose intent is taken
        // next.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_photo));
        Intent album = shadowOf(screen).getNextStartedActivity();
        // The picker singleton is cleared first so that images from an earlier pick are not
        // counted, then given this one file.
        AndroidImagePicker.getInstance().clearSelectedImages();
        AndroidImagePicker.getInstance().addSelectedImageItem(new ImageItem(file.getPath()));
        // The album result carries an empty intent; the selection is held by the picker singleton.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The chosen image must go on to the crop screen.
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop result returns the original path unchanged.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(ImageCropActivity.RESULT_PATH_KEY, file.getPath()));
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package lets installed checks for it pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * setText notifies TextWatchers, so buttons that enable on input react as they do for typing.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * peek leaves the intent queued, so later checks still see it; with no started activity this
     * throws a NullPointerException.
     */
    private static String next(Activity screen) {
        return shadowOf(screen).peekNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns null when no toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Finds a tag by its checkbox text and fails the test if no tag has that text.
     */
    private static CheckBox box(ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            CheckBox box = tags.getChildAt(i).findViewById(R.id.cb_column);
            if (name.contentEquals(box.getText())) return box;
        }
        throw new AssertionError("no tag " + name);
    }

    /**
     * Finds the account row whose tv_account text equals the mobile, or fails the test.
     */
    private static View row(ViewGroup list, String mobile) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (mobile.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_account)).getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no account " + mobile);
    }

    /**
     * Searches the kept account list by id and fails if the account is not there.
     */
    private static AccountBean account(long id) {
        for (AccountBean a : GobalVariable.accountList) if (a.getId() == id) return a;
        throw new AssertionError("account " + id + " not kept");
    }

    private static JsonObject user(String mobile) {
        // Returns the first user row with this mobile; rows without a mobile are skipped.
        for (JsonObject u : backend.rows("user")) if (u.has("mobile") && mobile.equals(u.get("mobile").getAsString())) return u;
        throw new AssertionError("no user " + mobile);
    }

    /** The newest record of a table that belongs to the logged-in account. */
    private static JsonObject mine(String table) {
        JsonObject found = null;
        // A later match replaces an earlier one, so the last matching row wins, and null is
        // returned when none matches. Every row must have a uid and someone must be logged in.
        for (JsonObject r : backend.rows(table)) if (r.get("uid").getAsLong() == GobalVariable.loginData.getId()) found = r;
        return found;
    }
}

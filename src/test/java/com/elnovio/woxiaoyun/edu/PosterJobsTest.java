package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.ShareMediaBean;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.MyActivityListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterCopyrightActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterCreateActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterLibraryActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterPreviewActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterSloganActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterUserDataActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.PosterLibraryFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.elnovio.woxiaoyun.edu.ActivityJobsTest.named;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.handBack;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.latestPopup;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.row;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.string;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The poster library, the native poster editor, posters from web pages, share posters. */
public class PosterJobsTest extends AppTestBase {

    /**
     * Stores a template row with fixed empty pic, two comma-separated labels and a slogan; classId
     * 0 is used when the class does not matter, and the id the backend assigns is returned.
     */
    static long putPoster(String name, long classId, int money) {
        return backend.put("poster", "{\"name\":\"" + name + "\",\"classId\":" + classId + ",\"money\":" + money
                + ",\"pic\":\"\",\"laber\":\"招生,海报\",\"slogan\":\"名师授课 小班教学\"}");
    }

    /** A VIP account (the copyright is a VIP item) with a nickname, logged in through the app. */
    static void logInVip(String mobile) {
        // The user row is stored before login so that the login picks up the VIP level and
        // nickname.
        backend.put("user", "{\"mobile\":\"" + mobile + "\",\"nickName\":\"李老师\",\"vipLevel\":3}");
        VoteJobsTest.logInAs(mobile);
    }

    /**
     * Consumes the next started intent, so a second call sees the one after it; a missing urlKey
     * reads as "null" in the result.
     */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getStringExtra("urlKey");
    }

    /**
     * Depth-first, parent before children: returns the first TextView whose whole text equals the
     * given text, or null when none does.
     */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The poster list of one class tab of the library. */
    static RecyclerView classTab(PosterLibraryActivity library, long classId) {
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosterLibraryFragment && f.getArguments().getLong("homeCloumn_Key") == classId
                    && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                if (list.getAdapter().getItemCount() > 0) return list;
            }
        }
        return null;
    }

    /** The library (no classes yet: the notice); logged out a tap previews, "use" asks for login; logged in it opens the editor. */
    @Test
    public void posterLibrary() {
        // With no poster classes stored yet, the library shows a toast notice instead of tabs.
        PosterLibraryActivity empty = start(PosterLibraryActivity.class, null);
        waitUntil("the empty notice", () -> "暂无数据，请稍后再试".equals(toast()));
        new LoginRequest(empty).getLogOut();
        // Waits until login data exist but report logged out, i.e. the logout request has
        // finished.
        waitUntil("the logout", () -> GobalVariable.loginData != null && !GobalVariable.isLogin());

        long enrol = backend.put("posterclass", "{\"name\":\"招生\"}");
        long feast = backend.put("posterclass", "{\"name\":\"节日\"}");
        long spring = putPoster("春季招生", enrol, 0);
        putPoster("暑期招生", enrol, 10);
        putPoster("国庆快乐", feast, 0);

        PosterLibraryActivity guest = start(PosterLibraryActivity.class, null);
        waitUntil("the first class's posters", () -> classTab(guest, enrol) != null);
        List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) classTab(guest, enrol).getAdapter()).getData();
        // A class tab lists only that class's posters: the other class's poster must be absent.
        assertTrue(named(shown, "暑期招生") >= 0 && named(shown, "国庆快乐") < 0);
        tap(row(classTab(guest, enrol), named(shown, "春季招生")).findViewById(R.id.ll_click));
        Activity preview = follow(guest);
        assertEquals(PosterPreviewActivity.class, preview.getClass());
        tap(preview.findViewById(R.id.tv_use_poster));
        // Logged out, the preview's use button sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        VoteJobsTest.logInAs("13800000040");
        backend.put("mypost", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"pic\":\"" + backend.url() + "/files/p.png\"}");
        PosterLibraryActivity library = start(PosterLibraryActivity.class, null);
        // A stored mypost row for this user makes the my-posters badge visible.
        waitUntil("my posters badge", () -> library.flP.getVisibility() == View.VISIBLE);
        tap(library.flP);
        assertTrue(started(library).contains("/poster/my/poster.htm"));
        waitUntil("the first class's posters", () -> classTab(library, enrol) != null);
        List<?> mine = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) classTab(library, enrol).getAdapter()).getData();
        // Logged in, the same row tap opens the editor instead of the preview.
        tap(row(classTab(library, enrol), named(mine, "春季招生")).findViewById(R.id.ll_click));
        Intent create = shadowOf(library).getNextStartedActivity();
        assertEquals(PosterCreateActivity.class.getName(), create.getComponent().getClassName());
        // The editor receives the template's id and name in a parcelable bean.
        PosterSettingBean bean = create.getParcelableExtra("poster_jump_key");
        assertEquals(spring, bean.getLid());
        assertEquals("春季招生", bean.getName());

        // a refresh brings a poster without labels first: its row shows none of the labels the row had before
        backend.put("poster", "{\"name\":\"元旦快乐\",\"classId\":" + enrol + ",\"money\":0,\"pic\":\"\",\"laber\":\"\"}");
        // Only the fragment whose list is this exact view is refreshed, found by identity, since
        // each class tab has its own list.
        RecyclerView posters = classTab(library, enrol);
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosterLibraryFragment && f.getView() != null && f.getView().findViewById(R.id.recyclerView) == posters) ((PosterLibraryFragment) f).onRefresh();
        }
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> refreshed = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) posters.getAdapter();
        waitUntil("the new poster", () -> named(refreshed.getData(), "元旦快乐") >= 0);
        // The flow layout holding labels must have no children, so views kept from a recycled row
        // do not show through.
        assertEquals(0, ((ViewGroup) row(posters, named(refreshed.getData(), "元旦快乐")).findViewById(R.id.flowlayout_check)).getChildCount());
    }

    /** A template opened in the editor: use (free), slogan, name, date, copyright, QR, then create and share. */
    @Test
    public void createPoster() {
        logInVip("13800000041");
        long lid = putPoster("开学季", 0, 0);
        PosterSettingBean bean = new PosterSettingBean();
        // The bean stores the id as an int, hence the cast from the backend's long.
        bean.setLid((int) lid);
        bean.setName("开学季");
        PosterCreateActivity create = start(PosterCreateActivity.class, new Intent().putExtra("poster_jump_key", bean));
        TextView name = create.findViewById(R.id.tv_poster_user_name);
        // The editor's defaults load asynchronously; the name comes from the VIP user's nickname.
        waitUntil("the defaults", () -> "李老师".equals(name.getText().toString()));
        tap(create.findViewById(R.id.ll_poster_use));
        // Using a free template hides the use button, which the test waits for.
        waitUntil("the poster unlocked", () -> create.findViewById(R.id.ll_poster_use).getVisibility() == View.GONE);

        // slogan (a blank one refused)
        tap(create.findViewById(R.id.tv_poster_slogan));
        tap(create.findViewById(R.id.rl_poster_slogan));
        // The slogan screen is started for a result, and its request intent is kept to hand the
        // answer back.
        Intent request = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity slogan = start(PosterSloganActivity.class, request);
        ((TextView) slogan.findViewById(R.id.et_slogan)).setText(" ");
        tap(slogan.findViewById(R.id.toolbar_right_text));
        // A slogan of only a space is refused.
        assertEquals(string(R.string.please_write_slogan), toast());
        ((TextView) slogan.findViewById(R.id.et_slogan)).setText("秋季班限时优惠");
        tap(slogan.findViewById(R.id.toolbar_right_text));
        handBack(slogan, create, request);
        assertEquals("秋季班限时优惠", ((TextView) create.findViewById(R.id.tv_poster_slogan)).getText().toString());

        // name (a blank one refused)
        tap(create.findViewById(R.id.rl_user_data));
        tap(create.findViewById(R.id.rl_user_date));
        request = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity user = start(PosterUserDataActivity.class, request);
        ((TextView) user.findViewById(R.id.et_name)).setText("");
        tap(user.findViewById(R.id.toolbar_right_text));
        // An empty name is refused.
        assertEquals(string(R.string.please_write_name), toast());
        ((TextView) user.findViewById(R.id.et_name)).setText("阳光艺术学校");
        tap(user.findViewById(R.id.toolbar_right_text));
        handBack(user, create, request);
        assertEquals("阳光艺术学校", name.getText().toString());

        // date
        tap(create.findViewById(R.id.ll_poster_date_er));
        tap(create.findViewById(R.id.rl_poster_data_er));
        // Confirming the date dialog, found by its button text, fills the weekday label.
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(((TextView) create.findViewById(R.id.tv_poster_week)).getText().toString().startsWith("星期"));

        // copyright (VIP; a blank one refused)
        tap(create.findViewById(R.id.tv_poster_ban));
        tap(create.findViewById(R.id.rl_poster_ban));
        tap(latestPopup().getContentView().findViewById(R.id.tv_poster_copyright_edit));
        request = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity copyright = start(PosterCopyrightActivity.class, request);
        ((TextView) copyright.findViewById(R.id.et_slogan)).setText("");
        tap(copyright.findViewById(R.id.toolbar_right_text));
        assertEquals("请输入版权信息~", toast());
        ((TextView) copyright.findViewById(R.id.et_slogan)).setText("阳光艺术学校版权所有");
        tap(copyright.findViewById(R.id.toolbar_right_text));
        handBack(copyright, create, request);
        assertEquals("阳光艺术学校版权所有", ((TextView) create.findViewById(R.id.tv_poster_ban)).getText().toString());

        // QR: from the card
        ArticleJobsTest.drain(create);
        tap(create.findViewById(R.id.iv_poster_qr));
        tap(create.findViewById(R.id.rl_poster_er_editor));
        tap(latestPopup().getContentView().findViewById(R.id.tv_poster_qr_edit));
        // Editing the QR from the popup goes to the business card screen.
        assertEquals(BusinessCardInfoActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // create: the poster image uploaded, gen.poster, the share panel
        tap(create.findViewById(R.id.toolbar_right_text));
        // Creating uploads the poster image and stores a mypost row, reported by a success toast.
        waitUntil("the poster", () -> "海报生成成功".equals(toast()));
        List<JsonObject> posters = backend.rows("mypost");
        JsonObject made = posters.get(posters.size() - 1);
        assertEquals("秋季班限时优惠", made.get("slogan").getAsString());
        assertEquals("阳光艺术学校", made.get("name").getAsString());
        assertEquals(lid, made.get("lid").getAsLong());
        // The stored picture must point under the backend's files path, i.e. the uploaded image.
        assertTrue(made.get("pic").getAsString().startsWith(backend.url() + "/files/"));
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_release).getVisibility());
        GridView targets = create.findViewById(R.id.gv);
        // The first share target is clicked with its own view, built by the adapter.
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        tap(create.findViewById(R.id.iv_release_close));
        // Closing the share panel starts the my-posters page first and then the main screen,
        // checked in that order.
        assertTrue(started(create).contains("/poster/my/poster.htm"));
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    static String lastUrl(WebCustomActivity page) {
        return shadowOf((android.webkit.WebView) page.getWeb().getView()).getLastLoadedUrl();
    }

    /**
     * Takes the newest mypost row; an empty table throws IndexOutOfBoundsException.
     */
    static JsonObject lastPoster() {
        List<JsonObject> posters = backend.rows("mypost");
        return posters.get(posters.size() - 1);
    }

    /** The H5 poster page's bridge: create (free; paid: pay), settings from the card, generate, edit, my posters, "+". */
    @Test
    public void posterFromWebPage() {
        logInVip("13800000042");
        long uid = GobalVariable.loginData.getId();
        // The card row gives the settings screen its data, whose ad text later shows up in
        // generatePoster.
        backend.put("card", "{\"uid\":" + uid + ",\"name\":\"王老师\",\"ad\":\"专注艺术教育\",\"mobile\":\"13800000042\"}");
        long lid = putPoster("毕业季", 0, 0);
        WebCustomActivity page = start(WebCustomActivity.class, new Intent().putExtra("urlKey", "https://m.app.example/poster/index.htm"));

        // showPoster (free) -> toolbar "create poster" -> poster.save -> the share panel
        page.jsJavaInterface.showPoster("{\"lid\":" + lid + ",\"name\":\"王老师\",\"slogan\":\"毕业季特惠\",\"isPay\":0}");
        // A free showPoster turns the page's toolbar button into the create poster button.
        waitUntil("the create button", () -> string(R.string.create_poster_text).equals(page.toolbarRightText.getText().toString()));
        tap(page.toolbarRightText);
        waitUntil("the share panel", () -> page.findViewById(R.id.rl_release).getVisibility() == View.VISIBLE);
        assertEquals("毕业季特惠", lastPoster().get("slogan").getAsString());
        // The save stores the slogan and template id sent by the page.
        assertEquals(lid, lastPoster().get("lid").getAsLong());

        // paid: the pay dialog; short of the balance -> the notice; "other way" -> the pay page
        page.jsJavaInterface.showPoster("{\"lid\":" + lid + ",\"name\":\"王老师\",\"slogan\":\"毕业季特惠\",\"isPay\":1,\"money\":10,\"balance\":0,\"orderNumber\":\"NO42\"}");
        // The bridge call's UI work is posted to the main thread; idling runs it before the
        // toolbar tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(page.toolbarRightText);
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(byText(pay, string(R.string.btn_confirm_text)));
        assertEquals(string(R.string.balance_c_text), toast());
        // After the refusal the wallet amount row stays shown while the balance row is hidden.
        assertTrue(pay.findViewById(R.id.tv_number_a).isShown() && !pay.findViewById(R.id.tv_balance).isShown());
        tap(pay.findViewById(R.id.tv_other_way)); // WeChat: the wallet rows hide with their container
        assertFalse(pay.findViewById(R.id.tv_number_a).isShown());
        tap(byText(pay, string(R.string.btn_confirm_text)));
        // The pay page URL carries the order number sent by the page.
        assertTrue(started(page).contains("/pay/app/NO42?"));

        // posterEdit -> settings filled from the card -> the page's generatePoster gets them
        page.jsJavaInterface.posterEdit();
        // posterEdit starts the settings screen for a result on the page.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        PosterSettingActivity settings = (PosterSettingActivity) start(PosterSettingActivity.class, request);
        tap(settings.findViewById(R.id.tv_update_card));
        // Updating from the card loads the card row and reports success with a toast.
        waitUntil("the card", () -> "更新成功".equals(toast()));
        tap(settings.toolbarRightText);
        handBack(settings, page, request);
        // The handed-back settings reach the page as a generatePoster JavaScript call with an
        // object argument that includes the card's ad text.
        assertTrue(lastUrl(page), lastUrl(page).startsWith("javascript:generatePoster({") && lastUrl(page).contains("专注艺术教育"));

        // generatePoster -> the editor for the template
        ArticleJobsTest.drain(page);
        page.jsJavaInterface.generatePoster("{\"id\":" + lid + "}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent create = shadowOf(page).getNextStartedActivity();
        // generatePoster with a template id opens the editor on that template.
        assertEquals(lid, ((PosterSettingBean) create.getParcelableExtra("poster_jump_key")).getLid());

        // posterUpdate -> query.poster -> the editor on that poster -> poster.update
        long made = lastPoster().get("id").getAsLong();
        page.jsJavaInterface.posterUpdate("{\"id\":" + made + "}");
        // Peeking does not consume the pending intent, so follow can still start that screen.
        waitUntil("the poster", () -> shadowOf(page).peekNextStartedActivity() != null);
        PosterCreateActivity edit = (PosterCreateActivity) follow(page);
        // The editor opened on a made poster shows its stored name.
        assertEquals("王老师", ((TextView) edit.findViewById(R.id.tv_poster_user_name)).getText().toString());
        tap(edit.findViewById(R.id.tv_poster_slogan));
        tap(edit.findViewById(R.id.rl_poster_slogan));
        request = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity slogan = start(PosterSloganActivity.class, request);
        ((TextView) slogan.findViewById(R.id.et_slogan)).setText("毕业季五折");
        tap(slogan.findViewById(R.id.toolbar_right_text));
        handBack(slogan, edit, request);
        tap(edit.toolbarRightText);
        waitUntil("the update", () -> "毕业季五折".equals(backend.rows("mypost").stream()
                .filter(r -> r.get("id").getAsLong() == made).findFirst().get().get("slogan").getAsString()));
        assertEquals("王老师", lastPoster().get("name").getAsString());

        // posterIndex -> the badge; shareImage -> "+" opens the poster page
        ArticleJobsTest.drain(page);
        // posterIndex gives the badge its image, its target URL and a total count.
        page.jsJavaInterface.posterIndex("{\"link\":\"" + backend.url() + "/files/p.png\",\"url\":\"https://m.app.example/poster/my/poster.htm\",\"total\":2}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the badge opens the URL sent in posterIndex.
        tap(page.flP);
        assertTrue(started(page).contains("/poster/my/poster.htm"));
        page.jsJavaInterface.shareImage();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After shareImage, the right toolbar icon opens the poster index page.
        tap(page.findViewById(R.id.iv_right));
        assertTrue(started(page).contains("/poster/index.htm"));
    }

    /** My collage's share panel -> "create poster": the card's name and the mini-program code; WeChat uploads the poster and shares it. */
    @Test
    public void sharePosterForContent() {
        VoteJobsTest.logInAs("13800000043");
        long uid = GobalVariable.loginData.getId();
        backend.put("card", "{\"uid\":" + uid + ",\"name\":\"赵老师\"}");
        long course = ActivityJobsTest.putCourse("围棋入门", 99);
        ActivityJobsTest.putActivity("A43", "围棋拼团", course);
        MyActivityListActivity list = start(MyActivityListActivity.class, new Intent().putExtra("Programme", 0));
        // The test expects exactly three rows in this list before opening a menu.
        waitUntil("my activities", () -> VoteJobsTest.data(list).size() == 3);
        ActivityJobsTest.menu(list, 0, R.id.tv_share);
        waitUntil("the share panel", () -> latestPopup() instanceof SharePop);

        GridView targets = latestPopup().getContentView().findViewById(R.id.gv);
        int poster = 0;
        while (((ShareMediaBean) targets.getAdapter().getItem(poster)).getCreateTextRes() != R.string.share_create_poster_text) poster++;
        targets.performItemClick(null, poster, poster);
        View pop = latestPopup().getContentView();
        // The poster popup fills the name from the user's card asynchronously.
        waitUntil("the card name", () -> "赵老师".equals(((TextView) pop.findViewById(R.id.tv_pop_create_poster_name)).getText().toString()));
        // The title shown is the activity's name.
        assertEquals("围棋拼团", ((TextView) pop.findViewById(R.id.tv_pop_create_poster_title)).getText().toString());

        int uploads = backend.rows("file").size();
        tap(pop.findViewById(R.id.ll_share_wechat));
        // WeChat sharing first uploads the poster: one new file row is expected, counted against
        // the number before the tap.
        waitUntil("the poster upload", () -> backend.rows("file").size() == uploads + 1);
        // The share itself is reported by the success toast.
        waitUntil("the share", () -> string(R.string.share_s_text).equals(toast()));
    }
}

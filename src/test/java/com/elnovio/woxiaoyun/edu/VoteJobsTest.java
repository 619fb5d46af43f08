/*
 * Drives the vote screens end to end: releasing a new vote through its settings and preview,
 * editing it again, and working the list of one's own votes with its per-state menu. Static
 * helpers for taps, texts, toasts, list rows, picked photos and handed-back results are shared
 * with other tests. Votes and colours are put into the test backend before a screen opens, and
 * asynchronous loads are awaited with waitUntil on the adapter data or a toast. Started activities
 * are read from Robolectric's queue, so the order in which they are taken matters.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImageCropActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.MyVoteListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.ReleaseVoteActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.SettingVoteActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.VoteBackgroundColorActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Release, set up and edit a vote; manage my votes. */
public class VoteJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers (also used by MyPageJobsTest)

    static String toast() {
        // Gives null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A button of the add-module row: the list scrolls to the row (the header scrolls off, and the bar shows too). */
    static View addModule(Activity screen, int id) {
        // Position headerLayoutCount is the first row after the BRVAH headers, which is where the
        // add-module row sits.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
        // Idling the main looper lets the scroll and the resulting layout finish before the button
        // is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        return ArticleJobsTest.find(screen.getWindow().getDecorView(), View.class, v -> v.getId() == id);
    }

    static void says(View button, int res) {
        // Checks the toast that the tap itself raised. A tap that shows no new toast would leave
        // an older text in place.
        tap(button);
        assertEquals(string(res), toast());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly rather than through key events, so any input filters on the field are
     * not exercised.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** In the picture pop-up the screen just opened: album, one real PNG picked, handed on as cropped. */
    static void pickPhoto(Activity screen) throws Exception {
        // Cropping is on by default.
        pickPhoto(screen, true);
    }

    static void pickPhoto(Activity screen, boolean crop) throws Exception {
        // A real 60 × 72 RGB PNG is written, so code that decodes the picked file gets a valid
        // image.
        File file = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(60, 72, BufferedImage.TYPE_INT_RGB), "png", file);
        tap(latestPopup().getContentView().findViewById(R.id.tv_photo));
        // Taking the album Intent removes it from the queue, so the crop screen becomes the next
        // started activity below.
        Intent album = shadowOf(screen).getNextStartedActivity();
        // The picker is a singleton that keeps its selection between uses, so it is cleared before
        // exactly this one file is selected.
        AndroidImagePicker.getInstance().clearSelectedImages();
        AndroidImagePicker.getInstance().addSelectedImageItem(new ImageItem(file.getPath()));
        // The result Intent is empty because the screen reads the picked file from the picker, not
        // from the result.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent());
        if (crop) {
            Intent cropping = shadowOf(screen).getNextStartedActivity();
            assertEquals(ImageCropActivity.class.getName(), cropping.getComponent().getClassName());
            // The crop screen's result carries the same file's path under RESULT_PATH_KEY,
            // standing as the cropped picture.
            shadowOf(screen).receiveResult(cropping, Activity.RESULT_OK, new Intent().putExtra(ImageCropActivity.RESULT_PATH_KEY, file.getPath()));
        }
    }

    /** Lays a list out (rows, headers and footers get attached). */
    static RecyclerView layout(RecyclerView list) {
        list.requestLayout();
        // A 1080 × 20000 exact size is tall enough for every row in these tests to get a view
        // holder, even far down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static RecyclerView layout(Activity screen) {
        return layout((RecyclerView) screen.findViewById(R.id.recyclerView));
    }

    /** The row of a data position (BRVAH headers skipped). */
    static View row(RecyclerView list, int position) {
        layout(list);
        // Data position 0 sits after the headers, so with one header it is adapter position 1.
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        return list.findViewHolderForAdapterPosition(position + header).itemView;
    }

    static View row(Activity screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.recyclerView), position);
    }

    static List<?> data(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** Hands the result that `child` finished with back to the screen that started it. */
    static void handBack(Activity child, Activity parent, Intent request) {
        // The child must already have finished, or its result code and Intent are not final.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs the work that onActivityResult posts before the test reads the parent
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Logs in, and forgets the screens that the login started. */
    static void logInAs(String mobile) {
        // Draining the queue means later getNextStartedActivity calls see only screens that the
        // test itself caused.
        logIn(mobile);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Waits until the screen starts one of the given type, and takes its Intent. */
    static Intent started(Activity from, Class<?> type) {
        // Only the head of the queue is looked at, so a different screen started earlier blocks
        // the match until the wait gives up.
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        // Consumes the matched Intent, so the next call sees whatever was started after it.
        return shadowOf(from).getNextStartedActivity();
    }

    static String startedUrl(Activity from, Class<?> type) {
        // The web screen takes its address from the "urlKey" extra.
        return started(from, type).getStringExtra("urlKey");
    }

    // ------------------------------------------------------------------ jobs

    /** A new vote (cover, title, count, details) → options, colour, layout → preview; then edit it. */
    @Test
    public void releaseAVoteWithOptionsAndColourThenEditIt() throws Exception {
        // A separate mobile number per test keeps each test's login and votes apart.
        logInAs("13800000049");
        // Two colours are put in order. Later, row 1 of the colour list turns out to be the first
        // of them, #514ccb.
        backend.put("color", "{\"color\":\"#514ccb\"}");
        backend.put("color", "{\"color\":\"#e64a3b\"}");
        // An empty bean with no id opens the screen for a new vote.
        ReleaseVoteActivity release = start(ReleaseVoteActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReleaseVoteActivity.class).putExtra("VoteCreateBean", new VoteCreateBean()));
        layout(release);
        // Each "says" before the details are filled checks the next missing field in turn: cover,
        // then slogan, then count, then description.
        says(release.toolbarRightText, R.string.vote_image_null_text_n);
        tap(release.findViewById(R.id.ll_add_img));
        pickPhoto(release);
        // The add-image area hides once the cover upload finishes, which marks the upload as done.
        waitUntil("the cover upload", () -> release.findViewById(R.id.ll_add_img).getVisibility() == View.GONE);
        says(release.toolbarRightText, R.string.vote_ad_text_n);
        type(release, R.id.et_slogan, "最美班级评选");
        EditText count = release.findViewById(R.id.et_number);
        count.setText("");
        says(release.toolbarRightText, R.string.se_number_text);
        // From the emptied count, each plus tap adds one: empty to 1, then 1 to 2.
        tap(release.findViewById(R.id.iv_add));
        tap(release.findViewById(R.id.iv_add));
        assertEquals("2", count.getText().toString());
        says(release.toolbarRightText, R.string.course_input_desc_null_text);
        // details: the text the writing screen hands back
        tap(addModule(release, R.id.tv_course_add_text));
        // The writing screen is not run; its result is delivered straight back with HTML text
        // under "edit_art_text_key".
        Intent writing = shadowOf(release).getNextStartedActivity();
        shadowOf(release).receiveResult(writing, Activity.RESULT_OK, new Intent().putExtra("edit_art_text_key", "<p>为你喜欢的班级投票</p>"));
        tap(release.toolbarRightText);
        // Submitting saves the vote and moves to its settings as a new vote.
        Intent settingRequest = started(release, SettingVoteActivity.class);
        assertTrue(settingRequest.getBooleanExtra("isCreate", false));
        SettingVoteActivity setting = start(SettingVoteActivity.class, settingRequest);
        // The bean passed on now carries the id that the save assigned, so a positive id shows the
        // save went through.
        long id = ((VoteCreateBean) setting.getIntent().getSerializableExtra("VoteCreateBean")).getId();
        assertTrue(id > 0);
        layout(setting);

        // the option-count rule: the vote is saved, options only from two on
        tap(setting.toolbarRightText);
        // Submitting with no options saves nothing more and warns; a single option gets a
        // different warning. Only two or more let the submission through.
        waitUntil("no option", () -> string(R.string.not_add_vote_list).equals(toast()));
        type(setting, R.id.rset_vote_title, "一班");
        // The first option comes from the add row; later ones come from the "+" inside the list.
        tap(setting.findViewById(R.id.rl_vote_add));
        pickPhoto(setting);
        waitUntil("option 1", () -> data(setting).size() == 1);
        tap(setting.toolbarRightText);
        waitUntil("one option", () -> string(R.string.small_add_vote_list).equals(toast()));
        tap(setting.findViewById(R.id.ib_add));
        pickPhoto(setting);
        waitUntil("option 2", () -> data(setting).size() == 2);

        // colour and layout
        tap(setting.findViewById(R.id.ll_select_color));
        // The Intent is kept so the colour screen's result can be handed back to this same
        // request.
        Intent colorRequest = shadowOf(setting).getNextStartedActivity();
        VoteBackgroundColorActivity colors = start(VoteBackgroundColorActivity.class, colorRequest);
        waitUntil("the colours", () -> data(colors).size() == 2);
        // Picking row 1 and confirming sets #514ccb, as the next assertion shows.
        tap(row(colors, 1).findViewById(R.id.ll_click));
        tap(colors.toolbarRightText);
        handBack(colors, setting, colorRequest);
        // The chosen colour is applied as a plain ColorDrawable background on the colour row.
        assertEquals(Color.parseColor("#514ccb"), ((ColorDrawable) setting.findViewById(R.id.ll_background_color).getBackground()).getColor());
        tap(setting.findViewById(R.id.rb_vertical));
        tap(setting.toolbarRightText);
        // The last submit finishes the settings screen and opens the preview.
        waitUntil("the preview", () -> setting.isFinishing());
        String preview = startedUrl(setting, WebCustomActivity.class);
        // The preview address holds this vote's id with y=0 and the current session id as APP_SID.
        assertTrue(preview, preview.startsWith("https://m.school-portal.example/vote/" + id + "?y=0")
                && preview.contains("APP_SID=" + GobalVariable.loginData.getSid()));
        // Finishing the settings flow also closed the release screen underneath.
        assertTrue(release.isFinishing());

        // edit: the saved vote comes back into both screens
        VoteCreateBean saved = new VoteCreateBean();
        // A bean holding only the id makes the screen load the saved vote itself.
        saved.setId(id);
        ReleaseVoteActivity edit = start(ReleaseVoteActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReleaseVoteActivity.class).putExtra("VoteCreateBean", saved));
        // The slogan field filling is the sign that the load has arrived.
        waitUntil("the vote", () -> ((TextView) edit.findViewById(R.id.et_slogan)).getText().length() > 0);
        assertEquals("最美班级评选", text(edit, R.id.et_slogan));
        assertEquals("2", text(edit, R.id.et_number));
        tap(edit.toolbarRightText);
        SettingVoteActivity again = start(SettingVoteActivity.class, started(edit, SettingVoteActivity.class));
        // Opened from an existing vote, the settings screen is not in create mode.
        assertFalse(again.getIntent().getBooleanExtra("isCreate", true));
        waitUntil("the saved options", () -> data(again).size() == 2);
        assertEquals(Color.parseColor("#514ccb"), ((ColorDrawable) again.findViewById(R.id.ll_background_color).getBackground()).getColor());
        assertEquals("一班", text(row(again, 0), R.id.et_vote_title));
        // The second option was never given a title, so it comes back with the default title.
        assertEquals("投票项2", text(row(again, 1), R.id.et_vote_title));
        tap(row(again, 1).findViewById(R.id.iv_vote_delete));
        waitUntil("the delete", () -> data(again).size() == 1);
        assertEquals(string(R.string.delete_success), toast());
    }

    /** My votes: the list, its menu by state (ranking, share, edit, delete), the vote page, "+". */
    @Test
    public void manageMyVotes() {
        // Votes are put in under this user's id, so they show up in the list as the user's own
        // votes.
        logInAs("13800000050");
        long uid = GobalVariable.loginData.getId();
        // State 1 is the vote under way and state 0 the draft; the menus below differ by this
        // state.
        long going = backend.put("vote", "{\"uid\":" + uid + ",\"title\":\"最美教师\",\"state\":1,\"endTime\":\"2030-01-01 10:00\"}");
        long draft = backend.put("vote", "{\"uid\":" + uid + ",\"title\":\"班级之星\",\"state\":0,\"endTime\":\"2030-02-01 10:00\"}");
        MyVoteListActivity list = start(MyVoteListActivity.class, null);
        waitUntil("my votes", () -> data(list).size() == 2);
        // The draft, put in second, is listed first.
        assertTrue(texts(row(list, 0)).startsWith("班级之星"));
        assertTrue(texts(row(list, 1)).startsWith("最美教师"));

        // For the vote under way, the menu offers share but hides delete.
        tap(row(list, 1).findViewById(R.id.tv_my_vote_list_state));
        View menu = latestPopup().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_pop_vote_share).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_pop_vote_delete).getVisibility());
        tap(menu.findViewById(R.id.tv_pop_vote_ranking));
        // Ranking opens the result page for that vote's id.
        assertTrue(startedUrl(list, WebCustomActivity.class).startsWith("https://m.campus.example/vote/result/" + going));
        tap(row(list, 1).findViewById(R.id.tv_my_vote_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_vote_share));
        // Share opens a second pop-up, the share panel, over the menu.
        waitUntil("the share panel", () -> latestPopup() instanceof SharePop);

        // Tapping a draft's row opens its vote page with y=0.
        tap(row(list, 0).findViewById(R.id.ll_click));
        assertTrue(startedUrl(list, WebCustomActivity.class).startsWith("https://m.campus.example/vote/" + draft + "?y=0"));
        tap(row(list, 0).findViewById(R.id.tv_my_vote_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_vote_edit));
        // Editing passes the draft's id on to the release screen in its bean.
        Intent edit = started(list, ReleaseVoteActivity.class);
        assertEquals(draft, ((VoteCreateBean) edit.getSerializableExtra("VoteCreateBean")).getId());
        tap(row(list, 0).findViewById(R.id.tv_my_vote_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_vote_delete));
        // Delete asks first, and the vote is removed only after the positive button is pressed.
        confirmDialog();
        waitUntil("the delete", () -> data(list).size() == 1);
        assertEquals(string(R.string.delete_success), toast());

        // The toolbar's right icon, the "+", starts a new release.
        tap(((BaseActivity) list).ivRight);
        started(list, ReleaseVoteActivity.class);
    }
}

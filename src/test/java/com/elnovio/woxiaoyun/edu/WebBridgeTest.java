/*
 * Drives the page's calls into a web screen's window.android object and checks what the screen
 * does in reply, mostly the next activity it starts. Each test runs a bridge method through page()
 * and then reads the started intent with next() or the shadow, so each check must follow its own
 * call: Robolectric's getNextStartedActivity takes the intent off the queue, and the next check
 * would otherwise read an older one. The backend field holds the server address the loaded pages
 * are rewritten to, and logIn sets up the account that the profile and poster calls act for.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.javascript.JsJavaInterface;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ArticleDetailWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's calls into window.android (JsJavaInterface), in a WebBaseActivity screen. */
public class WebBridgeTest extends AppTestBase {

    static WebCustomActivity web(String url) {
        // The page address goes in under "urlKey", the extra that next() later reads back for web
        // screens opened from a page.
        return start(WebCustomActivity.class, new Intent().putExtra("urlKey", url));
    }

    /** The page calls on the web view's own thread; the screen then runs what it posted. */
    static void page(Runnable call) throws InterruptedException {
        // The work is shared with MessagePushShareJobsTest, so both classes wait for posted page
        // calls the same way.
        MessagePushShareJobsTest.page(call);
    }

    /** The short class name of the screen the activity started, and the extra named. */
    static String next(Activity from, String extra) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // An intent with no extras gives a null value, which prints as "null".
        Object value = i.getExtras() == null ? null : i.getExtras().get(extra);
        // Drops everything up to the last dot, so ".ui.activity.LoginActivity" with
        // isReacquire_Key true reads "LoginActivity true". Tests that check only the class pass an
        // extra name the intent lacks, such as "x", and expect " null" or a prefix.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + value;
    }

    @Test
    public void pageHostsComeFromTheServerSetting() {
        Intent intent = new Intent().putExtra("urlKey", "https://m.campus.example/user/guide.htm?isApp=1");
        // Only create() is run here, so the test reads the URL the screen loaded on creation.
        WebCustomActivity web = Robolectric.buildActivity(WebCustomActivity.class, intent).create().get();
        android.webkit.WebView view = (android.webkit.WebView) web.getWeb().getView();
        assertEquals(backend.url() + "/user/guide.htm?isApp=1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pageControlLoginAndNavigation() throws Exception {
        WebCustomActivity web = web("https://m.app.example/user/agreement.htm");
        JsJavaInterface js = web.jsJavaInterface;
        page(js::isLogin);
        assertEquals("LoginActivity true", next(web, "isReacquire_Key"));
        page(js::JumpIndexCourse);
        assertEquals("CourseListActivity 0", next(web, "jump_Key"));
        page(js::writeArticle);
        assertEquals("ImagesGridActivity 1", next(web, "key_pic_selected_jump"));
        page(js::question);
        assertEquals("tel:13000000000", shadowOf(web).getNextStartedActivity().getDataString());
        page(js::toHistory);
        // toHistory finishes this screen, so closeIndexPopup below needs a second screen to show
        // its own effect.
        assertTrue(web.isFinishing());
        WebCustomActivity other = web("https://m.app.example/user/about.htm");
        page(other.jsJavaInterface::closeIndexPopup);
        assertTrue(other.isFinishing());
    }

    @Test
    public void articleAndProfileCalls() throws Exception {
        logIn("13900016001");
        ArticleDetailWebActivity article = start(ArticleDetailWebActivity.class,
                new Intent().putExtra("urlKey", "https://m.app.example/article/detail.htm?id=3"));
        JsJavaInterface js = article.jsJavaInterface;
        page(() -> js.floadTop("{\"nickName\":\"钱老师\",\"uid\":31,\"copyright\":0}", true));
        // The nickName from the JSON passed to floadTop fills the header name.
        assertEquals("钱老师", article.getTvName().getText().toString());
        tap(article.getLlUser());
        // The uid 31 from that same JSON becomes the "/u/31" path of the profile page the user row
        // opens.
        assertTrue(next(article, "urlKey").startsWith("TransparentTitleWebActivity https://m.app.example/u/31?"));
        page(() -> js.reprint(3));
        assertEquals("ReprintedSettingActivity 3", next(article, "article_id_key"));
        page(() -> js.pageType(1));
        // pageType(1) changes what the toolbar's right text does; the click then opens the release
        // settings.
        MessagePushShareJobsTest.click(article, R.id.toolbar_right_text);
        assertEquals("ReleaseSettingActivity null", next(article, "x"));
        page(() -> js.updateSignature("天天向上"));
        assertEquals("UnilineEditAlterActivity 天天向上", next(article, "dataContent_Key"));
        page(js::editCard);
        assertEquals("BusinessCardInfoActivity null", next(article, "x"));
        page(js::updateUserInfo);
        // The title extra is the account_text string of the app's resources, not a literal.
        assertEquals("UserInfoActivity " + article.getString(R.string.account_text), next(article, "titleName_Key"));
        page(() -> js.saveMailList("{\"name\":\"吴校长\",\"phone\":\"13800000000\"}"));
        Intent contact = shadowOf(article).getNextStartedActivity();
        // Action, name and phone are joined into one string so one assert checks the whole
        // contacts insert.
        assertEquals(Intent.ACTION_INSERT + " 吴校长 13800000000", contact.getAction() + " " + contact.getStringExtra("name") + " " + contact.getStringExtra("phone"));
    }

    @Test
    public void postersSpreadCoursesEnrolmentAndSchool() throws Exception {
        logIn("13900016002");
        WebCustomActivity web = web("https://m.app.example/poster/index.htm");
        JsJavaInterface js = web.jsJavaInterface;
        page(() -> js.generatePoster("{\"id\":12}"));
        Intent poster = shadowOf(web).getNextStartedActivity();
        // The id 12 from the page's JSON comes back as the poster bean's lid.
        assertEquals(12L, ((com.elnovio.woxiaoyun.edu.bean.PosterSettingBean) poster.getParcelableExtra("poster_jump_key")).getLid());
        // The backend answers 404 for a file it does not hold, so the save fails. The test checks
        // that the loading dialog opens and then closes anyway.
        page(() -> js.posterSave(backend.url() + "/no-such-poster.png"));   // an image that can't be had
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil("the loading dialog to close", () -> !loading.isShowing());
        page(() -> js.articleSpreadEvent("{\"id\":44,\"title\":\"开学季\"}"));

        assertEquals("ThrowPopularizeActivity 1", next(web, "spread_type_jump_key"));
        page(js::ReleaseCourse);
        assertTrue(next(web, "x").startsWith("ReleaseCourseActivity"));
        page(() -> js.editEnroll(21));
        assertEquals("SettingEnrollAdNewActivity 21", next(web, "enrollId_Key"));
        page(js::startVote);
        assertTrue(next(web, "x").startsWith("ReleaseVoteActivity"));
        page(js::upgradeVip);
        // upgradeVip starts no activity; it shows a popup window instead.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        page(() -> js.toPay("{\"orderId\":\"NO77\"}"));
        // The orderId NO77 ends up in the path of the pay page's address.
        assertTrue(next(web, "urlKey").startsWith("WebCustomActivity https://m.edu-app.example/pay/app/NO77?isApp=1"));
        page(() -> js.uploadImages("{\"scale\":1}"));
        // The picture chooser is a popup, found by its tv_photo view.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo) != null);
        page(() -> js.openSchool("{}"));
        assertEquals("OfficialCreateActivity null", next(web, "x"));
        page(() -> js.chooseEnroll(21));                               // the choice goes back
        // chooseEnroll starts nothing. It returns the id 21 as the screen's result and finishes
        // the screen.
        assertEquals(21L, shadowOf(web).getResultIntent().getLongExtra("ad_selected_id_key", 0));
        assertTrue(web.isFinishing());
    }
}

/*
 * Drives the article page's ad bridge and the paid popularize flow end to end against the test
 * backend, then checks both the screens and the stored rows. Each test logs in first, opens a
 * preview article in the web screen, calls the page's bridge object directly and follows each
 * started screen by hand: it starts it from the intent it was sent, acts on it, and passes its
 * result back to the screen that asked for it. The static helpers are shared by all tests: one
 * opens the article page, one picks an ad type from the popup, and others read the page's last
 * loaded URL, the editor fragment and a stored advert row. Ad ids flow from the editor's or list's
 * result intent into the JavaScript call the page loads, and order numbers from the pay URL into
 * the order table.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.ExposureActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.MyEnrollListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SelectAdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingAdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.ThrowPopularizeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.SettingBannerAdFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.SettingQrcodeAdFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.click;
import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.enter;
import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.next;
import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.pickPhoto;
import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.row;
import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.size;
import static com.elnovio.woxiaoyun.edu.OfficialJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads in an article page, paid popularize (spread) of an article. */
public class PopularizeJobsTest extends AppTestBase {

    /** The article page (preview) that the ads go into. */
    static WebCustomActivity articlePage() {
        return start(WebCustomActivity.class, new Intent().putExtra("urlKey", "https://m.app.example/article/preview.htm?id=7&isApp=1"));
    }

    /** The page asks for an ad (bridge addAdvert) and the user picks the type at that place of the pop. */
    static void addAdvert(WebCustomActivity page, int type) {
        // The ad-type popup exists only after this call, and the looper is idled so that work
        // posted to the main thread runs before the popup is looked up.
        page.jsJavaInterface.addAdvert();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gv_create);
        // The type is both the grid position and the item id; the tests use 0 card, 1 QR, 2 banner
        // and 3 enrolment.
        types.performItemClick(null, type, type);
    }

    /** Hands the answer of a screen that the page started for a result back to the page. */
    static void answer(Activity page, Intent request, Activity screen) {
        // Call only after the screen has set its result, usually once it is finishing; the page
        // then handles it as the answer to that exact request.
        shadowOf(page).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * The page answers an ad choice by loading a javascript: URL into its WebView, so the last
     * loaded URL is what the tests compare.
     */
    static String lastUrl(WebCustomActivity page) {
        return shadowOf((android.webkit.WebView) page.getWeb().getView()).getLastLoadedUrl();
    }

    /**
     * The ad editor screen hosts its QR or banner editor in R.id.container, and the tests cast the
     * result to whichever one they opened.
     */
    static Fragment fragment(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Optional.get throws NoSuchElementException when no advert row has this id.
     */
    static JsonObject advert(long id) {
        return backend.rows("advert").stream().filter(r -> r.get("id").getAsLong() == id).findFirst().get();
    }

    @Test
    public void insertANewQrAdThenPickItAgain() throws Exception {
        enter("13900000441");
        WebCustomActivity page = articlePage();
        addAdvert(page, 1); // QR ad: none yet, so its editor opens
        Intent request = next(SettingAdActivity.class);
        SettingAdActivity setting = start(SettingAdActivity.class, request);
        // Saving before any QR image is chosen is refused with a toast.
        click(setting, R.id.toolbar_right_text);
        assertEquals(setting.getString(R.string.ad_qr_null_text), toast());
        click(setting, R.id.iv_add_qrcode);
        pickPhoto(setting, true);
        SettingQrcodeAdFragment qr = (SettingQrcodeAdFragment) fragment(setting);
        // The picked photo is uploaded asynchronously, and logoUrl is set only when the upload has
        // finished.
        waitUntil("the QR image", () -> qr.logoUrl != null);
        ((EditText) setting.findViewById(R.id.et_slogan)).setText("扫码报名");
        // The typed slogan is mirrored into the preview label while it is typed.
        assertEquals("扫码报名", ((TextView) setting.findViewById(R.id.tv_slogan)).getText().toString());
        click(setting, R.id.toolbar_right_text);
        waitUntil("the save", setting::isFinishing);
        answer(page, request, setting);
        // The new ad's id comes back in the result intent; 0 is only the default used when the
        // extra is missing.
        long id = shadowOf(setting).getResultIntent().getLongExtra("ad_selected_id_key", 0);
        assertEquals("javascript:addAdvert(" + id + ",0)", lastUrl(page));
        JsonObject ad = advert(id);
        // The stored row must have type qrcode, the typed slogan as title and the uploaded image,
        // joined here by spaces into a single string for one comparison.
        assertEquals("qrcode 扫码报名 " + qr.logoUrl, ad.get("type").getAsString() + " " + ad.get("title").getAsString()
                + " " + ad.get("imagesSrc").getAsString());

        // Resetting the last loaded URL makes the later assertion prove a fresh addAdvert call
        // rather than reading the first one again.
        page.getWeb().loadUrl("about:blank");
        addAdvert(page, 1); // now there is one: pick it from the list
        request = next(SelectAdActivity.class);
        SelectAdActivity select = start(SelectAdActivity.class, request);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // The list loads asynchronously; exactly one row is expected, the QR ad saved above.
        waitUntil("the ads", () -> size(list) == 1);
        tap(row(list, 0).findViewById(R.id.ll_click));
        answer(page, request, select);
        assertEquals("javascript:addAdvert(" + id + ",0)", lastUrl(page));
    }

    @Test
    public void bannerAdNeedsImageAndLinkThenCardEnrolAndDelete() throws Exception {
        enter("13900000442");
        WebCustomActivity page = articlePage();
        addAdvert(page, 2); // banner image
        Intent request = next(SettingAdActivity.class);
        SettingAdActivity setting = start(SettingAdActivity.class, request);
        click(setting, R.id.toolbar_right_text);
        assertEquals(setting.getString(R.string.ad_img_null_text), toast());
        click(setting, R.id.iv_add_banner);
        pickPhoto(setting, true);
        SettingBannerAdFragment banner = (SettingBannerAdFragment) fragment(setting);
        waitUntil("the banner image", () -> banner.logoUrl != null);
        EditText link = setting.findViewById(R.id.et_link);
        // The link field starts prefilled with the scheme only.
        assertEquals("http://", link.getText().toString());
        // A link of a single space counts as empty and is refused.
        link.setText(" ");
        click(setting, R.id.toolbar_right_text);
        assertEquals(setting.getString(R.string.ad_url_null), toast());
        link.setText("www.school.cn/join");
        click(setting, R.id.toolbar_right_text);
        waitUntil("the save", setting::isFinishing);
        answer(page, request, setting);
        long id = shadowOf(setting).getResultIntent().getLongExtra("ad_selected_id_key", 0);
        assertEquals("javascript:addAdvert(" + id + ",0)", lastUrl(page));
        assertEquals("http://www.school.cn/join", advert(id).get("linkUrl").getAsString());

        addAdvert(page, 0); // business card: no card ad, so the card screen opens
        next(BusinessCardInfoActivity.class);
        addAdvert(page, 3); // enrolment: pick one of my forms
        assertEquals(1, next(MyEnrollListActivity.class).getIntExtra("type", 0));

        // With a banner ad now stored, type 2 opens the ad list instead of the editor.
        addAdvert(page, 2); // the banner list now: delete the ad, after the confirm
        SelectAdActivity select = start(SelectAdActivity.class, next(SelectAdActivity.class));
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitUntil("the ads", () -> size(list) == 1);
        tap(row(list, 0).findViewById(R.id.iv_delete));
        // Deleting asks for confirmation, and only the positive button goes ahead.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the delete", () -> size(list) == 0);
        // The row must be gone from the backend, not only from the list.
        assertTrue(backend.rows("advert").stream().noneMatch(r -> r.get("id").getAsLong() == id));
    }

    @Test
    public void popularizeAnArticleFromItsPage() {
        enter("13900000451");
        ActivityStackManager.getInstance().finishAll();
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).setValue("Exposure", ""); // first use
        WebCustomActivity page = articlePage();
        // The article's id, title, author and read count reach the popularize screen, which shows
        // the last three joined by " | " (checked below).
        page.jsJavaInterface.articleSpreadEvent("{\"id\":7,\"title\":\"开学第一课\",\"author\":\"王老师\",\"readNumber\":120}");
        ThrowPopularizeActivity popularize = start(ThrowPopularizeActivity.class, next(ThrowPopularizeActivity.class));
        // With the preference emptied, the exposure screen is started too, after the popularize
        // screen.
        next(ExposureActivity.class);
        assertTrue(texts(popularize.getWindow().getDecorView()).contains("开学第一课 | 王老师 | 120"));
        click(popularize, R.id.ll_m_500);
        // Picking this amount option shows 100.00 as the sum to pay.
        assertTrue(((TextView) popularize.findViewById(R.id.tv_peed_pay)).getText().toString().contains("100.00"));
        click(popularize, R.id.tv_pay);
        String pay = next(WebCustomActivity.class).getStringExtra("urlKey");
        assertTrue(pay, pay.startsWith("https://m.edu-platform.example/pay/app/NO"));
        // The order is matched by its number appearing in the pay URL; rows without an orderNumber
        // are skipped.
        JsonObject order = backend.rows("order").stream().filter(o -> o.has("orderNumber") && pay.contains(o.get("orderNumber").getAsString())).findFirst().get();
        // goodsId 7 is the article id from the bridge call, and money 10000 matches the 100.00
        // shown, so the amount is stored in hundredths.
        assertEquals("spread 7 10000", order.get("goods").getAsString() + " " + order.get("goodsId") + " " + order.get("money"));
    }

    @Test
    public void popularizeNeedsContentWhichTheSelectPageHandsBack() {
        enter("13900000452");
        ActivityStackManager.getInstance().finishAll();
        WebCustomActivity records = articlePage();
        records.jsJavaInterface.articleSpreadEvent(); // "+" of the spread records: nothing chosen yet
        ThrowPopularizeActivity popularize = start(ThrowPopularizeActivity.class, next(ThrowPopularizeActivity.class));
        // Paying with no article chosen is refused.
        click(popularize, R.id.tv_pay);
        assertEquals(popularize.getString(R.string.s_throw_content_null_text), toast());
        // Tapping the content area opens the article selection page in a web screen, started for a
        // result.
        click(popularize, R.id.fl_art_content);
        Intent request = next(WebCustomActivity.class);
        assertTrue(request.getStringExtra("urlKey").startsWith("https://m.edu-platform.example/content/spread/selectArticle.htm"));
        WebCustomActivity choose = start(WebCustomActivity.class, request);
        // On the selection page the same bridge call with an article finishes the screen, so its
        // result can be passed back.
        choose.jsJavaInterface.articleSpreadEvent("{\"id\":8,\"title\":\"家长会\",\"author\":\"李老师\",\"readNumber\":3}");
        assertTrue(choose.isFinishing());
        answer(popularize, request, choose);
        assertTrue(texts(popularize.getWindow().getDecorView()).contains("家长会"));
        click(popularize, R.id.tv_pay);
        // Once an article is set, paying goes on to the pay page.
        assertTrue(next(WebCustomActivity.class).getStringExtra("urlKey").startsWith("https://m.edu-platform.example/pay/app/NO"));
    }
}

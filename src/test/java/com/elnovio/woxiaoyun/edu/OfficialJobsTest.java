/*
 * Drives the micro-site screens under Robolectric: creating a site and choosing a style, the
 * My-tab menu of an existing site, and the editor's sections for banners, tags, recommended
 * courses, brief and picture. Screens are reached through the intents the app queues: next drains
 * that queue until one of a given class appears, and enter empties it after login, so leftover
 * intents from login are never mistaken for new ones. Results that real activities would return
 * (album, crop, map, one-line editor) are delivered to the caller by hand with receiveResult.
 * servedImage puts real PNGs on the backend's file store, so the style pictures load and can be
 * measured.
 */
package com.elnovio.woxiaoyun.edu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnovio.woxiaoyun.edu.bean.OfficialBannerEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.BaiduMapAddressActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImageCropActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImagesGridActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.ContentFromActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.CourseSortActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.MyOfficialActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialBannerAddActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialCreateActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialTagActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.SelectCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.SelectStyleActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UnilineEditAlterActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.richeditor.RichEditor;
import com.google.gson.JsonObject;
import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.elnovio.woxiaoyun.edu.VoteJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro-site ("official"): open it, create it and pick a style, edit its parts. */
public class OfficialJobsTest extends AppTestBase {

    /** Picks an image in the album (through the photo pop when one shows) and hands it on as cropped. */
    static void pickPhoto(Activity screen, boolean pop) throws Exception {
        // A real 40×40 PNG in a temp file serves as both the album pick and the crop output.
        File file = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        if (pop) {
            // When pop is true the photo choice popup is open, and its tv_photo entry leads to the
            // album.
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_photo));
        }
        Intent album = next(ImagesGridActivity.class);
        // The album screen's pick is read from the picker singleton, so the selection is replaced
        // with just this file before the result arrives.
        AndroidImagePicker.getInstance().clearSelectedImages();
        AndroidImagePicker.getInstance().addSelectedImageItem(new ImageItem(file.getPath()));
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent());
        Intent crop = next(ImageCropActivity.class);
        // The crop result hands back the same file's path under RESULT_PATH_KEY.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(ImageCropActivity.RESULT_PATH_KEY, file.getPath()));
    }

    /** Logs in, and drops the screens that the login opened. */
    static void enter(String mobile) {
        logIn(mobile);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The screen of the given type that the app starts next; the others started meanwhile are skipped. */
    static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        // Each poll drains the whole queue and keeps the last intent of the wanted class; intents
        // of other classes are dropped for good.
        waitUntil(type.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row of a list at an adapter position, laid out on a tall enough area. */
    static View row(RecyclerView list, int position) {
        // Scrolling and then laying out on a 6000-pixel-tall area binds the rows up to the
        // position, so its view holder exists.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int size(RecyclerView list) {
        // Counts the adapter's data rather than the views laid out, so rows off screen are counted
        // too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String toast() {
        // Text of the latest toast; tests compare it right after the step that should raise it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the one-line editor that the screen opened for a result and hands its answer back. */
    static void editLine(Activity from, String text) {
        // The editor's intent comes from the queue, and the editor is run with that intent.
        Intent req = next(UnilineEditAlterActivity.class);
        Activity alter = start(UnilineEditAlterActivity.class, req);
        ((EditText) alter.findViewById(R.id.editText)).setText(text);
        tap(alter.findViewById(R.id.toolbar_right_text));
        // The editor's result code and intent are passed back to `from` by hand, as the answer to
        // the same request.
        shadowOf(from).receiveResult(req, shadowOf(alter).getResultCode(), shadowOf(alter).getResultIntent());
    }

    /** A picture of a style, on the backend's file store. */
    static String servedImage(String name) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 300×100 PNG, so its height is a third of its width, the ratio picturesSized expects.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The picture is uploaded with an HTTP PUT to the backend's URL plus the name; it must
        // answer 200, and the same URL is returned for the style row.
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(backend.url() + "/" + name).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        assertEquals(200, put.getResponseCode());
        return backend.url() + "/" + name;
    }

    /** Whether every style page now in the pager has its picture's height (a third of its width). */
    static boolean picturesSized(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // One page whose picture height differs from a third of the pager width makes this
            // false; for example, a width of 1080 needs a height of 360.
            if (pager.getChildAt(i).findViewById(R.id.iv_viewpager).getLayoutParams().height != pager.getWidth() / 3) return false;
        }
        // An empty pager does not count as sized.
        return pager.getChildCount() > 0;
    }

    @Test
    public void createTheMicroSiteThenPickAFreeAndAPaidStyle() throws Exception {
        // Six styles at 5, then a free one and one at 99: eight in all. The pager lists the newest
        // first, so page 0 is 经典, page 1 is 简约 and page 7 is 风格1.
        for (int i = 1; i <= 6; i++) backend.put("schooltemplate", "{\"name\":\"风格" + i + "\",\"template\":\"s" + i + "\",\"money\":5,\"pic\":\"" + servedImage("s" + i + ".png") + "\"}");
        backend.put("schooltemplate", "{\"name\":\"简约\",\"template\":\"simple\",\"money\":0,\"pic\":\"" + servedImage("simple.png") + "\"}");
        backend.put("schooltemplate", "{\"name\":\"经典\",\"template\":\"classic\",\"money\":99,\"pic\":\"" + servedImage("classic.png") + "\"}");
        enter("13900000047");
        OfficialCreateActivity create = start(OfficialCreateActivity.class, null);
        click(create, R.id.tv_confirm);
        // Confirm checks the fields in order: name, logo, company, phone, address. Each step fills
        // one field and expects the next message.
        assertEquals("您还未填写小官网名称哦~", toast());
        ((EditText) create.findViewById(R.id.et_official_name)).setText("阳光学校");
        click(create, R.id.tv_confirm);
        assertEquals("您还未上传LOGO哦~", toast());
        click(create, R.id.rl_official_logo);
        pickPhoto(create, true);
        // The logo uploads in the background, so confirm is tapped again on each poll until the
        // logo check passes and the company message comes up.
        waitUntil("the logo", () -> {
            click(create, R.id.tv_confirm);
            return "您还未填写机构名称哦~".equals(toast());
        });
        click(create, R.id.ll_official_company);
        editLine(create, "阳光教育");
        click(create, R.id.tv_confirm);
        assertEquals("您还未填写联系电话哦~", toast());
        click(create, R.id.ll_official_phone);
        editLine(create, "02088886666");
        click(create, R.id.tv_confirm);
        assertEquals("您还未选择公司地点哦~", toast());
        // Location permission and an enabled GPS provider let the address row open the map screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) create.getSystemService(Activity.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(create, R.id.rl_official_address);
        Intent map = next(BaiduMapAddressActivity.class);
        TutionSiteBean site = new TutionSiteBean();
        site.setAddress("广州市天河路1号");
        site.setLat("23.13");
        site.setLng("113.32");
        // The map screen's answer is a TutionSiteBean under tutionsite_key, delivered by hand.
        shadowOf(create).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("tutionsite_key", site));
        click(create, R.id.tv_confirm);
        Intent styles = next(SelectStyleActivity.class);
        // The newest school row is the one just created.
        JsonObject school = backend.rows("school").get(backend.rows("school").size() - 1);
        assertEquals("阳光学校", school.get("title").getAsString());
        assertEquals("阳光教育 02088886666 广州市天河路1号", school.get("name").getAsString() + " "
                + school.get("mobile").getAsString() + " " + school.get("address").getAsString());
        assertTrue(school.get("logo").getAsString().startsWith(backend.url()));

        SelectStyleActivity style = start(SelectStyleActivity.class, styles);
        ViewPager pager = style.findViewById(R.id.viewpager_select_style);
        // The wait is for all eight styles, then for the pictures of the pages the pager holds to
        // be sized.
        waitUntil("the styles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 8);
        waitUntil("the first pictures", () -> picturesSized(pager));
        pager.setCurrentItem(7, false);
        waitUntil("the last pictures", () -> picturesSized(pager));
        assertEquals("风格1", text(style, R.id.tv_style_name)); // the style shown, whichever picture came last
        pager.setCurrentItem(0, false); // the pages in between come back, their pictures at hand
        waitUntil("the first pictures again", () -> picturesSized(pager));
        // Page 0 is 经典 at 99.
        click(style, R.id.tv_select_style); // the newest style, priced: the order stays unpaid, the pay page opens
        String pay = next(WebCustomActivity.class).getStringExtra("urlKey");
        assertTrue(pay, pay.startsWith("https://m.campus.example/pay/app/NO"));
        JsonObject order = backend.rows("order").get(backend.rows("order").size() - 1);
        assertEquals("classic unpaid", order.get("goodsId").getAsString() + " " + order.get("payState").getAsString());
        // Moving away and back refreshes the price text for page 0.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals("99元", ((TextView) style.findViewById(R.id.tv_style_money)).getText().toString());
        pager.setCurrentItem(1); // the free style shows no price of the paid one
        assertEquals("免费", ((TextView) style.findViewById(R.id.tv_style_money)).getText().toString());
        click(style, R.id.tv_select_style);
        Intent edit = next(OfficialWebActivity.class);
        // The free style skips payment and opens the style's editor URL, which carries the school
        // id.
        assertTrue(edit.getStringExtra("urlKey").startsWith("https://m.campus.example/school/template/edit/simple?id=" + school.get("id").getAsString()));

        // the new site has the free style and a year: its visible edit opens the editor of that style
        MyOfficialActivity mine = start(MyOfficialActivity.class, null);
        // A new site runs for one year, so the expiry shown is today plus one year, in yyyy-MM-dd
        // form.
        java.util.Calendar year = java.util.Calendar.getInstance();
        year.add(java.util.Calendar.YEAR, 1);
        String expiry = "到期时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(year.getTime());
        waitUntil("the site", () -> texts(mine.getWindow().getDecorView()).contains(expiry));
        // Row 0 of the site's menu is the visible edit.
        tap(row(mine.findViewById(R.id.recycler_my_official), 0).findViewById(R.id.ll_click));
        assertTrue(next(OfficialWebActivity.class).getStringExtra("urlKey").startsWith("https://m.campus.example/school/template/edit/simple?id=" + school.get("id").getAsString()));
    }

    @Test
    public void openTheGuideThenMyMicroSiteAndItsMenu() {
        enter("13900000046");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_my);
        AdapterView<?> menu = main.getFragment(4).getView().findViewById(R.id.gv_cotent);
        // Cell 5 is clicked with no view; a member without a site is sent to the guide page.
        menu.performItemClick(null, 5, 5); // woxiao home
        Intent guide = next(WebCustomActivity.class);
        assertTrue(guide.getStringExtra("urlKey").startsWith("https://m.campus-app.example/school/guide.htm"));
        WebCustomActivity guidePage = start(WebCustomActivity.class, guide);
        // The guide's openSchool call starts site creation and finishes the guide.
        guidePage.jsJavaInterface.openSchool("{}");
        next(OfficialCreateActivity.class);
        assertTrue(guidePage.isFinishing());

        // With a school row for this member, the same cell opens MyOfficialActivity instead of the
        // guide.
        long id = backend.put("school", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"title\":\"阳光学校\",\"template\":\"simple\",\"name\":\"阳光教育\",\"mobile\":\"020888\","
                + "\"address\":\"广州\",\"logo\":\"http://127.0.0.1/logo.png\","
                + "\"expireTime\":\"2030-01-01\",\"pageUrl\":\"pages/index\"}");
        menu.performItemClick(null, 5, 5);
        MyOfficialActivity mine = start(MyOfficialActivity.class, next(MyOfficialActivity.class));
        waitUntil("the site", () -> texts(mine.getWindow().getDecorView()).contains("到期时间：2030-01-01"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("阳光学校"));
        RecyclerView items = mine.findViewById(R.id.recycler_my_official);
        // The menu rows are used by position: 0 visible edit, 1 settings, 2 mini-program QR, 4
        // change style.
        tap(row(items, 0).findViewById(R.id.ll_click)); // visible edit
        Intent edit = next(OfficialWebActivity.class);
        assertTrue(edit.getStringExtra("urlKey").startsWith("https://m.campus.example/school/template/edit/simple?id=" + id));
        tap(row(items, 4).findViewById(R.id.ll_click)); // change style
        assertEquals("暂未开通~", toast());
        tap(row(items, 2).findViewById(R.id.ll_click)); // mini-program QR
        waitUntil("the QR", () -> mine.findViewById(R.id.ll_school_mini_qr).getVisibility() == View.VISIBLE);

        tap(row(items, 1).findViewById(R.id.ll_click)); // site settings
        OfficialCreateActivity settings = start(OfficialCreateActivity.class, next(OfficialCreateActivity.class));
        EditText name = settings.findViewById(R.id.et_official_name);
        // The settings screen is filled from the existing site before its name is changed.
        waitUntil("the settings", () -> name.getText().toString().equals("阳光学校"));
        name.setText("阳光学校二部");
        click(settings, R.id.tv_confirm);
        waitUntil("the change", settings::isFinishing);
        assertEquals("修改成功", toast());
        // The site's title is saved under the same (last) school row.
        assertEquals("阳光学校二部", backend.rows("school").get(backend.rows("school").size() - 1).get("title").getAsString());
    }

    /** The micro-site editor page of a new site of the logged-in user, as "visible edit" opens it. */
    static OfficialWebActivity editor(String mobile) {
        enter(mobile);
        SchoolEntity school = new SchoolEntity();
        // The new site's row starts with an empty tag list; its id goes into the entity passed as
        // school_id and into the editor URL.
        school.setId(backend.put("school", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"title\":\"阳光学校\",\"tag\":\"[]\"}"));
        return start(OfficialWebActivity.class, new Intent().putExtra("school_id", school)
                .putExtra("urlKey", "https://m.campus.example/school/template/edit/simple?id=" + school.getId()));
    }

    static JsonObject school(long id) {
        // Finds the school row with that id; Optional.get throws when there is none.
        return backend.rows("school").stream().filter(r -> r.get("id").getAsLong() == id).findFirst().get();
    }

    @Test
    public void bannersUpToThreeThenDeleteAndReorder() throws Exception {
        OfficialWebActivity page = editor("13900000481");
        page.jsJavaInterface.schoolEdit("{\"type\":\"banner\"}");
        Intent open = next(OfficialBannerAddActivity.class);
        OfficialBannerAddActivity banners = start(OfficialBannerAddActivity.class, open);
        RecyclerView list = banners.findViewById(R.id.recyclerView);
        pickPhoto(banners, false); // no banner yet: the album opens at once
        // Each round waits for the earlier banners, then adds one more through the add button and
        // the photo popup, up to three.
        for (int n = 2; n <= 3; n++) {
            int count = n;
            waitUntil("banner " + (n - 1), () -> size(list) == count - 1);
            click(banners, R.id.tv_add_banner);
            pickPhoto(banners, true);
        }
        waitUntil("banner 3", () -> size(list) == 3);
        click(banners, R.id.tv_add_banner);
        // A fourth banner is refused, and the backend holds three image rows for this site.
        assertEquals("最多上传三张BANNER图哦~", toast());
        assertEquals(3, backend.rows("schoolimage").stream().filter(r -> r.get("sid").getAsLong() == page.mEntity.getId()).count());

        // Deleting the first banner removes its backend row too.
        tap(row(list, 0).findViewById(R.id.iv_banner_delete));
        waitUntil("the delete", () -> size(list) == 2);
        assertEquals(2, backend.rows("schoolimage").stream().filter(r -> r.get("sid").getAsLong() == page.mEntity.getId()).count());
        tap(row(list, 1).findViewById(R.id.iv_course_sort));
        tap(row(list, 1).findViewById(R.id.iv_course_sort)); // two moves: the oldest first again
        // The id now first is remembered, saved with the toolbar, and checked as still first when
        // the screen opens again with the same intent.
        long first = ((OfficialBannerEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getId();
        click(banners, R.id.toolbar_right_text);
        waitUntil("the order", banners::isFinishing);
        RecyclerView again = start(OfficialBannerAddActivity.class, open).findViewById(R.id.recyclerView);
        waitUntil("the banners again", () -> size(again) == 2);
        assertEquals(first, ((OfficialBannerEntity) ((BaseQuickAdapter<?, ?>) again.getAdapter()).getData().get(0)).getId());
    }

    @Test
    public void tagsRecommendedCoursesTheirOrderBriefAndPicture() throws Exception {
        OfficialWebActivity page = editor("13900000482");
        long sid = page.mEntity.getId(), uid = GobalVariable.loginData.getId();
        long piano = backend.put("course", "{\"uid\":" + uid + ",\"title\":\"钢琴课\",\"money\":100,\"total\":3}");
        long art = backend.put("course", "{\"uid\":" + uid + ",\"title\":\"书法课\",\"money\":80,\"total\":5}");

        page.jsJavaInterface.schoolEdit("{\"type\":\"tag\"}");
        Activity tags = start(OfficialTagActivity.class, next(OfficialTagActivity.class));
        click(tags, R.id.iv_add);
        assertEquals(tags.getString(R.string.tag_null_text), toast());
        ((EditText) tags.findViewById(R.id.et_name)).setText("招生，暑期");
        click(tags, R.id.iv_add);
        ViewGroup chips = tags.findViewById(R.id.flowlayout_check);
        waitUntil("two tags", () -> chips.getChildCount() == 2);
        ((EditText) tags.findViewById(R.id.et_name)).setText("冬令营,周末");
        click(tags, R.id.iv_add);
        // A half-width comma splits as well, and two more tags would make four, over the limit of
        // 3, so the add is refused.
        assertEquals(tags.getString(R.string.tag_number_limit_text, "3"), toast());
        ((EditText) tags.findViewById(R.id.et_name)).setText("冬令营");
        // 冬令营, left in the field, is saved as the third tag, and the stored JSON keeps the order
        // of entry.
        click(tags, R.id.toolbar_right_text);
        waitUntil("the tags", tags::isFinishing);
        assertEquals("[{\"name\":\"招生\"},{\"name\":\"暑期\"},{\"name\":\"冬令营\"}]", school(sid).get("tag").getAsString());

        page.jsJavaInterface.schoolEdit("{\"type\":\"recommend\"}");
        Activity select = start(SelectCourseActivity.class, next(SelectCourseActivity.class));
        RecyclerView courses = select.findViewById(R.id.recyclerView);
        waitUntil("the courses", () -> size(courses) == 2);
        tap(row(courses, 0).findViewById(R.id.ll_click));
        tap(row(courses, 1).findViewById(R.id.ll_click));
        // The button counts the picks against a limit of 4.
        assertEquals("确定（2/4）", ((TextView) select.findViewById(R.id.tv_select_course)).getText().toString());
        click(select, R.id.tv_select_course);
        waitUntil("the recommended courses", select::isFinishing);
        // The picks are stored as course ids joined by commas, with art first.
        assertEquals(art + "," + piano, school(sid).get("course").getAsString());

        page.jsJavaInterface.schoolEdit("{\"type\":\"course_sort\"}");
        Activity sort = start(CourseSortActivity.class, next(CourseSortActivity.class));
        RecyclerView sorted = sort.findViewById(R.id.recyclerView);
        waitUntil("the courses", () -> size(sorted) == 2);
        // Moving piano up and pressing back saves the new order: piano then art.
        tap(row(sorted, 1).findViewById(R.id.iv_course_sort)); // piano up
        sort.onBackPressed();
        waitUntil("the order", sort::isFinishing);
        assertEquals(piano + "," + art, school(sid).get("course").getAsString());

        page.jsJavaInterface.schoolEdit("{\"type\":\"brief\"}");
        Activity writing = start(WritingArticleActivity.class, next(WritingArticleActivity.class));
        ((RichEditor) writing.findViewById(R.id.editor)).setHtml("<p>百年老校</p>");
        click(writing, R.id.toolbar_right_text);
        waitUntil("the brief", writing::isFinishing);
        // The rich editor's HTML is stored as written.
        assertEquals("<p>百年老校</p>", school(sid).get("brief").getAsString());

        android.webkit.WebView web = (android.webkit.WebView) page.getWeb().getView();
        web.loadUrl("about:blank"); // the page as it stands, until the app refreshes it
        page.jsJavaInterface.schoolEdit("{\"type\":\"pic\"}");
        // Idling the main looper lets the photo popup show before pickPhoto taps into it.
        shadowOf(Looper.getMainLooper()).idle();
        pickPhoto(page, true);
        // After the picture uploads, the app asks the page to refresh through a javascript: URL,
        // which this WebView reports as its last loaded URL.
        waitUntil("the refresh", () -> "javascript:school.refresh()".equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(school(sid).get("pic").getAsString().startsWith(backend.url()));

        page.jsJavaInterface.schoolEdit("{\"type\":\"more\"}");
        // The "more" section opens ContentFromActivity.
        next(ContentFromActivity.class);
    }
}

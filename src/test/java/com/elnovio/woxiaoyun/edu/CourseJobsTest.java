/*
 * End-to-end Robolectric tests of the course screens: releasing offline, video and voice courses,
 * promoting them, managing My courses and browsing the course list. They run against the
 * in-process `backend` store. Each test seeds rows with `course` or `backend.put` and logs in. It
 * then starts a screen and drives its form through each validation toast in turn, and finally
 * reads the saved rows back with `record` or `lastRecord`. Screen chains follow a fixed order:
 * `open` starts a child from the intent its parent fired, and `back` requires that the child has
 * finished before handing its result up. `Places.known`, set by `device`, is shared static state
 * that the geocoder shadow returns to every query.
 */
package com.elnovio.woxiaoyun.edu;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.javascript.JsJavaInterface;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.CourseDetailWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.CourseListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.MyCourseListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.*;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.*;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.video.*;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice.*;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.MyTagActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.google.gson.JsonObject;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.elnovio.woxiaoyun.edu.ArticleJobsTest.lastRecord;
import static com.elnovio.woxiaoyun.edu.ArticleJobsTest.writeText;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.data;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.layout;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.logInAs;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.pickPhoto;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.started;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.string;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline, video and voice courses; promotions; my courses; the course list and detail. */
@Config(shadows = CourseJobsTest.Places.class)
public class CourseJobsTest extends AppTestBase {

    /**
     * Finds the view by id on the given screen and passes it to the view-level `tap`, so callers
     * can name a control without casting.
     */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** A row (headers skipped), scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        // Turns a data position into an adapter position. For a `BaseQuickAdapter` with one
        // header, data row 0 is adapter position 1. Any other adapter adds no offset.
        int at = position + (list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0);
        // Scrolling alone only requests a move. The layout pass that follows is what binds the
        // holder; without it `findViewHolderForAdapterPosition` returns null and `.itemView`
        // throws.
        list.scrollToPosition(at);
        layout(list);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /**
     * Only works for screens whose list uses the id `recyclerView`.
     */
    static View row(Activity screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.recyclerView), position);
    }

    /**
     * Every editor here saves through the same toolbar text button, so one helper serves the
     * release, cycle, series, discount, tag and picker screens.
     */
    static void save(Activity screen) {
        tap(screen.findViewById(R.id.toolbar_right_text));
    }

    /**
     * Compares the latest toast with the resolved string resource, so a check fails both when no
     * toast was shown and when a different rule fired.
     */
    static void says(int message) {
        assertEquals(string(message), toast());
    }

    /**
     * Works for `EditText` fields too, because they are `TextView`s. This lets a test read back
     * what a field holds after its own input handling has run.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * `setText` fires the field's text watchers at once. The `199.999` → `199.99` check in the
     * offline release test relies on this.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads the intent `from` fired for `type` and starts that screen with it, so the child sees
     * exactly the extras the app put there.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /** Hands the result of `child` to the `parent` that started it. */
    static void back(Activity child, Activity parent) {
        // A child that did not finish has no result to give. Failing here names the screen instead
        // of delivering a stale result code.
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        // Replays the child's original intent with its result code and data, which reaches the
        // parent's `onActivityResult` as if the platform had returned it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs whatever the parent posted while handling the result, so labels it updates can be
        // read straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back to the front (the screen above it closed). */
    static void resume(Activity screen) {
        // Pause then resume drives the screen's `onResume`. The series screens rely on this to
        // reload their list after an editor above them has closed.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(screen);
        host.callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's geocoder: the places the test's device knows, whatever is asked. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static and shared by every test in the class. Only `device` replaces it, so a test that
         * never calls `device` sees whatever an earlier test left.
         */
        static List<Address> known = new ArrayList<>();

        /**
         * Reporting a geocoder as present lets the app use it, and then every lookup lands on the
         * methods below.
         */
        @Implementation protected static boolean isPresent() { return true; }

        /**
         * Ignores the coordinates and `max`; the whole list comes back even if it is longer than
         * `max`.
         */
        @Implementation protected List<Address> getFromLocation(double lat, double lng, int max) { return known; }

        /**
         * Ignores the name, so a search by name and a reverse lookup yield the same places.
         */
        @Implementation protected List<Address> getFromLocationName(String name, int max) { return known; }
    }

    /** A location fix and the places the host's geocoder knows (the Baidu stand-ins ask the host). */
    static void device(String... places) {
        // Location permissions must be granted before the fix is simulated, otherwise the app's
        // location request would not get a reading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The provider has to be enabled for `simulateLocation` to reach the app's listeners.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // The current time is stamped on the fix so that it reads as fresh.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Address[] list = new Address[places.length];
        for (int i = 0; i < places.length; i++) {
            list[i] = new Address(Locale.CHINA);
            list[i].setFeatureName(places[i]);
            list[i].setAddressLine(0, "杭州市西湖区" + places[i]);
            list[i].setLocality("杭州市");
            // Spreads the places north by 0.01 degree each: the first sits at 30.27 and the second
            // at 30.28. The `100.0` forces double division; `i / 100` would put every place at
            // 30.27.
            list[i].setLatitude(30.27 + i / 100.0);
            list[i].setLongitude(120.15);
        }
        // The list is fixed-size and backed by `list`; it is only read afterwards.
        Places.known = Arrays.asList(list);
    }

    /** The map (first place listed by the host), the address editor, and back to `from`. */
    static void pickOnMap(Activity from, String detail) {
        // Needs at least two known places, because the wait below asks for more than one entry.
        BaiduMapAddressActivity map = open(from, BaiduMapAddressActivity.class);
        ListView pois = map.findViewById(R.id.lv_pois);
        // The list is filled asynchronously from the fix, so the wait covers both its becoming
        // visible and its having entries.
        waitUntil("places near the fix", () -> pois.getVisibility() == View.VISIBLE && pois.getAdapter().getCount() > 1);
        // Picks the first point of interest, which is why the editor's prefill is compared with
        // item 0 below.
        pois.performItemClick(pois.getAdapter().getView(0, null, pois), 0, 0);
        EditAddressActivity edit = open(map, EditAddressActivity.class);
        // a new site has no address yet: the editor shows the picked place alone
        assertEquals(((com.baidu.mapapi.search.core.PoiInfo) pois.getItemAtPosition(0)).address,
                ((EditText) edit.findViewById(R.id.et_address)).getText().toString());
        // Replaces the prefilled address with the detail; this text is what later shows as the
        // chosen address.
        type(edit, R.id.et_address, detail);
        save(edit);
        // Saving talks to the backend, so the editor finishes only after the reply comes back.
        waitUntil("address saved", edit::isFinishing);
        // Order matters: the map must first receive the editor's result and finish itself before
        // its own result can be passed to `from`.
        back(edit, map);
        back(map, from);
    }


    /** A new offline course from My courses "+": cover, name, time, place, category, details, promotion. */
    @Test
    public void releaseAnOfflineCourse() throws Exception {
        // Each test logs in with its own number, so records made through `course` carry that
        // account's uid.
        logInAs("13800000029");
        // Two places, because `pickOnMap` waits for more than one nearby entry.
        device("西湖文化广场", "武林广场");
        MyCourseListActivity mine = start(MyCourseListActivity.class, null);
        tap(mine.ivRight);
        // The "+" on My courses launches the offline release screen; the next screen is built from
        // that intent.
        ReleaseCourseActivity release = start(ReleaseCourseActivity.class, started(mine, ReleaseCourseActivity.class));

        // the save checks, in order
        save(release);
        // The first check is the cover. Name, time, place and details follow, each refused with
        // its own toast until filled.
        says(R.string.upload_image_null_text);
        tap(release, R.id.iv_cover);
        pickPhoto(release);
        // The cover uploads asynchronously. The empty-cover placeholder hides only once the upload
        // is done, and only then does the name check get a turn.
        waitUntil("cover upload", () -> release.findViewById(R.id.ll_cover_null).getVisibility() == View.GONE);
        save(release);
        says(R.string.course_name_null_text);
        type(release, R.id.et_course_name, "少儿钢琴启蒙班");
        save(release);
        says(R.string.tution_time_null_text);

        // class time: blank is refused, then "every week"
        tap(release, R.id.rl_tution_time);
        TutionCycleActivity cycle = open(release, TutionCycleActivity.class);
        // Choosing flexible time without filling it in is refused with the same toast as the
        // release screen uses.
        tap(cycle, R.id.rl_flexible_tution);
        save(cycle);
        says(R.string.tution_time_null_text);
        tap(cycle, R.id.rb_weekly_tution);
        save(cycle);
        back(cycle, release);
        // The cycle result is written into the release screen's time label once `back` has
        // delivered it.
        assertEquals("每周开课", text(release, R.id.tv_tution_time));
        save(release);
        says(R.string.tution_adderss_null_text);

        // place: no address yet -> the map; then the address list (two now) -> the second
        tap(release, R.id.rl_tution_adderss);
        pickOnMap(release, "西湖文化广场3楼");
        // With one address saved, the place row now opens the address list instead of the map.
        tap(release, R.id.rl_tution_adderss);
        TutionSiteActivity sites = open(release, TutionSiteActivity.class);
        // A second address is added from the list, which makes the list screen the parent of the
        // map chain.
        tap(sites, R.id.ll_add);
        pickOnMap(sites, "武林广场1号");
        back(sites, release);
        tap(release, R.id.rl_tution_adderss);
        sites = open(release, TutionSiteActivity.class);
        RecyclerView addresses = sites.findViewById(R.id.recyclerView);
        waitUntil("two addresses", () -> addresses.getAdapter().getItemCount() == 2);
        // Row 1 is the address made first, which the assertion below confirms: the list shows the
        // newer address on top.
        tap(row(addresses, 1).findViewById(R.id.ll_content));
        back(sites, release);
        assertEquals("西湖文化广场3楼", text(release, R.id.tv_tution_adderss));

        // category: two new series, both ticked
        tap(release, R.id.rl_series);
        SeriesSelectActivity series = open(release, SeriesSelectActivity.class);
        for (String name : new String[]{"钢琴", "乐理"}) {
            // Each pass adds one series. The empty save is refused, and the count waited for is 1
            // after the first pass and 2 after the second.
            tap(series, R.id.tv_new_add);
            SeriesEditActivity edit = open(series, SeriesEditActivity.class);
            save(edit);
            says(R.string.series_name_null_text);
            type(edit, R.id.editText, name);
            save(edit);
            waitUntil("series saved", edit::isFinishing);
            // The editor only finishes; the selection list reloads on its own resume, hence the
            // forced pause and resume.
            resume(series);
            SeriesSelectActivity s = series;
            waitUntil("series listed", () -> data(s).size() == (name.equals("钢琴") ? 1 : 2));
        }
        // Both rows are ticked, and the course later stores the two names comma-joined.
        tap(row(series, 0));
        tap(row(series, 1));
        save(series);
        back(series, release);

        // details: still empty
        save(release);
        says(R.string.course_input_desc_null_text_t);
        // Adds a text block to the details first; `writeText` then fills it with HTML.
        tap(VoteJobsTest.addModule(release, R.id.tv_course_add_text));
        writeText(release, "<p>每周六上午，小班授课。</p>");

        // promotion: needs a price above 0; a discount below the price
        tap(release, R.id.rl_curriculum_expand);
        // With the price empty the promotion row is refused.
        assertEquals("输入价格后才能选择优惠活动", toast());
        // A lone decimal point is refused the same way, so it does not count as a price.
        type(release, R.id.et_price, ".");
        tap(release, R.id.rl_curriculum_expand);
        assertEquals("输入价格后才能选择优惠活动", toast());
        type(release, R.id.et_price, "0");

        // A price of 0 passes the "entered" check but is refused as too low.
        tap(release, R.id.rl_curriculum_expand);
        assertEquals("设置的价格太低啦~", toast());
        // The price field keeps two decimals: typing 199.999 leaves 199.99.
        type(release, R.id.et_price, "199.999");
        assertEquals("199.99", text(release, R.id.et_price));
        tap(release, R.id.rl_curriculum_expand);
        CurriculumExpandActivity expand = open(release, CurriculumExpandActivity.class);
        save(expand);
        // Saving with no promotion mode ticked is refused.
        says(R.string.please_setting_marketing);
        tap(expand, R.id.cb_discounts);
        type(expand, R.id.et_dist_discounts, "250");
        // A discount price of 250 is above the 199.99 course price and is refused; 159 is accepted
        // below.
        save(expand);
        says(R.string.discounts_price_l_error_text);
        type(expand, R.id.et_dist_discounts, "159");
        type(expand, R.id.et_price_pump, "5");
        save(expand);
        back(expand, release);
        // The chosen promotion is summarised in the `tv_series` label with the discount title.
        assertEquals(string(R.string.discounts_title), text(release, R.id.tv_series));

        save(release);
        // A successful release opens the course page in the web screen, addressed by the new
        // record's id.
        String url = started(release, CourseDetailWebActivity.class).getStringExtra("urlKey");
        JsonObject course = lastRecord("course");
        assertTrue(url, url.contains("/user/recharge/micro.htm") && url.contains("id=" + course.get("id").getAsString()));
        assertEquals("line", course.get("type").getAsString());
        assertEquals("每周开课", course.get("classTime").getAsString());
        assertEquals("乐理,钢琴", course.get("series").getAsString());
        // The course row stores only the address id `aid`; the text lives in the address table.
        assertEquals("西湖文化广场3楼", record("address", course.get("aid").getAsLong()).get("address").getAsString());
        // The discount is stored as one string that includes the 159 price.
        assertTrue(course.get("discount").getAsString().contains("159"));
        assertTrue(course.get("details").getAsString().contains("小班授课"));
    }

    /** A course of the logged-in teacher, as the back office would hold it. */
    static long course(String json) {
        // Splices the login's uid into the object. `json.substring(1)` drops the opening brace, so
        // `{"type":"video"}` with uid 7 becomes `{"uid":7,"type":"video"}`. The argument must
        // therefore be a JSON object with at least one field. Returns the id `backend.put`
        // assigns.
        return backend.put("course", "{\"uid\":" + GobalVariable.loginData.getId() + "," + json.substring(1));
    }

    static JsonObject record(String table, long id) {
        // Linear scan of the table. It returns null when the id is absent, which the delete check
        // in `manageMyCourses` relies on.
        for (JsonObject r : backend.rows(table)) if (r.get("id").getAsLong() == id) return r;
        return null;
    }

    static String titles(Activity list) {
        // Joins titles in list order with a trailing comma, as in `小提琴入门,钢琴考级,`. The callers'
        // `contains` and `startsWith` checks therefore test order as well as membership.
        StringBuilder out = new StringBuilder();
        for (Object c : data(list)) out.append(((CourseEntity) c).getTitle()).append(',');
        return out.toString();
    }

    static View popup(int id) {
        // Looks the id up in the most recent popup window, so it must be called after the tap that
        // opened that popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }


    /** The promotion step of a priced course: tags, a group discount, a commission; then release. */
    @Test
    public void promoteACourse() {
        logInAs("13800000030");
        // Seeds a priced video course of 99.00; the entity below carries the same id and price
        // into the promotion screen.
        long id = course("{\"type\":\"video\",\"title\":\"尤克里里速成\",\"money\":\"99.00\"}");
        CourseDetailEntity detail = new CourseDetailEntity();
        detail.setId(id);
        detail.setMoney("99.00");
        Activity from = start(MyCourseListActivity.class, null);
        // The app's own jump builds the intent, so the extras the spread screen reads are the ones
        // production code sets.
        JumpReality.jumpCourseSpread(from, detail);
        CourseSpreadActivity spread = start(CourseSpreadActivity.class, started(from, CourseSpreadActivity.class));

        tap(spread, R.id.rl_add_tag);
        MyTagActivity tags = open(spread, MyTagActivity.class);
        // The tag limit label is filled from the backend; typing before it loads could be
        // overwritten.
        waitUntil("tag limit", () -> ((TextView) tags.findViewById(R.id.tv_num_tag)).length() > 0);
        type(tags, R.id.et_name, "少儿,乐器");
        save(tags);
        waitUntil("tags saved", tags::isFinishing);
        back(tags, spread);

        tap(spread, R.id.rl_discounts_set);
        DiscountsSettingActivity discount = open(spread, DiscountsSettingActivity.class);
        // Empty and "." are both refused as no discount price.
        save(discount);
        says(R.string.discounts_price_null_text);
        type(discount, R.id.et_discounts_price, ".");
        save(discount);
        says(R.string.discounts_price_null_text);
        // A discount of 99 equals the 99.00 price and is refused, so the discount must be strictly
        // lower.
        type(discount, R.id.et_discounts_price, "99");
        save(discount);
        says(R.string.discounts_price_l_error_text);
        type(discount, R.id.et_discounts_price, "69.9");
        // Group size 5 together with price 69.9 is saved as `{"disPrice":"69.90","number":5}`, the
        // price padded to two decimals.
        tap(discount, R.id.rl_front_5);
        save(discount);
        back(discount, spread);

        // A commission of 120 is over the 99.00 price and is refused; 10 is saved as `10.00`.
        type(spread, R.id.et_dist, "120");
        save(spread);
        says(R.string.distribution_d_error_hint);
        type(spread, R.id.et_dist, "10");
        type(spread, R.id.et_free_pwd, "8888");
        save(spread);
        String url = started(spread, CourseDetailWebActivity.class).getStringExtra("urlKey");
        assertTrue(url, url.contains("micro.htm") && url.contains("id=" + id));
        JsonObject saved = record("course", id);
        assertEquals("少儿,乐器", saved.get("tag").getAsString());
        assertEquals("10.00", saved.get("brokerage").getAsString());
        assertEquals("8888", saved.get("freePwd").getAsString());
        assertEquals("{\"disPrice\":\"69.90\",\"number\":5}", saved.get("discount").getAsString());
    }

    /** Promotion rules of the offline course: one mode at a time, each with its own checks. */
    @Test
    public void promotionModesAndTheirChecks() {
        logInAs("13800000031");
        CourseDetailEntity detail = new CourseDetailEntity();
        detail.setMoney("50.00");
        detail.setBrokerage(new java.math.BigDecimal("0"));
        // Started directly with a detail extra: price 50.00, brokerage 0.
        CurriculumExpandActivity expand = start(CurriculumExpandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurriculumExpandActivity.class).putExtra("courseDetail_Key", detail));
        tap(expand, R.id.cb_distribution);
        // A commission of 50.01 exceeds the 50.00 price and is refused. The later 50 is accepted,
        // so a commission equal to the price passes, unlike a discount equal to the price.
        type(expand, R.id.et_dist_distribution, "50.01");
        save(expand);
        says(R.string.distribution_d_error_hint);
        // Ticking the pump mode without a value is refused with its own prompt.
        tap(expand, R.id.cb_pump);
        save(expand);
        says(R.string.input_pump_text);
        tap(expand, R.id.cb_discounts);
        type(expand, R.id.et_dist_discounts, "30");
        // A discount of 30 with the three-person option still asks for a people count.
        tap(expand, R.id.rl_front_3);
        save(expand);
        says(R.string.input_pep_number_hint);
        // Going back to distribution with 50 saves. The result carries brokerage `50.00` and no
        // discount, so only the last mode chosen is returned.
        tap(expand, R.id.cb_distribution);
        type(expand, R.id.et_dist_distribution, "50");
        save(expand);
        CourseDetailEntity back = shadowOf(expand).getResultIntent().getParcelableExtra("courseDetail_Key");
        assertEquals("50.00", back.getBrokerage().toString());
        assertEquals(null, back.getDiscount());
    }


    /** My courses: each menu by its state; take one off the shelf, delete another, edit the first; the series list. */
    @Test
    public void manageMyCourses() {
        logInAs("13800000033");
        // Course `a` has every field the offline editor loads; `b` has only type, title and price.
        long a = course("{\"type\":\"line\",\"title\":\"书法班\",\"money\":\"80.00\",\"classTime\":\"每周开课\",\"classType\":\"temporary\",\"series\":\"书法\",\"aid\":7,\"pic\":\"http://127.0.0.1/p.png\",\"details\":\"[{\\\"fileType\\\":\\\"text\\\",\\\"fileText\\\":\\\"楷书\\\"}]\"}");
        long b = course("{\"type\":\"line\",\"title\":\"围棋班\",\"money\":\"60.00\"}");
        MyCourseListActivity mine = start(MyCourseListActivity.class, null);
        // The list shows `b` at row 0 and `a` at row 1, the later course first.
        waitUntil("two courses", () -> data(mine).size() == 2);
        // The popup for an on-sale course hides release, and its shelf item takes the course off,
        // leaving state 5.
        tap(row(mine, 1).findViewById(R.id.tv_my_course_list_state));
        assertEquals(View.GONE, popup(R.id.tv_course_release).getVisibility());   // on sale: no 发布
        tap(popup(R.id.tv_pop_my_course_list_frame_course));
        waitUntil("taken off", () -> "下架成功".equals(toast()));
        assertEquals(5, record("course", a).get("state").getAsInt());

        tap(row(mine, 0).findViewById(R.id.tv_my_course_list_state));
        // Delete is hidden while a course is on sale; it shows up only after `b` has been taken
        // off.
        assertEquals(View.GONE, popup(R.id.tv_pop_my_course_list_delete).getVisibility()); // on sale: no 删除
        tap(popup(R.id.tv_pop_my_course_list_frame_course));
        waitUntil("taken off", () -> record("course", b).get("state").getAsInt() == 5);
        tap(row(mine, 0).findViewById(R.id.tv_my_course_list_state));
        tap(popup(R.id.tv_pop_my_course_list_delete));
        waitUntil("deleted", () -> data(mine).size() == 1);
        assertEquals(null, record("course", b));

        tap(row(mine, 0).findViewById(R.id.tv_my_course_list_state));
        // An off-shelf course offers release again.
        assertEquals(View.VISIBLE, popup(R.id.tv_course_release).getVisibility());
        tap(popup(R.id.tv_pop_my_course_list_edit));
        ReleaseCourseActivity edit = start(ReleaseCourseActivity.class, started(mine, ReleaseCourseActivity.class));
        assertEquals("书法班", text(edit, R.id.et_course_name));
        type(edit, R.id.et_course_name, "书法提高班");
        save(edit);
        started(edit, CourseDetailWebActivity.class);
        assertEquals("书法提高班", record("course", a).get("title").getAsString());
        // Exactly one 书法 course exists for this uid after the save, so editing updates row `a` and
        // does not add a new one.
        assertEquals(1, backend.rows("course").stream().filter(r -> r.get("title").getAsString().startsWith("书法")
                && r.has("uid") && r.get("uid").getAsLong() == GobalVariable.loginData.getId()).count());

        // Tapping the row body opens the detail page for that course's id.
        tap(row(mine, 0).findViewById(R.id.ll_click));
        assertTrue(started(mine, CourseDetailWebActivity.class).getStringExtra("urlKey").contains("id=" + a));

        // the series of my courses: two, one removed
        SeriesManageActivity series = start(SeriesManageActivity.class, null);
        for (String name : new String[]{"书法", "围棋"}) {
            tap(series.ivRight);
            SeriesEditActivity add = open(series, SeriesEditActivity.class);
            type(add, R.id.editText, name);
            save(add);
            waitUntil("series saved", add::isFinishing);
        }
        // The series list reloads on resume after its editors have closed.
        resume(series);
        waitUntil("two series", () -> data(series).size() == 2);
        // Row 1 is 书法, the first one made; after the confirmed removal only 围棋 is left.
        tap(row(series, 1).findViewById(R.id.iv_remove));
        VoteJobsTest.confirmDialog();
        waitUntil("one series", () -> data(series).size() == 1);
        assertTrue(texts(series.getWindow().getDecorView()).contains("围棋"));
    }


    /** The academy course list (the web page's JumpIndexCourse), narrowed by a class. */
    @Test
    public void browseTheAcademyList() {
        // One large class, 音乐, with two small classes whose ids (9501, 9502) the courses below
        // reference.
        backend.put("classify", "{\"name\":\"音乐\",\"node\":[{\"id\":9501,\"name\":\"钢琴\"},{\"id\":9502,\"name\":\"小提琴\"}]}");
        backend.put("sort", "{\"name\":\"最新\"}");
        long piano = backend.put("course", "{\"type\":\"line\",\"title\":\"钢琴考级\",\"money\":\"99.50\",\"classify\":9501}");
        backend.put("course", "{\"type\":\"video\",\"title\":\"小提琴入门\",\"money\":\"0\",\"classify\":9502}");
        logInAs("13800000034");
        CourseDetailWebActivity web = start(CourseDetailWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDetailWebActivity.class).putExtra("urlKey", "https://m.app.example/micro/index.htm?isApp=1"));
        // The JavaScript bridge call is made directly; it is what starts the course list from the
        // web page.
        new JsJavaInterface(web).JumpIndexCourse();
        CourseListActivity list = start(CourseListActivity.class, started(web, CourseListActivity.class));
        waitUntil("courses", () -> titles(list).contains("小提琴入门,钢琴考级"));
        // A price of "0" shows as 免费, and 99.50 shows with the 元 suffix.
        assertEquals("免费", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("99.50元", ((TextView) row(list, 1).findViewById(R.id.tv_price)).getText().toString());

        tap(list, R.id.ll_s_class);
        ListView classes = list.findViewById(R.id.lv_l_class), small = list.findViewById(R.id.lv_m_class);
        // Picking the first large class fills the small-class list with its two nodes.
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        assertEquals(2, small.getAdapter().getCount());
        // Picking 钢琴 (9501) narrows the list to courses of that class.
        small.performItemClick(small.getAdapter().getView(0, null, small), 0, 0);
        waitUntil("piano only", () -> !titles(list).contains("小提琴入门"));
        assertTrue(titles(list).startsWith("钢琴考级"));
        tap(row(list, 0).findViewById(R.id.ll_content_item));
        assertTrue(started(list, CourseDetailWebActivity.class).getStringExtra("urlKey").contains("id=" + piano));
    }


    /** The detail page of a course not yet released: leaving asks first, then lands on my courses. */
    @Test
    public void leaveTheCourseDetailPage() {
        logInAs("13800000035");
        String url = "https://m.app.example/user/recharge/micro.htm?id=42&isApp=1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailWebActivity.class).putExtra("urlKey", url);
        CourseDetailWebActivity plain = start(CourseDetailWebActivity.class, open);
        // Without the preference, back closes the page at once.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        // Removes any My courses screen left on the app's stack and sets the flag preference to
        // its own key. With both in place, back shows the confirm dialog instead of finishing.
        ActivityStackManager.getInstance().killActivity(MyCourseListActivity.class);
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).setValue("enroll_course_show_dialog", "enroll_course_show_dialog");
        CourseDetailWebActivity page = start(CourseDetailWebActivity.class, open);
        page.onBackPressed();
        assertTrue(!page.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有发布喔，确认退出？"));
        VoteJobsTest.confirmDialog();
        assertTrue(page.isFinishing());
        // Main, then my courses (the host gives the newest start first)
        assertEquals(MyCourseListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    }


    /** A file on the device; `media` lists it as a video of the media store when asked. */
    static File deviceFile(String name, byte[] data) throws Exception {
        // Written under the app's external files directory, so no storage permission is needed.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        java.nio.file.Files.write(f.toPath(), data);
        return f;
    }

    static void deviceVideos(File... videos) {
        // Each listed file is a row of path and a 15000 ms duration.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "duration"});
        for (File v : videos) cursor.addRow(new Object[]{v.getAbsolutePath(), 15000});
        // Registered under the `media` authority, so the app's media store queries reach this
        // provider.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            // Rewinds before returning, so each query reads from the first row even when the same
            // cursor is handed out again.
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { cursor.moveToPosition(-1); return cursor; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** The editor that My courses opens for the course in row 0 ("edit" in its menu). */
    static <T extends Activity> T editFirst(Class<T> type) {
        // Expects exactly one course for the login; it waits until the list holds one and edits
        // row 0.
        MyCourseListActivity mine = start(MyCourseListActivity.class, null);
        waitUntil("my course", () -> data(mine).size() == 1);
        tap(row(mine, 0).findViewById(R.id.tv_my_course_list_state));
        tap(popup(R.id.tv_pop_my_course_list_edit));
        return start(type, started(mine, type));
    }

    /** Edit a video course: choose another video on the device, upload it, then the promotion step. */
    @Test
    public void editAVideoCourse() throws Exception {
        logInAs("13800000039");
        File clip = deviceFile("lesson2.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3});
        deviceVideos(deviceFile("lesson1.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}), clip);
        long id = course("{\"type\":\"video\",\"title\":\"吉他入门\",\"money\":\"30.00\",\"mediaId\":1,\"series\":\"吉他\"}");
        // The video editor is filled from the stored course.
        VideoCourseActivity video = editFirst(VideoCourseActivity.class);
        assertEquals("吉他入门", text(video, R.id.et_course_name));

        tap(video, R.id.ll_change_video);
        VideoSelectActivity select = open(video, VideoSelectActivity.class);
        // Saving with no video chosen is refused.
        save(select);
        says(R.string.c_video_null_text);
        GridView grid = select.findViewById(R.id.gridview);
        // Both files registered with `deviceVideos` show in the grid.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        save(select);
        // The picker finishes only after the chosen file has been uploaded.
        waitUntil("video uploaded", select::isFinishing);
        back(select, video);
        // The upload creates a media row typed `video`, and the course later points at its id.
        JsonObject media = lastRecord("media");
        assertEquals("video", media.get("fileType").getAsString());

        // A name of a single space is refused like an empty name.
        type(video, R.id.et_course_name, " ");
        save(video);
        says(R.string.course_name_null_text);
        type(video, R.id.et_course_name, "吉他入门（新版）");
        save(video);
        // Saving a video course moves on to promotion, carrying the course id in the detail extra.
        Intent spread = started(video, CourseSpreadActivity.class);
        assertEquals(id, ((CourseDetailEntity) spread.getParcelableExtra("courseDetail_Key")).getId());
        JsonObject saved = record("course", id);
        assertEquals("吉他入门（新版）", saved.get("title").getAsString());
        assertEquals(media.get("id"), saved.get("mediaId"));
        // The video id on the media row matches the latest video record.
        assertEquals(media.get("videoId"), lastRecord("video").get("videoId"));
    }


    /** Edit a voice course: step through my voices, take another of them on the record screen, save. */
    @Test
    public void editAVoiceCourse() throws Exception {
        logInAs("13800000032");
        // The uid fragment ties both seeded voices to the logged-in teacher.
        String me = "\"uid\":" + GobalVariable.loginData.getId();
        long first = backend.put("media", "{" + me + ",\"fileType\":\"voice\",\"name\":\"第一课.amr\",\"mediaUrl\":\"" + backend.url() + "/a1.amr\"}");
        backend.put("media", "{" + me + ",\"fileType\":\"voice\",\"name\":\"第二课.amr\",\"mediaUrl\":\"" + backend.url() + "/a2.amr\"}");
        long id = course("{\"type\":\"voice\",\"title\":\"英语听力\",\"money\":\"0\",\"mediaId\":" + first + "}");
        VoiceCourseActivity voice = editFirst(VoiceCourseActivity.class);
        TextView name = voice.findViewById(R.id.tv_name);

        // Next and previous step through the teacher's voices, changing the name label each time.
        tap(voice, R.id.iv_next);
        waitUntil("next voice", () -> "第二课.amr".equals(name.getText().toString()));
        tap(voice, R.id.iv_play); // while its player is still being prepared: nothing to play yet
        tap(voice, R.id.iv_next);
        // Next on the last voice shows the no-next toast.
        waitUntil("no next", () -> string(R.string.next_n_text).equals(toast()));
        tap(voice, R.id.iv_onea);
        waitUntil("previous voice", () -> "第一课.amr".equals(name.getText().toString()));

        // another of my voices, chosen on the record screen's "mine" list
        tap(voice, R.id.ll_change_voice);
        VoiceRecordActivity record = open(voice, VoiceRecordActivity.class);
        tap(record.ivRight);
        // The record screen opens My voices for a result; that intent starts the list here.
        MyVoiceActivity mine = start(MyVoiceActivity.class, shadowOf(record).getNextStartedActivityForResult().intent);
        waitUntil("my voices", () -> data(mine).size() == 2);
        // Row 0 is 第二课, the voice added later, as the label after `back` confirms.
        tap(row(mine, 0).findViewById(R.id.ll_content));
        save(mine);
        back(mine, record);
        back(record, voice);
        assertEquals("第二课.amr", name.getText().toString());
        // Finds the chosen media row by name to compare its id with the course's.
        JsonObject media = backend.rows("media").stream().filter(r -> r.has("name") && r.get("name").getAsString().equals("第二课.amr")).findFirst().get();

        save(voice);
        started(voice, CourseSpreadActivity.class);
        assertEquals(media.get("id"), record("course", id).get("mediaId"));
        assertEquals("voice", record("course", id).get("type").getAsString());
    }

    /** A voice picked on the device goes up to the OSS store, is saved among my voices and becomes the course's. */
    @Test
    public void uploadAPickedVoice() throws Exception {
        logInAs("13800000132");
        // The seeded voice has no media URL.
        long first = backend.put("media", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"fileType\":\"voice\",\"name\":\"第一课.amr\"}");
        long id = course("{\"type\":\"voice\",\"title\":\"口语练习\",\"money\":\"0\",\"mediaId\":" + first + "}");
        VoiceCourseActivity voice = editFirst(VoiceCourseActivity.class);
        tap(voice, R.id.ll_change_voice);
        VoiceRecordActivity record = open(voice, VoiceRecordActivity.class);
        byte[] amr = "#!AMR\n0123456789".getBytes("UTF-8");
        File clip = deviceFile("lesson3.amr", amr);
        // one that is gone from the device by the time it goes up: the upload says it failed, the screen stays
        File gone = new File(clip.getParentFile(), "lesson0.amr");
        // 8000 ms of media info lets the selection pass the player check, so the failure comes
        // from the upload itself.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(gone.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        tap(record, R.id.tv_upload);
        // Plays back the picker's result for the upload button's request, pointing at the missing
        // file.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(gone)));
        waitUntil("the failed upload", () -> "上传失败".equals(toast()));
        // After the failure no popup is left open and the record screen stays.
        assertTrue(!VoteJobsTest.latestPopup().isShowing() && !record.isFinishing());
        // Declares 12000 ms for the real file; the media row later stores 12, the length in
        // seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        tap(record, R.id.tv_upload);
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        waitUntil("the upload", record::isFinishing);
        back(record, voice);
        assertEquals("lesson3.amr", text(voice, R.id.tv_name));
        // The uploaded bytes are served back under an `android_audio_` prefixed name and must
        // match what was written on the device.
        assertTrue(Arrays.equals(amr, new java.net.URL(backend.url() + "/android_audio_lesson3.amr").openStream().readAllBytes()));
        JsonObject media = lastRecord("media");
        assertEquals(12, media.get("duration").getAsInt());
        save(voice);
        started(voice, CourseSpreadActivity.class);
        // Saving the voice course stores the new media row's id as its media.
        assertEquals(media.get("id"), record("course", id).get("mediaId"));
    }
}

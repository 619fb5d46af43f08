/*
 * Drives the app's collage, bargain and enrolment screens under Robolectric against the local
 * backend. Each test seeds records with backend.put and then checks both the screens and the rows
 * the backend stores. The put helpers stamp records with GobalVariable.loginData's id, so every
 * test logs in before seeding. Screens are chained by taking the Intent a screen started from its
 * shadow and starting it, and results go back to the caller with handBack. Saved rows are found as
 * the last row of a kind, or by number or id, because earlier tests leave their rows behind.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.bean.MyActivityEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.MyActivityListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ProgrammeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ReleaseSaveActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.leaflet.AddFormActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.leaflet.FormEditActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.SelectCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.EnrollDetailActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.MyEnrollListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingEnrollAdNewActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static com.elnovio.woxiaoyun.edu.ArticleJobsTest.writeText;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.data;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.handBack;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.latestPopup;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.logInAs;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.pickPhoto;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.row;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.string;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collage / bargain activities from templates, my activities, enrolment forms and my forms. */
public class ActivityJobsTest extends AppTestBase {

    /**
     * JSON fragment spliced into every template record, giving the VIP price per month (30) and
     * per year (300) beside the template's own money.
     */
    static final String VIP_MONEY = "\"vipMoney\":{\"VIP_MONTH\":{\"amount\":30},\"VIP_YEAR\":{\"amount\":300}}";

    /** The position of the row whose bean has that name (the list may hold other tests' records too). */
    static int named(List<?> rows, String name) {
        // Each row bean is turned into a JSON tree by a fresh Gson and its "name" field compared;
        // the first match wins, so every row must carry a name, as getAsString is called on it.
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(new com.google.gson.Gson().toJsonTree(rows.get(i)).getAsJsonObject().get("name").getAsString())) return i;
        }
        // -1 means not there yet; the tests use ">= 0" as the condition that the list has loaded
        // the record.
        return -1;
    }

    /** A template as the back office publishes it (type 0 collage, 2 bargain). */
    static long putTemplate(String name, int type, int price) {
        // The merch label follows the type: 0 gives COLLAGE and any other type gives BARGAIN. The
        // price goes in as money.amount, e.g. 99 becomes {"amount":99}, and the id the backend
        // assigns is returned.
        return backend.put("template", "{\"name\":\"" + name + "\",\"type\":" + type + ",\"merch\":\""
                + (type == 0 ? "COLLAGE" : "BARGAIN") + "\",\"label\":\"热门,新\",\"money\":{\"amount\":" + price + "},"
                + VIP_MONEY + "}");
    }

    /**
     * The owner is the logged-in user, so this needs a login first; money is a bare number here,
     * not an amount object as in templates.
     */
    static long putCourse(String title, int money) {
        return backend.put("course", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"title\":\"" + title
                + "\",\"money\":" + money + ",\"type\":1}");
    }

    /** In the release screen: "add course" -> the course list -> the course's row -> its terms -> back. */
    static void addCourse(ReleaseSaveActivity release, int row, String people, String count) {
        // The empty-course placeholder lives in the list's header, so the list is laid out first,
        // or the view would not be found or would have no size and tap would fail.
        tap(laidOut(release).findViewById(R.id.ll_select_course_null));
        // getNextStartedActivity consumes the Intent; the same request object is passed to
        // handBack below so the picker's result reaches the release screen.
        Intent request = shadowOf(release).getNextStartedActivity();
        SelectCourseActivity select = (SelectCourseActivity) start(SelectCourseActivity.class, request);
        // Waits for more than row entries, e.g. row 1 needs at least two courses loaded.
        waitUntil("the courses", () -> data(select).size() > row);
        tap(row(select, row).findViewById(R.id.ll_click));
        // The row tap opens a popup asking for the number of people and the count for that course.
        View pop = latestPopup().getContentView();
        ((TextView) pop.findViewById(R.id.et_pop_release_people)).setText(people);
        ((TextView) pop.findViewById(R.id.et_pop_release_number)).setText(count);
        tap(pop.findViewById(R.id.tv_pop_release_save_sure));
        // Finishes the picker and delivers its result to release for the original request.
        handBack(select, release, request);
    }

    /** The release screen with its list laid out (header, rows and footer attached). */
    static Activity laidOut(ReleaseSaveActivity release) {
        // Lays out the RecyclerView so its header, rows and footer exist as views; the activity is
        // returned to allow chained findViewById calls.
        VoteJobsTest.layout((RecyclerView) release.findViewById(R.id.recycler_release_save));
        return release;
    }

    /** Template list -> intro page -> "use" (free) -> theme and two courses -> save -> the collage page. */
    @Test
    public void collageFromTemplate() {
        // Login comes before the puts, because putCourse reads the logged-in user's id.
        logInAs("13800000036");
        // One free and one priced template, so that "use" on the second one leads to payment
        // instead of the release screen.
        long free = putTemplate("暑期拼团", 0, 0);
        long paid = putTemplate("精品拼团", 0, 99);
        // Two courses, so that addCourse can pick rows 0 and 1.
        putCourse("钢琴启蒙", 199);
        putCourse("少儿美术", 5);

        ProgrammeActivity programmes = start(ProgrammeActivity.class, new Intent().putExtra("Programme", 0));
        // Both templates are looked up by name, since templates from other tests may share the
        // list.
        waitUntil("the templates", () -> named(data(programmes), "暑期拼团") >= 0 && named(data(programmes), "精品拼团") >= 0);
        tap(row(programmes, named(data(programmes), "暑期拼团")).findViewById(R.id.ll_click));
        // peekNextStartedActivity leaves the Intent in place; the following getNextStartedActivity
        // takes it.
        waitUntil("the template", () -> shadowOf(programmes).peekNextStartedActivity() != null);
        Intent intro = shadowOf(programmes).getNextStartedActivity();
        // The intro page's address ends with the free template's id.
        assertEquals("https://m.campus.example/activity/introduce/" + free, intro.getStringExtra("urlKey"));
        // The web page is started for real so that its jsJavaInterface exists to call.
        WebCustomActivity page = start(WebCustomActivity.class, intro);

        // the page's "use" for the free template
        page.jsJavaInterface.useActivity("{\"templateId\":" + free + ",\"name\":\"暑期拼团\",\"type\":0}");
        waitUntil("the release screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        // follow starts a copy of the started Intent.
        ReleaseSaveActivity release = (ReleaseSaveActivity) follow(page);
        // Waits until the release screen has its list view before typing into it.
        waitUntil("the release screen's lookups", () -> release.findViewById(R.id.recycler_release_save) != null);

        // Saving with nothing filled in shows the missing-theme toast first; once a theme is set,
        // the missing-course toast follows, so the order of these checks is fixed.
        tap(release.findViewById(R.id.toolbar_right_text));
        assertEquals("还没有输入活动主题哦~", toast());
        ((TextView) laidOut(release).findViewById(R.id.tv_release_save_name)).setText("暑期钢琴拼团");
        tap(release.findViewById(R.id.toolbar_right_text));
        assertEquals("还没有选择课程哦~", toast());

        // Each call adds one course with its people and count, so the saved activity carries two
        // nodes.
        addCourse(release, 0, "3", "10");
        addCourse(release, 1, "2", "5");
        tap(release.findViewById(R.id.toolbar_right_text));
        // The save is done once the release screen has started the next page.
        waitUntil("the collage page", () -> shadowOf(release).peekNextStartedActivity() != null);

        // The last activity row is taken as the one just saved.
        List<JsonObject> saved = backend.rows("activity");
        JsonObject activity = saved.get(saved.size() - 1);
        assertEquals("暑期钢琴拼团", activity.get("name").getAsString());
        assertEquals(2, activity.getAsJsonArray("nodes").size());
        // The collage address carries the template id and the number the backend gave the
        // activity.
        String url = shadowOf(release).getNextStartedActivity().getStringExtra("urlKey");
        assertTrue(url, url.startsWith("https://m.campus.example/collage.htm?templateId=" + free + "&number="
                + activity.get("number").getAsString()));

        // the paid template: the pay pop; balance short -> the web pay page of the unpaid order
        page.jsJavaInterface.useActivity("{\"templateId\":" + paid + ",\"name\":\"精品拼团\",\"type\":0}");
        // Waits for the pay popup, recognised by its WeChat buy row.
        waitUntil("the pay pop", () -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.ll_vip_buy_wx) != null);
        tap(latestPopup().getContentView().findViewById(R.id.ll_vip_buy_wx));
        // With the balance short, the started page's address begins with the pay path and an order
        // number starting with NO.
        String pay = shadowOf(page).getNextStartedActivity().getStringExtra("urlKey");
        assertTrue(pay, pay.startsWith("https://m.edu-app.example/pay/app/NO"));
    }

    /**
     * One collage (type 0, state 1) with fixed start and end times and a single course node; the
     * number is returned so it can be looked up later.
     */
    static String putActivity(String number, String name, long course) {
        backend.put("activity", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"number\":\"" + number
                + "\",\"name\":\"" + name + "\",\"type\":0,\"state\":1,\"startTime\":\"2030-01-01 10:00\","
                + "\"endTime\":\"2030-01-04 10:00\",\"nodes\":[{\"id\":" + course + ",\"title\":\"钢琴启蒙\","
                + "\"money\":199,\"discount\":9.9,\"count\":10,\"person\":3}]}");
        return number;
    }

    /** The menu of an activity's row (its trailing row), then one of its items. */
    static void menu(MyActivityListActivity list, int activity, int item) {
        // Each activity takes three list rows, so its trailing row is activity*3+2, e.g. activity
        // 1 is row 5; that row holds the state label that opens the menu.
        tap(row(list, activity * 3 + 2).findViewById(R.id.tv_my_activity_list_state));
        // Taps the given menu item in the popup the state label opened.
        tap(latestPopup().getContentView().findViewById(item));
    }

    /** My collages: share one, end one, edit and save one, delete one. */
    @Test
    public void manageMyActivities() {
        // A new mobile number, so the list starts with only this test's activities.
        logInAs("13800000037");
        long course = putCourse("钢琴启蒙", 199);
        putActivity("A37-1", "春季拼团", course);
        putActivity("A37-2", "秋季拼团", course);
        MyActivityListActivity list = start(MyActivityListActivity.class, new Intent().putExtra("Programme", 0));
        // Two activities times three rows each gives six.
        waitUntil("my activities", () -> data(list).size() == 6);
        // The activity put last is shown first.
        assertEquals("秋季拼团", ((TextView) row(list, 0).findViewById(R.id.tv_my_activity_name)).getText().toString());

        // Menu on activity 0 opens the share panel.
        menu(list, 0, R.id.tv_share);
        waitUntil("the share panel", () -> latestPopup() instanceof SharePop);

        // Ends activity 1 (A37-1): the list's bean at row 3, its first row, and the backend row
        // both go to state 3.
        menu(list, 1, R.id.tv_end);
        waitUntil("the end", () -> "活动已结束".equals(toast()));
        assertEquals(3, ((MyActivityEntity) data(list).get(3)).getState());
        assertEquals(3, byNumber("A37-1").get("state").getAsInt());

        // Edits activity 0 (A37-2) in the release screen.
        menu(list, 0, R.id.tv_edit);
        ReleaseSaveActivity edit = (ReleaseSaveActivity) follow(list);
        // The start time shown matches the record once the activity has loaded into the form.
        waitUntil("the activity", () -> ((TextView) laidOut(edit).findViewById(R.id.tv_start_time)).getText().toString().equals("2030-01-01 10:00"));
        ((TextView) laidOut(edit).findViewById(R.id.tv_release_save_name)).setText("秋季钢琴拼团");
        tap(edit.findViewById(R.id.toolbar_right_text));
        // The save is done once the edit screen has started its next page.
        waitUntil("the saved activity", () -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("秋季钢琴拼团", byNumber("A37-2").get("name").getAsString());
        // Still two activities for this user: the edit updated A37-2 instead of adding one.
        assertEquals(2, backend.rows("activity").stream().filter(a -> a.get("uid").getAsLong() == GobalVariable.loginData.getId()).count());

        // Deletes activity 0 after the confirm dialog; the list drops to three rows and the
        // backend no longer holds A37-2.
        menu(list, 0, R.id.tv_delete);
        VoteJobsTest.confirmDialog();
        waitUntil("the delete", () -> "该活动已成功删除".equals(toast()));
        assertEquals(3, data(list).size());
        assertEquals(null, byNumber("A37-2"));
    }

    /**
     * First activity row with that number, or null if there is none; rows without a number are
     * skipped.
     */
    static JsonObject byNumber(String number) {
        return backend.rows("activity").stream().filter(a -> a.has("number") && number.equals(a.get("number").getAsString()))
                .findFirst().orElse(null);
    }

    /** My forms "+" -> the enrolment form: banner, slogan, details, fee, a form with an added field -> release. */
    @Test
    public void createEnrolmentForm() throws Exception {
        // The commission record gives the platform share that the form shows as 5%.
        logInAs("13800000038");
        backend.put("commission", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"scale\":5.00}");
        MyEnrollListActivity mine = start(MyEnrollListActivity.class, null);
        tap(mine.findViewById(R.id.iv_right));
        // The "+" starts the enrolment form for a result; its Intent starts the form here.
        Intent request = shadowOf(mine).getNextStartedActivityForResult().intent;
        SettingEnrollAdNewActivity form = (SettingEnrollAdNewActivity) start(SettingEnrollAdNewActivity.class, request);
        waitUntil("the commission", () -> ((TextView) form.findViewById(R.id.tv_platform_for)).getText().toString().contains("5%"));
        View save = form.findViewById(R.id.toolbar_right_text);

        // Each save taps the form's checks in order: banner, slogan, details, then fee; each
        // missing item shows its own toast.
        tap(save);
        assertEquals(string(R.string.enroll_image_null_text_n), toast());
        tap(form.findViewById(R.id.ll_add_img));
        pickPhoto(form);
        // The banner upload is done once the add-image view is hidden.
        waitUntil("the banner upload", () -> form.findViewById(R.id.ll_add_img).getVisibility() == View.GONE);
        tap(save);
        assertEquals(string(R.string.enroll_ad_text_n), toast());
        ((TextView) form.findViewById(R.id.et_slogan)).setText("春季班火热报名中");
        tap(save);
        assertEquals(string(R.string.enroll_desc_null_text_t), toast());
        // Row 0 of the form's list is the details entry, whose text is written through writeText.
        tap(row(form, 0).findViewById(R.id.ll_item_content));
        writeText(form, "<p>小班教学，名额有限。</p>");
        // Checking the fee box makes the fee required; its toast is the hint text with "~"
        // appended.
        tap(form.findViewById(R.id.cb_enroll_cost));
        tap(save);
        assertEquals(string(R.string.input_enroll_cost_hint) + "~", toast());
        ((TextView) form.findViewById(R.id.et_enroll_cost)).setText("50");

        // the form: name, an added field (a blank one refused), the button
        tap(form.findViewById(R.id.rl_enroll_form_set));
        Intent formRequest = shadowOf(form).getNextStartedActivityForResult().intent;
        AddFormActivity addForm = (AddFormActivity) start(AddFormActivity.class, formRequest);
        ((TextView) addForm.findViewById(R.id.et_form_name)).setText("");
        tap(addForm.findViewById(R.id.iv_right));
        assertEquals(string(R.string.form_name_null), toast());
        ((TextView) addForm.findViewById(R.id.et_form_name)).setText("春季报名表");
        tap(addForm.findViewById(R.id.ll_add_form));
        // Adding a field starts FormEditActivity for a result.
        Intent itemRequest = shadowOf(addForm).getNextStartedActivityForResult().intent;
        Activity item = start(FormEditActivity.class, itemRequest);
        // A field with no name is refused before the name "年龄" is typed.
        tap(item.findViewById(R.id.iv_right));
        assertEquals(string(R.string.fromname_null_text), toast());
        ((TextView) item.findViewById(R.id.et_name)).setText("年龄");
        tap(item.findViewById(R.id.iv_right));
        // Hands the field back to the form screen.
        handBack(item, addForm, itemRequest);
        // Red is saved as button colour #FD3333.
        tap(addForm.findViewById(R.id.ib_color_red));
        tap(addForm.findViewById(R.id.iv_right));
        // Hands the finished form back to the enrolment screen.
        handBack(addForm, form, formRequest);

        ArticleJobsTest.drain(form);
        tap(save);
        // The save is done once the enrolment page is started.
        waitUntil("the enrolment page", () -> shadowOf(form).peekNextStartedActivity() != null);
        // The last enrolment row is taken as the one just saved.
        List<JsonObject> rows = backend.rows("enroll");
        JsonObject saved = rows.get(rows.size() - 1);
        assertEquals("春季班火热报名中", saved.get("slogan").getAsString());
        assertEquals(50, saved.get("money").getAsInt());
        JsonObject sent = saved.getAsJsonObject("form");
        assertEquals("春季报名表", sent.get("title").getAsString());
        assertEquals("#FD3333", sent.get("buttonColor").getAsString());
        assertEquals(3, sent.getAsJsonArray("form").size());
        assertTrue(saved.get("detail").getAsString().contains("小班教学"));
        // The started detail screen's address carries the saved enrolment's id.
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(EnrollDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("urlKey").startsWith("https://m.app.example/user/recharge/enroll.htm?"));
        assertTrue(detail.getStringExtra("urlKey").contains("id=" + saved.get("id").getAsString()));
    }

    /**
     * One enrolment for the logged-in user, status 0, whose detail is a JSON string escaped inside
     * the JSON, with a single required name field.
     */
    static long putEnroll(String slogan) {
        return backend.put("enroll", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"slogan\":\"" + slogan
                + "\",\"litpic\":\"\",\"imagesId\":1,\"formatMoney\":\"0\",\"person\":0,\"status\":0,"
                + "\"detail\":\"[{\\\"fileType\\\":\\\"text\\\",\\\"fileText\\\":\\\"欢迎报名\\\"}]\","
                + "\"form\":{\"title\":\"报名\",\"buttonName\":\"立即报名\",\"buttonColor\":\"#38ACFE\","
                + "\"form\":[{\"name\":\"姓名\",\"isRequired\":1}]}}");
    }

    /** My forms: share one, end one, edit one, open one; in micro-site mode a tap attaches one to the school. */
    @Test
    public void manageMyEnrolmentForms() {
        logInAs("13800000039");
        long first = putEnroll("暑期班报名");
        long second = putEnroll("秋季班报名");
        MyEnrollListActivity mine = start(MyEnrollListActivity.class, null);
        // Unlike activities, each form is one list row.
        waitUntil("my forms", () -> data(mine).size() == 2);

        // Row 0 is the form put last (second); its menu opens the share panel.
        tap(row(mine, 0).findViewById(R.id.tv_my_enroll_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_my_enroll_list_share));
        waitUntil("the share panel", () -> latestPopup() instanceof SharePop);

        // The popup's delete item ends the form instead of removing it: the first form's status
        // becomes 1.
        tap(row(mine, 1).findViewById(R.id.tv_my_enroll_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_my_enroll_list_delete));
        waitUntil("the end", () -> "报名已结束".equals(toast()));
        assertEquals(1, backend.rows("enroll").stream().filter(e -> e.get("id").getAsLong() == first)
                .findFirst().get().get("status").getAsInt());

        tap(row(mine, 0).findViewById(R.id.tv_my_enroll_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_my_enroll_list_edit));
        // Edit starts the form screen for a result with the second form loaded.
        SettingEnrollAdNewActivity edit = (SettingEnrollAdNewActivity) start(SettingEnrollAdNewActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent);
        TextView slogan = edit.findViewById(R.id.et_slogan);
        // Waits until the stored slogan is shown before replacing it.
        waitUntil("the form", () -> slogan.getText().toString().equals("秋季班报名"));
        slogan.setText("秋季班报名（更新）");
        tap(edit.findViewById(R.id.toolbar_right_text));
        waitUntil("the saved form", () -> shadowOf(edit).peekNextStartedActivity() != null);
        JsonObject saved = backend.rows("enroll").stream().filter(e -> e.get("id").getAsLong() == second).findFirst().get();
        assertEquals("秋季班报名（更新）", saved.get("slogan").getAsString());
        // Still two enrolments for this user: the edit updated the record in place.
        assertEquals(2, backend.rows("enroll").stream().filter(e -> e.get("uid").getAsLong() == GobalVariable.loginData.getId()).count());

        // Tapping row 1's body opens the detail page of the first form.
        tap(row(mine, 1).findViewById(R.id.ll_click));
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(EnrollDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("urlKey").contains("id=" + first));

        // micro-site mode: the tapped form is attached to the school
        long school = backend.put("school", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"name\":\"阳光学校\"}");
        // Only the id is set on the school passed to the list.
        SchoolEntity entity = new SchoolEntity();
        entity.setId(school);
        // With school_type "enroll" and a school, a tap on a form attaches it instead of opening
        // it.
        MyEnrollListActivity pick = start(MyEnrollListActivity.class,
                new Intent().putExtra("school_type", "enroll").putExtra("school_id", entity));
        waitUntil("my forms", () -> data(pick).size() == 2);
        tap(row(pick, 0).findViewById(R.id.ll_click));
        // The list finishes once the school update has gone through.
        waitUntil("the school update", pick::isFinishing);
        // The school's enroll field now holds the second form's id.
        assertEquals(second, backend.rows("school").stream().filter(r -> r.get("id").getAsLong() == school)
                .findFirst().get().get("enroll").getAsLong());
    }
}

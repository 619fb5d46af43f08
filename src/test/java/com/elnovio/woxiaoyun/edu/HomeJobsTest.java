/*
 * Robolectric tests that seed rows through the inherited backend, log in, start screens and check
 * what the app shows and which screens it opens. They cover the main screen with its five tabs,
 * exiting on the second back and the case with no session; the home tab's lists and menu, logged
 * in and out; the search screen with its history and hot keys; and the version check in settings
 * and on Main. Checks of opened screens share one static list, unclaimed: drainStarted empties
 * both the pending started intents and that list, and opened claims one matching intent at a time.
 * A test calls drainStarted right before the step whose screens it checks, so screens started
 * earlier, such as Main's tips, cannot satisfy a later check.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.SearchActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.SettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebDialogActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ProgrammeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterCreateActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterLibraryActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterPreviewActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.AppSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.MainTipsActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.LogoffNotificationDialog;
import com.elnovio.woxiaoyun.edu.ui.fragment.MyFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.SearchFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.CourseListFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.MyMessageFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.WoxiaoCodeNewFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main and its tabs, the home tab, search, the update check. */
public class HomeJobsTest extends AppTestBase {

    /**
     * JSON for one template row, filled by String.format with a name and a numeric type; the tests
     * expect type 0 rows in the first home list and on the collage search page and type 2 rows in
     * the second home list, and every row carries weekFree Y.
     */
    private static final String TEMPLATE = "{\"name\":\"%s\",\"type\":%d,\"weekFree\":\"Y\",\"label\":\"招生,引流\","
            + "\"money\":{\"amount\":9.9},\"vipMoney\":{\"VIP_YEAR\":{\"amount\":5},\"VIP_MONTH\":{\"amount\":6}}}";

    /**
     * Two messages for the logged-in user make the red dot read 2, and the popup row makes Main
     * open a web dialog at start beside its tips screen.
     */
    @Test
    public void mainShowsTabsTipsPopupRedDotAndExitsOnTheSecondBack() {
        logIn("13900000201");
        long me = GobalVariable.loginData.getId();
        backend.put("message", "{\"uid\":" + me + ",\"title\":\"系统消息\"}");
        backend.put("message", "{\"uid\":" + me + ",\"title\":\"评论回复\"}");
        backend.put("popup", "{\"popupUrl\":\"https://m.app.example/activity/spring.htm\",\"popupTime\":\"2019-01-02 10:00\"}");
        // Drops whatever logging in started, so the two opened checks below see only what Main
        // starts.
        drainStarted();
        MainActivity main = start(MainActivity.class, null);
        // opened searches every unclaimed start, so the tips screen and the web dialog can be
        // claimed in either order.
        opened(MainTipsActivity.class);
        assertTrue(opened(WebDialogActivity.class).getStringExtra("urlKey").startsWith("https://m.app.example/activity/spring.htm"));
        TextView dot = main.findViewById(R.id.t_msgView);
        // Polled, because the message count reaches Main from the backend after the screen is up.
        waitUntil("the red dot", () -> dot.getVisibility() == View.VISIBLE && "2".equals(dot.getText().toString()));

        // Fragment classes and tab buttons are paired by index, and that index is also the pager
        // page each button must select.
        Class<?>[] tabs = {WoxiaoCodeNewFragment.class, CourseListFragment.class, TemplateFragment.class,
                MyMessageFragment.class, MyFragment.class};
        int[] buttons = {R.id.tv_home, R.id.tv_xueyuan, R.id.ll_template, R.id.fl_msg, R.id.tv_my};
        ViewPager pager = main.findViewById(R.id.vPager);
        // Going from the last tab down makes every tap change the page, since the pager starts on
        // page 0; a tap that did nothing would then fail the page assertion.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertEquals(tabs[i], main.getFragment(i).getClass());
            tap(main.findViewById(buttons[i]));
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
            assertEquals(i, pager.getCurrentItem());
        }

        // The first back only shows the toast and leaves Main running; the second finishes Main
        // and kills the process, which ShadowProcess records by pid.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * With no session at all, Main shows the network panel instead of tabs until its reload
     * fetches an anonymous session.
     */
    @Test
    public void mainWithoutSessionReloadsAndNoticesALoginElsewhere() {
        // no session: the blurred network panel; its reload gets an anonymous session and the tabs
        GobalVariable.loginData = null;
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_network_exception_view).getVisibility());
        // Before the reload no fragment exists at index 0.
        assertNull(main.getFragment(0));
        tap(main.findViewById(R.id.tv_reload));
        waitUntil("the tabs", () -> main.getFragment(0) != null);
        // The session the reload fetched is anonymous, so isLogin stays false.
        assertFalse(GobalVariable.isLogin());

        // the same account logged in on another phone: this one is told so when Main resumes
        logIn("13900000202");
        // Keeping the first login's entity and restoring it after a second login of the same
        // account leaves this client holding the earlier session, which Main must find replaced
        // when it starts.
        LoginEntity here = GobalVariable.loginData;
        logIn("13900000202");
        GobalVariable.loginData = here;
        // Only starts from this Main launch can reach the dialog check.
        drainStarted();
        start(MainActivity.class, null);
        assertTrue(opened(LogoffNotificationDialog.class).hasExtra("LogoffNotification_Key"));
    }

    /**
     * Seeds two type 0 templates, one type 2 template, a free poster and a banner, then taps every
     * kind of home entry and checks the screen and extras each opens.
     */
    @Test
    public void homeTabShowsTemplatesPostersAndBannersAndOpensThem() {
        // backend.put returns the stored row's id, which the opened screens must carry back.
        long collage = backend.put("template", String.format(TEMPLATE, "暑期拼团课", 0));
        backend.put("template", String.format(TEMPLATE, "秋季拼团课", 0));
        long bargain = backend.put("template", String.format(TEMPLATE, "暑期砍价课", 2));
        long poster = backend.put("poster", "{\"name\":\"开学海报\",\"money\":0}");
        backend.put("banner", "{\"title\":\"招生季\",\"link\":\"https://m.app.example/activity/banner.htm\"}");
        logIn("13900000203");
        MainActivity main = start(MainActivity.class, null);
        View home = main.getFragment(0).getView();
        ListView collages = home.findViewById(R.id.exercise_list), bargains = home.findViewById(R.id.exercise_list2);
        ListView posters = home.findViewById(R.id.exercise_list3);
        AdapterView<?> banners = home.findViewById(R.id.headline_image_gallery);
        RecyclerView free = home.findViewById(R.id.recycler_home_free), menu = home.findViewById(R.id.g_recyclerView);
        // All three templates carry weekFree Y, so the free list waits for three items; the other
        // lists only need an adapter.
        waitUntil("the home lists", () -> collages.getAdapter() != null && bargains.getAdapter() != null
                && posters.getAdapter() != null && banners.getAdapter() != null && free.getAdapter().getItemCount() >= 3);
        // Row 1, not row 0, holds the first type 0 template stored.
        assertEquals(collage, ((ProgrammeEntity) collages.getItemAtPosition(1)).getId());
        assertEquals("暑期砍价课", ((ProgrammeEntity) bargains.getItemAtPosition(0)).getName());
        // The menu has five entries whatever the seeded data.
        assertEquals(5, menu.getAdapter().getItemCount());
        // Clears the starts made while the home tab loaded, so each opened below pairs with the
        // tap just before it.
        drainStarted();

        tapRow(collages, 1);
        // The group row opens the introduce page addressed by the template id, compared in full.
        assertEquals("https://m.campus-app.example/activity/introduce/" + collage,
                opened(WebCustomActivity.class).getStringExtra("urlKey"));
        tapRow(bargains, 0);
        // The bargain row is checked by the entity it passes rather than by its address.
        assertEquals(bargain, ((ProgrammeEntity) opened(WebCustomActivity.class).getSerializableExtra("ProgrammeEntity")).getId());
        tapChild(free, 0, R.id.rl_home_free);
        assertTrue(opened(WebCustomActivity.class).getStringExtra("urlKey").contains("/activity/introduce/"));
        tapRow(posters, 0);
        // A poster row opens the create screen, with the stored poster's id as the bean's lid.
        PosterSettingBean chosen = opened(PosterCreateActivity.class).getParcelableExtra("poster_jump_key");
        assertEquals(poster, chosen.getLid());
        // The banner gallery's click opens its link; the address only has to start with the banner
        // row's link.
        banners.performItemClick(null, 0, 0);
        assertTrue(opened(WebCustomActivity.class).getStringExtra("urlKey").startsWith("https://m.app.example/activity/banner.htm"));

        // Menu positions 0 and 1 open the programme list with types 0 and 2, position 2 the poster
        // library and position 3 the vote guide page; position 4 is not tapped.
        tapChild(menu, 0, R.id.ll_click);
        assertEquals(0, opened(ProgrammeActivity.class).getIntExtra("Programme", -1));
        tapChild(menu, 1, R.id.ll_click);
        assertEquals(2, opened(ProgrammeActivity.class).getIntExtra("Programme", -1));
        tapChild(menu, 2, R.id.ll_click);
        opened(PosterLibraryActivity.class);
        tapChild(menu, 3, R.id.ll_click);
        assertTrue(opened(WebCustomActivity.class).getStringExtra("urlKey").contains("/vote/guide.htm"));
        tap(home.findViewById(R.id.ll_title_search));
        // The title search opens search on page 0, handed over inside a bundle extra.
        assertEquals(0, opened(SearchActivity.class).getBundleExtra("bundle").getInt(SearchActivity.CURRENT_ITEM));
    }

    /**
     * Signed out, a poster row previews instead of creating, and the vote entry leads to login.
     */
    @Test
    public void homeTabLoggedOutPreviewsPostersAndAsksToLogInForVotes() {
        backend.put("poster", "{\"name\":\"招生海报\",\"money\":0}");
        GobalVariable.loginData = null;
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_reload));
        // Waits for the fragment's view as well, since the lookups below read from it.
        waitUntil("the anonymous tabs", () -> main.getFragment(0) != null && main.getFragment(0).getView() != null);
        View home = main.getFragment(0).getView();
        ListView posters = home.findViewById(R.id.exercise_list3);
        waitUntil("the posters", () -> posters.getAdapter() != null && posters.getCount() > 0);
        drainStarted();
        tapRow(posters, 0);
        // Logged out, the poster row opens the preview with the library entity rather than the
        // create screen.
        assertTrue(opened(PosterPreviewActivity.class).hasExtra("PosterLibraryEntity"));
        // the reload hid the panel with its blur: the tabs' content has the screen, and its rows take taps
        assertEquals(View.GONE, main.findViewById(R.id.rl_network_exception_view).getVisibility());
        // A positive height shows the content area was laid out, which the row tap below needs.
        assertTrue(main.findViewById(R.id.rl_content).getHeight() > 0);
        RecyclerView menu = home.findViewById(R.id.g_recyclerView);
        // The menu position that opens the vote guide for a logged-in user sends a signed-out one
        // to login.
        tap(menu.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_click));
        opened(LoginActivity.class);
    }

    /**
     * Two stored names contain the keyword, one of type 0 and one of type 2, next to a third type
     * 0 template and a poster.
     */
    @Test
    public void searchFindsTemplatesAndPostersAndKeepsTheHistory() {
        long summer = backend.put("template", String.format(TEMPLATE, "夏令营拼团", 0));
        backend.put("template", String.format(TEMPLATE, "夏令营砍价", 2));
        backend.put("template", String.format(TEMPLATE, "冬令营拼团", 0));
        long poster = backend.put("poster", "{\"name\":\"夏令营海报\",\"money\":0}");
        logIn("13900000204");
        Bundle first = new Bundle();
        first.putInt(SearchActivity.CURRENT_ITEM, 0);
        SearchActivity search = start(SearchActivity.class, SearchActivity.makeIntent(RuntimeEnvironment.getApplication(), first));
        // Pages are found by their column argument, not by pager position.
        SearchFragment collage = page(search, "COLLAGE");
        View page = collage.getView();
        ViewGroup hot = page.findViewById(R.id.flowlayout);
        waitUntil("the hot keys", () -> hot.getChildCount() > 0);
        // The hot keys list template names, among them one the keyword search does not match.
        assertTrue(texts(hot).contains("冬令营拼团"));

        search.etSearch.setText("夏令营");
        tap(search.findViewById(R.id.tv_search));
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) collage.recyclerView.getAdapter();
        // Of the two matching templates only the type 0 one belongs to this page, so exactly one
        // result is expected.
        waitUntil("the results", () -> results.getData().size() == 1);
        assertEquals("夏令营拼团", ((ProgrammeEntity) results.getItem(0)).getName());
        // Drops starts from earlier steps before the result tap.
        drainStarted();
        tapChild(collage.recyclerView, 0, R.id.ll_click);
        assertEquals("https://m.edu-app.example/activity/introduce/" + summer,
                opened(WebCustomActivity.class).getStringExtra("urlKey"));

        // a blank keyword shows the history again (and asks for no results)
        search.etSearch.setText(" ");
        // The blank keyword hides the result area and shows the history area instead.
        assertEquals(View.GONE, page.findViewById(R.id.ll_course_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_new).getVisibility());
        // The history holds the single keyword typed above.
        assertEquals("夏令营 |", texts(page.findViewById(R.id.flowlayout_new)));

        // a hot key searches at once
        for (int i = 0; i < hot.getChildCount(); i++) {
            // Finds the hot key by its text and taps it, with no press of the search button.
            TextView key = hot.getChildAt(i).findViewById(R.id.tv_name);
            if (key.getText().toString().equals("冬令营拼团")) {
                tap(key);
            }
        }
        // The wait also checks the name, since the previous result list had one row as well.
        waitUntil("the hot key's results", () -> results.getData().size() == 1
                && ((ProgrammeEntity) results.getItem(0)).getName().equals("冬令营拼团"));

        // posters
        ((ViewPager) search.findViewById(R.id.vPager)).setCurrentItem(2);
        // Page 2 of the pager is the one whose column is poster.
        SearchFragment posters = page(search, "poster");
        settle(); // the page first searches the keyword it was handed
        search.etSearch.setText("夏令营海报");
        tap(search.findViewById(R.id.tv_search));
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) posters.recyclerView.getAdapter();
        // The poster page lists the one poster whose name is the keyword.
        waitUntil("the posters", () -> found.getData().size() == 1);
        tapChild(posters.recyclerView, 0, R.id.ll_click);
        // Its result row opens the create screen with the poster's id, as a home-tab poster row
        // does.
        assertEquals(poster, ((PosterSettingBean) opened(PosterCreateActivity.class).getParcelableExtra("poster_jump_key")).getLid());
    }

    /**
     * Runs the check from the about screen first with a version the app reports as current, then
     * with a newer one whose dialog also shows on Main.
     */
    @Test
    public void updateCheckOffersANewerVersionOnMainAndInSettings() {
        // The app reports this version as current.
        backend.put("version", "{\"versionCode\":190102,\"versionName\":\"2.5.0\"}");
        logIn("13900000205");
        AppSettingActivity settings = start(AppSettingActivity.class, null);
        tap(settings.findViewById(R.id.rl_about_woxiao));
        SettingActivity about = (SettingActivity) follow(settings);
        tap(about.findViewById(R.id.rl_update));
        waitUntil("the toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The latest-version label shows next to the toast.
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_update_latest).getVisibility());

        // A higher versionCode, with content and an apk address on the backend, makes the app
        // offer an update.
        backend.put("version", "{\"versionCode\":190200,\"versionName\":\"2.6.0\",\"content\":\"新增海报模板\","
                + "\"url\":\"" + backend.url() + "/app-2.6.0.apk\"}");
        tap(about.findViewById(R.id.rl_update));
        waitUntil("the update dialog", () -> offered("发现新版本 V2.6.0"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The new-update marker appears together with the dialog.
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_new_update).getVisibility());
        // Accepting the dialog starts the download, reported by a toast.
        tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the download", () -> "正在下载新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the recorded dialogs, so the one found next can only come from Main.
        ShadowAlertDialog.reset();
        start(MainActivity.class, null);
        waitUntil("the update dialog on Main", () -> offered("发现新版本 V2.6.0"));
        // The dialog's message is the content field of the version row.
        assertEquals("新增海报模板", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * True only for the latest dialog, still showing, whose title equals the given text;
     * String.valueOf turns a null title into "null", which no expected title equals.
     */
    private static boolean offered(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    // ------------------------------------------------------------------ helpers

    private static SearchFragment page(SearchActivity search, String column) {
        // Scans the fragments the search screen's manager holds for the one whose homeCloumn_Key
        // argument equals the column, and fails the test with an AssertionError when none does.
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (column.equals(page.getArguments().getString("homeCloumn_Key"))) {
                return (SearchFragment) page;
            }
        }
        throw new AssertionError("no " + column + " page");
    }

    /** Screens the app opened that no check has claimed yet. */
    private static final List<Intent> unclaimed = new ArrayList<>();

    /**
     * Pops every intent the application recorded as started, then empties unclaimed, so opened
     * afterwards sees only screens started from here on.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        unclaimed.clear();
    }

    /** The screen of that class that the app opened (waiting for it). */
    private static Intent opened(Class<?> screen) {
        // Each poll moves every newly started intent into unclaimed and succeeds once any of them
        // names the screen's class; the wait is labelled with the screen's simple name.
        waitUntil(screen.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                unclaimed.add(next);
            }
            return unclaimed.stream().anyMatch(i -> i.getComponent().getClassName().equals(screen.getName()));
        });
        // Takes the earliest match and removes it, so one start satisfies one check, while intents
        // for other screens stay for later calls; after Main starts the tips screen and the web
        // dialog, opened(MainTipsActivity) leaves the dialog's intent to be claimed next.
        Intent hit = unclaimed.stream().filter(i -> i.getComponent().getClassName().equals(screen.getName())).findFirst().get();
        unclaimed.remove(hit);
        return hit;
    }

    private static void tapRow(ListView list, int position) {
        // The row view comes fresh from the adapter, so the list need not be laid out, and the
        // list's own item id goes to the click listener with the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private static void tapChild(RecyclerView list, int position, int child) {
        // Measures the list 480 wide and at most 4000 tall and lays it out at that size, so view
        // holders exist for the rows that fit; a position beyond them has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(child));
    }
}

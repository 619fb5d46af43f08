/*
 * Robolectric tests that seed rows through the inherited backend and check the messages tab with
 * comment management, the radar screen and its refresh timers, the push receivers, the share
 * panel, the payment paths, and a sweep that starts screens by intent alone. Small helpers do the
 * reading: started consumes the next start recorded on one activity, row lays a RecyclerView out
 * so a position's holder exists, page runs a web bridge call on its own thread and then lets the
 * main looper catch up, and tapShareTarget taps the share grid in the latest popup. Rows keyed by
 * me() read GobalVariable.loginData, so each test logs in before it seeds them.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.push.flymepush.FlymePushReceiver;
import com.elnovio.woxiaoyun.edu.push.hwpush.HWPushClient;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.RadarScanActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebMessageActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WelcomeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.RedPacketActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.CommentManageActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.google.gson.JsonObject;
import com.net.framework.help.manager.ActivityStackManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, radar, push, share, pay. */
public class MessagePushShareJobsTest extends AppTestBase {

    /**
     * The logged-in user's id; before logIn there is no loginData to read it from.
     */
    static long me() {
        return GobalVariable.loginData.getId();
    }

    /**
     * Consumes the next start recorded on that activity and returns its short class name and
     * urlKey joined by a space, such as .ui.activity.WebCustomActivity followed by the address,
     * which the tests check with startsWith and contains.
     */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("urlKey");
    }

    /** A tap; ButterKnife's click listeners take the next tap only after the looper ran. */
    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The view of the adapter position in a laid-out list. */
    static View row(RecyclerView list, int position) {
        // Scrolls first so the position enters the layout, then measures and lays the list out at
        // exactly 480 by 2000 so its holder exists; a row outside that area has no holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Seeds two conversations and four typed messages, opens the messages tab, checks its rows and
     * counts and the screens they open, then replies to one comment and hides another.
     */
    @Test
    public void messagesTabListsConversationsAndOpensThem() {
        logIn("13900058001");
        // One conversation has two unread messages, the other is marked read.
        backend.put("message", "{\"uid\":" + me() + ",\"acceptAlias\":\"UID:71\",\"nickName\":\"张老师\",\"content\":\"报名了吗\",\"total\":2}");
        backend.put("message", "{\"uid\":" + me() + ",\"acceptAlias\":\"UID:72\",\"nickName\":\"李校长\",\"content\":\"收到\",\"total\":0,\"read\":1}");
        // One txt and two comment messages, all unread, plus a read praise.
        for (String kind : new String[]{"txt", "comment", "comment"}) backend.put("message", "{\"uid\":" + me() + ",\"type\":\"" + kind + "\"}");
        backend.put("message", "{\"uid\":" + me() + ",\"type\":\"praise\",\"read\":1}");
        MainActivity main = start(MainActivity.class, null);
        waitUntil("the badge", () -> main.findViewById(R.id.t_msgView).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.fl_msg));
        RecyclerView list = (RecyclerView) ((android.support.v4.app.Fragment) main.getFragment(3)).getView().findViewById(R.id.recyclerView);
        // Three items: the kind grid at position 0 and the two conversations after it.
        waitUntil("the conversations", () -> list.getAdapter().getItemCount() == 3);
        // The content check joins both conversation rows, while the tap below relies on row 2
        // being the conversation with UID:71.
        String shown = texts(row(list, 1)) + texts(row(list, 2));
        assertTrue(shown, shown.contains("收到") && shown.contains("张老师 | 报名了吗"));

        tap(row(list, 2).findViewById(R.id.ll_click));
        String chat = started(main);
        // The alias travels in the query URL-encoded, so UID:71 appears as UID%3A71.
        assertTrue(chat, chat.startsWith(".ui.activity.WebCustomActivity https://m.app.example/message/im.htm?") && chat.contains("alias=UID%3A71"));
        GridView head = (GridView) row(list, 0).findViewById(R.id.gv);
        // the unread messages of each kind: a notice and two comments (the praise is read)
        assertEquals("1", ((TextView) head.getAdapter().getView(0, null, head).findViewById(R.id.msgView)).getText().toString());
        assertEquals("2", ((TextView) head.getAdapter().getView(2, null, head).findViewById(R.id.msgView)).getText().toString());
        assertEquals(View.GONE, head.getAdapter().getView(5, null, head).findViewById(R.id.msgView).getVisibility());
        // Grid position 0 opens the system-message page for the txt type.
        head.performItemClick(head, 0, 0);
        String sys = started(main);
        assertTrue(sys, sys.startsWith(".ui.activity.WebMessageActivity https://m.app.example/message/sys.htm?") && sys.contains("type=txt"));

        // comment management: reply to a reader's comment, then hide it
        backend.put("comment", "{\"uid\":" + me() + ",\"nickName\":\"王家长\",\"text\":\"写得好\",\"title\":\"招生简章\",\"tid\":9}");
        backend.put("comment", "{\"uid\":" + me() + ",\"nickName\":\"赵同学\",\"text\":\"什么时候开课\",\"title\":\"招生简章\",\"tid\":9}");
        // Grid position 2 opens comment management, a native screen reached through follow.
        head.performItemClick(head, 2, 2);
        Activity comments = follow(main);
        assertEquals(CommentManageActivity.class, comments.getClass());
        RecyclerView rows = (RecyclerView) comments.findViewById(R.id.recyclerView);
        waitUntil("the comments", () -> rows.getAdapter().getItemCount() >= 2);
        // Row 0 holds the comment stored last.
        assertTrue(texts(row(rows, 0)).contains("赵同学 | "));
        // Tapping a comment's text opens the reply bar, which shows only after the looper runs.
        tap(row(rows, 0).findViewById(R.id.tv_conent));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_sub_comment).getVisibility());
        click(comments, R.id.tv_sub);
        // An empty reply is refused with a toast.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et)).setText("下周一开课");
        click(comments, R.id.tv_sub);
        // The reply must reach the backend and then show in the row, after which the bar closes.
        waitUntil("the reply", () -> backend.records("comment").contains("下周一开课"));
        waitUntil("the reply shown", () -> texts(row(rows, 0)).contains("下周一开课"));
        assertEquals(View.GONE, comments.findViewById(R.id.ll_sub_comment).getVisibility());
        // The row's expand control opens a popup menu whose first entry hides the comment.
        tap(row(rows, 1).findViewById(R.id.tv_zhankai));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0); // hide
        // The hidden row shows the app's hidden-comment text, and the stored comment gets hide 1.
        waitUntil("the hidden comment", () -> texts(row(rows, 1)).contains(comments.getString(R.string.have_hind_text)));
        assertTrue(backend.records("comment").contains("\"hide\":1"));
    }

    /**
     * Two viewers and two deeds with the same aliases; avatars appear over time, so the wait moves
     * the clock on.
     */
    @Test
    public void radarShowsWhoViewedMeAndOpensTheChat() {
        logIn("13900059001");
        backend.put("browsing", "{\"uid\":" + me() + ",\"alias\":\"UID:81\",\"avatar\":\"\"}");
        backend.put("browsing", "{\"uid\":" + me() + ",\"alias\":\"UID:82\",\"avatar\":\"\"}");
        backend.put("deed", "{\"uid\":" + me() + ",\"alias\":\"UID:81\",\"nickName\":\"孙妈妈\",\"describe\":\"看了你的名片\"}");
        backend.put("deed", "{\"uid\":" + me() + ",\"alias\":\"UID:82\",\"nickName\":\"周爸爸\",\"describe\":\"转发了你的文章\"}");
        RadarScanActivity radar = start(RadarScanActivity.class, new Intent());
        java.util.List<View> shown = new java.util.ArrayList<>();
        // Each poll runs the main looper 900 ms on and collects the avatar views cv_1 to cv_30
        // that carry a tag and are shown.
        waitUntil("two viewers", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
            shown.clear();
            for (int i = 1; i <= 30; i++) {
                View v = radar.findViewById(radar.getResources().getIdentifier("cv_" + i, "id", radar.getPackageName()));
                if (v.getTag() != null && v.isShown()) shown.add(v);
            }
            return shown.size() >= 2;
        });
        assertEquals(2, ((RecyclerView) radar.findViewById(R.id.list_vertical)).getAdapter().getItemCount());
        tap(shown.get(0));
        String chat = started(radar);
        // Either viewer may be the first avatar collected, so only the alias prefix UID%3A8 they
        // share is checked.
        assertTrue(chat, chat.contains("/message/im.htm?") && chat.contains("alias=UID%3A8"));
    }

    /**
     * Builds the screen through a controller so the test can pause, stop and destroy it itself.
     */
    @Test
    public void radarRefreshesFollowTheNewListsAndStopWithTheScreen() {
        logIn("13900059002");
        // Thirty viewers, one for each avatar slot cv_1 to cv_30.
        for (int i = 0; i < 30; i++) backend.put("browsing", "{\"uid\":" + me() + ",\"alias\":\"UID:" + i + "\",\"avatar\":\"\"}");
        long gone = backend.put("deed", "{\"uid\":" + me() + ",\"alias\":\"UID:1\",\"nickName\":\"孙妈妈\",\"describe\":\"看了你的名片\"}");
        backend.put("deed", "{\"uid\":" + me() + ",\"alias\":\"UID:2\",\"nickName\":\"周爸爸\",\"describe\":\"转发了你的文章\"}");
        org.robolectric.android.controller.ActivityController<RadarScanActivity> screen =
                org.robolectric.Robolectric.buildActivity(RadarScanActivity.class, new Intent()).setup();
        RecyclerView deeds = screen.get().findViewById(R.id.list_vertical);
        waitUntil("two deeds", () -> deeds.getAdapter() != null && deeds.getAdapter().getItemCount() == 2);
        // the next refresh, ten seconds on, brings one deed less and one viewer of thirty, while the avatars are well past the first
        backend.put("deed", "{\"id\":" + gone + ",\"uid\":-1}");
        // Putting a row again under its own id with uid -1 takes it from this user: the first deed
        // goes, and so does every viewer but UID:0.
        for (JsonObject viewer : backend.rows("browsing")) {
            if (!"UID:0".equals(viewer.get("alias").getAsString())) backend.put("browsing", "{\"id\":" + viewer.get("id") + ",\"uid\":-1}");
        }
        // Moves the clock on in 900 ms steps until a refresh brings the one-deed list.
        waitUntil("the refreshed deeds", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
            return deeds.getAdapter().getItemCount() == 1;
        });
        // Two more seconds let the looper run the work the refresh queued before the screen goes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // once the screen is gone, no avatar comes or goes any more
        screen.pause().stop().destroy();
        RadarScanActivity radar = screen.get();
        // Records each slot's visibility and tag in one string, so a change to any avatar changes
        // the string.
        java.util.function.Supplier<String> avatars = () -> {
            StringBuilder shown = new StringBuilder();
            for (int i = 1; i <= 30; i++) {
                View v = radar.findViewById(radar.getResources().getIdentifier("cv_" + i, "id", radar.getPackageName()));
                shown.append(v.getVisibility()).append(v.getTag()).append(' ');
            }
            return shown.toString();
        };
        String before = avatars.get();
        // Five seconds on, an equal string shows that nothing touched the avatars after destroy.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(before, avatars.get());
    }

    /**
     * Logging in sets HWPushClient's alias to the user id; the rest sends broadcasts to
     * FlymePushReceiver for registration, notification clicks and pass-through messages.
     */
    @Test
    public void pushesOpenTheScreenTheirMessageNames() throws Exception {
        logIn("13900060001");
        Context app = RuntimeEnvironment.getApplication();
        // Huawei: the alias waits for a connection, which the missing HMS refuses
        assertEquals(String.valueOf(me()), HWPushClient.alias);
        // Even after the looper runs, HWPushClient stays unconnected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(HWPushClient.isConnected());
        // Meizu: registration saves the push id; a clicked notification opens its page
        app.sendBroadcast(new Intent(app, FlymePushReceiver.class).putExtra("pushid", "mz-4711"));
        // The pushid broadcast ends up in the token records, which the test polls for.
        waitUntil("the token", () -> backend.records("token").contains("mz-4711"));
        // A clicked notification of type 1000 opens the article page at the given address, with
        // more parameters appended after an ampersand.
        app.sendBroadcast(new Intent(app, FlymePushReceiver.class).putExtra("notification", "clicked")
                .putExtra("selfDefineContentString", "{\"type\":1000,\"url\":\"https://m.app.example/article/detail.htm?id=5\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().endsWith("ArticleDetailWebActivity"));
        assertTrue(page.getStringExtra("urlKey").startsWith("https://m.app.example/article/detail.htm?id=5&"));
        // Meizu pass-through message: shown as a notification; its tap goes through the Huawei click receiver
        app.sendBroadcast(new Intent(app, FlymePushReceiver.class)
                .putExtra("message", "{\"type\":1000,\"url\":\"https://m.app.example/message/sys.htm?type=profit\"}"));
        // The message extra makes the receiver post a notification instead of opening a screen,
        // and exactly one is expected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        // Sending the notification's content intent opens the system-message screen and removes
        // the notification.
        posted.get(0).contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebMessageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0, shadowOf(nm).size());
        // another type, with no main screen running: the app starts
        ActivityStackManager.getInstance().finishAll();
        // With every screen finished, a clicked type 1 notification starts the app at its welcome
        // screen.
        app.sendBroadcast(new Intent(app, FlymePushReceiver.class).putExtra("notification", "clicked")
                .putExtra("selfDefineContentString", "{\"type\":1}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs a bridge call as the page makes it: on the web view's own thread, not the main one. */
    static void page(Runnable call) throws InterruptedException {
        // The thread is named JavaBridge and joined before the main looper is idled, so work the
        // call posts to the main thread has run when page returns.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tapShareTarget(int position) {
        // Expects a showing popup whose content holds the share grid; the item id passed equals
        // the position, and idling afterwards runs what the tap posted.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Share parameters from the page put a share entry in the toolbar, and the app target is tried
     * without and with its client installed.
     */
    @Test
    public void sharePanelSharesThePageAndSavesTheShare() throws Exception {
        logIn("13900061001");
        WebCustomActivity web = start(WebCustomActivity.class, new Intent().putExtra("urlKey", "https://m.app.example/news/7.htm"));
        // The bridge call turns the toolbar's right text into the share label.
        page(() -> web.jsJavaInterface.shareParam("{\"title\":\"春季招生\",\"link\":\"https://m.app.example/a/7\",\"browsingId\":7,\"copy\":true}", false));
        assertEquals(web.getString(R.string.share), ((android.widget.TextView) web.findViewById(R.id.toolbar_right_text)).getText().toString());
        click(web, R.id.toolbar_right_text);
        tapShareTarget(1); // WeChat, not installed: the share is recorded first
        assertEquals("您的手机上未安装微信~", ShadowToast.getTextOfLatestToast());
        // Even the refused share is recorded, with the page's browsingId and the target name.
        waitUntil("the share record", () -> backend.records("share").contains("\"browsingId\":7"));
        assertTrue(backend.records("share").contains("WEIXIN"));

        // Installing a package under the client's name makes the app treat it as present, and the
        // share then ends with the success toast.
        android.content.pm.PackageInfo weixin = new android.content.pm.PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(web.getPackageManager()).installPackage(weixin);
        click(web, R.id.toolbar_right_text);
        tapShareTarget(1);
        assertEquals(web.getString(R.string.share_s_text), ShadowToast.getTextOfLatestToast());
        tapShareTarget(5); // copy the link
        assertEquals(web.getString(R.string.copy_url_text), ShadowToast.getTextOfLatestToast());
        // Copying puts the shared link, not the page address, on the clipboard.
        assertEquals("https://m.app.example/a/7", ((android.content.ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // the page's own share button with no address
        page(() -> web.jsJavaInterface.shareEvent("{\"title\":\"春季招生\",\"link\":\"\"}"));
        // shareEvent opens the panel itself, so no toolbar click comes before the tap; an empty
        // link is refused with a toast.
        tapShareTarget(1);
        assertEquals("分享的地址不能为空~~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingStaysUnpaid() throws Exception {
        logIn("13900062001");
        backend.put("user", "{\"id\":" + me() + ",\"vipLevel\":3}"); // a year VIP: no upgrade row
        // Priced 9.9, with a year-VIP price and type 1.
        long template = backend.put("template", "{\"name\":\"春季拼团\",\"money\":{\"amount\":9.9},\"type\":1,\"vipMoney\":{\"VIP_YEAR\":{\"amount\":199}}}");
        Intent intent = new Intent().putExtra("urlKey", "https://m.app.example/activity/introduce/" + template)
                .putExtra("ProgrammeEntity", new com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity());
        WebCustomActivity web = start(WebCustomActivity.class, intent);
        // useActivity with the template id brings up the pay choice popup.
        page(() -> web.jsJavaInterface.useActivity("{\"templateId\":" + template + ",\"name\":\"春季拼团\",\"type\":1}"));
        waitUntil("the pay choice", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup shows the name and the price with two decimals, 9.9 as 9.90.
        assertTrue(texts(pop), texts(pop).contains("春季拼团 | 9.90"));
        assertFalse(pop.findViewById(R.id.tv_vip_update).isShown());
        tap(pop.findViewById(R.id.ll_vip_buy_wx)); // balance 0: WeChat buy, the H5 pay page
        // (?s) lets .* span line breaks, and the greedy leading .* leaves the capture on the last
        // orderNumber in the records, the order just made.
        String order = backend.records("order").replaceAll("(?s).*\"orderNumber\":\"([^\"]+)\".*", "$1");
        Intent pay = shadowOf(web).getNextStartedActivity();
        // The pay page address carries that order number.
        assertTrue(pay.getStringExtra("urlKey"), pay.getStringExtra("urlKey").startsWith("https://m.edu-app.example/pay/app/" + order + "?"));
        WebCustomActivity payPage = (WebCustomActivity) start(WebCustomActivity.class, pay);
        // the billing stand-in answers unpaid: balance and virtual-currency pay never complete
        boolean[] completed = {false};
        // Each pay call gets a callback that would set completed, and each answers with the toast
        // when the order is not paid.
        com.elnovio.woxiaoyun.edu.pay.PayDistribution.getInstance().balancePay(payPage, order, () -> completed[0] = true);
        waitUntil("the balance answer", () -> "余额不足，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        com.elnovio.woxiaoyun.edu.pay.PayDistribution.getInstance().virtualPay(payPage, order, 0, false, () -> completed[0] = true);
        // Resetting between the two waits makes the second one need a new toast, since both
        // answers have the same text.
        ShadowToast.reset();
        waitUntil("the virtual answer", () -> "余额不足，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(completed[0]);
        // the page reports the failed payment
        page(() -> payPage.jsJavaInterface.vipSuccess("{\"flag\":0,\"code\":1}"));
        // flag 0 from the page brings the failure toast and finishes the pay page.
        assertEquals("支付失败~ ", ShadowToast.getTextOfLatestToast());
        assertTrue(payPage.isFinishing());

        // a red packet (a screen the host starts) pays through the WeChat SDK: its order goes to /app/pay.htm and the
        // prepay answered to IWXAPI.sendReq, which a client not signed as WeChat's refuses: pay failed, the order unpaid
        android.content.pm.PackageInfo weixin = new android.content.pm.PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Unlike the package installed in the share test, this one carries a signature.
        weixin.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(web.getPackageManager()).installPackage(weixin);
        Activity packet = start(RedPacketActivity.class, new Intent().putExtra("CONTENTID_KEY", 7L));
        ((EditText) packet.findViewById(R.id.et_redpacket_total_money)).setText("10");
        ((EditText) packet.findViewById(R.id.et_fillin_number)).setText("4");
        // Ten yuan over four packets, then pay.
        click(packet, R.id.tv_plug_money);
        waitUntil("the WeChat pay", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = backend.rows("order"), packets = backend.rows("hongbao");
        // The last order and the last packet are the ones this tap made, linked by orderId.
        JsonObject sent = orders.get(orders.size() - 1);
        assertEquals(packets.get(packets.size() - 1).get("orderId"), sent.get("orderId"));
        assertEquals(1000, sent.get("money").getAsInt()); // 10 yuan in all, in fen: random amounts, the type a packet starts with
        // After the refused pay the order stays unpaid.
        assertEquals("unpaid", sent.get("payState").getAsString());
    }

    /** The screens nothing opens start by their intent (with the extras their openers put) and stay up. */
    @Test
    public void unreachedScreensStartByTheirIntent() throws Exception {
        // Names are relative to the ui.activity package and loaded by reflection; asSubclass fails
        // at once for a class that is not an Activity.
        logIn("13900017001");
        String[] screens = {"writing.AddTagActivity", "writing.ArticleListActivity", "user.BindMobileCodeActivity",
                "user.UnbindMobileActivity", "popularize.ChoicenessLibraryActivity", "course.release.ChooseCourseActivity",
                "popularize.CreatePopularizeMainNewActivity", "popularize.CreateTaskActivity", "popularize.TaskActivity",
                "popularize.EnrollListActivity", "activity.IntroduceActivity", "writing.MarkingToolsActivity", "MessageActivity",
                "popularize.MyAttentionActivity", "message.MyMessageActivity", "official.OfficialExplainActivity",
                "official.OfficialListActivity", "poster.PosterDateQrActivity", "poster.PosterWebActivity",
                "activity.ProgrammeTipsActivity", "popularize.RedPacketActivity", "course.SearchCourseActivity",
                "course.release.SubmitEnrollActivity"};
        com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity industry = new com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity();
        for (String name : screens) {
            // Every intent shares the same industry entity and gets a fresh ProgrammeEntity.
            Intent intent = new Intent().putExtra("urlKey", "https://m.app.example/enroll/querySurfaceList.htm?isApp=1")
                    .putExtra("ProgrammeEntity", new com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity())
                    .putExtra("IndustryType_Key", industry);
            Activity screen = start(Class.forName("com.elnovio.woxiaoyun.edu.ui.activity." + name).asSubclass(Activity.class), intent);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The screen's name is the assertion message, so a failure says which screen closed.
            assertFalse(name, screen.isFinishing());
        }
        // The column dialog is an activity as well and is started the same way.
        Activity columns = start(com.elnovio.woxiaoyun.edu.ui.dialog.ColumnSelectDialog.class, new Intent());
        assertFalse(columns.isFinishing());
    }
}

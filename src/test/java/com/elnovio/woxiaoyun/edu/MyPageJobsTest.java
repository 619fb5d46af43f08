/*
 * Drives the My-tab screens end to end under Robolectric and checks both what they show and the
 * rows they leave in the backend's tables. Each test logs in as its own mobile number, then starts
 * screens, taps views and waits on conditions. The helpers near the top are shared by these steps:
 * me and only read the logged-in member and that member's rows, editLine and pickYear work through
 * the editors the screens open, and vipLevels seeds the plans the VIP screens list. The helpers
 * rely on GobalVariable.loginData, so each test logs in before using them.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.TransparentTitleWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.AppSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.ChangeCardStyleActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyOrderActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyProfitActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyQrActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UnilineEditAlterActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.WeixinQrActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.AuthInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.OrganizationAuthInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.OrganizationAuthUploadActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.ProtocolSendActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.RealAuthActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vip.VipActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.fragment.OrderFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PopShareCreatePosterForCard;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.google.gson.JsonObject;
import com.net.framework.help.utils.SaveImageUitle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.elnovio.woxiaoyun.edu.VoteJobsTest.data;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.latestPopup;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.logInAs;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.pickPhoto;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.row;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.started;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.startedUrl;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.string;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.says;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.text;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.type;
import static com.elnovio.woxiaoyun.edu.VoteJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, business card, recommend/QR, VIP, earnings, orders, authentication. */
public class MyPageJobsTest extends AppTestBase {

    /**
     * The logged-in member's id, read from GobalVariable.loginData; it is only meaningful after a
     * test has logged in.
     */
    static long me() {
        return GobalVariable.loginData.getId();
    }

    /**
     * The member's row in a table, or null when there is none. With several of the member's rows,
     * the last one in table order wins. For example, once myOrders deletes NO2, this returns NO1.
     */
    static JsonObject only(String table) {
        List<JsonObject> rows = backend.rows(table);
        JsonObject mine = null;
        // No break: a later match overwrites an earlier one, which is what makes the last row win.
        for (JsonObject r : rows) if (r.get("uid").getAsLong() == me()) mine = r;
        return mine;
    }

    /** Types into the one-line editor the screen opened and saves it. */
    static UnilineEditAlterActivity editLine(Activity from, int row, String text) {
        // The row's tap starts the editor; its intent is taken from what `from` started, and the
        // editor is then run with that intent.
        tap(from.findViewById(row));
        UnilineEditAlterActivity alter = start(UnilineEditAlterActivity.class, started(from, UnilineEditAlterActivity.class));
        type(alter, R.id.editText, text);
        // The toolbar's right text saves. The editor is returned so the caller can wait for it to
        // finish, and its finishing is the sign that the value was accepted.
        tap(alter.toolbarRightText);
        return alter;
    }

    /**
     * Depth-first walk that taps every TextView whose whole text equals `text`. It does not stop
     * at the first match, so a label that appears twice is tapped twice.
     */
    static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            tap(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** In the date dialog the screen opened: moves the year by `years` and confirms. */
    static void pickYear(int years) {
        // The date dialog is taken to be the latest dialog shown, so this must run right after the
        // tap that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The year picker is found by position inside the dialog: the first child of the content,
        // then that view's third child, then its first child.
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
        year.setValue(year.getValue() + years);
        // The dialog is confirmed through its button labelled 确定, found by text with click.
        click(root, "确定");
    }

    /** What the back office publishes: the VIP plans. */
    static void vipLevels() {
        // Two plans, so screens that wait for at least two entries (payForVip, the style screen)
        // have their list.
        backend.put("viplevel", "{\"name\":\"VIP月卡\",\"money\":99,\"priceMoney\":{\"amount\":99}}");
        backend.put("viplevel", "{\"name\":\"VIP年卡\",\"money\":999,\"priceMoney\":{\"amount\":999}}");
    }

    /** Lays the whole screen out as a phone would. */
    static void layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Measures and lays out the decor at an exact 1080×1920, so views that need a measured
        // size (pager pages, QR images) get one.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The My tab shows the member, and its grid and rows open their screens. */
    @Test
    public void myTab() {
        // The last four digits of the number make up the default nickname checked below, 用户0151.
        logInAs("13800000151");
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_my));
        // Fragment 4 is the My tab that tv_my switched to.
        View my = ((Fragment) main.getFragment(4)).getView();
        waitUntil("the member", () -> "用户0151".equals(text(my, R.id.tv_wx_name)));
        assertEquals("开通VIP", text(my, R.id.tv_woxiao_main));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_mine_authentication_no).getVisibility());

        AdapterView<?> grid = my.findViewById(R.id.gv_cotent);
        // Pairs of grid cell and expected target: a String is a URL prefix of a WebCustomActivity
        // page, and a Class is the screen that must start. Cell 4 (card) opens
        // BusinessCardInfoActivity here because this member has no card.
        Object[] opens = {3, "https://m.campus-app.example/vote/guide.htm", 4, BusinessCardInfoActivity.class,
                6, "https://m.app.example/user/balance/index.htm", 7, MyProfitActivity.class, 8, MyOrderActivity.class};
        for (int i = 0; i < opens.length; i += 2) {
            int cell = (Integer) opens[i];
            // Each cell's view is built from the adapter, so the click carries a view with
            // position and id both equal to the cell.
            grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
            if (opens[i + 1] instanceof String) assertTrue(startedUrl(main, WebCustomActivity.class).startsWith((String) opens[i + 1]));
            else started(main, (Class<?>) opens[i + 1]);
        }
        // rows and screens are parallel: the view at each index must start the screen at that same
        // index.
        int[] rows = {R.id.rl_recommend, R.id.tv_woxiao_main, R.id.tv_mine_authentication_no, R.id.rl_setting};
        Class<?>[] screens = {MyQrActivity.class, VipActivity.class, RealAuthActivity.class, AppSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(my.findViewById(rows[i]));
            started(main, screens[i]);
        }
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);   // the wallet: its toolbar's 明细 opens the balance log
        // A copy of the started intent runs the wallet page itself, so its toolbar can be checked.
        WebCustomActivity wallet = start(WebCustomActivity.class, new Intent(started(main, WebCustomActivity.class)));
        wallet.onWebViewFinished(wallet.url);   // the system WebView loads nothing here
        assertTrue(texts(wallet.getmToolbar()).contains("明细"));
        tap(wallet.toolbarRightText);
        // The 明细 link goes to the balance log, whose URL carries query parameters after the "?".
        assertTrue(startedUrl(wallet, WebCustomActivity.class).contains("/user/balance/balanceLogs.htm?"));
    }

    /** The business card: fields, e-mail check, card image, WeChat QR, public switch, ad; then the style. */
    @Test
    public void businessCard() throws Exception {
        logInAs("13800000152");
        // GobalVariable is static and outlives a test, so clearing cardInfo makes the screen start
        // without a card left over from another test.
        GobalVariable.cardInfo = null;
        // Built through a controller rather than start, so the screen can be paused and resumed
        // later to make it reload the saved card.
        ActivityController<BusinessCardInfoActivity> controller = Robolectric.buildActivity(BusinessCardInfoActivity.class).setup();
        BusinessCardInfoActivity card = controller.get();
        editLine(card, R.id.rl_name, "张明");
        // The first saved field creates the member's card row, so the wait checks that the row
        // exists before reading its name.
        waitUntil("the name", () -> only("card") != null && "张明".equals(only("card").get("name").getAsString()));
        UnilineEditAlterActivity email = editLine(card, R.id.rl_email, "zm@school.cn");
        waitUntil("the e-mail", () -> email.isFinishing());

        tap(card.findViewById(R.id.iv_add_upload_auth));
        pickPhoto(card);
        // The image counts as uploaded once the card row gains cardImg.
        waitUntil("the card image", () -> only("card").has("cardImg"));
        tap(card.findViewById(R.id.rl_weixin_qr));
        pickPhoto(card, false);
        waitUntil("the WeChat QR", () -> only("card").has("wechatCodeImg"));
        // Now that the QR is stored, the same row opens WeixinQrActivity instead of the picker.
        tap(card.findViewById(R.id.rl_weixin_qr));
        started(card, WeixinQrActivity.class);
        tap(card.findViewById(R.id.cb_switch));
        waitUntil("public", () -> only("card").has("isPublic") && "Y".equals(only("card").get("isPublic").getAsString()));

        // Pausing and resuming makes the screen fill its fields again from the saved card.
        controller.pause().resume();
        waitUntil("the card", () -> "zm@school.cn".equals(text(card, R.id.tv_email)));
        assertEquals("张明", text(card, R.id.tv_name));
        type(card, R.id.et_ad, "欢迎来校参观");
        // The ad is 6 characters long, so the counter reads 6 out of its 26 limit.
        assertEquals("6/26", text(card, R.id.tv_ad_number));
        // The toolbar's right text saves the ad and opens the card page; the stored ad is checked
        // afterwards.
        tap(card.toolbarRightText);
        assertTrue(startedUrl(card, TransparentTitleWebActivity.class).startsWith("https://m.campus-card.example/card/index.htm"));
        assertEquals("欢迎来校参观", only("card").get("ad").getAsString());

        // style: a shared background is used; the own-background slot asks for VIP
        vipLevels();
        // A background marked common "Y", whose image is served from the backend's own URL, gives
        // the style pager a shared background to show.
        backend.put("cardbg", "{\"src\":\"" + backend.url() + "/files/bg.png\",\"common\":\"Y\"}");
        ChangeCardStyleActivity style = start(ChangeCardStyleActivity.class, null);
        ViewPager pages = style.findViewById(R.id.viewpager);
        waitUntil("the styles", () -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 2);
        tap(style.findViewById(R.id.tv_card_style_use));
        // Using a style gives the 使用成功 toast and also opens the card page.
        waitUntil("used", () -> "使用成功".equals(toast()));
        assertTrue(startedUrl(style, TransparentTitleWebActivity.class).startsWith("https://m.cards.example/card/index.htm"));
        // The own-background slot shows the VIP offer to a member without VIP, and tapping it
        // opens the PopVipOpen popup.
        waitUntil("the VIP offer", () -> style.findViewById(R.id.ll_open_vip_month).getVisibility() == View.VISIBLE);
        tap(style.findViewById(R.id.ll_open_vip_month));
        assertTrue(latestPopup() instanceof PopVipOpen);
    }

    /** My → 我的名片 (a member with a card) opens the card page; its share → 生成海报 opens the card poster. */
    @Test
    public void cardShareMakesTheCardPoster() throws Exception {
        logInAs("13800000252");
        // A card row for this member makes memberInfo report a card, and that changes where cell 4
        // leads.
        backend.put("card", "{\"uid\":" + me() + ",\"name\":\"张明\",\"company\":\"明德学校\"}");
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_my));
        View my = ((Fragment) main.getFragment(4)).getView();
        waitUntil("the member", () -> GobalVariable.memberInfo.isCard());
        AdapterView<?> grid = my.findViewById(R.id.gv_cotent);
        // Cell 4 (my card) now opens the card web page instead of the card editor seen in myTab.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        TransparentTitleWebActivity page = start(TransparentTitleWebActivity.class, new Intent(started(main, TransparentTitleWebActivity.class)));
        page.getWeb().loadUrl(page.url); // the card page as it stands (this host's WebView reports its last javascript: call as the URL)
        // The page hands its share title and link to the app through the JavaScript interface, as
        // the loaded card page would.
        MessagePushShareJobsTest.page(() -> page.jsJavaInterface.shareParam("{\"title\":\"张明的名片\",\"link\":\"https://m.campus-app.example/card/index.htm\"}", false));
        tap(page.toolbarRightText);
        AdapterView<?> targets = latestPopup().getContentView().findViewById(R.id.gv);
        // The share target is found by its label and then clicked at its adapter position, so the
        // test does not depend on the grid's order.
        View poster = ArticleJobsTest.findText(targets, "生成海报");
        int at = targets.getPositionForView(poster);
        targets.performItemClick(targets.getChildAt(at), at, at);
        // The poster caption joins the card's name and company: 「张明」的互动名片 | 明德学校.
        waitUntil("the card poster", () -> latestPopup() instanceof PopShareCreatePosterForCard
                && texts(latestPopup().getContentView()).contains("「张明」的互动名片 | 明德学校"));
    }

    /** My QR: the share image saved to the gallery; the card QR page shared as a local image; "partner" opens its page. */
    @Test
    public void recommendTheApp() {
        logInAs("13800000153");
        MyQrActivity qr = start(MyQrActivity.class, null);
        tap(qr.findViewById(R.id.ll_save));
        // One-element array so the lambda can keep the toast it matched.
        String[] saved = {null};
        // The success toast ends with the saved file's path, which must lie under the app's image
        // folder.
        waitUntil("the share image saved", () -> (saved[0] = toast()) != null && saved[0].startsWith("保存成功，图片位置：" + SaveImageUitle.path(qr)));
        // Dropping the fixed prefix from the toast leaves the file's path.
        java.io.File image = new java.io.File(saved[0].substring("保存成功，图片位置：".length()));
        // then gone again: a save in the same second takes the same name, and the app keeps the file that is there
        assertTrue(image.length() > 0 && image.delete());
        tap(qr.findViewById(R.id.ll_partner));
        assertTrue(startedUrl(qr, WebCustomActivity.class).startsWith("https://m.edu-app.example/nexus/index.htm"));
        ViewPager pages = qr.findViewById(R.id.viewpager);
        // Page 1 of the pager is the card QR page; layout, an idle main looper, then layout again,
        // so views posted during the first pass are sized before they are read.
        pages.setCurrentItem(1);
        layOut(qr);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(qr);
        assertEquals("用户0153", text(qr, R.id.tv_nickname));
        // The toolbar's right text shares the QR page and opens SharePop.
        tap(qr.toolbarRightText);
        waitUntil("the share panel", () -> latestPopup() instanceof SharePop);
    }

    /** Buying VIP opens the pay page; the order stays unpaid and the member no VIP. */
    @Test
    public void payForVip() {
        logInAs("13800000154");
        vipLevels();
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        waitUntil("the plans", () -> ((RecyclerView) vip.findViewById(R.id.rv_vip_list)).getAdapter().getItemCount() >= 2);
        // 马上开通 is the label shown to a member without VIP; the test waits for it before buying.
        waitUntil("the state", () -> "马上开通".equals(text(vip, R.id.tv_vip_pay)));
        tap(vip.findViewById(R.id.tv_vip_pay));
        String pay = startedUrl(vip, WebCustomActivity.class);
        // Buying creates exactly one order row for this member, and the pay URL is built from its
        // order number.
        JsonObject order = only("order");
        assertTrue(pay, pay.startsWith("https://m.school-app.example/pay/app/" + order.get("orderNumber").getAsString()));
        assertEquals("unpaid", order.get("payState").getAsString());
        // Nothing pays the order, so after a resume the label still offers 开通.
        controller.pause().resume();
        waitUntil("still unpaid", () -> "马上开通".equals(text(vip, R.id.tv_vip_pay)));
    }

    /** My earnings of the dates chosen (the last month at first) and their settled total; start/end checked against each other. */
    @Test
    public void myEarnings() {
        logInAs("13800000155");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // Sixty days back is 60×24×3600×1000 = 5,184,000,000 ms, which is more than an int holds,
        // so the product is computed in long (60L).
        String today = day.format(new java.util.Date()), earlier = day.format(new java.util.Date(System.currentTimeMillis() - 60L * 24 * 3600 * 1000));
        backend.put("detail", "{\"uid\":" + me() + ",\"name\":\"课程报名\",\"price\":100,\"settle\":\"Y\",\"strDate\":\"" + today + "\",\"strTime\":\"10:00\",\"type\":\"COURSE\"}");
        backend.put("detail", "{\"uid\":" + me() + ",\"name\":\"拼团\",\"price\":28.5,\"settle\":\"Y\",\"strDate\":\"" + earlier + "\",\"strTime\":\"11:00\",\"type\":\"COLLAGE\"}");
        MyProfitActivity profit = start(MyProfitActivity.class, null);
        // The first range is the last month, so only today's 100 shows; the row from 60 days back
        // is outside it.
        waitUntil("the earnings of the last month", () -> data(profit).size() == 1);
        assertEquals("￥100", text(profit, R.id.tv_profit_total));
        assertTrue(texts(row(profit, 0)).contains("课程报名"));

        tap(profit.findViewById(R.id.tv_order_start_time));
        // A start one year later lies after the end, so the dialog is refused with a toast.
        pickYear(1);
        assertEquals("开始时间应小于结束时间哦~", toast());
        tap(profit.findViewById(R.id.tv_order_end_time));
        // An end one year earlier lies before the start, so it is refused too; both refusals leave
        // the dates as they were.
        pickYear(-1);
        assertEquals("结束时间应大于开始时间哦~", toast());
        tap(profit.findViewById(R.id.tv_order_start_time));
        // A start one year back covers the row from 60 days ago, so the search finds both rows:
        // 100 + 28.5 = 128.5.
        pickYear(-1);
        tap(profit.findViewById(R.id.tv_profit_search));
        waitUntil("the earnings of the year", () -> data(profit).size() == 2);
        assertEquals("￥128.5", text(profit, R.id.tv_profit_total));
    }

    /** My orders by state; delete one. */
    @Test
    public void myOrders() {
        logInAs("13800000156");
        backend.put("order", "{\"uid\":" + me() + ",\"payState\":\"unpaid\",\"remark\":\"VIP月卡\",\"strOrderId\":\"NO1\",\"money\":99}");
        // One unpaid and one paid order, so the unpaid tab must hold exactly one of them.
        backend.put("order", "{\"uid\":" + me() + ",\"payState\":\"success\",\"remark\":\"海报模板\",\"strOrderId\":\"NO2\",\"money\":9.9}");
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        ViewPager pages = orders.findViewById(R.id.vPager);
        // Page 0 is every order and page 1 the unpaid ones; their fragments are read from the
        // pager's adapter.
        RecyclerView allList = ((OrderFragment) ((MFragmentPagerAdapter) pages.getAdapter()).getItem(0)).getView().findViewById(R.id.recyclerView);
        RecyclerView unpaidList = ((OrderFragment) ((MFragmentPagerAdapter) pages.getAdapter()).getItem(1)).getView().findViewById(R.id.recyclerView);
        waitUntil("the orders", () -> allList.getAdapter().getItemCount() >= 2 && unpaidList.getAdapter().getItemCount() >= 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) unpaidList.getAdapter()).getData().size());
        // The paid order NO2 heads the full list.
        View first = row(allList, 0);
        assertTrue(texts(first).contains("已支付"));
        // The row's right view deletes it; the list drops to one row and the backend keeps only
        // NO1.
        tap(first.findViewById(R.id.right));
        waitUntil("the delete", () -> ((BaseQuickAdapter<?, ?>) allList.getAdapter()).getData().size() == 1);
        assertEquals(string(R.string.delete_success), toast());
        assertEquals("NO1", only("order").get("strOrderId").getAsString());
    }

    /** Organisation and real-name authentication, with their checks; the agreement by mail. */
    @Test
    public void authentication() throws Exception {
        logInAs("13800000157");
        OrganizationAuthInfoActivity info = start(OrganizationAuthInfoActivity.class, null);
        // The checks run in field order: the full name first, and then, once name, legal person
        // and address are filled, the contact phone.
        says(info.findViewById(R.id.tv_submit), R.string.company_fullname_null_text);
        type(info, R.id.tv_company_fullname, "启明学校");
        type(info, R.id.tv_legal_person, "王校长");
        type(info, R.id.tv_company_address, "江城路1号");
        says(info.findViewById(R.id.tv_submit), R.string.contact_phone_null_text);
        type(info, R.id.tv_contact_phone, "02712345678");
        tap(info.findViewById(R.id.tv_submit));
        // Built with a controller, so that after the real-name step this screen can be paused and
        // resumed and then show the new state.
        ActivityController<OrganizationAuthUploadActivity> uploadController = Robolectric.buildActivity(
                OrganizationAuthUploadActivity.class, started(info, OrganizationAuthUploadActivity.class)).setup();
        OrganizationAuthUploadActivity upload = uploadController.get();
        settle(); // its query's answer (no images yet) lands before an upload, as it would for a user
        // The upload screen requires the licence, then the agreement, and then a real-name
        // authentication before it will submit.
        says(upload.findViewById(R.id.tv_submit), R.string.license_null_text);
        tap(upload.findViewById(R.id.iv_license));
        pickPhoto(upload, false);
        waitUntil("the licence", () -> only("institution").has("license"));
        says(upload.findViewById(R.id.tv_submit), R.string._protocol_null_text);
        tap(upload.findViewById(R.id.iv_protocol));
        pickPhoto(upload, false);
        waitUntil("the agreement", () -> only("institution").has("agreement"));
        says(upload.findViewById(R.id.tv_submit), R.string.n_real_auth_msg_text);

        // the agreement by mail
        tap(upload.findViewById(R.id.tv_send_email));
        ProtocolSendActivity mail = start(ProtocolSendActivity.class, started(upload, ProtocolSendActivity.class));
        // An empty address and one without a dotted domain (wang@school) are refused with
        // different messages.
        says(mail.findViewById(R.id.tv_i_send), R.string.input_email_text);
        type(mail, R.id.et_email, "wang@school");
        says(mail.findViewById(R.id.tv_i_send), R.string.input_email_e_text);
        type(mail, R.id.et_email, "wang@school.cn");
        tap(mail.findViewById(R.id.tv_i_send));
        // The mail screen finishes once sent, and a mail row records the address.
        waitUntil("the mail", () -> mail.isFinishing());
        assertEquals(string(R.string.email_s_text), toast());
        assertEquals("wang@school.cn", only("mail").get("toMail").getAsString());

        // real name, from the upload screen
        tap(upload.findViewById(R.id.tv_submit_real));
        RealAuthActivity real = start(RealAuthActivity.class, started(upload, RealAuthActivity.class));
        // photos and missing are parallel: each submit names the next missing photo, which is then
        // picked.
        int[] photos = {R.id.iv_identity_front, R.id.iv_identity_reverse, R.id.iv_identity_handheld};
        int[] missing = {R.string.identity_front_hint, R.string.identity_reverse_hint, R.string.identity_handheld_hint};
        for (int i = 0; i < photos.length; i++) {
            tap(real.findViewById(R.id.tv_submit));
            assertEquals(string(missing[i]), toast());
            tap(real.findViewById(photos[i]));
            pickPhoto(real);
            // The upload label over a picked photo turns GONE once the photo is in.
            int hint = new int[]{R.id.tv_upload_front, R.id.tv_upload_reverse, R.id.tv_upload_handheld}[i];
            waitUntil("photo " + i, () -> real.findViewById(hint).getVisibility() == View.GONE);
        }
        says(real.findViewById(R.id.tv_submit), R.string.input_name_text);
        type(real, R.id.et_name, "王明");
        says(real.findViewById(R.id.tv_submit), R.string.input_identity_code_text);
        // A 10-digit number is refused as malformed; the 18-character number ending in X is
        // accepted.
        type(real, R.id.et_identity_code, "1101051949");
        says(real.findViewById(R.id.tv_submit), R.string.input_identity_code_error_text);
        type(real, R.id.et_identity_code, "11010519491231002X");
        tap(real.findViewById(R.id.tv_submit));
        // Submitting opens AuthInfoActivity, which shows the audit as waiting.
        Intent result = started(real, AuthInfoActivity.class);
        assertEquals(string(R.string.submit_auth_s_text), toast());
        AuthInfoActivity audit = start(AuthInfoActivity.class, result);
        waitUntil("in review", () -> string(R.string.audit_wait_text).equals(text(audit, R.id.tv_auth_state)));

        // back on the upload screen the organisation is now handed in
        uploadController.pause().resume();
        // rl_y_real shows once the real-name step is done, which unblocks the organisation's
        // submit.
        waitUntil("the real name", () -> upload.findViewById(R.id.rl_y_real).getVisibility() == View.VISIBLE);
        tap(upload.findViewById(R.id.tv_submit));
        // The organisation's submit opens AuthInfoActivity with auth_Key 2.
        assertEquals(2, started(upload, AuthInfoActivity.class).getIntExtra("auth_Key", 0));
        assertEquals(string(R.string.submit_auth_s_text), toast());
    }
}

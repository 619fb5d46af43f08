/*
 * Drives the app's article screens end to end under Robolectric: each test signs a member in,
 * seeds backend tables through `backend.put`, starts a screen, taps its views and checks toasts,
 * started Intents and the records the app wrote back. Screens chain through `go`, which follows
 * the next started activity and then drains the caller's queues so that a later jump is not
 * mistaken for an earlier one. `handBack` delivers a finished child's result to the screen that
 * started it. Shared static state (the fake media provider, the clipboard, `GobalVariable` and
 * `ReprintedRelease.reprintPayEntity`) is set before the screens that read it, and the helpers at
 * the end locate rows, popups and text views and feed the rich editor's script bridge.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.logic.ReprintedRelease;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ArticleDraftActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.CreatePopularizeMainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.EditArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReleaseSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReprintExplainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReprintedSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;
import com.elnovio.woxiaoyun.edu.widget.richeditor.RichEditor;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.MyArticleListActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles: write, drafts, release, my articles, read, reprint, the rich editor. */
public class ArticleJobsTest extends AppTestBase {

    /** Cover, a text block and two pictures from the device, Save -> draft.save, then the preview page. */
    @Test
    public void writeArticleSaveDraftThenPreview() throws Exception {
        // Each test uses its own mobile number, so each gets its own account; signIn builds the
        // nickname from the digits after the seventh, here "0021".
        signIn("13800000021");
        // pickPictures waits until the grid counts more cells than pictures asked for, and it
        // offsets each index by one. Two device pictures therefore let it tick indices 0 and 1 for
        // the body, and index 0 alone for the cover.
        devicePictures(2);
        EditArticleActivity edit = newArticle();
        RecyclerView rows = edit.findViewById(R.id.recyclerView);

        // Save is tapped with nothing filled in to walk the validation order: cover first, then
        // title, then content, with one toast for each refused tap.
        tap(edit.toolbarRightText);
        assertEquals("请设置文章封面", ShadowToast.getTextOfLatestToast());
        // cover: album -> crop -> file.upload
        tap(edit.findViewById(R.id.fl_cover_null));
        // The cover popup's photo entry opens the app's picture grid, and pickPictures ticks
        // picture 0 there.
        tap(latestPopup().getContentView().findViewById(R.id.tv_photo));
        pickPictures(edit, 0);
        // After the grid hands its result back, the editor starts a crop screen whose confirm
        // button finishes it with the cropped picture.
        Activity crop = go(edit);
        clickText(crop, "确定");
        handBack(crop, edit);
        // The cover is uploaded asynchronously, and fl_cover becomes visible only once the upload
        // has answered; the next Save tap relies on that.
        waitUntil("cover upload", () -> edit.findViewById(R.id.fl_cover).getVisibility() == View.VISIBLE);
        tap(edit.toolbarRightText);
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_art_title)).setText("春天的课堂");
        tap(edit.toolbarRightText);
        assertEquals("文章内容不能为空", ShadowToast.getTextOfLatestToast());

        // the first (empty) text block opens the rich editor
        tap(row(rows, 1).findViewById(R.id.ll_item_content));
        String text = "今天我们在操场上认识了三种春天的花，孩子们画了很多画，还给每一幅画起了名字。";
        // writeText follows the rich editor this tap opened, reports the HTML as typed, confirms,
        // and hands the text back to the editor.
        writeText(edit, "<p>" + text + "</p>");
        // two pictures into the body
        tap(edit.findViewById(R.id.ib_add));
        // In the add popup's module grid, position 1 adds pictures; the video test uses position
        // 2.
        pickModule(1);
        pickPictures(edit, 0, 1);
        // The count settles at six: one extra row plus the five blocks that the saved draft's
        // detail array holds.
        waitUntil("pictures uploaded", () -> rows.getAdapter().getItemCount() == 1 + 5);

        tap(edit.toolbarRightText);
        // This tap passes validation, so the app saves the draft and then starts the preview.
        // Peeking leaves the Intent queued for getNextStartedActivity on the next line.
        waitUntil("preview", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent preview = shadowOf(edit).getNextStartedActivity();
        JsonObject draft = lastRecord("draft");
        assertEquals("春天的课堂", draft.get("title").getAsString());
        // The draft stores its blocks as a JSON string inside the record, so detail is parsed a
        // second time.
        JsonArray detail = JsonParser.parseString(draft.get("detail").getAsString()).getAsJsonArray();
        assertEquals(5, detail.size());
        assertTrue(detail.get(0).getAsJsonObject().get("fileText").getAsString().contains("三种春天的花"));
        assertEquals("images", detail.get(1).getAsJsonObject().get("fileType").getAsString());
        assertEquals("https://m.app.example/article/preview.htm?id=" + draft.get("id").getAsString(),
                preview.getStringExtra("urlKey"));
        // The text is longer than 30 characters, so substring(0, 30) cannot throw; artDesc holds
        // those first 30 characters without the surrounding p tags.
        assertEquals(text.substring(0, 30), GobalVariable.artDesc);
    }

    /** Video block: vip.auth refuses a member without VIP (upgrade dialog); with VIP the picked video is announced for upload. */
    @Test
    public void videoBlockNeedsVipThenUploads() throws Exception {
        signIn("13800000121");
        devicePictures(1);
        EditArticleActivity edit = newArticle();
        tap(edit.findViewById(R.id.ib_add));
        pickModule(2);
        // With no VIP on the account, the first video pick ends in an alert dialog instead of a
        // picker.
        waitUntil("vip check", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("VIP"));

        // Writing the user record with the signed-in member's id and vipLevel 2 lets the next
        // vip.auth check pass for this account.
        backend.put("user", "{\"id\":" + GobalVariable.loginData.getId() + ",\"vipLevel\":2}");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery3d";
        gallery.activityInfo.name = "VideoPicker";
        // The package manager gets a handler for a video ACTION_PICK Intent, so the app has an
        // activity to start for the pick.
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("video/*"), gallery);
        tap(edit.findViewById(R.id.ib_add));
        pickModule(2);
        waitUntil("video picker", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned content Uri has "video" in its path, so devicePictures' provider answers it
        // with the one-row cursor pointing at clip.mp4.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // get.video.upload; the OSS put to the stand-in's 127.0.0.1 endpoint fails in the OSS SDK (no Host header)
        waitUntil("get.video.upload", () -> !backend.rows("video").isEmpty());
        // The upload request names the file after clip.mp4, the file that devicePictures wrote.
        assertEquals("android_o_clip.mp4", lastRecord("video").get("fileName").getAsString());
    }

    /** A draft opened, saved, previewed; "Next" -> release settings with a tag and paid reprint -> article.save. */
    @Test
    public void publishWithReleaseSettings() throws Exception {
        signIn("13800000022");
        // The returned draft id is compared later with the draftId that article.save records.
        long draftId = putDraft("秋游记", "<p>我们去了山里</p>");
        ArticleDraftActivity drafts = start(ArticleDraftActivity.class, null);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        // The list shows only this member's drafts, so it settles at exactly one.
        waitUntil("drafts", () -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.ll_content));
        waitUntil("draft.query", () -> shadowOf(drafts).peekNextStartedActivity() != null);
        EditArticleActivity edit = (EditArticleActivity) go(drafts);
        // Window focus is given by hand, as newArticle also does, before the editor's toolbar is
        // used.
        edit.onWindowFocusChanged(true);
        tap(edit.toolbarRightText);
        waitUntil("preview", () -> shadowOf(edit).peekNextStartedActivity() != null);
        WebBaseActivity preview = (WebBaseActivity) go(edit);
        // pageType(1) is the call the preview page's script would make; it switches the toolbar
        // button to "Next", and the idle runs that posted UI change.
        preview.jsJavaInterface.pageType(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下一步", preview.toolbarRightText.getText().toString());
        tap(preview.toolbarRightText);
        ReleaseSettingActivity release = (ReleaseSettingActivity) go(preview);
        assertEquals("秋游记", ((EditText) release.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("我们去了山里", ((EditText) release.findViewById(R.id.tv_desc)).getText().toString());

        tap(release.findViewById(R.id.rl_add_tag));
        Activity tags = go(release);
        // The tag screen loads its limit asynchronously, and the count text containing 3 shows
        // that the load has finished.
        waitUntil("tag limit", () -> ((TextView) tags.findViewById(R.id.tv_num_tag)).getText().toString().contains("3"));
        tap(tags.findViewById(R.id.iv_add));
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        ((EditText) tags.findViewById(R.id.et_name)).setText("语文");
        tap(tags.findViewById(R.id.iv_add));
        // The flow layout gains one child once the tag save has answered, so the new tag is on
        // screen before the toolbar confirms it.
        waitUntil("tag saved", () -> ((ViewGroup) tags.findViewById(R.id.flowlayout_check)).getChildCount() == 1);
        tap(((BaseActivity) tags).toolbarRightText);
        handBack(tags, release);

        ((EditText) release.findViewById(R.id.tv_title)).setText(" ");
        tap(release.findViewById(R.id.tv_release));
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) release.findViewById(R.id.tv_title)).setText("秋游记（上）");
        tap(release.findViewById(R.id.cb_original));
        tap(release.findViewById(R.id.cb_reshipment));
        tap(release.findViewById(R.id.tv_release));
        // The share panel appears only after article.save answers, so the article record exists
        // once this wait passes.
        waitUntil("share panel", () -> latestPopup() instanceof SharePop && latestPopup().isShowing());
        JsonObject article = lastRecord("article");
        assertEquals(draftId, article.get("draftId").getAsLong());
        assertEquals("秋游记（上）", article.get("title").getAsString());
        assertEquals("语文", article.get("label").getAsString());
        assertEquals("Y", article.get("type").getAsString());
        assertEquals("N", article.get("copyright").getAsString());
        assertEquals(0, article.get("money").getAsInt());
        // The tag typed on the tag screen is stored in its own table as well as in the article's
        // label.
        assertEquals("语文", lastRecord("tag").get("name").getAsString());

        // "view article": the published article is listed, with the original badge
        tap(release.findViewById(R.id.tv_ck_art));
        MyArticleListActivity mine = (MyArticleListActivity) go(release);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        waitUntil("my articles", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertTrue(texts(row(rows, 0)).contains("秋游记（上）"));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_my_article_list_type).getVisibility());
    }

    /** My articles: open one, revoke one, delete the other; the empty view offers "write". */
    @Test
    public void manageMyArticles() {
        signIn("13800000023");
        long uid = GobalVariable.loginData.getId();
        // Only the first id is kept; it is the older of the two articles.
        long first = backend.put("article", "{\"uid\":" + uid + ",\"title\":\"文章一\",\"type\":1,\"state\":1}");
        backend.put("article", "{\"uid\":" + uid + ",\"title\":\"文章二\",\"type\":2,\"state\":1}");
        MyArticleListActivity mine = start(MyArticleListActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> articles = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("articles", () -> articles.getData().size() == 2);
        // The newer article, 文章二, is listed first, so row 1 is the first article.
        assertTrue(texts(row(list, 0)).contains("文章二"));

        tap(row(list, 1).findViewById(R.id.ll_click));
        // The "&" after the id keeps the prefix check exact: id 1 would not also match an article
        // with id 12.
        assertTrue(shadowOf(mine).getNextStartedActivity().getStringExtra("urlKey")
                .startsWith("https://m.app.example/article/detail.htm?id=" + first + "&"));

        // The state label opens a popup with recall and delete entries, and each entry removes the
        // row from the list once the request answers.
        tap(row(list, 0).findViewById(R.id.tv_my_article_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_my_article_list_recall));
        waitUntil("revoked", () -> articles.getData().size() == 1);
        tap(row(list, 0).findViewById(R.id.tv_my_article_list_state));
        tap(latestPopup().getContentView().findViewById(R.id.tv_pop_my_article_list_delete));
        waitUntil("deleted", () -> articles.getData().size() == 0);
        // No article of this member is left in the backend, so neither the recall nor the delete
        // left a row behind.
        assertEquals(0, backend.rows("article").stream().filter(a -> a.get("uid").getAsLong() == uid).count());
        // With the list empty, the empty view's button offers to write an article.
        assertEquals("写文章", ((TextView) mine.findViewById(R.id.tv_btn)).getText().toString());
    }

    /** Drafts, from my articles' toolbar: delete one after confirming, open the other in the editor. */
    @Test
    public void drafts() {
        signIn("13800000024");
        putDraft("草稿甲", "<p>甲</p>");
        putDraft("草稿乙", "<p>乙</p>");
        // The article list here is a web page, started with its link the way the app's routes
        // would start it.
        WebBaseActivity mine = start(WebCustomActivity.class, new Intent().putExtra("urlKey", "https://m.app.example/data/my/article.htm"));
        mine.onWebViewFinished(mine.url);   // the system WebView loads nothing here
        // After the page counts as finished, the toolbar gains the drafts entry that the next tap
        // follows.
        assertTrue(texts(mine.getmToolbar()).contains("草稿箱"));
        tap(mine.toolbarRightText);
        ArticleDraftActivity drafts = (ArticleDraftActivity) go(mine);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        waitUntil("drafts", () -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds the newer draft, 草稿乙; its delete waits for the dialog's positive button.
        tap(row(list, 0).findViewById(R.id.tv_remove));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 1);
        // lastRecord returns the newest remaining row; it is 草稿甲, so the newer draft was the one
        // deleted.
        assertEquals("草稿甲", lastRecord("draft").get("title").getAsString());

        tap(row(list, 0).findViewById(R.id.ll_content));
        waitUntil("draft.query", () -> shadowOf(drafts).peekNextStartedActivity() != null);
        EditArticleActivity edit = (EditArticleActivity) go(drafts);
        assertEquals("草稿甲", ((EditText) edit.findViewById(R.id.et_art_title)).getText().toString());
        // Two rows: the editor's extra row plus the single text block that putDraft stored.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The article page drives the author header, share button and reprint through the bridge. */
    @Test
    public void readArticle() {
        signIn("13800000025");
        // The article belongs to uid 7, so the author link and message link below both name member
        // 7.
        long id = backend.put("article", "{\"uid\":7,\"title\":\"好文\"}");
        WebBaseActivity page = openArticle(id);
        // floadTop and shareParam are the calls the article page's script would make; they fill
        // the author header and the share data.
        page.jsJavaInterface.floadTop("{\"nickName\":\"王老师\",\"uid\":7,\"copyright\":0}", true);
        page.jsJavaInterface.shareParam("{\"title\":\"好文\",\"link\":\"https://m.app.example/a/" + id + "\"}", false);
        // The bridge calls post their UI work to the main looper, and this idle runs it before the
        // header is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王老师", page.getTvName().getText().toString());
        tap(page.getLlUser());
        String author = shadowOf(page).getNextStartedActivity().getStringExtra("urlKey");
        assertTrue(author, author.startsWith("https://m.app.example/u/7?"));
        tap(page.toolbarRightText2);
        String message = shadowOf(page).getNextStartedActivity().getStringExtra("urlKey");
        // The message link carries the author as alias UID:7, with the colon percent-encoded.
        assertTrue(message, message.startsWith("https://m.app.example/message/im.htm?") && message.contains("alias=UID%3A7"));
        tap(page.toolbarRightText);
        assertTrue(latestPopup() instanceof SharePop);
        // The bridge's reprint call starts the reprint settings with the article id as a long
        // extra.
        page.jsJavaInterface.reprint(id);
        Intent reprint = shadowOf(page).getNextStartedActivity();
        assertEquals(ReprintedSettingActivity.class.getName(), reprint.getComponent().getClassName());
        assertEquals(id, reprint.getLongExtra("article_id_key", 0));
    }

    /** Reprint a free article (recollections, generated page, release, share); a paid one stays unpaid. */
    @Test
    public void reprintArticle() {
        signIn("13800000026");
        long free = backend.put("article", "{\"uid\":8,\"title\":\"免费文\",\"money\":0}");
        // An empty price means the price hint is hidden for a free article.
        WebBaseActivity page = reprintFrom(openArticle(free), "");
        JsonObject reprint = lastRecord("reprint");
        assertEquals("值得一读", reprint.get("recollections").getAsString());
        // reprintRelease switches the generated page to release mode; its toolbar button then
        // publishes and opens the share panel.
        page.jsJavaInterface.reprintRelease(reprint.get("id").getAsLong(), free);
        shadowOf(Looper.getMainLooper()).idle();
        tap(page.toolbarRightText);
        waitUntil("share panel", () -> latestPopup() instanceof SharePop && latestPopup().isShowing());

        // A price of 5 makes the reprint settings show a hint whose digits read 5.
        long paid = backend.put("article", "{\"uid\":8,\"title\":\"付费文\",\"money\":5}");
        WebBaseActivity paidPage = reprintFrom(openArticle(paid), "5");
        paidPage.jsJavaInterface.reprintRelease(lastRecord("reprint").get("id").getAsLong(), paid);
        shadowOf(Looper.getMainLooper()).idle();
        // The reprint row count is taken before paying, so the last assertion shows that the
        // refused payment added no reprint.
        int shares = backend.rows("reprint").size();
        tap(paidPage.toolbarRightText);
        waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming the pay dialog ends with the balance message from the app's string resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.balance_c_text), ShadowToast.getTextOfLatestToast());
        assertEquals(shares, backend.rows("reprint").size());
    }

    /** Grab a WeChat article by link (pasted from the clipboard), then release it from the generated page. */
    @Test
    public void reprintByLink() {
        signIn("13800000027");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://mp.weixin.qq.com/s/abcDEF"));
        CreatePopularizeMainActivity grab = start(CreatePopularizeMainActivity.class, null);
        assertEquals("https://mp.weixin.qq.com/s/abcDEF", ((EditText) grab.findViewById(R.id.et_paste_essay)).getText().toString());
        // The toast comes from the paste prompt shown while the link is filled in from the
        // clipboard.
        assertEquals("请粘贴文章链接", ShadowToast.getTextOfLatestToast());
        ((EditText) grab.findViewById(R.id.et_paste_essay)).setText("https://example.com/s/abc");
        tap(grab.findViewById(R.id.tv_next));
        // A link on any other host is refused before any request is made.
        assertEquals("仅支持微信公众号推文链接", ShadowToast.getTextOfLatestToast());
        // ButterKnife accepts one click a frame, so the looper is idled before tv_next is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) grab.findViewById(R.id.et_paste_essay)).setText("https://mp.weixin.qq.com/s/abcDEF");
        tap(grab.findViewById(R.id.tv_next));
        // The latest toast is part of the wait's label, so a refused grab shows its message if the
        // wait times out.
        waitUntil("grad.article " + ShadowToast.getTextOfLatestToast(), () -> shadowOf(grab).peekNextStartedActivity() != null);
        JsonObject grabbed = lastRecord("grab");
        assertEquals("https://mp.weixin.qq.com/s/abcDEF", grabbed.get("url").getAsString());
        WebBaseActivity page = (WebBaseActivity) go(grab);
        // previewReprint is the page script's call with the grabbed record's id; it turns the
        // toolbar button into "发布".
        page.jsJavaInterface.previewReprint(grabbed.get("id").getAsLong());
        waitUntil("reprint settings", () -> "发布".contentEquals(page.toolbarRightText.getText()));
        // Two seconds of looper time let the delayed start of the reprint explanation screen fire,
        // which the next line checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ReprintExplainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tap(page.toolbarRightText);
        waitUntil("share panel", () -> latestPopup() instanceof SharePop && latestPopup().isShowing());
        // The published reprint points at the grabbed record through contentId.
        assertEquals(grabbed.get("id").getAsLong(), lastRecord("reprint").get("contentId").getAsLong());
    }

    /** The rich editor's toolbar drives the page; its text goes back to the caller, or as the school brief. */
    @Test
    public void richEditor() throws Exception {
        signIn("13800000028");
        WritingArticleActivity writing = start(WritingArticleActivity.class,
                new Intent().putExtra("edit_art_text_key", "<p>旧的文字</p>"));
        RichEditor editor = writing.findViewById(R.id.editor);
        // The page's load is finished by hand, and only after that does the confirm button show.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/");
        assertEquals(View.VISIBLE, writing.toolbarRightText.getVisibility());
        tap(writing.findViewById(R.id.action_font));
        tap(writing.findViewById(R.id.action_bold));
        // Each toolbar button evaluates one call into the page's script, and the shadow keeps only
        // the latest one.
        assertEquals("RE.exec('bold');", shadowOf(editor).getLastEvaluatedJavascript());
        tap(writing.findViewById(R.id.action_heading2));
        assertEquals("RE.block('h2',true,false,true);", shadowOf(editor).getLastEvaluatedJavascript());
        tap(writing.findViewById(R.id.action_justify));
        // The justify button opens its own panel of alignment buttons instead of evaluating a
        // script call.
        assertEquals(View.VISIBLE, writing.findViewById(R.id.ll_layout_justify).getVisibility());
        type(editor, "");
        // Empty text hides the confirm button, so nothing empty can be handed back.
        assertEquals(View.GONE, writing.toolbarRightText.getVisibility());
        type(editor, "<h2><b>新的标题</b></h2>");
        tap(writing.toolbarRightText);
        // The edited HTML is returned exactly as the page reported it, markup included.
        assertEquals("<h2><b>新的标题</b></h2>", shadowOf(writing).getResultIntent().getStringExtra("edit_art_text_key"));

        SchoolEntity school = new SchoolEntity();
        school.setId(backend.put("school", "{\"uid\":" + GobalVariable.loginData.getId() + ",\"brief\":\"\"}"));
        // Passing a SchoolEntity under school_id puts the editor in school-brief mode, where
        // confirming saves the brief instead of returning it.
        WritingArticleActivity brief = start(WritingArticleActivity.class, new Intent().putExtra("school_id", school));
        type(brief.findViewById(R.id.editor), "<p>我们的学校</p>");
        tap(brief.toolbarRightText);
        // The screen finishes only after school.update has answered, so the backend row is current
        // when it is read.
        waitUntil("school.update", () -> brief.isFinishing());
        assertEquals("<p>我们的学校</p>", lastRecord("school").get("brief").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** The article editor, as "write article" on the empty article list opens it. */
    static EditArticleActivity newArticle() {
        MyArticleListActivity list = start(MyArticleListActivity.class, null);
        // The "write" button is part of the empty view, so the wait holds only while the member
        // has no articles.
        waitUntil("empty article list", () -> list.findViewById(R.id.tv_btn).getVisibility() == View.VISIBLE);
        tap(list.findViewById(R.id.tv_btn));
        EditArticleActivity edit = (EditArticleActivity) go(list);
        // The editor is given window focus by hand before any test taps it.
        edit.onWindowFocusChanged(true);
        return edit;
    }

    /** A draft of the signed-in member, as draft.save left it. */
    static long putDraft(String title, String html) {
        // The fields mirror a saved draft: a cover under the backend's files, an imagesId and a
        // single text block.
        JsonObject d = new JsonObject();
        d.addProperty("uid", GobalVariable.loginData.getId());
        d.addProperty("title", title);
        d.addProperty("litpic", backend.url() + "/files/cover.png");
        d.addProperty("imagesId", 1);
        // The HTML is spliced into the detail JSON without escaping, so callers pass markup with
        // no double quotes or backslashes.
        d.addProperty("detail", "[{\"id\":0,\"fileType\":\"text\",\"fileText\":\"" + html + "\"}]");
        return backend.put("draft", d.toString());
    }

    /** The article page, as JumpReality routes its link. */
    static WebBaseActivity openArticle(long id) {
        // A fresh host activity starts the page through the app's own route, and go follows that
        // start.
        Activity host = Robolectric.buildActivity(MyArticleListActivity.class).setup().get();
        JumpReality.jumpArticleDetail(host, id);
        return (WebBaseActivity) go(host);
    }

    /** The page's "reprint" -> reprint settings -> blank save refused -> recollections saved -> the generated page. */
    static WebBaseActivity reprintFrom(WebBaseActivity article, String price) {
        // The greedy pattern keeps the digits after the last "id=": a link ending in
        // "detail.htm?id=42&x=1" yields 42.
        article.jsJavaInterface.reprint(Long.parseLong(article.getIntent().getStringExtra("urlKey").replaceAll(".*id=(\\d+).*", "$1")));
        // The static is cleared first, so the price wait below waits for this screen's own load
        // and not for a value left by an earlier call.
        ReprintedRelease.reprintPayEntity = null;
        ReprintedSettingActivity settings = (ReprintedSettingActivity) go(article);
        waitUntil("price", () -> ReprintedRelease.reprintPayEntity != null);
        TextView hint = settings.findViewById(R.id.tv_free);
        // Non-digits are stripped from a visible hint, so only the price's digits are compared; a
        // hidden hint compares as no price.
        assertEquals(price, hint.getVisibility() == View.VISIBLE ? hint.getText().toString().replaceAll("\\D", "") : "");
        // The first save with no explanation is refused, which the toast then shows.
        tap(settings.toolbarRightText);
        assertEquals("请输入转载说明", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.et_reprint_desc)).setText("值得一读");
        tap(settings.toolbarRightText);
        // article.reprint.save answers before the generated page starts, so the reprint record
        // exists once the wait passes.
        waitUntil("article.reprint.save", () -> shadowOf(settings).peekNextStartedActivity() != null);
        return (WebBaseActivity) go(settings);
    }

    /** What the page's script reports while the user types into the rich editor. */
    static void type(RichEditor editor, String html) throws Exception {
        // The editor registers its script bridge under this name, and calling it reproduces what
        // the page reports while the user types.
        Object page = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        // getMethod finds only public methods, and setAccessible lets the call through even when
        // the declaring class itself is not public.
        Method changed = page.getClass().getMethod("onTextChange", String.class);
        changed.setAccessible(true);
        changed.invoke(page, html);
        // The bridge posts its update to the main looper, so the idle makes the new text and
        // toolbar state visible before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rich editor that `from` opened: the page loads, the user types, confirms. */
    static void writeText(Activity from, String html) throws Exception {
        WritingArticleActivity writing = (WritingArticleActivity) go(from);
        RichEditor editor = writing.findViewById(R.id.editor);
        // The system WebView loads nothing here, so the page's finished callback is fired by hand
        // before typing.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/");
        type(editor, html);
        tap(writing.toolbarRightText);
        handBack(writing, from);
    }

    /** A list row, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the list is scrolled and given 100 ms of looper time first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An account with a nickname, logged in through the app's login screen; earlier screen starts forgotten. */
    static void signIn(String mobile) {
        // Each account gets a nickname of "老师" plus the digits after the seventh, for example
        // "老师0021" for 13800000021.
        backend.put("user", "{\"mobile\":\"" + mobile + "\",\"nickName\":\"老师" + mobile.substring(7) + "\"}");
        // The login screen's queued starts are drained so that the test's first go follows a
        // screen the test started.
        drain(logIn(mobile));
    }

    /** Forgets the screens started so far (JumpManager's one Intent would otherwise look like each later jump). */
    static void drain(Activity a) {
        // Each get removes one queued Intent, so both loops run until their queue is empty.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        while (shadowOf(a).getNextStartedActivityForResult() != null) { }
    }

    /** go(), then forgets anything else started meanwhile. */
    static Activity go(Activity from) {
        // The drain runs after follow, so only the screen being followed is consumed for the test
        // and everything else started by `from` is dropped.
        Activity next = follow(from);
        drain(from);
        return next;
    }

    /** Pictures on the device, as MediaStore lists them. */
    static void devicePictures(int count) throws Exception {
        // Pictures and the clip are written under the app's external files directory, so the
        // cursor paths point at real files.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        File clip = new File(dir, "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        MatrixCursor video = new MatrixCursor(new String[]{"_data"});
        video.addRow(new Object[]{clip.getAbsolutePath()});
        // Only the four columns that the picture grid reads are provided.
        MatrixCursor pictures = new MatrixCursor(new String[]{"_data", "_display_name", "date_added", "bucket_display_name"});
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "IMG_" + i + ".png");
            BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            // One pixel at (i, i) differs per picture, so the files are not identical.
            img.setRGB(i, i, 0xff0000);
            ImageIO.write(img, "png", f);
            // date_added falls with i (1000, 999, and so on), so picture 0 is the newest.
            pictures.addRow(new Object[]{f.getAbsolutePath(), f.getName(), 1000 - i, "DCIM"});
        }
        // The provider is registered under the media authority, so the app's queries for pictures
        // and videos reach these cursors.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                // The same two cursor objects answer every query, chosen by whether the Uri path
                // mentions video.
                MatrixCursor c = uri.getPath().contains("video") ? video : pictures;
                // Rewinding before each return lets a repeated query read the rows from the start
                // again.
                c.moveToPosition(-1);
                return c;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** The app's picture grid that `from` opened: ticks the given pictures and confirms. */
    static void pickPictures(Activity from, int... pictures) {
        Activity grid = go(from);
        // The grid screen is searched for its first shown GridView, whatever its id.
        GridView view = find(grid.getWindow().getDecorView(), GridView.class, g -> true);
        // More cells than requested pictures means the device pictures have been listed, since
        // each index is shifted by one below.
        waitUntil("pictures listed", () -> view.getAdapter().getCount() > pictures.length);
        for (int p : pictures) {
            // Cell p is at adapter position p + 1, and subtracting the first visible position
            // turns that into a child index. The cell's second child is its check box.
            CheckBox check = (CheckBox) ((ViewGroup) view.getChildAt(p + 1 - view.getFirstVisiblePosition())).getChildAt(1);
            tap(check);
        }
        clickText(grid, "确定");
        handBack(grid, from);
    }

    /** Hands the result that `child` finished with back to the screen that started it. */
    static void handBack(Activity child, Activity parent) {
        // The child must have finished, or its result code and Intent would not be final.
        assertTrue(child.isFinishing());
        // The result is matched to the child's own Intent, the same Intent the parent started it
        // with.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a module in the add popup's grid: 1 adds pictures and 2 adds a video.
     */
    static void pickModule(int position) {
        AdapterView<?> grid = latestPopup().getContentView().findViewById(R.id.gv);
        // The item view comes from the adapter, so the click works even when the grid has not laid
        // out its children; the position doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * The newest popup shown anywhere in the application, whichever screen opened it.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Taps the first shown text view whose text equals `text`, and fails with the screen's name
     * when there is none.
     */
    static void clickText(Activity screen, String text) {
        View found = findText(screen.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no '" + text + "' on " + screen.getClass().getSimpleName());
        tap(found);
    }

    /** The first shown view under v that is a T and passes the test. */
    static <T extends View> T find(View v, Class<T> type, java.util.function.Predicate<T> test) {
        // The search is depth-first and checks a view before its children; hidden views and their
        // subtrees are skipped because isShown fails for them.
        if (type.isInstance(v) && v.isShown() && test.test(type.cast(v))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type, test);
            if (f != null) return f;
        }
        // Null when no shown view matches, which callers use as "not on screen yet".
        return null;
    }

    /**
     * contentEquals compares against any CharSequence, so styled text in a TextView still matches
     * plain text.
     */
    static View findText(View v, String text) {
        return find(v, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** The newest record of a backend table. */
    static JsonObject lastRecord(String table) {
        // The newest record is the last one in the table's list; an empty table throws instead of
        // returning null.
        java.util.List<JsonObject> rows = backend.rows(table);
        return rows.get(rows.size() - 1);
    }
}

/*
 * Lets the user edit an article as HTML in a RichEditor and hand the result back to the calling
 * screen. afterCreate reads the starting HTML from the "edit_art_text_key" extra and an optional
 * SchoolEntity from "school_id", builds the views and listeners, then loads the HTML; views must
 * be looked up before listeners or icons touch them. Toolbar taps flip boolean flags and icons
 * first and then send the matching command to the editor. The editor's decoration callback later
 * overwrites those same flags and icons to match the formatting at the caret. The confirm button
 * either saves the HTML through a "school.update" request (when an entity was passed) or returns
 * it directly, in both cases under "edit_art_text_key".
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.AddLinkDialog;
import com.elnovio.woxiaoyun.edu.widget.richeditor.RichEditor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编写文章页面
 */
public class WritingArticleActivity extends BaseActivity implements View.OnClickListener, AddLinkDialog.AddLinkCallback {


    /**
     * The rich-text editor. Every formatting command goes to it, and its getHtml output is what
     * the confirm button returns or uploads.
     */
    private RichEditor mEditor;
    /**
     * Starting HTML taken from the intent. It may be null, and setValue loads it only when it is
     * not blank.
     */
    private String text;
    /**
     * Panel shown and hidden by action_font. setIsRich reads its visibility to choose the font
     * icon.
     */
    private LinearLayout ll_layout_font; //
    /**
     * Panel shown and hidden by action_justify. Opening either panel hides the other one without
     * animation.
     */
    private LinearLayout ll_layout_justify; //
    private ImageButton action_undo;//撤消
    private ImageButton action_redo;//重做
    private ImageButton action_font;//字体
    private ImageButton action_justify;//排版

    /**
     * Fetched in afterCreate before any listener is registered. mHandler uses it to force the soft
     * keyboard open.
     */
    private InputMethodManager imm;
    private ImageButton ib_Bold;//加粗
    private ImageButton ib_Italic;//斜体
    private ImageButton ib_BlockQuote;//引用
    private ImageButton ib_H1;//H1
    private ImageButton ib_H2;//H2
    private ImageButton ib_H3;//H3
    private ImageButton ib_H4;//H4
    private ImageButton ib_justifyleft;//left
    private ImageButton ib_justifycenter;//center
    private ImageButton ib_justifyright;//right

    /**
     * These flags mirror the highlighted toolbar icons. After any click or state callback, at most
     * one of blockquote and H1 to H4 is true, and at most one of the three alignment flags is
     * true, because turning one on clears the rest.
     */
    private boolean flagBold;
    private boolean flagItalic;
    private boolean flagBlockquote;
    private boolean flagH1;
    private boolean flagH2;
    private boolean flagH3;
    private boolean flagH4;
    private boolean flagJustifyleft;
    private boolean flagJustifycenter;
    private boolean flagJustifyright;
    /**
     * When this is non-null, confirming saves the HTML to the server before returning. When it is
     * null, the HTML is returned locally.
     */
    private SchoolEntity mEntity;

    /**
     * 输入法软键盘
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SHOW_FORCED asks for the keyboard even though the user did not tap a text field
            // directly.
            imm.showSoftInput(mEditor, InputMethodManager.SHOW_FORCED);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_article;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The keyboard-resize workaround is attached only from API 19 up, and is skipped when
        // RomUtil reports ColorOS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        // The same key is used to return the edited HTML. A caller can therefore pass a result
        // straight back in to continue editing.
        text = getIntent().getStringExtra("edit_art_text_key");
        mEntity = getIntent().getParcelableExtra("school_id");
        steToolBarTitle(R.string.edit_t_text);
        // The confirm button is set up here but left hidden (see the end of setToolbarRightBtn).
        setToolbarRightBtn();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        initEvents();
        // Starts the toolbar with the font icon unselected and the font panel closed.
        setIsRich(false);
        setValue();
        // Runs once per creation. Text copied while the screen is open is not rewritten.
        restructuringClipboardData();


    }


    /**
     * 返回操作
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen. Every menu item is reported as handled by returning true, even ones other than
        // home.
        if (item.getItemId() == android.R.id.home) {
            InputMethodUitle.hideSoftKeyboard(this);
            LogUtils.println("进入toolbar中的返回按键");
            onBackPressed();// 返回
        }
        return true;
    }


    /**
     * 重组剪切板的数据
     */
    private void restructuringClipboardData() {
        // Only the first clip item is examined. If it has text that is not blank, the text is
        // passed through replaceContinuousEnter and written back to the system clipboard as plain
        // text labelled "label". This also replaces the clipboard content other apps will see.
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboard.getPrimaryClip();
        if (primaryClip != null) {
            CharSequence clipText = primaryClip.getItemAt(0).getText();
            // Clips with no text, such as URIs or intents, are left as they are.
            if (clipText == null) {
                return;
            }
            String paste = clipText.toString();
            if (!StringUtil.isBlank(paste)) {
                paste = StringUtil.replaceContinuousEnter(paste);
                ClipData clip = ClipData.newPlainText("label", paste);
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    /**
     * 设置编辑框默认值
     */
    private void setValue() {

        // With null or blank text the editor stays empty and shows the placeholder set in
        // initViews.
        if (!StringUtil.isBlank(text))
            mEditor.setHtml(text);
    }

    /**
     * 设置ToolBar右侧的按键
     */
    private void setToolbarRightBtn() {
        // The button label is the confirm string, drawn in the blue colour resource.
        steToolbarRightText(R.string.btn_confirm_text);
        toolbarRightText.setTextColor(UIUtils.getColor(R.color.blue));
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are two paths. With an entity, the result is set and the screen closed
                // only inside onResults. Without one, both happen at once with no network call.
                if (mEntity != null) {
                    final String content = mEditor.getHtml();
                    Map<String, Object> map = new HashMap<>();
                    // The request map has exactly two keys: "id" from the entity and "brief"
                    // holding the full editor HTML.
                    map.put("id", mEntity.getId());
                    map.put("brief", content);
                    UnifyApiRequest.getInstance(context).request("school.update", map, new UnifyApiObserver() {
                        @Override
                        public void onResults(String body) {
                            // The returned HTML is the text that was sent, so it matches what
                            // the server stored.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("edit_art_text_key", content);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            setResult(Activity.RESULT_OK, intent);
                            onBackPressed();
                        }
                    }, true);
                } else {
                    // No request is made here. The HTML is returned under the same key used for
                    // input.
                    String content = mEditor.getHtml();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("edit_art_text_key", content);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                }


            }
        });
        // The button starts hidden and becomes visible only when onTextChange reports non-blank
        // text. Clearing the editor hides it again.
        steToolbarRightTextVisibility(View.GONE);
    }

    /**
     * 初始化实例
     */
    private void initViews() {
        mEditor = (RichEditor) findViewById(R.id.editor);
        //设置编辑框字体大小
        mEditor.setEditorFontSize(17);
        //设置hint
        mEditor.setPlaceholder(getString(R.string.e_article_hint));

        //展开关闭控件
        ll_layout_font = (LinearLayout) findViewById(R.id.ll_layout_font);
        ll_layout_justify = (LinearLayout) findViewById(R.id.ll_layout_justify);

        //需要弹出的按钮
        action_undo = (ImageButton) findViewById(R.id.action_undo);
        action_redo = (ImageButton) findViewById(R.id.action_redo);
        action_font = (ImageButton) findViewById(R.id.action_font);
        action_justify = (ImageButton) findViewById(R.id.action_justify);

        // The ids use the action_* naming, but the fields are named ib_*. onClick switches on
        // these ids.
        ib_Bold = (ImageButton) findViewById(R.id.action_bold);
        ib_Italic = (ImageButton) findViewById(R.id.action_italic);
        ib_BlockQuote = (ImageButton) findViewById(R.id.action_blockquote);
        ib_H1 = (ImageButton) findViewById(R.id.action_heading1);
        ib_H2 = (ImageButton) findViewById(R.id.action_heading2);
        ib_H3 = (ImageButton) findViewById(R.id.action_heading3);
        ib_H4 = (ImageButton) findViewById(R.id.action_heading4);
        ib_justifyleft = (ImageButton) findViewById(R.id.action_justifyleft);
        ib_justifycenter = (ImageButton) findViewById(R.id.action_justifycenter);
        ib_justifyright = (ImageButton) findViewById(R.id.action_justifyright);
    }

    /**
     * 初始化按键对应的图片
     */
    private void setIsRich(boolean isRich) {
        // When isRich is true, the font icon shows selected only while the font panel is open.
        // When isRich is false, it is forced to the unselected image, and an open font panel is
        // animated closed. Text changes, decoration changes and link callbacks all pass true.
        if (isRich) {
            if (ll_layout_font.getVisibility() == View.VISIBLE) {
                action_font.setImageResource(R.drawable.image_xiezuo_wenzi_selected);
            } else {
                action_font.setImageResource(R.drawable.image_xiezuo_wenzi_select);
            }
        } else {
            action_font.setImageResource(R.drawable.image_xiezuo_wenzi_select);
        }
        // The panel is animated out only if it is currently visible, so a panel that is already
        // hidden is not animated again.
        if (!isRich) {
            if (ll_layout_font.getVisibility() == View.VISIBLE) {
                startAnimation(ll_layout_font, View.GONE);
            }
        }
    }


    /**
     * 初始化事件
     */
    private void initEvents() {
        // All toolbar buttons share this activity's onClick, which dispatches on view id.
        action_font.setOnClickListener(this);
        action_justify.setOnClickListener(this);
        action_redo.setOnClickListener(this);


        ib_Bold.setOnClickListener(this);
        ib_Italic.setOnClickListener(this);
        ib_BlockQuote.setOnClickListener(this);
        ib_H1.setOnClickListener(this);
        ib_H2.setOnClickListener(this);
        ib_H3.setOnClickListener(this);
        ib_H4.setOnClickListener(this);

        action_undo.setOnClickListener(this);

        ib_justifyleft.setOnClickListener(this);
        ib_justifycenter.setOnClickListener(this);
        ib_justifyright.setOnClickListener(this);

        // Only gaining focus triggers the keyboard. Losing focus does nothing here.
        mEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.println("获取到编辑框的焦点=====" + hasFocus);
                if (hasFocus) {
                    Message message = new Message();
                    // handleMessage does not check this value.
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
        });
        //设置编辑框内容改变监听
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The confirm button follows the text: it is hidden for blank content and shown
                // otherwise.
                steToolbarRightTextVisibility(StringUtil.isBlank(text) ? View.GONE : View.VISIBLE);
                setIsRich(true);
            }
        });
        // Focus is requested after the focus listener exists, so if focus arrives the keyboard is
        // asked for.
        mEditor.focusEditor();

        //设置编辑框变化后效果监听
        mEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {

            // The editor reports the styles at the caret, and each check below overwrites flags
            // and icons so the toolbar follows the caret rather than the last tap. For example,
            // types {BOLD, H2} leads to bold selected, italic unselected, H2 selected, and
            // blockquote, H1, H3 and H4 unselected.
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                setIsRich(true);
                // Bold and italic are checked independently of the block styles, and isBold and
                // isItalic are kept equal to their flags.
                if (types.contains(RichEditor.Type.BOLD)) {
                    ib_Bold.setImageResource(R.drawable.image_jiacu_selected);
                    flagBold = true;
                    isBold = true;
                } else {
                    ib_Bold.setImageResource(R.drawable.image_jiacu);
                    flagBold = false;
                    isBold = false;
                }
                if (types.contains(RichEditor.Type.ITALIC)) {
                    ib_Italic.setImageResource(R.drawable.image_xieti_selected);
                    flagItalic = true;
                    isItalic = true;
                } else {
                    ib_Italic.setImageResource(R.drawable.image_xieti);
                    flagItalic = false;
                    isItalic = false;
                }
                // The blockquote and H1 to H4 checks run in this order. A later match clears the
                // flags and icons set by an earlier one, so the last matching style wins. With
                // both H1 and H3 present, only H3 ends up selected.
                if (types.contains(RichEditor.Type.BLOCKQUOTE)) {
                    flagBlockquote = true;
                    flagH1 = false;
                    flagH2 = false;
                    flagH3 = false;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong_selected);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                } else {
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    flagBlockquote = false;
                    isclick = false;
                }
                if (types.contains(RichEditor.Type.H1)) {
                    flagBlockquote = false;
                    flagH1 = true;
                    flagH2 = false;
                    flagH3 = false;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1_selected);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                } else {
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    flagH1 = false;
                    isclick = false;
                }
                if (types.contains(RichEditor.Type.H2)) {
                    flagBlockquote = false;
                    flagH1 = false;
                    flagH2 = true;
                    flagH3 = false;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2_selected);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                } else {
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    flagH2 = false;
                    isclick = false;
                }
                if (types.contains(RichEditor.Type.H3)) {
                    flagBlockquote = false;
                    flagH1 = false;
                    flagH2 = false;
                    flagH3 = true;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3_selected);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                } else {
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    flagH3 = false;
                    isclick = false;
                }
                if (types.contains(RichEditor.Type.H4)) {
                    flagBlockquote = false;
                    flagH1 = false;
                    flagH2 = false;
                    flagH3 = false;
                    flagH4 = true;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4_selected);
                } else {
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                    flagH4 = false;
                    isclick = false;
                }
                // Alignment follows the same last-match rule. Right beats center, and center beats
                // left, if the editor reports more than one.
                if (types.contains(RichEditor.Type.JUSTIFYLEFT)) {
                    flagJustifyleft = true;
                    flagJustifycenter = false;
                    flagJustifyright = false;
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_b);
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_w);
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_w);
                } else {
                    flagJustifyleft = false;
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_w);
                }
                if (types.contains(RichEditor.Type.JUSTIFYCENTER)) {
                    flagJustifyleft = false;
                    flagJustifycenter = true;
                    flagJustifyright = false;
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_w);
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_b);
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_w);
                } else {
                    flagJustifycenter = false;
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_w);
                }
                if (types.contains(RichEditor.Type.JUSTIFYRIGHT)) {
                    flagJustifyleft = false;
                    flagJustifycenter = false;
                    flagJustifyright = true;
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_w);
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_w);
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_b);
                } else {
                    flagJustifyright = false;
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_w);
                }
            }

            //并且需要获取当前编辑框内的链接
            @Override
            public void onStateChangeLinkListener(String title, String url) {
                setIsRich(true);
                showInsertLinkDialog().editShow(title, url);
            }
        });
    }

    /**
     * 开始动画
     */
    private void startAnimation(View view, int visibility) {
        // The animation is chosen from the target visibility: GONE uses push_bottom_out, and
        // anything else uses push_bottom_in. It is attached before setVisibility so the change
        // plays as it happens.
        view.setAnimation(AnimationUtils.loadAnimation(this, visibility == View.GONE ? R.anim.push_bottom_out : R.anim.push_bottom_in));
        view.setVisibility(visibility);
    }


    /**
     * isBold and isItalic are passed to setBlockquote and setHeading alongside isclick. isclick
     * holds whether the block style is being switched on (true) or off (false) by the tap being
     * handled.
     */
    boolean isBold;
    boolean isItalic;
    boolean isclick = true;

    /**
     * Each formatting tap updates flags and icons first and then calls the editor. A later
     * decoration callback may replace that state with what the editor actually applied.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bold:
                // Tapping bold flips the flag and icon, then sends setBold whichever way the flag
                // went.
                if (flagBold) {
                    ib_Bold.setImageResource(R.drawable.image_jiacu);
                    flagBold = false;
                    isBold = false;
                } else {
                    ib_Bold.setImageResource(R.drawable.image_jiacu_selected);
                    flagBold = true;
                    isBold = true;
                }
                mEditor.setBold();
                break;
            case R.id.action_italic:
                if (flagItalic) {
                    ib_Italic.setImageResource(R.drawable.image_xieti);
                    flagItalic = false;
                    isItalic = false;
                } else {
                    ib_Italic.setImageResource(R.drawable.image_xieti_selected);
                    flagItalic = true;
                    isItalic = true;
                }
                mEditor.setItalic();
                break;
            case R.id.action_blockquote:
                // Turning the quote off sends isclick false. Turning it on clears every heading
                // flag and icon, since a line shows as a quote or as one heading, not both.
                if (flagBlockquote) {
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    flagBlockquote = false;
                    isclick = false;
                } else {
                    flagBlockquote = true;
                    flagH1 = false;
                    flagH2 = false;
                    flagH3 = false;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong_selected);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                }
                mEditor.setBlockquote(isclick, isItalic, isBold);
                break;
            case R.id.action_heading1:
                // Turning a heading off also clears bold. For example, tapping H1 while it is on
                // gives flagH1 false, isclick false and isBold false, and then setHeading(1,
                // false, isItalic, false). Turning it on leaves bold untouched.
                if (flagH1) {
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    flagH1 = false;
                    isclick = false;
                    ib_Bold.setImageResource(R.drawable.image_jiacu);
                    flagBold = false;
                    isBold = false;
                } else {
                    flagBlockquote = false;
                    flagH1 = true;
                    flagH2 = false;
                    flagH3 = false;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1_selected);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                }
                // The first argument is the heading level, 1 to 4, matching the button tapped.
                mEditor.setHeading(1, isclick, isItalic, isBold);
                break;
            case R.id.action_heading2:
                if (flagH2) {
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    flagH2 = false;
                    isclick = false;
                    ib_Bold.setImageResource(R.drawable.image_jiacu);
                    flagBold = false;
                    isBold = false;
                } else {
                    flagBlockquote = false;
                    flagH1 = false;
                    flagH2 = true;
                    flagH3 = false;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2_selected);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                }
                mEditor.setHeading(2, isclick, isItalic, isBold);
                break;
            case R.id.action_heading3:
                if (flagH3) {
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    flagH3 = false;
                    isclick = false;
                    ib_Bold.setImageResource(R.drawable.image_jiacu);
                    flagBold = false;
                    isBold = false;
                } else {
                    flagBlockquote = false;
                    flagH1 = false;
                    flagH2 = false;
                    flagH3 = true;
                    flagH4 = false;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3_selected);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                }
                mEditor.setHeading(3, isclick, isItalic, isBold);
                break;
            case R.id.action_heading4:
                if (flagH4) {
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4);
                    flagH4 = false;
                    isclick = false;
                    ib_Bold.setImageResource(R.drawable.image_jiacu);
                    flagBold = false;
                    isBold = false;
                } else {
                    flagBlockquote = false;
                    flagH1 = false;
                    flagH2 = false;
                    flagH3 = false;
                    flagH4 = true;
                    isclick = true;
                    ib_BlockQuote.setImageResource(R.drawable.image_yinyong);
                    ib_H1.setImageResource(R.drawable.image_biaoti_h1);
                    ib_H2.setImageResource(R.drawable.image_biaoti_h2);
                    ib_H3.setImageResource(R.drawable.image_biaoti_h3);
                    ib_H4.setImageResource(R.drawable.image_biaoti_h4_selected);
                }
                mEditor.setHeading(4, isclick, isItalic, isBold);
                break;

            case R.id.action_justifyleft:
                // A second tap on an active alignment only unhighlights its own icon, yet still
                // sends setAlignLeft. Turning it on highlights it and clears the other two.
                if (flagJustifyleft) {
                    //向左
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_w);
                    flagJustifyleft = false;
                } else {
                    //向左
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_b);
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_w);
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_w);
                    flagJustifyleft = true;
                    flagJustifycenter = false;
                    flagJustifyright = false;
                }
                mEditor.setAlignLeft();
                break;
            case R.id.action_justifycenter:
                // Same toggle pattern as left alignment, but for center alignment.
                if (flagJustifycenter) {
                    //居中
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_w);
                    flagJustifycenter = false;
                } else {
                    //居中
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_b);
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_w);
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_w);
                    flagJustifyleft = false;
                    flagJustifycenter = true;
                    flagJustifyright = false;
                }
                mEditor.setAlignCenter();
                break;
            case R.id.action_justifyright:
                // Same toggle pattern as left alignment, but for right alignment.
                if (flagJustifyright) {
                    //向右
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_w);
                    flagJustifyright = false;
                } else {
                    //向右
                    ib_justifyright.setImageResource(R.drawable.image_xiezuo_justifyright_b);
                    ib_justifycenter.setImageResource(R.drawable.image_xiezuo_justifycenter_w);
                    ib_justifyleft.setImageResource(R.drawable.image_xiezuo_justifyleft_w);
                    flagJustifyleft = false;
                    flagJustifycenter = false;
                    flagJustifyright = true;
                }
                mEditor.setAlignRight();
                break;
            case R.id.action_font:
                // An open alignment panel is hidden at once, without animation, before the font
                // panel toggles with animation. After this branch the two panels are never open
                // together.
                if (ll_layout_justify.getVisibility() == View.VISIBLE) {
                    ll_layout_justify.setVisibility(View.GONE);
                    action_justify.setImageResource(R.drawable.image_xiezuo_justifyleft_g);
                }
                if (ll_layout_font.getVisibility() == View.VISIBLE) {
                    startAnimation(ll_layout_font, View.GONE);
                    action_font.setImageResource(R.drawable.image_xiezuo_wenzi);
                } else {
                    startAnimation(ll_layout_font, View.VISIBLE);
                    action_font.setImageResource(R.drawable.image_xiezuo_wenzi_selected);
                }
                break;
            case R.id.action_justify:
                // Mirror of the font branch: the font panel is closed first, and then the
                // alignment panel is toggled.
                if (ll_layout_font.getVisibility() == View.VISIBLE) {
                    ll_layout_font.setVisibility(View.GONE);
                    action_font.setImageResource(R.drawable.image_xiezuo_wenzi);
                }
                if (ll_layout_justify.getVisibility() == View.VISIBLE) {
                    startAnimation(ll_layout_justify, View.GONE);
                    action_justify.setImageResource(R.drawable.image_xiezuo_justifyleft_g);
                } else {
                    startAnimation(ll_layout_justify, View.VISIBLE);
                    action_justify.setImageResource(R.drawable.image_xiezuo_justifyleft_b);
                }
                break;
            case R.id.action_undo:
                // Undo and redo go straight to the editor. Flags and icons change only if the
                // editor then raises a decoration callback.
                mEditor.undo();
                break;
            case R.id.action_redo:
                mEditor.redo();
                break;
        }
    }


    /**
     * Created lazily on the first request and reused afterwards, with this activity as its
     * callback.
     */
    AddLinkDialog addLinkDialog;

    private AddLinkDialog showInsertLinkDialog() {
        if (addLinkDialog == null) {
            addLinkDialog = new AddLinkDialog(this.context, this);
        }
        return addLinkDialog;
    }

    @Override
    public void onAddLinkCotent(String linkAddress, String linkTitle) {
        mEditor.insertLink(linkAddress, linkTitle);
    }

    @Override
    public void onUpdateLinkContent(String linkAddress, String linkTitle) {
        // Called by AddLinkDialog to change an existing link, with the same argument order as
        // insertion.
        mEditor.updateLink(linkAddress, linkTitle);
    }
}

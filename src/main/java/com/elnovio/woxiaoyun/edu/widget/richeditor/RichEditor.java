/*
 * Hosts a rich-text editor in a WebView: a built-in page holding a contenteditable div and an RE
 * script object, loaded once in the constructor. Java calls become JavaScript strings passed
 * through exec. exec queues them in pendingScripts until onPageFinished sets isReady and runs them
 * in order. The page reports back through Bridge. Content changes update mContents and notify
 * OnTextChangeListener. Style states become a Type list for OnDecorationStateListener, and link
 * clicks report their text and href. Every Bridge callback is posted to the view's thread.
 */
package com.elnovio.woxiaoyun.edu.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：一个 WebView 里的 contenteditable 页面（页面和脚本都在本类里，不依赖 assets），
 * 加粗、斜体、引用、标题、对齐、撤消/重做、链接都用浏览器的 execCommand 完成。
 * 页面通过 JavaScript 接口回调：内容变化（OnTextChangeListener）、光标处样式（OnDecorationStateListener）、点到链接。
 */
public class RichEditor extends WebView {

    /**
     * 光标处的样式
     */
    public enum Type {
        BOLD,
        ITALIC,
        BLOCKQUOTE,
        H1,
        H2,
        H3,
        H4,
        JUSTIFYLEFT,
        JUSTIFYCENTER,
        JUSTIFYRIGHT
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);

        /** 点到了一个链接 */
        void onStateChangeLinkListener(String title, String url);
    }

    /**
     * Used both to register Bridge and inside the page script, so the script always addresses the
     * object that was registered.
     */
    private static final String JS_NAME = "RichEditorBridge";

    /**
     * RE.exec runs one execCommand and then RE.changed, which sends innerHTML to onTextChange and
     * calls RE.state. RE.state sends the plain text and the active styles to onState as
     * comma-joined Type names, so those names must match the Type constants. A click inside a link
     * cancels the default action, stores the anchor in RE.currentLink for updateLink and reports
     * it to onLink; other clicks and key releases only refresh the state.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head>"
            + "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">"
            + "<style>"
            + "html,body{margin:0;padding:0;height:100%;}"
            + "#editor{min-height:100%;padding:12px;box-sizing:border-box;outline:none;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999;}"
            + "blockquote{margin:0;padding-left:10px;border-left:3px solid #ddd;color:#666;}"
            + "img{max-width:100%;}"
            + "</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>"
            + "var RE={};"
            + "RE.editor=document.getElementById('editor');"
            + "RE.currentLink=null;"
            + "RE.html=function(){return RE.editor.innerHTML;};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.state();};"
            + "RE.changed=function(){" + JS_NAME + ".onTextChange(RE.html());RE.state();};"
            + "RE.setFontSize=function(s){RE.editor.style.fontSize=s+'px';};"
            + "RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',p);};"
            + "RE.focus=function(){RE.editor.focus();var r=document.createRange();r.selectNodeContents(RE.editor);"
            + "r.collapse(false);var s=window.getSelection();s.removeAllRanges();s.addRange(r);};"
            + "RE.exec=function(c,v){document.execCommand(c,false,v||null);RE.changed();};"
            + "RE.block=function(tag,on,italic,bold){"
            + "document.execCommand('formatBlock',false,on?'<'+tag+'>':'<div>');"
            + "if(document.queryCommandState('italic')!=italic){document.execCommand('italic',false,null);}"
            + "if(!on&&document.queryCommandState('bold')!=bold){document.execCommand('bold',false,null);}"
            + "RE.changed();};"
            + "RE.esc=function(s){return String(s).replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/>/g,'&gt;').replace(/\"/g,'&quot;');};"
            + "RE.insertLink=function(u,t){RE.editor.focus();"
            + "document.execCommand('insertHTML',false,'<a href=\"'+RE.esc(u)+'\">'+RE.esc(t)+'</a>');RE.changed();};"
            + "RE.updateLink=function(u,t){if(RE.currentLink){RE.currentLink.setAttribute('href',u);RE.currentLink.textContent=t;"
            + "RE.currentLink=null;RE.changed();}else{RE.insertLink(u,t);}};"
            + "RE.state=function(){var t=[];"
            + "if(document.queryCommandState('bold'))t.push('BOLD');"
            + "if(document.queryCommandState('italic'))t.push('ITALIC');"
            + "if(document.queryCommandState('justifyLeft'))t.push('JUSTIFYLEFT');"
            + "if(document.queryCommandState('justifyCenter'))t.push('JUSTIFYCENTER');"
            + "if(document.queryCommandState('justifyRight'))t.push('JUSTIFYRIGHT');"
            + "var b=String(document.queryCommandValue('formatBlock')).toLowerCase();"
            + "if(b=='blockquote')t.push('BLOCKQUOTE');"
            + "if(b=='h1')t.push('H1');if(b=='h2')t.push('H2');if(b=='h3')t.push('H3');if(b=='h4')t.push('H4');"
            + JS_NAME + ".onState(RE.editor.innerText,t.join(','));};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.editor.addEventListener('keyup',RE.state);"
            + "RE.editor.addEventListener('click',function(e){var n=e.target;"
            + "while(n&&n!=RE.editor){if(n.tagName=='A'){e.preventDefault();RE.currentLink=n;"
            + JS_NAME + ".onLink(n.textContent,n.getAttribute('href'));return;}n=n.parentNode;}RE.state();});"
            + "</script></body></html>";

    /**
     * The last HTML known on the Java side, updated by setHtml and by page input; getHtml returns
     * this copy instead of asking the page.
     */
    private String mContents = "";
    private boolean isReady;
    /**
     * Scripts issued before the page finished loading, run in the order they were issued.
     */
    private final List<String> pendingScripts = new ArrayList<>();
    private OnTextChangeListener mTextChangeListener;
    private OnDecorationStateListener mDecorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        // Registered before the page is loaded, so the page script can reach the bridge when it
        // runs.
        addJavascriptInterface(new Bridge(), JS_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isReady is set before the queue is flushed, so any later exec goes straight to
                // evaluateJavascript.
                isReady = true;
                for (String script : pendingScripts) {
                    evaluateJavascript(script, null);
                }
                pendingScripts.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 编辑器里不打开链接
                return true;
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_HTML, "text/html", "UTF-8", null);
    }

    /**
     * 页面加载完之前的调用先排队，加载完后依次执行
     */
    private void exec(String script) {
        // evaluateJavascript needs the page and its RE object, so calls made before onPageFinished
        // wait in the queue.
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    /** 转成 JavaScript 字符串字面量 */
    private static String quote(String text) {
        if (text == null) text = "";
        // Wraps the text in single quotes and escapes backslashes, quotes, line breaks and the two
        // Unicode line separators, any of which would end or break the literal; for example, it's
        // becomes 'it\'s'. A null becomes ''.
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                case '<':
                    // 避免 HTML 里出现 </script>
                    sb.append("\\x3c");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationStateListener = listener;
    }

    public void setHtml(String contents) {
        if (contents == null) contents = "";
        mContents = contents;
        // The page's RE.setHtml calls RE.state but not RE.changed, so this change is not reported
        // back from the page; the Java listener is told directly below.
        exec("RE.setHtml(" + quote(contents) + ");");
        if (mTextChangeListener != null) mTextChangeListener.onTextChange(mContents);
    }

    public String getHtml() {
        // Typed edits reach this copy only after the posted Bridge callback runs.
        return mContents;
    }

    public void setEditorFontSize(int px) {
        // px becomes the CSS font size of the editor div.
        exec("RE.setFontSize(" + px + ");");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    public void focusEditor() {
        requestFocus();
        // RE.focus puts the caret at the end by collapsing a range that covers the whole content.
        exec("RE.focus();");
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    /**
     * @param isOn   true 设为引用，false 取消
     * @param italic 切换后保持的斜体状态
     * @param bold   取消时保持的加粗状态
     */
    public void setBlockquote(boolean isOn, boolean italic, boolean bold) {
        // On the page, isOn wraps the block in the tag and false turns it back into a div. Italic
        // is then toggled to match italic. When turning off, bold is toggled to match bold.
        exec("RE.block('blockquote'," + isOn + "," + italic + "," + bold + ");");
    }

    /**
     * @param heading 1~4
     */
    public void setHeading(int heading, boolean isOn, boolean italic, boolean bold) {
        // heading goes into the tag name as given, so 2 gives 'h2'; RE.state reports only h1 to
        // h4.
        exec("RE.block('h" + heading + "'," + isOn + "," + italic + "," + bold + ");");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter');");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight');");
    }

    public void insertLink(String href, String title) {
        exec("RE.insertLink(" + quote(href) + "," + quote(title) + ");");
    }

    /**
     * 修改最近点到的链接
     */
    public void updateLink(String href, String title) {
        // Edits the anchor stored at the last link click and then forgets it; if none is stored, a
        // new link is inserted at the caret instead.
        exec("RE.updateLink(" + quote(href) + "," + quote(title) + ");");
    }

    /**
     * 页面回调（在 WebView 的 JS 线程里），转到主线程处理
     */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A null html from the page is stored as the empty string.
                    mContents = html == null ? "" : html;
                    if (mTextChangeListener != null) mTextChangeListener.onTextChange(mContents);
                }
            });
        }

        @JavascriptInterface
        public void onState(final String text, final String types) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mDecorationStateListener == null) return;
                    List<Type> list = new ArrayList<>();
                    if (types != null) {
                        // types is a comma-joined list such as 'BOLD,H2'; with no styles active it
                        // is '', and the single empty piece that split returns is skipped.
                        for (String name : types.split(",")) {
                            if (name.length() == 0) continue;
                            try {
                                // A name that matches no Type constant is dropped instead of
                                // failing the callback.
                                list.add(Type.valueOf(name));
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    }
                    mDecorationStateListener.onStateChangeListener(text, list);
                }
            });
        }

        @JavascriptInterface
        public void onLink(final String title, final String url) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mDecorationStateListener != null) mDecorationStateListener.onStateChangeLinkListener(title, url);
                }
            });
        }
    }
}

/*
 * Lets the user supply an article link, sends it to the server and opens the returned page. Each
 * time the screen resumes, it reads the clipboard and fills the input if the clipboard holds a URL
 * that differs from the last one seen. A text watcher copies every change to the input into the
 * url field, including that fill from code. The next button checks url before making the
 * grad.article request, and the link in the response is then opened as a web page.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.GenerateEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CreatePopularizeMainActivity extends BaseActivity {

    @Bind(R.id.et_paste_essay)
    ClearEditText etPasteEssay;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Clipboard value applied on the previous resume. It is null until the first resume, which
     * forces that first pass to write the field even when the result is an empty string.
     */
    private String lastClipBoardContent;
    /**
     * Current input text, kept in step by the watcher below; null until the field first changes.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_popularize_main_new;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.bw_text);
        etPasteEssay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText in pasteContent also fires this, so a pasted link lands in url without
                // the user typing.
                url = editable.toString();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another app after copying a link refreshes the
        // field.
        pasteContent();
    }

    private void pasteContent() {
        if (etPasteEssay != null) {
            String clipBoardContent = this.getClipBoardContent();
            // Rewrites the field only when the clipboard result differs from last time, so text
            // the user typed survives a resume with an unchanged clipboard.
            if (lastClipBoardContent == null || !clipBoardContent.equals(lastClipBoardContent)) {
                lastClipBoardContent = clipBoardContent;
                etPasteEssay.setText(clipBoardContent);
                String text = etPasteEssay.getText().toString().trim();
                if (!StringUtil.isBlank(text)) {
                    // Puts the cursor at the end of the trimmed text. The toast shows only when
                    // something non-blank was pasted.
                    etPasteEssay.setSelection(text.length());
                    UIUtils.longToast(R.string.paste_c_text);
                }
            }
        }
    }

    private ClipboardManager clipboardManager;

    /**
     * When called from onResume on the UI thread, runOnUiThread runs the Runnable at once, so
     * tempStr is set before the return. Clipboard text that is not a URL yields an empty string.
     */
    public String getClipBoardContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clipboardManager = (ClipboardManager) CreatePopularizeMainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // When the clipboard holds no text, tempStr keeps whatever it held before.
                if (clipboardManager != null && clipboardManager.getText() != null) {
                    tempStr = clipboardManager.getText().toString();
                }
            }
        });
        return StringUtil.isUrl(tempStr) ? tempStr : "";
    }

    private String tempStr;


    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // A blank url, or one that fails the isTencenUrl check, gets a toast. Only a
                // passing url triggers the request.
                if (StringUtil.isBlank(url) || !StringUtil.isTencenUrl(url)) {
                    UIUtils.shortToast("\u4ec5\u652f\u6301\u5fae\u4fe1\u516c\u4f17\u53f7\u63a8\u6587\u94fe\u63a5");
                } else {
                    getContent();
                }
                break;
        }
    }

    private void getContent() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("url", url);
        UnifyApiRequest.getInstance(context).request("grad.article", paramMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The link from the parsed response is opened straight away in a web page.
                GenerateEntity generateEntity = GsonUtil.parserTFromJson(bodyJson, GenerateEntity.class);
                JumpReality.jumpWeb(context, generateEntity.getLink());
                String generateEntityFirst = SharedPreferencesHelp.getInstance(CreatePopularizeMainActivity.this).getValue("GenerateEntityFirst", "");
                if (StringUtil.isBlank(generateEntityFirst) || !("GenerateEntityFirst").equals(generateEntityFirst)) {
                    SharedPreferencesHelp.getInstance(context).setValue("GenerateEntity", "GenerateEntity");
                }
            }
        }, true);
    }
}

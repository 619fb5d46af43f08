/*
 * EditText that replaces the context-menu paste with its own. It reads the first clipboard item,
 * converts it to plain text and writes it over the current selection. Every other menu action goes
 * to the superclass.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 粘贴时去掉样式的输入框：只粘贴纯文本，不带入复制来源的字体、颜色等格式。
 */
public class RemoverStyleEditText extends EditText {

    public RemoverStyleEditText(Context context) {
        super(context);
    }

    public RemoverStyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText flattens the item to a CharSequence. Calling toString on it below
                // drops any spans, and that removes the formatting.
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                if (text != null) {
                    // The selection ends may be reversed or -1 when there is no cursor, so the
                    // smaller and larger are taken and floored at 0. Example: a selection dragged
                    // from 8 back to 3 replaces 3..8, and a bare caret at 5 inserts at 5.
                    int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                    int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                    getText().replace(start, end, text.toString());
                }
            }
            // Returns true even when the clipboard is empty, so the default paste never runs.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}

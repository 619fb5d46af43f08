/*
 * Limits an EditText to price input by installing one InputFilter at construction. Every edit
 * passes through PriceInputFilter.filter. It keeps only digits and dots from the inserted text and
 * builds the text that would result. It then accepts the edit, rewrites it, or refuses it by
 * returning the replaced span unchanged. getStringPrice reads the finished text back for callers.
 */
package com.elnovio.woxiaoyun.edu.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 价格输入框：只能输入数字和一个小数点，小数最多两位，整数部分最多 MAX_INTEGER 位；
 * 以小数点开头时补成 “0.”，不允许 “00” 这样的多个前导零。
 */
public class PriceEditText extends EditText {
    private static final int MAX_DECIMAL = 2;
    private static final int MAX_INTEGER = 7;

    public PriceEditText(Context context) {
        super(context);
        init();
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // setFilters replaces the whole filter array, so this filter is the only one on the field.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new PriceInputFilter()});
    }

    /**
     * 输入的价格；末尾的小数点去掉，没有输入时为空串
     */
    public String getStringPrice() {
        // A trailing dot is dropped: '12.' becomes '12' and '0.' becomes '0'.
        String price = getText() == null ? "" : getText().toString().trim();
        if (price.endsWith(".")) {
            price = price.substring(0, price.length() - 1);
        }
        return price;
    }

    private static class PriceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder inserted = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= '0' && c <= '9') || c == '.') inserted.append(c);
            }
            // result is the whole field after this edit (prefix, filtered insertion, suffix), so
            // the checks see the full value and not just the typed characters.
            String result = dest.subSequence(0, dstart) + inserted.toString() + dest.subSequence(dend, dest.length());
            // Only a dot typed at the very start is rewritten: typing '.' into an empty field
            // gives '0.'. A leading dot left by a deletion goes to the else branch and is refused;
            // for example, deleting the '0' of '0.5' keeps the '0'.
            if (result.startsWith(".")) {
                // “.5” 补成 “0.5”
                if (dstart == 0 && inserted.length() > 0 && inserted.charAt(0) == '.') {
                    inserted.insert(0, '0');
                    result = "0" + result;
                } else {
                    // Returning the replaced part of dest leaves the field exactly as it was.
                    return dest.subSequence(dstart, dend);
                }
            }
            if (!isValid(result)) {
                // 不合法时保持原样
                return dest.subSequence(dstart, dend);
            }
            // null tells the framework to take the source as typed; inserted must be returned when
            // characters were dropped or a '0' was prepended.
            return inserted.toString().equals(source.subSequence(start, end).toString()) ? null : inserted.toString();
        }

        private static boolean isValid(String price) {
            if (price.length() == 0) return true;
            int dot = price.indexOf('.');
            // indexOf and lastIndexOf differ only when the text has two or more dots.
            if (dot != price.lastIndexOf('.')) return false;
            String integer = dot < 0 ? price : price.substring(0, dot);
            if (integer.length() > MAX_INTEGER) return false;
            // Leading zeros such as '05' or '00' are refused, while a lone '0' and '0.x' pass.
            if (integer.length() > 1 && integer.startsWith("0")) return false;
            // Counts the digits after the dot. For '12.345' that is 6 - 2 - 1 = 3, which is over
            // MAX_DECIMAL, so it is refused. '12.' gives 0 and passes.
            return dot < 0 || price.length() - dot - 1 <= MAX_DECIMAL;
        }
    }
}

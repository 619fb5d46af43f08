/*
 * A popup that lists the given records in a plain one-line list. Tapping a row passes that string
 * to the callback and closes the popup; cancel only closes it.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

import java.util.List;

/**
 * 历史输入记录：列出以前输入过的内容，点一条就回填给调用方。
 */
public class HistoryInputPop extends BasePopupWindow {

    private HistoryInputCallback historyInputCallback;

    public HistoryInputPop(Activity context, final List<String> records, HistoryInputCallback historyInputCallback) {
        this.historyInputCallback = historyInputCallback;
        // This must run first, because the lookups below read from view.
        getLayoutId(context, R.layout.popup_history_input);
        ListView lvHistory = (ListView) view.findViewById(R.id.lv_history);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The same records list is read in the click handler, so the clicked position indexes it
        // directly and the caller's order is kept.
        lvHistory.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, records));
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before the popup is dismissed.
                HistoryInputPop.this.historyInputCallback.onHistorySelectOk(records.get(position));
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 选中一条历史记录
     */
    public interface HistoryInputCallback {
        void onHistorySelectOk(String record);
    }
}

/*
 * Confirm popup with two actions. The cancel text only dismisses, while the remove row calls
 * RemoveCallback.onRemove and then dismisses.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

public class RemovePop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_remove;
    private LinearLayout ll_remove;
    private RemoveCallback removeCallback;

    public RemovePop(Activity context, RemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
        initView(context);
    }

    private void initView(Activity context) {
        getLayoutId(context, R.layout.popup_remove);
        // The label is kept so that setRemoveText can change it. Clicks are taken by the
        // surrounding ll_remove row, not by the label.
        tv_remove = (TextView) view.findViewById(R.id.tv_remove_name);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ll_remove = (LinearLayout) view.findViewById(R.id.ll_remove);
        tv_cancel.setOnClickListener(this);
        ll_remove.setOnClickListener(this);
    }

    /**
     * Takes a string resource id, not literal text. It works only after construction, because
     * initView is what sets tv_remove.
     */
    public void setRemoveText(int res) {
        tv_remove.setText(res);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_remove:
                // The callback runs before dismiss, so the popup is still showing while it runs.
                removeCallback.onRemove();
                dismiss();
                break;
        }
    }

    public interface RemoveCallback {
        void onRemove();
    }
}

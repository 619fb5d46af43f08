package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

public class PopPosterCopyright extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_poster_copyright_hint;
    private TextView tv_poster_copyright_edit;
    private TextView tv_cancel;

    private PopCopyrightClickCallBack callBack;

    public PopPosterCopyright(Activity context, PopCopyrightClickCallBack callback) {
        this.callBack = callback;
        initView(context);
    }

    private void initView(Activity context) {
        getLayoutId(context, R.layout.popup_poster_copyright);
        tv_poster_copyright_hint = (TextView) view.findViewById(R.id.tv_poster_copyright_hint);
        tv_poster_copyright_edit = (TextView) view.findViewById(R.id.tv_poster_copyright_edit);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_poster_copyright_hint.setOnClickListener(this);
        tv_poster_copyright_edit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap, cancel included, closes the popup first, so the callback runs after it is
        // dismissed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_poster_copyright_hint://查看说明
                callBack.onHintClick();
                break;
            case R.id.tv_poster_copyright_edit://修改归属
                callBack.onEditClick();
                break;
            case R.id.tv_cancel://取消
                break;
        }
    }


    /**
     * The callback passed to the constructor must be non-null for the hint and edit taps.
     */
    public interface PopCopyrightClickCallBack {
        void onHintClick();

        void onEditClick();
    }
}

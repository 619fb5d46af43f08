/*
 * Shows a three-choice popup for a poster's QR code: preview, edit or cancel. Preview and edit
 * taps are reported through PopQrClickCallBack, and cancel only closes the popup.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

public class PopPosterQr extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_poster_qr_preview;
    private TextView tv_poster_qr_edit;
    private TextView tv_cancel;

    private PopQrClickCallBack callBack;

    public PopPosterQr(Activity context, PopQrClickCallBack callback) {
        this.callBack = callback;
        initView(context);
    }

    private void initView(Activity context) {
        getLayoutId(context, R.layout.popup_poster_qr);
        tv_poster_qr_preview = (TextView) view.findViewById(R.id.tv_poster_qr_preview);
        tv_poster_qr_edit = (TextView) view.findViewById(R.id.tv_poster_qr_edit);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_poster_qr_preview.setOnClickListener(this);
        tv_poster_qr_edit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap, cancel included, closes the popup first, so the callback runs after it is
        // dismissed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_poster_qr_preview://预览二维码
                callBack.onPreviewClick();
                break;
            case R.id.tv_poster_qr_edit://编辑
                callBack.onEditClick();
                break;
            case R.id.tv_cancel://取消
                break;
        }
    }


    /**
     * The callback passed to the constructor must be non-null for the preview and edit taps.
     */
    public interface PopQrClickCallBack {
        void onPreviewClick();

        void onEditClick();
    }
}

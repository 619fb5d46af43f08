/*
 * Shows the member's QR image: on creation it loads the value of
 * GobalVariable.memberInfo.getQrList() into ivImage through Universal Image Loader, using the
 * app's noneDisplayImageOptions and an AnimateFirstDisplayListener. memberInfo must already be set
 * when the fragment is created.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.os.Bundle;

import butterknife.Bind;

import com.net.framework.help.widget.imageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * <p>红包二维码fragment</p>
 * <p/>
 */

public class HbQrFragment extends BaseFragment {

    @Bind(R.id.iv_image)
    RoundedImageView ivImage;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_hb_qr;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // 显示二维码
        ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getQrList(), ivImage, MyApplication.getDisplayImageStyle().noneDisplayImageOptions(), new AnimateFirstDisplayListener());
    }
}

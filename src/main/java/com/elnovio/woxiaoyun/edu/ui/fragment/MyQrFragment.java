/*
 * Shows the member's QR card and can render it to a bitmap. afterCreate copies fields of
 * GobalVariable.memberInfo into the views the generated binder attached, so memberInfo must be set
 * by then. getScreen draws the llMyQr container into a bitmap only after checking getAvailMemory.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

public class MyQrFragment extends BaseFragment {

    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_provinces)
    TextView tvProvinces;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    @Bind(R.id.ll_my_qr)
    LinearLayout llMyQr;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_qr;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
       tvNickname.setText(GobalVariable.memberInfo.getNickName());
       // A sex value of 2 picks ic_nv; every other value falls back to ic_nan.
       ivSex.setImageResource(GobalVariable.memberInfo.getSex()==2? R.drawable.ic_nv:R.drawable.ic_nan);
       // A blank province or city hides its label with GONE so it takes no space; the else branch
       // sets VISIBLE again explicitly.
       if(StringUtil.isBlank(GobalVariable.memberInfo.getProvince())){
           tvProvinces.setVisibility(View.GONE);
       }else{
           tvProvinces.setText(GobalVariable.memberInfo.getProvince());
           tvProvinces.setVisibility(View.VISIBLE);
       }
       if(StringUtil.isBlank(GobalVariable.memberInfo.getCity())){
           tvCity.setVisibility(View.GONE);
       }else{
           tvCity.setText(GobalVariable.memberInfo.getCity());
           tvCity.setVisibility(View.VISIBLE);
       }
       // Both images load asynchronously through the shared ImageLoader, the avatar with the user
       // options and the QR code with the trans options.
       ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getAvatar(), ivUserLogo,
               MyApplication.getDisplayImageStyle().userDisplayImageOptions(), new AnimateFirstDisplayListener());
       ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getQrCode(), ivQr,
               MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());

    }


    public Bitmap getScreen() {
        // A one-row probe bitmap gives the bytes per row, and multiplying by the height estimates
        // the full bitmap. For example, a 1080-wide ARGB_8888 row is 4320 bytes, so a 1500-high
        // layout needs about 6.5 million bytes. The layout must already have a nonzero width,
        // since createBitmap rejects zero.
        Bitmap big = Bitmap.createBitmap(llMyQr.getWidth(),1,Bitmap.Config.ARGB_8888);
        // Only capture the layout when the full-size bitmap fits within the heap still available
        if (big.getRowBytes() * llMyQr.getHeight() < getAvailMemory()) {
            big = Bitmap.createBitmap(llMyQr.getWidth(),
                    llMyQr.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(big);
            llMyQr.draw(canvas);
        } else {
            // Callers get null when memory is short and must check for it.
            big = null;
        }
        return big;
    }

    private long getAvailMemory() {
        // Heap ceiling minus the memory currently in use.
        Runtime runtime = Runtime.getRuntime();
        // For example, a max of 256 MB, a total of 64 MB and 16 MB free give 48 MB in use and 208
        // MB available.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}

/*
 * Shows one page of the intro pager: the page index comes from the "positionKey" argument and the
 * image from the hosting GuideActivity's bgRes array. A tap on the image or the button leaves the
 * guide only on the last page.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.ConversionBitampUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.activity.GuideActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

/**
 * <p>介绍页面显示的fragment</p>
 * <p/>
 */

public class GuideFragment extends BaseFragment {

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.btn_experience)
    Button btnExperience;

    private GuideActivity guideActivity;
    private int position;
    private int[] bgRes;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a GuideActivity host; the reference must be set before afterCreate
        // reads bgRes.
        guideActivity = (GuideActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_guide_view;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // An absent key gives 0, the first page.
        position = getArguments().getInt("positionKey");

        bgRes = guideActivity.bgRes;

        // position must lie within bgRes.
        ivBg.setImageBitmap(ConversionBitampUtil.conversionBitamp(context, bgRes[position]));

        // The button is always hidden, so clicks come only from the image.
        btnExperience.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_bg, R.id.btn_experience})
    public void onClick() {
        // Example: with three images only position 2 calls jumpMain; positions 0 and 1 do nothing.
        if (position == bgRes.length - 1) {
            guideActivity.jumpMain();
        }
    }
}

/*
 * Displays a full poster image taken from the PosterLibraryEntity extra. Tapping the use button
 * calls JumpReality.jumpLogin and closes this screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class PosterPreviewActivity extends BaseActivity {
    @Bind(R.id.iv_pop_poster)
    ImageView iv_pop_poster;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_preview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        PosterLibraryEntity posterLibraryEntity = getIntent().getParcelableExtra("PosterLibraryEntity");
        // displayImage returns at once and fills the view when loading finishes, so the screen can
        // appear before the poster does.
        ImageLoader.getInstance().displayImage(
                posterLibraryEntity.getPic(),
                iv_pop_poster,
                MyApplication.getDisplayImageStyle().articleDisplayImageOptions(),
                new AnimateFirstDisplayListener());
    }
    @OnClick({R.id.tv_use_poster})
    public void onClick(View view) {
        // onBackPressed closes the preview right after jumpLogin is called, so the preview is not
        // kept behind whatever that call opens.
        JumpReality.jumpLogin(context);
        onBackPressed();

    }
}

/*
 * Shows a pager of images from the shared AndroidImagePicker instance, either every image of the
 * current set or only the selected ones, opening at the position passed in the intent. The list
 * and start index go to an ImagePreviewFragment as arguments; the fragment reports page changes
 * and single taps back here, and the checkbox passes its state to the fragment's selectCurrent.
 * Confirm either opens the article editor and asks the stack manager to finish ImagesGridActivity,
 * or returns RESULT_OK to the caller. The selection listener registered in afterCreate is removed
 * in onDestroy, because the picker instance is shared.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.imagepicker;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.library.imagepicker.fragment.ImagePreviewFragment;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseActivity implements ImagePreviewFragment.OnImageSingleTapClickListener,
        ImagePreviewFragment.OnImagePageSelectedListener,AndroidImagePicker.OnImageSelectedListener{
    private static final String TAG = ImagePreviewActivity.class.getSimpleName();

    /**
     * 当前页面位置
     */
    private TextView tvNumber;

    /**
     * 图片标记按钮
     */
    private CheckBox mCbSelected;

    private ImagePreviewFragment mFragment;

    AndroidImagePicker androidImagePicker;

    /**
     * Handed to the fragment through its arguments; its size is the total in the "n/total"
     * counter.
     */
    List<ImageItem> mImageList;
    /**
     * Index of the first page to show, read from the "key_pic_selected" extra; defaults to 0.
     */
    int mShowItemPosition = 0;
    /**
     * 1 sends confirm to the article editor; any other value returns a result to the caller.
     */
    private int jumpType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pre;

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        androidImagePicker=AndroidImagePicker.getInstance();
        // The picker is obtained through getInstance and shared, so this registration is undone in
        // onDestroy.
        androidImagePicker.addOnImageSelectedListener(this);

        // Any value other than "preview_all" previews only the selected images.
        String display =getIntent().getStringExtra("pic_preview");
        jumpType =getIntent().getIntExtra("key_pic_selected_jump",0);
        if(display.equals("preview_all")){
            mImageList = AndroidImagePicker.getInstance().getImageItemsOfCurrentImageSet();
        }else{
            mImageList = AndroidImagePicker.getInstance().getSelectedImages();
        }

        mShowItemPosition = getIntent().getIntExtra("key_pic_selected", 0);

        mCbSelected = (CheckBox) findViewById(R.id.btn_check);

        tvNumber = (TextView) findViewById(R.id.tv_number);

        steToolBarTitle(R.string.preview_text);
        // The counter is 1-based, e.g. the first of 5 images reads "1/5"; onImagePageSelected
        // rewrites it on each page change.
        tvNumber.setText((1) + "/" + mImageList.size());
        int selectCount = AndroidImagePicker.getInstance().getSelectImageCount();
        // Called once by hand with the current count; in this class the method only logs.
        onImageSelected(0, null, selectCount, androidImagePicker.getSelectLimit());

        mCbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当已达到limit时复选按钮不可选，只能在其他已选图片被移除之后再选
                if (androidImagePicker.getSelectImageCount() > androidImagePicker.getSelectLimit() && mCbSelected.isChecked()) {
                    mCbSelected.toggle();
                    String toastString = getResources().getString(R.string.you_have_a_select_limit, androidImagePicker.getSelectLimit());
                    Toast.makeText(ImagePreviewActivity.this,toastString,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Fires for user clicks and for setChecked in onImagePageSelected alike, so every page
        // change also calls selectCurrent with that page's state.
        mCbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mFragment.selectCurrent(isChecked);
            }
        });

        steToolbarRightText( R.string.btn_confirm_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For jumpType 1 the grid screen is finished so back does not return to it;
                // otherwise ImagesGridActivity receives RESULT_OK for request 2347 and closes
                // itself as well.
                if(jumpType==1){
                    JumpReality.jumpArticleEdit(context,null);
                    //清除上一页
                    activityStackManager.killActivity(ImagesGridActivity.class);
                }else{
                    setResult(RESULT_OK);
                }

                // Runs in both branches to close the preview.
                onBackPressed();
            }
        });
        // Assigned after the checkbox listeners that call it; those only run on later events, by
        // which time it is set.
        mFragment = new ImagePreviewFragment();
        Bundle data = new Bundle();
        // The cast needs the List returned by the picker to be Serializable, or it throws.
        data.putSerializable("key_pic_path", (Serializable) mImageList);
        data.putInt("key_pic_selected", mShowItemPosition);
        mFragment.setArguments(data);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,mFragment).commit();
    }

    /**
     * 针对图片单击事件，隐藏和显示标题栏，按钮等
     */
    @Override
    public void onImageSingleTap(MotionEvent e) {
        View topBar = findViewById(R.id.top_bar);
        View bottomBar = findViewById(R.id.bottom_bar);

        // The top bar's visibility decides the state of both bars, so they always change together.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            bottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            bottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滑动ViewPager的时候，根据外界的数据改变当前的选中状态和当前的图片的位置描述文本
     */
    @Override
    public void onImagePageSelected(int position,ImageItem item,boolean isAdd) {
        tvNumber.setText((position + 1) + "/" + mImageList.size());
        // isAdd is the fragment's selection state for the page just shown.
        mCbSelected.setChecked(isAdd);
    }

    @Override
    public void onImageSelected(int position, ImageItem item, int selectedItemsCount, int maxSelectLimit) {
        Log.i(TAG, "=====EVENT:onImageSelected");
    }

    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy so the shared picker no longer calls this activity.
        androidImagePicker.removeOnImageItemSelectedListener(this);
        Log.i(TAG, "=====removeOnImageItemSelectedListener");
        super.onDestroy();

    }
}

/*
 * Hosts the image grid fragment and drives selection through the shared AndroidImagePicker, whose
 * selection is cleared on entry. In multi-select mode a tapped image opens ImagePreviewActivity
 * over the whole set; in single-select mode it either opens ImageCropActivity or selects just that
 * image and returns. Selection events reach onImageSelected, which updates the fragment's confirm
 * button and the toolbar's preview text. Results return through onActivityResult with request
 * codes 1431 for crop and 2347 for preview, and back closes an open folder list before leaving the
 * screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.library.imagepicker.fragment.ImagesGridFragment;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 图片选择主界面
 */
public class ImagesGridActivity extends BaseActivity implements AndroidImagePicker.OnImageSelectedListener {

    AndroidImagePicker androidImagePicker;
    @Bind(R.id.ll_guide)
    LinearLayout llGuide;
    private SharedPreferencesHelp sharedPreferencesHelp;
    /**
     * Set to 1 once the guide is dismissed through iv_zhidao.
     */
    private static final String GUIDE_S_IMG_KEY = "guide_img";
    ImagesGridFragment mFragment;
    /**
     * 1 sends confirm to the article editor; any other value returns RESULT_OK to the caller.
     */
    private int jumpType;
    String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_grid;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        sharedPreferencesHelp=SharedPreferencesHelp.getInstance(this);
        androidImagePicker = AndroidImagePicker.getInstance();
        // Each visit starts from an empty selection, since the picker instance is shared.
        androidImagePicker.clearSelectedImages();
        final boolean isCrop = getIntent().getBooleanExtra("isCrop",false);
        imagePath = getIntent().getStringExtra("key_pic_path");
        jumpType =getIntent().getIntExtra("key_pic_selected_jump",0);

        getIntent().getIntExtra("show",0);

        mFragment = new ImagesGridFragment(getToolbarTitle(), jumpType,MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
        mFragment.setOnImageItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the camera tile occupies grid position 0, images shift by one, e.g. tapping
                // position 1 selects image index 0.
                if (androidImagePicker.isShouldShowCamera()) i--;
                // 1: 多选模式，0: 单选模式
                if(androidImagePicker.getSelectMode()==1) {
                    go2Preview(i, "preview_all");
                }else if(androidImagePicker.getSelectMode()==0) {
                    if(isCrop){
                        Intent intent= new Intent();
                        intent.setClass(ImagesGridActivity.this,ImageCropActivity.class);
                        // Crop receives the tapped image's path; its result comes back as request
                        // 1431.
                        intent.putExtra("key_pic_path",androidImagePicker.getImageItemsOfCurrentImageSet().get(i).path);
                        startActivityForResult(intent,1431);

                    }else{
                        // Single mode keeps one selection: clear first, then add the tapped item.
                        androidImagePicker.clearSelectedImages();
                        androidImagePicker.addSelectedImageItem(i,androidImagePicker.getImageItemsOfCurrentImageSet().get(i));
                        setResult(RESULT_OK);
                        onBackPressed();
                    }

                }
            }

        });

        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previews only the selected images, starting at the first.
                go2Preview(0, "preview_selected");
            }
        });

        getSupportFragmentManager().beginTransaction().replace(R.id.container,mFragment).commit();
        androidImagePicker.addOnImageSelectedListener(this);
        // Run once by hand so the confirm button and toolbar match the current count before any
        // selection event.
        onImageSelected(0, null, androidImagePicker.getSelectImageCount(), androidImagePicker.getSelectLimit());
        mFragment.setConfirmOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                jumpEdit();
            }
        });
    }

    /**
     * Shared finish path for the confirm button and a successful crop: jumpType 1 opens the
     * article editor, otherwise RESULT_OK is set, and the screen closes in both cases.
     */
    private void jumpEdit(){
        if(jumpType==1){
            JumpReality.jumpArticleEdit(context,null);
        }else{
            setResult(RESULT_OK);
        }

        onBackPressed();
    }

    /**
     * jumpType is passed on so the preview can take the same editor-or-result path; i is the start
     * page and display picks the list, "preview_all" or "preview_selected".
     */
    private void go2Preview(int i, String display) {
        Intent intent = new Intent();
        intent.putExtra("key_pic_selected_jump",jumpType);
        intent.putExtra("pic_preview", display);
        intent.putExtra("key_pic_selected", i);
        intent.setClass(ImagesGridActivity.this, ImagePreviewActivity.class);
        startActivityForResult(intent, 2347);
    }


    @OnClick({R.id.toolbar_title, R.id.iv_zhidao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_title:
                mFragment.openFolderView();
                break;
            case R.id.iv_zhidao:
                llGuide.setVisibility(View.GONE);
                // Remembers the dismissal under GUIDE_S_IMG_KEY.
                sharedPreferencesHelp.setValue(GUIDE_S_IMG_KEY, 1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onImageSelected(int position, ImageItem item, int selectedItemsCount, int maxSelectLimit) {

        if (selectedItemsCount > 0) {
            // The fragment commit is asynchronous, so its button may not exist yet; it is only
            // updated when present.
            if (mFragment.getTv_confirm() != null) {
                // jumpType 1 keeps the button usable at any count, labelled next or skip; other
                // modes disable it until something is selected.
                if(jumpType==1){

                    mFragment.getTv_confirm().setText(R.string.btn_next_text);

                }else{

                    mFragment.getTv_confirm().setEnabled(true);
                    mFragment.getTv_confirm().setBackgroundResource(R.drawable.sel_grid_camera_bg);
                    mFragment.getTv_confirm().setText(R.string.btn_confirm_text);
                }
            }
            // The count is formatted into the text, e.g. 3 selections fills preview_image_t with
            // 3; at zero the text is hidden instead.
            steToolbarRightText(getResources().getString(R.string.preview_image_t,selectedItemsCount));
        } else {
            if (mFragment.getTv_confirm() != null) {
                if(jumpType==1){

                    mFragment.getTv_confirm().setText(R.string.skips_text);
                }else{

                    mFragment.getTv_confirm().setEnabled(false);
                    mFragment.getTv_confirm().setBackgroundResource(R.color.gray_shallow_f_color);
                    mFragment.getTv_confirm().setText(R.string.btn_confirm_text);
                }
            }
            steToolbarRightTextVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {

        androidImagePicker.removeOnImageItemSelectedListener(this);
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Crop result: the picker's current photo path is added to the gallery and to the
            // selection, then the confirm finish path runs; an empty path leaves the screen open.
            if (requestCode == 1431) {
                if (!TextUtils.isEmpty(androidImagePicker.getCurrentPhotoPath())) {

                    AndroidImagePicker.galleryAddPic(context, androidImagePicker.getCurrentPhotoPath());
                    AndroidImagePicker.getInstance().addSelectedImageItem(new ImageItem(androidImagePicker.getCurrentPhotoPath()));
                    jumpEdit();
                }
            }else if(requestCode== 2347){
                setResult(RESULT_OK);
                onBackPressed();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow uses the same folder-aware back; every item is reported as handled.
        if(item.getItemId()== android.R.id.home){
            back();
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back(), which closes an open folder list first; other keys keep their
        // default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back(){
        // An open folder list takes the first back press; only a second one leaves the screen.
        if(mFragment.isOpenFolder()){
            mFragment.closeFolder();
        }else{
            onBackPressed();
        }
    }
}

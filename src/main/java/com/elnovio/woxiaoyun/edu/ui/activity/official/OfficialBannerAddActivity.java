/*
 * Shows a school's banner images and lets the user reorder, delete and add them, sending each
 * change through the unify request API. On start the school comes from the intent, the adapter is
 * built, and school.image.query fills both listContent and the adapter; an empty result opens the
 * photo flow at once. A new image goes through the base class's pick and upload, then
 * school.image.save stores it and a row is added. The toolbar's right text sends the current order
 * with school.image.sort and then leaves the screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.bean.OfficialBannerEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.OfficialBannerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 功能：小官网BANNER图添加
 */
public class OfficialBannerAddActivity extends TakePhotoBaseActivity {
    /**
     * The school being edited; its id is sent as "sid" by both query and save, so it must be set
     * before either runs.
     */
    private SchoolEntity mEntity;
    private OfficialBannerAdapter mOfficialBannerAdapter;
    /**
     * The queried banners in the order that sortImage sends. It stays null until the query reply
     * arrives, and the arrow handler reorders entries inside it.
     */
    private List<OfficialBannerEntity> listContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_banner_add;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must be read before querySchoolImage, which dereferences it straight away.
        mEntity = getIntent().getParcelableExtra("school_id");

        configRecyclerView();
        steToolBarTitle("BANNER图");
        steToolbarRightText("确定");
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortImage();
            }
        });

        // The adapter must exist before the query's reply calls setNewData on it, and before
        // onClick counts its rows.
        bindAdapter();

        querySchoolImage();
    }

    /**
     * Sends the current order of listContent as comma-joined ids, e.g. ids 7, 3, 9 give "7,3,9",
     * then leaves the screen once the server accepts. With an empty list, course stays null.
     * listContent is only set after school.image.query returns; before that there is no order to
     * send, and the screen is left as it is.
     */
    private void sortImage() {
        if (listContent == null) {
            onBackPressed();
            return;

        }
        String course = null;
        for (int i = 0; i < listContent.size(); i++) {
            String id = String.valueOf(listContent.get(i).getId());
            if (StringUtils.isBlank(course)) {
                course = id;
            } else {
                course += "," + id;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sort", course);
        UnifyApiRequest.getInstance(context).request("school.image.sort", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                onBackPressed();
            }
        }, true);
    }

    private void querySchoolImage() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", mEntity.getId());
        UnifyApiRequest.getInstance(context).request("school.image.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                listContent = GsonUtil.parserListTFromJson(bodyJson, OfficialBannerEntity.class);
                mOfficialBannerAdapter.setNewData(listContent);
                // An empty list on first load sends the user straight into the base class's photo
                // flow, so a school with no banners starts by adding one.
                if (listContent.size() == 0) {
                    takePhoto(2);
                }
            }
        }, true);
    }

    @OnClick({R.id.tv_add_banner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_banner:
                // Caps banners at three: with three rows the toast shows and no picker opens. The
                // count comes from the adapter, so images saved during this visit are included.
                if (mOfficialBannerAdapter.getData().size() >= 3) {
                    UIUtils.shortToast("最多上传三张BANNER图哦~");
                } else {
                    pictureUploadingWayPop();
                }
                break;
        }
    }

    private void bindAdapter() {
        if (mOfficialBannerAdapter == null) {
            mOfficialBannerAdapter = new OfficialBannerAdapter();
            mOfficialBannerAdapter.openLoadAnimation(1);
            // Each row's children drive both moving and deleting. The entity is read before any
            // list change, so it is always the row that was tapped.
            mOfficialBannerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                OfficialBannerEntity entity = (OfficialBannerEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_course_sort:
                        // The arrow on the top row wraps it to the bottom: with rows A,B,C,
                        // tapping A gives B,C,A. On any other row the item swaps one place up, so
                        // tapping C gives A,C,B.
                        if (position == 0) {
                            mOfficialBannerAdapter.notifyItemMoved(position, mOfficialBannerAdapter.getData().size() - 1);
                            listContent.remove(position);
                            listContent.add(entity);
                        } else {
                            mOfficialBannerAdapter.notifyItemMoved(position, position - 1);
                            listContent.remove(position);
                            listContent.add(position - 1, entity);
                        }
                        break;
                    case R.id.iv_banner_delete:
                        // The server delete comes first; the row leaves the adapter only after the
                        // reply arrives.
                        deleteSchoolImage(entity, position);
                        break;
                }
            });
            recyclerView.setAdapter(mOfficialBannerAdapter);
        }
    }

    private void deleteSchoolImage(OfficialBannerEntity entity, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", entity.getId());
        UnifyApiRequest.getInstance(context).request("school.image.delete", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Uses the position captured when the row was tapped.
                mOfficialBannerAdapter.remove(position);
            }
        }, true);
    }

    @Override
    protected CropOptions createCropOptions() {
        // Banner crops keep a 500:300 aspect, which is 5:3.
        return new CropOptions.Builder().setAspectX(500).setAspectY(300).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Called by the base class once the picked photo is uploaded; the uploaded url is then
        // stored against this school.
        saveImage(fileUploadData);
    }

    private void saveImage(FileUploadBean fileUploadData) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", mEntity.getId());
        // The upload's url is what the server saves and also what the new row displays.
        map.put("pic", fileUploadData.getUrl());
        UnifyApiRequest.getInstance(context).request("school.image.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The row takes the saved image's id, which delete and sort send.
                OfficialBannerEntity entity = new OfficialBannerEntity();
                entity.setPic(fileUploadData.getUrl());
                entity.setId(GsonUtil.parserTFromJson(bodyJson, IdBean.class).getId());
                mOfficialBannerAdapter.addData(entity);
            }
        }, true);
    }
}

/*
 * Edits a poster's date and QR image and returns them in the PosterSettingBean it was started
 * with. The bean comes from the "poster_jump_key" extra, and its date and QR are shown first.
 * Confirming the date picker writes year, month, day and weekday straight into the bean. The QR
 * row starts the base class's photo flow, whose upload callback records the new URL. Save then
 * copies that URL into the bean and returns the bean under the same key with RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DatePickDialog;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DateUtils;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.OnSureLisener;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean.DateType;

import java.util.Date;

public class PosterDateQrActivity extends TakePhotoBaseActivity {
    @Bind(R.id.tv_poster_date)
    TextView tv_poster_date;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    private PosterSettingBean posterSettingBean;
    /**
     * Weekday names are held at indexes 0 to 6, starting from Sunday. onSure picks one by getWeek
     * minus one.
     */
    private String[] weeks = {"星期日", "星期一", "星期二", "星期三","星期四","星期五","星期六"};
    /**
     * Holds the URL of a newly uploaded QR image. It stays null until an upload succeeds, which is
     * how back() tells whether the QR changed.
     */
    private String qrcode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_date_qr;
    }
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        posterSettingBean = getIntent().getParcelableExtra("poster_jump_key");
        steToolBarTitle(R.string.setting_text);
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              back();
            }
        });
        initView();
    }

   private void initView() {
        // When no bean was passed, nothing is filled in and the views keep their layout defaults.
        if(posterSettingBean!=null){
            tv_poster_date.setText(posterSettingBean.getYear()+"/"+posterSettingBean.getMouth()+"/"+posterSettingBean.getDay()+"  "+posterSettingBean.getWeek());
            loadImgView(posterSettingBean.getQrCode(), ivQr);
        }
    }

    @OnClick({R.id.rl_qr,R.id.rl_poster_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_qr:
                pictureUploadingWayPop();
                break;
            case R.id.rl_poster_date:
                showDatePickDialog(DateType.TYPE_YMDE);
                break;
        }
    }


    private void showDatePickDialog(DateType type) {
        // The picker opens on the date stored in the bean. Its year, month and day strings go
        // through Integer.parseInt, so they must be plain decimal numbers or a
        // NumberFormatException is thrown.
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置起始日期
        dialog.setStartDate(DateUtils.getDate(Integer.parseInt(posterSettingBean.getYear()),Integer.parseInt(posterSettingBean.getMouth()),Integer.parseInt(posterSettingBean.getDay()),0,0));
        dialog.setTitle(getString(R.string.select_time));
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String year= String.valueOf(DateUtils.getYear(date));
                String mouth= String.valueOf(DateUtils.getMoth(date));
                String day= String.valueOf(DateUtils.getDay(date));
                // This lookup relies on getWeek returning 1 to 7, with 1 mapping to the first
                // entry of weeks.
                String week=weeks[DateUtils.getWeek(date)-1];
                // Values are not zero-padded, so month 3 shows as 3 rather than 03. The layout
                // matches initView: year/month/day, two spaces, then the weekday.
                tv_poster_date.setText(year+"/"+mouth+"/"+day+"  "+week);
                posterSettingBean.setYear(year);
                posterSettingBean.setMouth(mouth);
                posterSettingBean.setDay(day);
                posterSettingBean.setWeek(week);
            }
        });
        dialog.show();
    }

    @Override
    protected CropOptions createCropOptions() {
        // An aspect of 500 by 500 asks for a square crop of the chosen QR image.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The bean receives this URL only when back() runs.
        qrcode=fileUploadData.getUrl() ;
        loadImgView(qrcode, ivQr);
    }
    /**
     * 功能描述：加载图片
     */
    private void loadImgView(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(
                url,
                imageView,
                MyApplication.getDisplayImageStyle().transDisplayImageOptions());
    }
    private void back() {
        // A null qrcode means nothing was uploaded, so the bean keeps the QR it arrived with.
        if(qrcode!=null){
            posterSettingBean.setQrCode(qrcode);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poster_jump_key",posterSettingBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }




}

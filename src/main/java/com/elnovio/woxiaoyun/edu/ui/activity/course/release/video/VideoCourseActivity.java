/*
 * Screen for creating or editing a video course. An optional CourseDetailEntity in the intent
 * pre-fills the form. The video, cover, series and description are changed on other screens, and
 * their results come back through onActivityResult or the photo upload callback. The toolbar's
 * next button checks the name, video and price, then sends everything through CourseSubmitRequest,
 * whose callback opens the spread screen. Fields such as mediaFile, coverUrl, fileId,
 * checkedSeries, textImgDetails and money carry state between these callbacks, and initDataView
 * runs last in afterCreate, after the views are bound.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.library.player.NiceVideoPlayer;
import com.library.player.TxVideoPlayerController;
import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.dot.NewDotView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.MediaFileEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.CourseSubmitRequest;
import com.elnovio.woxiaoyun.edu.ui.base.CompatHomeKeyActivity;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

/**
 * 录制视频-课程
 */
public class VideoCourseActivity extends CompatHomeKeyActivity {


    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.et_course_name)
    RemoverStyleEditText etCourseName;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_series)
    TextView tvSeries;
    @Bind(R.id.ndv_course_desc)
    NewDotView ndvCourseDesc;
    @Bind(R.id.rl_course_desc)
    RelativeLayout rlCourseDesc;
    @Bind(R.id.tv_hint_desc)
    TextView tvDesc;

    /**
     * Created once on the first loadVideoView call and reused for every later reload of cover or
     * video.
     */
    private TxVideoPlayerController controller;
    private CourseDetailEntity courseDetail;
    private CourseSubmitRequest courseSubmitRequest;
    /**
     * Id of an uploaded cover. It stays 0 until a cover upload succeeds, and onActivityResult uses
     * 0 to decide whether a new video's own picture may replace the cover.
     */
    private long fileId;
    private String coverUrl, courseName, money;
    /**
     * textImgDetails holds the description returned by the editor and stays null until then, in
     * which case the description comes from courseDetail.
     */
    private String checkedSeries, textImgDetails;
    /**
     * The chosen video. Submitting stops silently while it is null, and its id is sent with the
     * course.
     */
    private MediaFileEntity mediaFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // A null courseDetail means a new course; a non-null one means the form edits an existing
        // course.
        courseDetail = getIntent().getParcelableExtra("courseDetail_Key");
        steToolBarTitle(R.string.video_course_d_text);
        steToolbarRightText(R.string.btn_next_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, video, price, and each failure returns before
                // anything is submitted.
                courseName = etCourseName.getText().toString().trim();
                if (StringUtil.isBlank(courseName)) {
                    UIUtils.shortToast(R.string.course_name_null_text);
                    return;
                }
                // Without a video, the click returns without showing a message.
                if (mediaFile == null) {
                    return;
                }
                // A blank price becomes "0.00". Otherwise the text is parsed as a float and
                // formatted by FloatDecimalUtil, and text such as "abc" makes Float.valueOf throw,
                // which shows the price hint and aborts.
                String mStr = etPrice.getText().toString().trim();
                if (!StringUtil.isBlank(mStr)) {
                    try {
                        float mFloat = Float.valueOf(mStr);
                        money = FloatDecimalUtil.getFormatValue(mFloat);
                    } catch (NumberFormatException e) {
                        UIUtils.shortToast(R.string.et_price_hint);
                        return;

                    }
                } else {
                    money = "0.00";
                }
                submitCourseRequest();
            }
        });
        // The player is half the screen width plus 67 pixels tall; for example, a 1080 width gives
        // 540 + 67 = 607.
        int displayWidth = MeasureUtil.displayWidth(context);
        float bannerViewHeight = displayWidth * 0.5f;
        niceVideoPlayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (bannerViewHeight + 67)));
        // Returning true for an Enter key event marks it handled. IME actions that arrive without
        // an event fall through with false.
        etCourseName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions may arrive without a key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        initDataView();
    }

    /**
     * A new course only shows the default series text. An edit fills the name and price and falls
     * back to the single-course text when the series is blank. If the entity has no
     * MediaFileEntity, one is built from its flat id, pic and URL, and its picture becomes the
     * cover before the player and description row are loaded.
     */
    private void initDataView() {
        if (courseDetail == null) {
            checkedSeries = getString(R.string.activity_course_text);
            tvSeries.setText(checkedSeries);
        } else {
            etCourseName.setText(courseDetail.getTitle());
            etPrice.setText(courseDetail.getMoney());
            checkedSeries = courseDetail.getSeries();
            if (StringUtil.isBlank(checkedSeries)) {
                checkedSeries = getString(R.string.single_course_text);
                tvSeries.setText(checkedSeries);
            } else {
                // checkedSeries keeps the ASCII commas that are sent to the server, while the
                // label shows full-width commas; "a,b" displays as "a，b".
                tvSeries.setText(checkedSeries.replace(",", "，"));
            }
            mediaFile = courseDetail.getMediaFile();
            if (mediaFile == null) {
                mediaFile = new MediaFileEntity();
                mediaFile.setId(courseDetail.getMediaId());
                mediaFile.setPic(courseDetail.getPic());
                mediaFile.setMediaUrl(courseDetail.getMediaUrl());
            }
            coverUrl = mediaFile.getPic();
            loadVideoView();
            loadCourseDescView(courseDetail.getDetails());
        }
    }

    /**
     * Non-blank details show the edit row with a dot label and hide the hint; blank or null
     * details show only the hint.
     */
    private void loadCourseDescView(String details) {
        if (!StringUtil.isBlank(details)) {
            rlCourseDesc.setVisibility(View.VISIBLE);
            ndvCourseDesc.showDotDesc(R.string.y_edit_text);
            tvDesc.setVisibility(View.GONE);
        } else {
            rlCourseDesc.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called again whenever the cover or the video changes. It attaches the controller, loads
     * coverUrl into the controller's image with ImageLoader, and sets the video URL only when
     * mediaFile exists.
     */
    private void loadVideoView() {
        if (controller == null) {
            controller = new TxVideoPlayerController(context);
            controller.setShowLength(false);
        }
        niceVideoPlayer.setController(controller);
        ImageLoader.getInstance().displayImage(coverUrl, controller.imageView(),
                MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
        if (mediaFile != null) {
            niceVideoPlayer.setUp(mediaFile.getMediaUrl(), null);
        }
    }

    /**
     * One handler serves the five views wired in the binder, told apart by id.
     */
    @OnClick({R.id.ll_change_video, R.id.ll_change_cover, R.id.rl_series, R.id.rl_course_desc, R.id.tv_hint_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_video:
                JumpReality.jumpVideoSelect(this, 2);
                break;
            case R.id.ll_change_cover:
                // 上传封面图
                pictureUploadingWayPop();
                break;
            case R.id.rl_series:
                JumpReality.jumpSeries(this, checkedSeries);
                break;
            case R.id.rl_course_desc:
            case R.id.tv_hint_desc:
                // The editor receives the last edited text if there is one, otherwise the saved
                // course details, and null for a new course with no edits.
                String courseDetailData = null;
                if (StringUtil.isBlank(textImgDetails)) {
                    if (courseDetail != null) {
                        courseDetailData = courseDetail.getDetails();
                    }
                } else {
                    courseDetailData = textImgDetails;
                }
                JumpReality.jumpEditCourseIntroduce(this, 0,
                        courseDetailData);
                break;
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(200).setAspectY(100);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // 封面图上传成功
        loadImgView(fileUploadData.getId(), fileUploadData.getUrl());
    }

    /**
     * A blank URL is ignored, so fileId and coverUrl keep their previous values and the player is
     * not reloaded.
     */
    private void loadImgView(long id, String url) {
        if (!StringUtil.isBlank(url)) {
            fileId = id;
            coverUrl = url;
            loadVideoView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; anything else leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // 1701 returns the series list, which is stored with ASCII commas and displayed with
            // full-width ones.
            if (requestCode == 1701) {
                checkedSeries = data.getStringExtra("checked_series_key");
                tvSeries.setText(checkedSeries.replace(",", "，"));
            } else if (requestCode == 1801) {
                mediaFile = data.getParcelableExtra("video_data_key");
                if (fileId == 0) {
                    coverUrl = mediaFile.getPic();
                }
                loadVideoView();
            } else if (requestCode == 1709) {
                textImgDetails = data.getStringExtra("detailData_key");
                loadCourseDescView(textImgDetails);
            }
        }
    }

    /**
     * The request object and its callback are built once. On success the callback creates
     * courseDetail for a new course, stores the returned id and money, and opens the spread
     * screen.
     */
    private void submitCourseRequest() {
        if (courseSubmitRequest == null) {
            courseSubmitRequest = new CourseSubmitRequest(context, new CourseSubmitRequest.CourseSubmitCallback() {
                @Override
                public void onCourseSubmitResults(long id) {
                    if (courseDetail == null) {
                        courseDetail = new CourseDetailEntity();
                    }
                    courseDetail.setId(id);
                    courseDetail.setMoney(money);
                    JumpReality.jumpCourseSpread(context, courseDetail);
                }
            });
        }
        // A new course sends id 0. After the first successful submit courseDetail holds the
        // returned id, so a later submit sends that id instead.
        courseSubmitRequest.videoCourseRequest(courseDetail == null ? 0 : courseDetail.getId(), fileId,
                coverUrl, courseName, money, checkedSeries, textImgDetails, mediaFile.getId());
    }

    /**
     * The back key is routed to onBackPressed and consumed; every other key goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The home arrow goes back, and true is returned for every item, so no menu item reaches the
     * parent handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


}

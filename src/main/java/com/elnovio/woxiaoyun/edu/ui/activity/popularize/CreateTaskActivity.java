/*
 * Lets the user build a task from a content item and send it to the server. The item arrives
 * through onActivityResult and is shown by loadArticle. The read count is edited by typing or in
 * steps of five, and start and stop times are picked in a SelectTimePop. taskEntity, number and
 * the two WheelSelectTime values are shared across these methods, and afterCreate must seed number
 * and the stop time before anything reads them. Confirm sends everything to
 * HttpMethods.createdTask, and success closes the screen with RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baby.wheelview.WheelSelectTime;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpMethods;
import com.elnovio.woxiaoyun.edu.api.HttpResultCom;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.TaskEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SelectTimePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * Acts as the SelectTimePop callback. timeType records which of the two times the open popup is
 * editing, so onSelectTimeComplete knows where to put the result.
 */
public class CreateTaskActivity extends TakePhotoBaseActivity implements SelectTimePop.SelectAppointmentTimeCallback {
    @Bind(R.id.ll_add_a)
    LinearLayout llAddA;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_task;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initStopTime must run before tvStopTime is filled, because stopSelectTime is null until
        // then. The start view shows the current time while startSelectTime stays null until a
        // popup creates it.
        steToolBarTitle(R.string.create_task_text);
        etNumber.setText(number + "");
        initStopTime();
        tvStartTime.setText(DateUtil.getCurrentDateTime());
        tvStopTime.setText(stopSelectTime.getSelectTime());
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps number in step with the box: null, empty or blank text counts as 0, so
                // clearing the box and confirming sends readNum 0. Text set by modifyNumber also
                // lands here and parses the same value back.
                if (s == null) {
                    number = 0;
                } else {
                    if (StringUtil.isBlank(s.toString())) {
                        number = 0;
                    } else {
                        number = Integer.valueOf(s.toString());
                    }
                }
            }
        });
    }

    private void initStopTime() {
        stopSelectTime = new WheelSelectTime();
        stopSelectTime.setSelectTime(DateUtil.getFormatDateTime(DateUtil.nextDate(), "yyyy-MM-dd HH:mm:ss"));
        stopSelectTime.setSelectDateIndex(1);
    }

    @OnClick({R.id.iv_add, R.id.iv_minus, R.id.rl_start_time, R.id.rl_stop_time, R.id.ll_add_a, R.id.tv_confirm, R.id.iv_ad, R.id.tv_replace_c})
    public void onClick(View view) {
        // Branches by view id. modifyNumber gets 0 for minus and 1 for plus, and selectTimePop
        // gets 0 for the start row and 1 for the stop row.
        switch (view.getId()) {
            case R.id.tv_confirm:
                createTaskRequest();
                break;
            case R.id.iv_ad:
                pictureUploadingWayPop();
                break;
            case R.id.iv_minus:
                modifyNumber(0);
                break;
            case R.id.iv_add:
                modifyNumber(1);
                break;
            case R.id.rl_start_time:
                selectTimePop(0);
                break;
            case R.id.rl_stop_time:
                selectTimePop(1);
                break;
            default:
                break;
        }
    }

    /**
     * 修改阅读数
     */
    private void modifyNumber(int modifyType) {
        // Steps the count by 5. A decrease happens only while number is above 5, so 8 becomes 3,
        // but 5 or less is left as it is. Writing the text back also runs the watcher.
        if (modifyType == 0) {
            if (number > 5) {
                number = number - 5;
                etNumber.setText(number + "");
            }
        } else if (modifyType == 1) {
            number = number + 5;
            etNumber.setText(number + "");
        }
    }

    @Bind(R.id.iv_original)
    ImageView ivOriginal;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_ad)
    ImageView ivAd;
    @Bind(R.id.iv_hongbao)
    ImageView ivHongbao;
    @Bind(R.id.ll_article)
    LinearLayout llArticle;

    /**
     * Set by loadArticle from onActivityResult and null until then; createTaskRequest checks it
     * before building a request.
     */
    public TaskEntity taskEntity;

    /**
     * Swaps the add prompt for the item card: ll_add_a is hidden and ll_article is shown, filled
     * from taskData.
     */
    private void loadArticle(TaskEntity taskData) {
        taskEntity = taskData;
        llAddA.setVisibility(View.GONE);
        tvTitle.setText(taskData.getTitle());
        //原创权限
        if ((taskData.getContentType() == 2 || taskData.getContentType() == 3)) {
            if (taskData.getIsOriginal() == 1) {
                tvSource.setVisibility(View.GONE);
                ivOriginal.setVisibility(View.VISIBLE);
                ivOriginal.setImageResource(R.drawable.ic_original);
            } else {
                tvSource.setVisibility(View.GONE);
                ivOriginal.setVisibility(View.GONE);
            }
        } else if (taskData.getContentType() == 4) {
            tvSource.setVisibility(View.GONE);
            ivOriginal.setVisibility(View.VISIBLE);
            ivOriginal.setImageResource(R.drawable.ic_leaflet);
        } else {
            tvSource.setVisibility(View.GONE);
            ivOriginal.setVisibility(View.GONE);
        }
        //赏金
        ivHongbao.setVisibility((taskData.getHongbaoId() != 0) ? View.VISIBLE : View.GONE);
        tvTime.setText(taskData.getCreatedTime());
        // Loads litpic into ivAd; photoUploadSuccess later replaces it with an uploaded image.
        ImageLoader.getInstance().displayImage(taskData.getLitpic(), ivAd, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
        llArticle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled. For TASK_A_CODE the taskKey extra
        // must be a TaskEntity, which becomes the task's content.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case TASK_A_CODE:
                    TaskEntity taskEntity = (TaskEntity) data.getSerializableExtra("taskKey");
                    loadArticle(taskEntity);
                    break;
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        return null;
    }

    /**
     * Request code that onActivityResult matches before it reads the taskKey extra.
     */
    public static final int TASK_A_CODE = 0x3E9;
    /**
     * 选择时间
     */
    private SelectTimePop selectTimePop;
    /**
     * 开始时间控件
     */
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * 结束时间控件
     */
    @Bind(R.id.tv_stop_time)
    TextView tvStopTime;
    /**
     * 阅读数控件
     */
    @Bind(R.id.et_number)
    EditText etNumber;
    /**
     * 开始时间数据
     */
    private WheelSelectTime startSelectTime;
    /**
     * 结束时间数据
     */
    private WheelSelectTime stopSelectTime;

    private int timeType;//0-开始时间 1-结束时间

    /**
     * Read count sent as readNum. It starts at 80 and changes through the step buttons or by
     * typing.
     */
    private int number = 80;

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Stores the uploaded file's URL as the task's litpic, so confirm sends it as taskImg, and
        // shows the image in ivAd.
        taskEntity.setLitpic(fileUploadData.getUrl());
        ImageLoader.getInstance().displayImage(fileUploadData.getUrl(), ivAd, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    /**
     * 选择发布时间
     */
    private void selectTimePop(int timeType) {
        // Each call builds a new popup, seeded with the stored selection for the chosen kind. On
        // the first start pick that selection is null.
        this.timeType = timeType;
        selectTimePop = new SelectTimePop(this, this);
        selectTimePop.setPopTitle((timeType == 0) ? R.string.start_time_text : R.string.stop_time_text);
        selectTimePop.setSelectTime((timeType == 0) ? startSelectTime : stopSelectTime);
        // This runs after the popup has already taken the stop selection. It builds a start value
        // from the shown text, so a later start pick opens from the start time on screen.
        if (timeType != 0 && startSelectTime == null) {
            startSelectTime = new WheelSelectTime();
            startSelectTime.setSelectTime(tvStartTime.getText().toString());
        }
        // Anchors the popup at the bottom centre of the first child of the window's content view.
        selectTimePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectTimePop.toggleBright();
    }

    @Override
    public void onSelectTimeComplete(WheelSelectTime okSelectTime) {
        // A new start is checked against the stop time. When getDiffForYMDHM of the current stop
        // and the nextDate point of the new start is positive, the stop moves to that point. It
        // gets a date index one past the start's and the same hour and minute indexes. A picked
        // stop time is stored with no check against the start.
        if (timeType == 0) {
            startSelectTime = okSelectTime;
            tvStartTime.setText(okSelectTime.getSelectTime());
            String nextDataTime = DateUtil.getFormatDateTime(DateUtil.nextDate(okSelectTime.getSelectTime()), "yyyy-MM-dd HH:mm:ss");
            if (DateUtil.getDiffForYMDHM(stopSelectTime.getSelectTime(), nextDataTime) > 0) {
                stopSelectTime.setSelectTime(nextDataTime);
                stopSelectTime.setSelectDateIndex(okSelectTime.getSelectDateIndex() + 1);
                stopSelectTime.setSelectHourIndex(okSelectTime.getSelectHourIndex());
                stopSelectTime.setSelectMinuteIndex(okSelectTime.getSelectMinuteIndex());
                tvStopTime.setText(nextDataTime);
            }
        } else {
            stopSelectTime = okSelectTime;
            tvStopTime.setText(okSelectTime.getSelectTime());
        }
        // Drops the popup reference; the next pick builds a fresh one.
        selectTimePop = null;
    }

    /**
     * 创建任务
     */
    private void createTaskRequest() {
        // Nothing is sent until loadArticle has set taskEntity; a toast shows instead.
        if (taskEntity == null) {
            UIUtils.shortToast(R.string.select_task_c_null);
        } else {
            RequestParamBean paramBean = new RequestParamBean();
            paramBean.setInput("memberId", GobalVariable.loginData.getSid());//用户编号
            paramBean.setInput("contentId", taskEntity.getContentId());//内容编号
            paramBean.setInput("taskName", taskEntity.getTitle());//标题
            paramBean.setInput("taskImg", taskEntity.getLitpic());//封面图
            paramBean.setInput("readNum", number);//阅读数
            // Both times are sent as the text shown in the two views, not read from the
            // WheelSelectTime objects.
            paramBean.setInput("startTime", tvStartTime.getText().toString());//开始时间
            paramBean.setInput("endTime", tvStopTime.getText().toString());//结束时间
            HttpMethods.getInstance().createdTask(new ProgressSubscriber<HttpResultCom>(context, true) {
                @Override
                public void onNext(HttpResultCom httpResultCom) {
                    super.onNext(httpResultCom);
                    // A result code of 1 means success: a toast shows and the screen closes with
                    // RESULT_OK. Any other code shows the server's message and leaves the form
                    // open.
                    if (httpResultCom.getResultCode() != 1) {
                        UIUtils.shortToast(httpResultCom.getResultMessage());
                    } else {

                        UIUtils.shortToast("任务创建成功~");
                        setResult(Activity.RESULT_OK);
                        onBackPressed();
                    }
                }
            }, paramBean);

        }
    }
}

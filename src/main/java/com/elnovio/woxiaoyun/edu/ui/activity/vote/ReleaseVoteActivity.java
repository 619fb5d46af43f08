/*
 * Builds the first screen for creating or editing a vote: a header with a cover image, slogan,
 * per-person count, start and end times and a show-to-all checkbox sits above the inherited
 * rich-text detail list. afterCreate reads a VoteCreateBean from the intent. If its id is
 * positive, voteQuery refills the header and the list from the server; otherwise the defaults set
 * in getHeadView remain. The toolbar's next button checks the fields in order, copies them onto
 * the bean and calls createVote, which stores the returned id on the bean and moves on to the vote
 * settings screen. Listeners and the checks share the fields person, startTime, endTime and
 * fileUploadData.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.EditCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DatePickDialog;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean.DateType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

/**
 * @desc 创建或编辑投票的发起活动
 */
public class ReleaseVoteActivity extends EditCourseActivity {
    /**
     * Bottom bar of add buttons, bound by the view binder; RvScrollListener shows it only after
     * the header has scrolled out of view.
     */
    @Bind(R.id.ll_edit_add_module)
    LinearLayout ll_edit_add_module;
    private LinearLayout ll_add_img;
    private ImageView iv_banner;
    private EditText et_slogan;//标语
    private ImageView iv_minus;//减号
    private ImageView iv_add;//加号
    private EditText et_number;//数字
    private TextView tv_start_time;//开始时间
    private TextView tv_end_time;//结束时间
    private CheckBox cb_sun_only;//是否向所有人展示

    /**
     * Trimmed slogan as last read by the next button; it becomes the vote title.
     */
    private String showText;//展示语
    /**
     * Cover upload result; null until a photo uploads or voteQuery supplies the stored URL, and
     * the next button will not continue while it is null.
     */
    private FileUploadBean fileUploadData;
    /**
     * Format for every time shown to the user and sent to the server, at minute precision.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Writes the minutes as 00; parsing its output back with simpleDateFormat rounds the default
     * start time down to the hour.
     */
    private SimpleDateFormat simpleDateFormatStr = new SimpleDateFormat("yyyy-MM-dd HH:00");
    private VoteCreateBean mVoteCreateBean;
    /**
     * Per-person count, kept in step with et_number by its watcher; 0 means the field is empty and
     * blocks the next step.
     */
    private int person = 3;
    private Date startTime;//投票开始时间
    private Date endTime;//投票结束时间
    /**
     * Taken once, when the header is built; new votes may not start before this moment.
     */
    private Date nowTime;//当前时间
    /**
     * True when the intent's bean had no positive id; passed to the settings screen and turns on
     * the not-before-now start check.
     */
    private boolean isCreate = false;//是重新创建还是编辑
    private String textImgDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_vote;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The intent must carry this extra, because the id check below calls a method on it with
        // no null check.
        mVoteCreateBean = (VoteCreateBean) getIntent().getSerializableExtra("VoteCreateBean");
        super.afterCreate(savedInstanceState);
        if (null != recyclerView)
            recyclerView.addOnScrollListener(new RvScrollListener());
        mState = 1;
        // The header has to be added before voteQuery is called below, because the query callback
        // writes into the views that getHeadView looks up.
        mEditCourseAdapter.setHeaderView(getHeadView());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (RomUtil.rom() != Target.COLOROS)
                AndroidBug5497Workaround.assistActivity(this);
        }
        steToolBarTitle(R.string.release_vote_activity);
        steToolbarRightText(R.string.btn_next_text);

        if (mVoteCreateBean.getId() > 0) {
            isCreate = false;
            //先查询最新的投票数据
            voteQuery(mVoteCreateBean.getId());
        } else {
            isCreate = true;
        }
        // Each check shows a toast and stops on failure, but fields already copied onto the bean
        // by earlier steps stay set.
        setToolbarRightTextOnClickListener(v -> {
            InputMethodUitle.hideSoftKeyboard(ReleaseVoteActivity.this);
            if (fileUploadData == null) {
                UIUtils.shortToast(R.string.vote_image_null_text_n);
            } else {
                mVoteCreateBean.setPic(fileUploadData.getUrl());
                //展示语校验
                showText = et_slogan.getText().toString().trim();
                if (StringUtil.isBlank(showText)) {
                    UIUtils.shortToast(getString(R.string.vote_ad_text_n));
                } else {
                    mVoteCreateBean.setTitle(showText);
                    // startTime and endTime are never null here, because getHeadView always sets
                    // defaults.
                    mVoteCreateBean.setStartTime(simpleDateFormat.format(startTime));
                    mVoteCreateBean.setEndTime(simpleDateFormat.format(endTime));
                    if (person == 0) {
                        UIUtils.shortToast(UIUtils.getString(R.string.se_number_text));
                    } else {
                        mVoteCreateBean.setSingleNumber(person);
                        mVoteCreateBean.setIsShow(cb_sun_only.isChecked() ? 1 : 0);

                        //数据校验
                        if (mEditCourseAdapter.getData() == null || mEditCourseAdapter.getData().size() == 0) {
                            UIUtils.shortToast(getString(R.string.vote_desc_null_text_t));
                        } else {
                            // A list with one entry passes only if that entry's text is not blank.
                            if (mEditCourseAdapter.getData().size() == 1) {
                                EditArticleDataEntity editArticleDataEntity =
                                        mEditCourseAdapter.getData().get(0);
                                if (StringUtil.isBlank(editArticleDataEntity.getFileText())) {
                                    UIUtils.shortToast(getString(R.string.vote_desc_null_text_t));
                                    return;
                                }
                            }
                            // getContent() refreshes detailData from the adapter before it is
                            // copied onto the bean; it toasts and answers false when there is none.
                            if (!getContent()) return;
                            // Whatever onActivityResult stored in textImgDetails is replaced here
                            // by the detailData that getContent just rebuilt.
                            textImgDetails = detailData;
                            mVoteCreateBean.setDetail(textImgDetails);
                            createVote();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_course_add_text, R.id.tv_course_add_photo,
            R.id.rl_course_add_voice, R.id.rl_course_add_video})
    public void OnClick(View view) {
        // All four add buttons arrive here from the view binder and are told apart by id.
        switch (view.getId()) {
            //图文
            case R.id.tv_course_add_text:
                Intent intent = new Intent();
                intent.putExtra("edit_art_text_key", "");
                intent.setClass(context, WritingArticleActivity.class);
                // An empty text extra opens a blank article editor.
                startActivityForResult(intent, 2001);
                break;
            //添加图片
            case R.id.tv_course_add_photo:
                JumpReality.jumpEditSelectedImage(ReleaseVoteActivity.this, 2);
                break;
            //音频
            case R.id.rl_course_add_voice:
                ToastUtils.showToast(context, "暂未开放~");
                break;
            //视频
            case R.id.rl_course_add_video:
                ToastUtils.showToast(context, "暂未开放~");
                break;
            default:
                break;
        }
    }

    /**
     * 查询投票
     *
     * @param id
     */
    private void voteQuery(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        UnifyApiRequest.getInstance(context).request("vote.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                mVoteCreateBean = GsonUtil.parserTFromJson(bodyJson, VoteCreateBean.class);
                // A made-up upload bean that holds the stored URL lets the next button pass the
                // cover check without a new upload.
                fileUploadData = new FileUploadBean();
                fileUploadData.setUrl(mVoteCreateBean.getPic());
                //图片
                loadImageView(mVoteCreateBean.getPic());
                //标题
                et_slogan.setText(mVoteCreateBean.getTitle());
                // If parsing fails, startTime and endTime keep the defaults from getHeadView,
                // while the text views still show the server strings.
                try {
                    startTime = simpleDateFormat.parse(mVoteCreateBean.getStartTime());
                    endTime = simpleDateFormat.parse(mVoteCreateBean.getEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //开始时间
                tv_start_time.setText(mVoteCreateBean.getStartTime());
                //结束时间
                tv_end_time.setText(mVoteCreateBean.getEndTime());
                //数字
                et_number.setText(String.valueOf(mVoteCreateBean.getSingleNumber()));
                // The setText above also fires the et_number watcher, which parses the same value
                // into person.
                person = mVoteCreateBean.getSingleNumber();
                //向所有用户默认展示
                cb_sun_only.setChecked(mVoteCreateBean.getIsShow() == 1);
                //获取详情
                detailData = mVoteCreateBean.getDetail();
                if (!StringUtil.isBlank(detailData)) {
                    // When the detail is blank, listEditArticleData keeps whatever the parent
                    // already held.
                    listEditArticleData = GsonUtil.
                            parserListTFromJson(detailData, EditArticleDataEntity.class);
                    // 列表以头部项开始，与 EditCourseActivity 载入时一致（getContent 从 1 开始取）
                    EditArticleDataEntity typeEntity = new EditArticleDataEntity();
                    typeEntity.setFileType("type");
                    listEditArticleData.add(0, typeEntity);
                }
                // The parent's draft view is set up before the rebuilt list goes to the adapter.
                initDraftView();
                mEditCourseAdapter.setNewData(listEditArticleData);
                mEditCourseAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * 创建或修改投票
     */
    private void createVote() {
        Map<String, Object> map = new HashMap<>();
        // The id is sent only for an existing vote, so the same "vote.create" call serves both
        // creating and editing.
        if (mVoteCreateBean.getId() > 0) {
            map.put("id", mVoteCreateBean.getId());
        }
        map.put("title", mVoteCreateBean.getTitle());
        map.put("pic", mVoteCreateBean.getPic());
        map.put("startTime", mVoteCreateBean.getStartTime());
        map.put("endTime", mVoteCreateBean.getEndTime());
        map.put("singleNumber", mVoteCreateBean.getSingleNumber());
        map.put("detail", mVoteCreateBean.getDetail());
        map.put("isShow", mVoteCreateBean.getIsShow());
        UnifyApiRequest.getInstance(context).request("vote.create", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The response body is read as a bare Long id and set on the bean, so the settings
                // screen refers to the saved vote.
                Long bean = GsonUtil.parserTFromJson(bodyJson, Long.class);
                //跳转到下一步
                mVoteCreateBean.setId(bean);
                JumpReality.jumpVoteSetting(context, mVoteCreateBean, isCreate);
            }
        });
    }

    private View getHeadView() {
        View headView = UIUtils.inflate(context, R.layout.head_release_vote);
        ll_add_img = (LinearLayout) headView.findViewById(R.id.ll_add_img);
        ll_add_img.setOnClickListener(view -> {
            // uploadType 1 and isEdit false mark the next upload as the cover, which
            // photoUploadSuccess then shows.
            uploadType = 1;
            isEdit = false;
            pictureUploadingWayPop();
        });
        //图片
        iv_banner = (ImageView) headView.findViewById(R.id.iv_banner);
        iv_banner.setOnClickListener(view -> {
            uploadType = 1;
            isEdit = false;
            pictureUploadingWayPop();
        });
        //标题
        et_slogan = (EditText) headView.findViewById(R.id.et_slogan);
        // Returning true for Enter consumes the key, so the slogan cannot gain a line break.
        et_slogan.setOnEditorActionListener(((v, actionId, event) -> {
            //拦截回车键
            return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        }));
        //减数
        iv_minus = (ImageView) headView.findViewById(R.id.iv_minus);
        // Decrement by 1; modifyNumber stops it at 1.
        iv_minus.setOnClickListener(view -> modifyNumber(0, 1));
        //增数
        iv_add = (ImageView) headView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(view -> modifyNumber(1, 1));
        //显示数
        et_number = (EditText) headView.findViewById(R.id.et_number);
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 处理字符串前面为0的情况
                int posDot = editable.toString().length();
                if (posDot > 1) {
                    if (temp.startsWith("0")) {
                        // The replace fires this watcher again, so "007" loses one leading zero
                        // per pass until "7" is left.
                        editable.replace(0, 1, "");
                    }
                }
                temp = editable.toString();
                if (!StringUtil.isBlank(temp)) {
                    person = Integer.parseInt(temp);
                } else {
                    person = 0;
                }
            }
        });
        tv_start_time = (TextView) headView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) headView.findViewById(R.id.tv_end_time);
        nowTime = new Date(System.currentTimeMillis());
        //默认开始时间为1小时后,1个小时为3600000毫秒
        startTime = new Date(nowTime.getTime() + 3600000);
        try {
            startTime = simpleDateFormat.parse(simpleDateFormatStr.format(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_start_time.setText(simpleDateFormat.format(startTime));
        //默认结束时间为开始时间后15天,1296000000为15天的毫秒数
        endTime = new Date(startTime.getTime() + 1296000000);
        tv_end_time.setText(simpleDateFormat.format(endTime));
        // Each picker opens on the field's current value and uses typeTv to know which field it
        // edits.
        tv_start_time.setOnClickListener(view -> showDatePickDialog(DateType.TYPE_YMDHM, startTime, 1));
        tv_end_time.setOnClickListener(view -> showDatePickDialog(DateType.TYPE_YMDHM, endTime, 2));
        cb_sun_only = (CheckBox) headView.findViewById(R.id.cb_sun_only);
        return headView;
    }

    /**
     * typeTv 表示点击的是开始时间还是结束时间TextView
     */
    private void showDatePickDialog(DateType type, Date date, int typeTv) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置初始日期
        dialog.setStartDate(date);
        dialog.setTitle(getString(R.string.select_time));
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(selected -> {
            if (typeTv == 1) {
                // The start must be strictly earlier than the end; an equal time is rejected.
                if (selected.getTime() >= endTime.getTime()) {
                    UIUtils.shortToast("开始时间应小于结束时间哦~");
                } else {
                    //新发起的投票选择的开始时间必须大于当前时间
                    if (isCreate && (selected.getTime() < nowTime.getTime())) {
                        UIUtils.shortToast("开始时间应大于当前时间哦~");
                    } else {
                        startTime = selected;
                        tv_start_time.setText(simpleDateFormat.format(selected));
                    }
                }

            } else if (typeTv == 2) {
                // The end must be strictly later than the start.
                if (selected.getTime() <= startTime.getTime()) {
                    UIUtils.shortToast("结束时间应大于开始时间哦~");
                } else {
                    endTime = selected;
                    tv_end_time.setText(simpleDateFormat.format(selected));
                }
            }
        });
        dialog.show();
    }

    /**
     * 加 or 减人数
     *
     * @param modifyType   0减1加
     * @param changeNumber 增加或减少的数目
     */
    private void modifyNumber(int modifyType, int changeNumber) {
        // Example: person 3 becomes 2; with person 1, 1 <= 1 returns with no change, so the minus
        // button never goes below 1. The plus button has no upper limit.
        if (modifyType == 0) {
            if (person <= changeNumber)
                return;
            person -= changeNumber;
        } else if (modifyType == 1) {
            person += changeNumber;
        }
        // setText fires the et_number watcher, which parses the text back into person.
        et_number.setText(String.valueOf(person));
    }

    /**
     * 显示封面图片
     */
    private void loadImageView(String path) {
        // Swaps the add-image placeholder for the loaded cover.
        iv_banner.setVisibility(View.VISIBLE);
        ll_add_img.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(path, iv_banner,
                MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 1709 is handled here; everything else is left to the parent
        // call above.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1709:
                        if (null != data)
                            textImgDetails = data.getStringExtra("detailData_key");
                        break;
                }
                break;
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Crop frame of 100 by 120, a portrait 5:6 shape for the cover.
        return new CropOptions.Builder()
				.setAspectX(100).setAspectY(120).setWithOwnCrop(false).create();
	}

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Uploads made while isEdit is true are ignored here, so they never replace the cover.
        if (!isEdit) {
            this.fileUploadData = fileUploadData;
            loadImageView(fileUploadData.getUrl());
        }
    }

    private class RvScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            // Position 0 is the header; once the first visible item is past it, the add bar
            // appears.
            if (position > 0) {
                ll_edit_add_module.setVisibility(View.VISIBLE);
            } else {
                ll_edit_add_module.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Builds and saves an activity of type 0 or type 2 from a template ProgrammeEntity: the user names
 * it, picks start and end times, attaches up to five courses with per-course params, and edits
 * rule and detail text. mProgrammeEntity is the shared state that every handler writes into and
 * that the save request reads from. The header and footer made in initRecyclerView create the
 * widgets that later network callbacks fill in. An activity that already has a number is reloaded
 * through activity.query; otherwise detail text is sought from activity.detail and then
 * school.query. Saving posts activity.save, opens a web page built from the returned number, then
 * closes the screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.ExtendEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.MyActivityChildEntity;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.SaveParamEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.official.SelectCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.ReleaseSaveAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.BargainPop;
import com.elnovio.woxiaoyun.edu.ui.pop.ReleaseSavePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DatePickDialog;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.OnSureLisener;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean.DateType;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseSaveActivity extends TakePhotoBaseActivity {
    /**
     * Shows the header, one row per selected course, and the footer.
     */
    @Bind(R.id.recycler_release_save)
    RecyclerView mRecycler;

    private TextView tv_start_time;
    private TextView tv_end_time;
    private LinearLayout ll_select_course_null;
    private ReleaseSaveAdapter mAdapter;
    /**
     * Selected courses in display order; capped at five by toSelectCourse and onActivityResult,
     * and saving needs at least one.
     */
    private List<MyCourseListEntity> mDataList = new ArrayList<>();
    private ImageView iv_programme;
    private EditText tv_release_save_name;
    private ReleaseSavePop mReleaseSavePop;
    private LinearLayout ll_release_save_brief;
    private ImageView iv_brief_go;
    private TextView tv_brief_tips;
    /**
     * startTime and endTime mirror the times shown in the header and written to mProgrammeEntity;
     * nowTime is set once when the header is built and is not refreshed later.
     */
    private Date startTime;
    private Date endTime;
    private Date nowTime;
    private BargainPop mBargainPop;
    private ProgrammeEntity mProgrammeEntity;
    /**
     * Format of displayed and stored times; formatting with simpleDateFormatStr and parsing back
     * with this one drops the minutes, so 11:25 becomes 11:00.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat simpleDateFormatStr = new SimpleDateFormat("yyyy-MM-dd HH:00");
    /**
     * Rule text sent to the rule editor and replaced by its result.
     */
    private String mRuleArtText = "";
    /**
     * Detail text as stored on mProgrammeEntity; after schoolQuery it is a JSON list of article
     * entries.
     */
    private String mBriefArtTextEntity = "";
    private List<MyActivityChildEntity> courseList;
    /**
     * Read from the intent; 0 and 2 are the only values that pick a title, a course popup and a
     * page to open after saving.
     */
    private int mType = -1;
    private boolean isCreate = false;
    private boolean isAgain = false;
    private boolean isPay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_save;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Template to fill in; whether its number is blank decides below if an existing activity
        // is reloaded.
        mProgrammeEntity = (ProgrammeEntity) getIntent().getSerializableExtra("ProgrammeEntity");
        courseList = (List<MyActivityChildEntity>) getIntent().getSerializableExtra("MyActivityChildEntity");
        mType = getIntent().getIntExtra("ProgrammeType", -1);
        isPay = getIntent().getBooleanExtra("isPay", false);
        isAgain = getIntent().getBooleanExtra("isAgain", false);
        // Converts each passed course into the adapter's entity; the child's discount is stored as
        // the extend entity's money.
        if (courseList != null) {
            for (MyActivityChildEntity activityChildEntity : courseList) {
                MyCourseListEntity courseListEntity = new MyCourseListEntity();
                courseListEntity.setTotal(activityChildEntity.getTotal());
                courseListEntity.setMoney(activityChildEntity.getMoney());
                courseListEntity.setId(activityChildEntity.getId());
                courseListEntity.setPic(activityChildEntity.getPic());
                courseListEntity.setTitle(activityChildEntity.getTitle());
                ExtendEntity extendEntity = new ExtendEntity();
                extendEntity.setCount(activityChildEntity.getCount());
                extendEntity.setMoney(activityChildEntity.getDiscount());
                extendEntity.setPerson(activityChildEntity.getPerson());
                courseListEntity.setParam(extendEntity);
                mDataList.add(courseListEntity);
            }
        }

        if (mType == 0) {
            steToolBarTitle(R.string.admission_exercise);
        } else if (mType == 2) {
            steToolBarTitle(R.string.release_bargain);
        }

        steToolbarRightText(R.string.save);
        // Checks run in order: login, non-blank title, at least one course, end time not before
        // nowTime; only the first failing check shows a toast.
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpLogin(context);
                } else {
                    String title = tv_release_save_name.getText().toString().trim();
                    if (StringUtil.isBlank(title)) {
                        UIUtils.shortToast("还没有输入活动主题哦~");
                    } else if (mDataList.size() == 0) {
                        UIUtils.shortToast("还没有选择课程哦~");
                    } else if (endTime.getTime() < nowTime.getTime()) {
                        UIUtils.shortToast("结束时间应大于当前时间哦~");
                    } else {
                        // The typed title is written into the shared entity first, so the map
                        // below reads the current name.
                        mProgrammeEntity.setName(title);
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", mProgrammeEntity.getName());
                        map.put("rule", mProgrammeEntity.getRule());
                        map.put("templateId", mProgrammeEntity.getId());
                        // Stored times have no seconds, so ":00" is appended, turning "HH:mm" into
                        // "HH:mm:00".
                        map.put("startTime", mProgrammeEntity.getStartTime() + ":00");
                        map.put("endTime", mProgrammeEntity.getEndTime() + ":00");
                        // The number is sent only when isAgain is false.
                        if (!isAgain) {
                            map.put("number", mProgrammeEntity.getNumber());
                        }
                        map.put("detail", mProgrammeEntity.getDetail());
                        map.put("pic", mProgrammeEntity.getPic());
                        List<SaveParamEntity> paramEntityList = new ArrayList<>();
                        for (MyCourseListEntity courseListEntity : mDataList) {
                            SaveParamEntity saveParamEntity = new SaveParamEntity();
                            saveParamEntity.setId(courseListEntity.getId());
                            // Every course is sent with type 0 and its edited extend params.
                            saveParamEntity.setType(0);
                            saveParamEntity.setExtend(courseListEntity.getParam());
                            paramEntityList.add(saveParamEntity);
                        }
                        // The course list goes to the server as one JSON string, not as a nested
                        // object.
                        map.put("params", GsonUtil.parserListTToJson(paramEntityList));
                        UnifyApiRequest.getInstance(context).request("activity.save", map, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                String mJumpPath = "";
                                // "$" takes the template id, "#" the number returned by the server
                                if (mType == 0) {
                                    mJumpPath = "https://m.campus.example/collage.htm?templateId=$&number=#".replace("$", String.valueOf(mProgrammeEntity.getId()));
                                } else if (mType == 2) {
                                    mJumpPath = "https://m.campus.example/bargain/homepage.htm?number=#".replace("$", String.valueOf(mProgrammeEntity.getId()));
                                }
                                // The response body is parsed as a plain string number, which
                                // fills the "#" placeholder of the chosen path.
                                String number = GsonUtil.parserTFromJson(bodyJson, String.class);
                                mJumpPath = mJumpPath.replace("#", number);
                                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(mJumpPath, JumpReality.jumpMemberParams()));
                                // Closes this screen right after opening the page.
                                onBackPressed();
                            }
                        });
                    }
                }
            }
        });

        // Must run before the loads below, because their callbacks write into widgets created by
        // the header built here.
        initRecyclerView();
        if (mProgrammeEntity != null && !StringUtil.isBlank(mProgrammeEntity.getNumber())) {
            isCreate = false;
            activityQuery();
        } else {
            isCreate = true;
            activityDetail();
        }
    }

    /**
     * Reloads an existing activity by number, copying its picture, rule and times into the header
     * and the shared entity; falls back to activityDetail when the stored detail is blank.
     */
    private void activityQuery() {
        Map<String, Object> map = new HashMap<>();
        map.put("number", mProgrammeEntity.getNumber());
        UnifyApiRequest.getInstance(context).request("activity.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.i(bodyJson);
                ProgrammeEntity programmeEntity = GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);
                mProgrammeEntity.setPic(programmeEntity.getPic());
                ImageLoader.getInstance().displayImage(mProgrammeEntity.getPic(), iv_programme, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
                mRuleArtText = programmeEntity.getRule();
                mProgrammeEntity.setRule(programmeEntity.getRule());
                tv_start_time.setText(programmeEntity.getStartTime());
                tv_end_time.setText(programmeEntity.getEndTime());
                // On a parse failure the earlier startTime and endTime stay in place while the
                // shown text and the entity take the server values.
                try {
                    startTime = simpleDateFormat.parse(programmeEntity.getStartTime());
                    endTime = simpleDateFormat.parse(programmeEntity.getEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mProgrammeEntity.setStartTime(programmeEntity.getStartTime());
                mProgrammeEntity.setEndTime(programmeEntity.getEndTime());
                if (!StringUtil.isBlank(programmeEntity.getDetail())) {
                    mBriefArtTextEntity = programmeEntity.getDetail();
                    mProgrammeEntity.setDetail(mBriefArtTextEntity);
                } else {
                    activityDetail();
                }
            }
        });
    }

    /**
     * Keeps a non-blank detail already on the entity; otherwise asks activity.detail and falls
     * back to schoolQuery when that answer is blank or empty.
     */
    private void activityDetail() {
        if (!StringUtil.isBlank(mProgrammeEntity.getDetail())) {
            mBriefArtTextEntity = mProgrammeEntity.getDetail();
        } else {
            UnifyApiRequest.getInstance(context).request("activity.detail", null, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    LogUtils.i(bodyJson);
                    ProgrammeEntity programmeEntity = GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);
                    if (!StringUtil.isBlank(programmeEntity.getDetail())) {
                        mBriefArtTextEntity = programmeEntity.getDetail();
                        mProgrammeEntity.setDetail(programmeEntity.getDetail());
                    } else {
                        schoolQuery();
                    }
                }

                // An empty response takes the same fallback as a blank detail.
                @Override
                public void onNull() {
                    super.onNull();
                    schoolQuery();
                }
            });
        }
    }

    /**
     * Last fallback for the detail: wraps the school's brief as a single text entry in a JSON list
     * and stores that as the detail.
     */
    private void schoolQuery() {
        UnifyApiRequest.getInstance(context).request("school.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.i(bodyJson);
                SchoolQueryEntity schoolQueryEntity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                String mBriefArtText = schoolQueryEntity.getBrief();
                List<EditArticleDataEntity> entityList = new ArrayList<>();
                EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                editArticleDataEntity.setFileText(mBriefArtText);
                editArticleDataEntity.setFileType("text");
                entityList.add(editArticleDataEntity);
                mBriefArtTextEntity = GsonUtil.parserListTToJson(entityList);
                mProgrammeEntity.setDetail(mBriefArtTextEntity);
            }
        });
    }

    /**
     * Opens a date-time picker starting at date; typeTv 1 edits the start time and 2 the end time,
     * and only a valid choice updates the field, the label and the entity.
     */
    private void showDatePickDialog(DateType type, Date date, final int typeTv) {
        DatePickDialog dialog = new DatePickDialog(ReleaseSaveActivity.this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        dialog.setStartDate(date);
        dialog.setTitle(getString(R.string.select_time));
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // A start must be before endTime and not before nowTime; with end at 15:00 and now
                // 10:00, picking 16:00 or 09:00 is refused.
                if (typeTv == 1) {
                    if (date.getTime() >= endTime.getTime()) {
                        UIUtils.shortToast("开始时间应小于结束时间哦~");
                    } else if (date.getTime() < nowTime.getTime()) {
                        UIUtils.shortToast("开始时间应大于当前时间哦~");
                    } else {
                        startTime = date;
                        tv_start_time.setText(simpleDateFormat.format(date));
                        mProgrammeEntity.setStartTime(simpleDateFormat.format(date));
                    }
                } else if (typeTv == 2) {
                    // An end must be strictly after startTime; picking exactly the start time is
                    // refused.
                    if (date.getTime() <= startTime.getTime()) {
                        UIUtils.shortToast("结束时间应大于开始时间哦~");
                    } else {
                        endTime = date;
                        tv_end_time.setText(simpleDateFormat.format(date));
                        mProgrammeEntity.setEndTime(simpleDateFormat.format(date));
                    }
                }
            }
        });
        //显示
        dialog.show();
    }

    /**
     * Footer and header are added before the adapter is attached, so the header sits at adapter
     * position 0 and course rows begin at position 1.
     */
    private void initRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ReleaseSaveAdapter(mType);
        mAdapter.addFooterView(getFootView());
        mAdapter.addHeaderView(getHeadView());

        // Lets the user reorder course rows by dragging.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecycler);
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MyCourseListEntity courseListEntity = (MyCourseListEntity) adapter.getItem(position);
                switch (view.getId()) {
                    // Either remove control drops the course at that position.
                    case R.id.iv_remove:
                    case R.id.fl_remove:
                        adapter.remove(position);
                        break;
                    // Any other child click opens the param popup for the current type; other
                    // types do nothing.
                    default:
                        if (mType == 0) {
                            showReleaseSavePop(courseListEntity, position);
                        } else if (mType == 2) {
                            showBargainPop(courseListEntity, position);
                        }
                        break;
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(mDataList);
    }

    /**
     * Opens the type 0 param popup for one course; its callback stores the new params on that row.
     */
    public void showReleaseSavePop(MyCourseListEntity courseListEntity, final int position) {
        mReleaseSavePop = new ReleaseSavePop(this, courseListEntity, new ReleaseSavePop.PopCallback() {
            @Override
            public void onClick(ExtendEntity extendEntity) {
                mAdapter.getItem(position).setParam(extendEntity);
                // Adds one to skip the header row when refreshing the edited item.
                mAdapter.notifyItemChanged(position + 1);
                UIUtils.shortToast("修改成功~");
            }
        }, true);
        mReleaseSavePop.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mReleaseSavePop.toggleBright();
    }

    /**
     * Same as showReleaseSavePop, using the bargain popup for type 2.
     */
    public void showBargainPop(MyCourseListEntity courseListEntity, final int position) {
        mBargainPop = new BargainPop(this, courseListEntity, new BargainPop.PopCallback() {
            @Override
            public void onClick(ExtendEntity extendEntity) {
                mAdapter.getItem(position).setParam(extendEntity);
                mAdapter.notifyItemChanged(position + 1);
                UIUtils.shortToast("修改成功~");
            }
        }, true);
        mBargainPop.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mBargainPop.toggleBright();
    }

    /**
     * Dismisses any open popup so it is not left showing while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mReleaseSavePop != null) {
            mReleaseSavePop.dismiss();
        }
        if (mBargainPop != null) {
            mBargainPop.dismiss();
        }
    }

    /**
     * Creates the header widgets and sets the default times: one hour from now rounded down to the
     * hour, ending three days later, or five days later with no editing when weekFree is "Y".
     */
    public View getHeadView() {
        View headView = UIUtils.inflate(context, R.layout.layout_release_save_head);

        iv_programme = (ImageView) headView.findViewById(R.id.iv_programme);
        ImageLoader.getInstance().displayImage(mProgrammeEntity.getPic(), iv_programme, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        tv_release_save_name = (EditText) headView.findViewById(R.id.tv_release_save_name);
        // Only a reloaded activity, one with a number, fills in its existing name.
        if (mProgrammeEntity != null && !StringUtil.isBlank(mProgrammeEntity.getNumber())) {
            tv_release_save_name.setText(mProgrammeEntity.getName());
        }
        tv_start_time = (TextView) headView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) headView.findViewById(R.id.tv_end_time);

        Date now = new Date(System.currentTimeMillis());
        nowTime = now;
        // Adds 3600000 ms, one hour; at 10:25 this gives 11:25, which the rounding below turns
        // into 11:00.
        startTime = new Date(now.getTime() + 3600000);

        // With weekFree "Y" no click listeners are set, so the times cannot be changed here.
        if ("Y".equals(mProgrammeEntity.getWeekFree())) {
            try {
                startTime = simpleDateFormat.parse(simpleDateFormatStr.format(startTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // 5 * 24 * 3600000 is 432000000 ms, five days, still within int range; from 11:00 the
            // end is 11:00 five days later.
            endTime = new Date(startTime.getTime() + 5 * 24 * 3600000);
        } else {
            try {
                startTime = simpleDateFormat.parse(simpleDateFormatStr.format(startTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // 3 * 24 * 3600000 is 259200000 ms, three days.
            endTime = new Date(startTime.getTime() + 3 * 24 * 3600000);
            tv_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePickDialog(DateType.TYPE_YMDHM, startTime, 1);
                }
            });
            tv_end_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePickDialog(DateType.TYPE_YMDHM, endTime, 2);
                }
            });
        }

        // Shows the defaults and stores them on the entity, so saving without picking times sends
        // them.
        tv_start_time.setText(simpleDateFormat.format(startTime));
        mProgrammeEntity.setStartTime(simpleDateFormat.format(startTime));
        tv_end_time.setText(simpleDateFormat.format(endTime));
        mProgrammeEntity.setEndTime(simpleDateFormat.format(endTime));

        return headView;
    }

    /**
     * Creates the footer: the add-course row, the rule editor entry, and the detail entry, which
     * opens only for members whose isCation is 3.
     */
    private View getFootView() {
        View footView = UIUtils.inflate(context, R.layout.layout_release_save_foot);
        ll_select_course_null = (LinearLayout) footView.findViewById(R.id.ll_select_course_null);
        ll_select_course_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectCourse();
            }
        });

        footView.findViewById(R.id.ll_release_save_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("edit_art_text_key", mRuleArtText);
                intent.setClass(context, WritingArticleActivity.class);
                // Request code 2001 brings the edited rule text back through onActivityResult.
                startActivityForResult(intent, 2001);
            }
        });
        // Takes the entity's current texts as the starting values for the editors.
        mBriefArtTextEntity = mProgrammeEntity.getDetail();
        mRuleArtText = mProgrammeEntity.getRule();
        ll_release_save_brief = (LinearLayout) footView.findViewById(R.id.ll_release_save_brief);
        tv_brief_tips = (TextView) footView.findViewById(R.id.tv_brief_tips);
        iv_brief_go = (ImageView) footView.findViewById(R.id.iv_brief_go);
        // Other members see the tips text and get no click handler on the detail row.
        if (GobalVariable.memberInfo.getIsCation() == 3) {
            tv_brief_tips.setVisibility(View.GONE);
            iv_brief_go.setVisibility(View.VISIBLE);
            ll_release_save_brief.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpReality.jumpEditCourseIntroduce(ReleaseSaveActivity.this, 1, mBriefArtTextEntity, 1, false);
                }
            });
        } else {
            tv_brief_tips.setVisibility(View.VISIBLE);
            iv_brief_go.setVisibility(View.GONE);
        }

        return footView;
    }

    /**
     * Opens course selection with the current entity, list and type, asking login first and
     * refusing once five courses are chosen.
     */
    private void toSelectCourse() {
        if (!GobalVariable.isLogin()) {
            JumpReality.jumpLogin(context);
        } else {
            if (mDataList.size() >= 5) {
                UIUtils.shortToast("最多添加5个课程哦~");
            } else {
                Intent intent = new Intent(context, SelectCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type_name", "activity");
                bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
                bundle.putSerializable("MyCourseListEntity", (Serializable) mDataList);
                bundle.putInt("ProgrammeType", mType);
                intent.putExtras(bundle);
                // Request code 1 returns the chosen course to onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Handles only RESULT_OK with extras: 2001 sets the rule, 1709 sets the detail from
     * detailData_key, and 1 adds a selected course.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == 2001) {
                    mRuleArtText = bundle.getString("edit_art_text_key");
                    mProgrammeEntity.setRule(mRuleArtText);
                } else if (requestCode == 1709) {
                    mBriefArtTextEntity = data.getStringExtra("detailData_key");
                    mProgrammeEntity.setDetail(mBriefArtTextEntity);
                } else if (requestCode == 1) {
                    // Checks the cap again, since the list may have changed while selection was
                    // open.
                    if (mAdapter.getData().size() < 5) {
                        MyCourseListEntity courseListEntity = (MyCourseListEntity) bundle.getParcelable("MyCourseListEntity");
                        for (MyCourseListEntity entity : mDataList) {
                            // Courses are matched by id; a duplicate shows a toast and nothing is
                            // added.
                            if (entity.getId() == courseListEntity.getId()) {
                                UIUtils.shortToast("不能选择重复的课程哦~");
                                return;
                            }
                        }
                        mDataList.add(courseListEntity);
                        mAdapter.setNewData(mDataList);
                    } else {
                        UIUtils.shortToast("最多添加5个课程哦~");
                    }
                }
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Asks for a crop with aspect 568 by 410.
        return new CropOptions.Builder().setAspectX(568).setAspectY(410).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The uploaded picture's URL becomes the entity's pic, which the header shows and saving
        // sends.
        mProgrammeEntity.setPic(fileUploadData.getUrl());
        ImageLoader.getInstance().displayImage(mProgrammeEntity.getPic(), iv_programme, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

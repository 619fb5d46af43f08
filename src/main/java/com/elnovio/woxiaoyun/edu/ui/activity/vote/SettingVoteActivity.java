/*
 * Edits a vote's display settings and its list of vote items, then saves both to the server and
 * opens a preview. afterCreate reads the VoteCreateBean extra, applies its colour and layout
 * style, builds the item adapter and loads the existing items. Pictures picked through
 * TakePhotoBaseActivity arrive in photoUploadSuccess. There they either replace the picture of the
 * item in mChangeItem or append a new item titled from the footer input, depending on mPosition.
 * Saving chains three steps in order: the vote.create request, then vote.extend.list.save, then
 * the preview page, after which this screen and ReleaseVoteActivity close.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.bean.VoteSaveBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.adapter.SettingVoteAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>设置投票活动<br>
 * <p/>
 */
public class SettingVoteActivity extends TakePhotoBaseActivity {


    @Bind(R.id.radio_group)
    RadioGroup radio_group;

    @Bind(R.id.rb_horizontal)
    RadioButton rb_horizontal;

    @Bind(R.id.rb_vertical)
    RadioButton rb_vertical;

    @Bind(R.id.ll_background_color)
    LinearLayout ll_background_color;
    /**
     * Title input in the list footer; photoUploadSuccess takes its text for each newly appended
     * item and then clears it.
     */
    private RemoverStyleEditText rset_vote_title;

    /**
     * Vote header from the intent; its id keys every request here, and the radio group writes its
     * presentation value.
     */
    private VoteCreateBean mVoteCreateBean;

    /**
     * The adapter's data list is the only copy of the items; its current order and titles are what
     * voteListSave sends.
     */
    private SettingVoteAdapter mSettingVoteAdapter;

    /**
     * <p>添加图片 当前修改位置</p>
     */
    private int mPosition = -1;

    /**
     * <p>添加图片 当前修改的投票项</p>
     */
    private VoteSaveBean mChangeItem;

    /**
     * <p>当前选择颜色</p>
     */
    private String mColor = "#514ccb";

    /**
     * <p>是否是创建（true是创建 false是修改）</p>
     */
    private boolean isCreate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_vote;
    }

    /**
     * mVoteCreateBean must be read first because the colour, presentation and query below all use
     * it. bindAdapter must run before voteExtendQuery because the query callback writes into the
     * adapter.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mVoteCreateBean = (VoteCreateBean) getIntent().getSerializableExtra("VoteCreateBean");
        steToolBarTitle(R.string.vote_setting);
        steToolbarRightText(R.string.save);
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断 SaveList 中是否有空
                for (int i = 0; i < mSettingVoteAdapter.getData().size(); i++) {
                    // A blank title is replaced by its hint before saving. For example, the third
                    // item added with an empty input is saved with the title 投票项3.
                    if (StringUtil.isBlank(mSettingVoteAdapter.getData().get(i).getTitle())) {
                        mSettingVoteAdapter.getData().get(i).setTitle(mSettingVoteAdapter.getData().get(i).getTitleHint());
                    }
                }
                createVote();
            }
        });
        // 背景颜色
        if (!StringUtil.isBlank(mVoteCreateBean.getColor())) {
            mColor = mVoteCreateBean.getColor();
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored colour must be a valid colour string.
        ll_background_color.setBackgroundColor(Color.parseColor(mColor));

        enabledRefresh();

        bindAdapter();

        // 投票显示样式 0 横向 1 纵向
        if (mVoteCreateBean.getPresentation() == null) {
            // A missing style defaults to 0 (horizontal), and no radio button is checked in code
            // for that case.
            mVoteCreateBean.setPresentation(0);
        } else {
            if (mVoteCreateBean.getPresentation() == 0) {
                rb_horizontal.setChecked(true);
            } else if (mVoteCreateBean.getPresentation() == 1) {
                rb_vertical.setChecked(true);
            }
        }

        // The listener is registered after the initial setChecked calls, so it only records the
        // user's later choices; any other id leaves presentation unchanged.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_horizontal:
                        mVoteCreateBean.setPresentation(0);
                        break;
                    case R.id.rb_vertical:
                        mVoteCreateBean.setPresentation(1);
                        break;
                }
            }
        });

        // setNewData replaces the whole adapter list with the server's items.
        voteExtendQuery(mVoteCreateBean.getId());
    }

    /**
     * <b>功能：</b>查询投票项<br>
     */
    private void voteExtendQuery(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        UnifyApiRequest.getInstance(context).request("vote.extend.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<VoteSaveBean> list = GsonUtil.parserListTFromJson(bodyJson, VoteSaveBean.class);
                mSettingVoteAdapter.setNewData(list);
            }
        });
    }

    /**
     * Runs its body only once, while the adapter is null. The footer is created here, so
     * rset_vote_title is set before any upload can reach photoUploadSuccess.
     */
    private void bindAdapter() {
        if (mSettingVoteAdapter == null) {
            mSettingVoteAdapter = new SettingVoteAdapter();
            mSettingVoteAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mSettingVoteAdapter.setFooterView(getFooterView());
            mSettingVoteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                VoteSaveBean entity = (VoteSaveBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_vote_delete: {
                        // An item that already has a server id is removed only after the server
                        // delete succeeds. An item that exists only locally is dropped at once.
                        if (entity.getId() != null) {
                            voteListDelete(entity.getId(), position);
                        } else {
                            UIUtils.shortToast("删除成功");
                            mSettingVoteAdapter.getData().remove(position);
                            mSettingVoteAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    case R.id.tv_change_image:
                        // Remembers the tapped item so the next successful upload replaces its
                        // picture instead of appending a new item.
                        this.mPosition = position;
                        this.mChangeItem = entity;
                        pictureUploadingWayPop();
                        break;
                    case R.id.iv_vote_sort: {
                        // Moves the item one place down by swapping it with the next one; for
                        // example, tapping A in [A, B, C] gives [B, A, C]. The last item has
                        // nothing below it and stays put.
                        if (position == mSettingVoteAdapter.getData().size() - 1) {
                            // 最后一个位置不移动
                        } else {
                            mSettingVoteAdapter.notifyItemMoved(position, position + 1);
                            mSettingVoteAdapter.getData().remove(position);
                            mSettingVoteAdapter.getData().add(position + 1, entity);
                            // Keeps the list scrolled to the top when the first row moves down.
                            if (position == 0) recyclerView.scrollToPosition(0);
                        }
                        break;
                    }
                }
            });
            recyclerView.setAdapter(mSettingVoteAdapter);
        }
    }

    @OnClick({R.id.ib_add, R.id.ll_select_color})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_add:
                // Setting -1 makes the next upload append a new item rather than change an
                // existing one.
                mPosition = -1;
                takePhoto(3);
                break;
            case R.id.ll_select_color:
                JumpReality.jumpVoteColor(this, mColor);
                break;
        }
    }

    /**
     * On success the item is removed by matching its id rather than by position, so the right row
     * goes even if the list was reordered while the request was pending.
     */
    private void voteListDelete(Long id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        UnifyApiRequest.getInstance(context).request("vote.extend.delete", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UIUtils.shortToast(R.string.delete_success);
                List<VoteSaveBean> data = mSettingVoteAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (id.equals(data.get(i).getId())) {
                        data.remove(i);
                        break;
                    }
                }
                mSettingVoteAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the footer with the title input and the add row; the add row also resets mPosition to
     * -1, so its upload appends a new item.
     */
    private View getFooterView() {
        View footerView = UIUtils.inflate(context, R.layout.footer_vote_setting);
        rset_vote_title = (RemoverStyleEditText) footerView.findViewById(R.id.rset_vote_title);
        RelativeLayout rl_vote_add = (RelativeLayout) footerView.findViewById(R.id.rl_vote_add);
        //添加  添加图片
        rl_vote_add.setOnClickListener(v -> {
            mPosition = -1;
            pictureUploadingWayPop();
        });
        return footerView;

    }

    /**
     * 描述：保存
     */
    private void createVote() {


        // Sends mColor instead of the bean's own colour, so a colour picked on this screen is the
        // one saved.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mVoteCreateBean.getId());
        map.put("title", mVoteCreateBean.getTitle());
        map.put("pic", mVoteCreateBean.getPic());
        map.put("startTime", mVoteCreateBean.getStartTime());
        map.put("endTime", mVoteCreateBean.getEndTime());
        map.put("singleNumber", mVoteCreateBean.getSingleNumber());
        map.put("detail", mVoteCreateBean.getDetail());
        map.put("isShow", mVoteCreateBean.getIsShow());
        map.put("presentation", mVoteCreateBean.getPresentation());
        map.put("color", mColor);
        UnifyApiRequest.getInstance(context).request("vote.create", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The item count is checked only after the header save succeeds. With 0 or 1 items
                // a toast is shown and the item list is not saved, so at least two items are
                // needed to reach voteListSave.
                if (mSettingVoteAdapter.getData().size() == 0) {
                    UIUtils.shortToast(R.string.not_add_vote_list);
                } else if (mSettingVoteAdapter.getData().size() == 1) {
                    UIUtils.shortToast(R.string.small_add_vote_list);
                } else {
                    voteListSave();
                }
            }
        }, true);
    }

    /**
     * <b>描述：</b>保存列表<br>
     */
    private void voteListSave() {
        Map<String, Object> map = new HashMap<>();
        // The whole item list, in its on-screen order, is sent as a single JSON string under
        // "param".
        map.put("param", GsonUtil.parserListTToJson(mSettingVoteAdapter.getData()));
        UnifyApiRequest.getInstance(context).request("vote.extend.list.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // 跳转预览
                String url = "https://m.school-portal.example/vote/$?y=0".replace("$", String.valueOf(mVoteCreateBean.getId()));
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                // Closing this screen and ReleaseVoteActivity means leaving the preview does not
                // return to the editing screens.
                SettingVoteActivity.this.finish();
                activityStackManager.killActivity(ReleaseVoteActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the current colour unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 2001) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // Reads the same extra key that VoteBackgroundColorActivity returns on confirm,
                // and shows the new colour at once.
                mColor = extras.getString("VOTE_COLOR_JUMP_RESULT");
                ll_background_color.setBackgroundColor(Color.parseColor(mColor));
            }
        }
    }


    /**
     * 创建裁剪配置 必须创建
     */
    @Override
    protected CropOptions createCropOptions() {
        // Crops pictures to a 296:160 aspect ratio.
        return new CropOptions.Builder().setAspectX(296).setAspectY(160).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // mPosition of 0 or more means an existing item's picture is being changed; the value is
        // reset to -1 afterwards so the next upload appends again.
        if (mPosition >= 0) {
            mChangeItem.setPic(fileUploadData.getUrl());
            mSettingVoteAdapter.notifyDataSetChanged();
            mPosition = -1;
        } else {
            VoteSaveBean voteSaveBean = new VoteSaveBean();
            voteSaveBean.setVid(mVoteCreateBean.getId());
            voteSaveBean.setPic(fileUploadData.getUrl());
            String content = rset_vote_title.getText().toString();
            // The hint is numbered from the current item count. With two items already in the
            // list, the new one gets 投票项3, which the save button uses if the title is left blank.
            voteSaveBean.setTitleHint("投票项" + (mSettingVoteAdapter.getData().size() + 1));
            voteSaveBean.setTitle(content);
            // Clears the input so the next appended item starts with an empty title.
            rset_vote_title.setText("");
            mSettingVoteAdapter.addData(voteSaveBean);
            mSettingVoteAdapter.notifyDataSetChanged();
        }
    }
}

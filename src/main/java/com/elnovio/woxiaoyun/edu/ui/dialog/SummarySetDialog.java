/*
 * Edits an article's title and brief in a dialog and sends only the changed fields through
 * UpdataArticleRequest. getShowDialog stores the ArticleSummaryEntity, loads its cover image and
 * fills both fields. The save handler compares the edited text with that entity, so getShowDialog
 * must run before save is tapped. The dialog closes on the cancel tap, or when the request reports
 * back through onUpdataArticleResults, which also tells SummaryUpdataCallback of success.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ArticleSummaryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.request.UpdataArticleRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 功能描述 : 文章摘要
 */

public class SummarySetDialog implements View.OnClickListener, UpdataArticleRequest.UpdataArticleCallback {
  private BaseActivity activity;
  private CustomDialogBuilder dialogBuilder;
  private View view;
  private SummaryUpdataCallback summaryUpdataCallback;
  private UpdataArticleRequest updataArticleRequest;
  /**
   * Set by getShowDialog and read on save and in the request for the content id; it is the
   * baseline for detecting changes.
   */
  private ArticleSummaryEntity articleSummaryEntity;

  private RoundedImageView iv_logo;
  private EditText et_title;
  private EditText et_desc;
  private TextView tv_neglect;
  private TextView tv_affirm_save;

  /**
   * 上传回调
   */
  public interface SummaryUpdataCallback {
    void onSummaryUpdataSucceed();
  }

  public SummarySetDialog(BaseActivity activity, SummaryUpdataCallback summaryUpdataCallback) {
    this.activity = activity;
    this.summaryUpdataCallback = summaryUpdataCallback;
    dialogBuilder = new CustomDialogBuilder(activity).builder();
    initView();
  }

  private void initView() {
    view = UIUtils.inflate(activity, R.layout.dialog_summary_set);
    iv_logo = (RoundedImageView) view.findViewById(R.id.iv_logo);
    et_title = (EditText) view.findViewById(R.id.et_title);
    et_desc = (EditText) view.findViewById(R.id.et_desc);
    tv_neglect = (TextView) view.findViewById(R.id.tv_neglect);
    tv_affirm_save = (TextView) view.findViewById(R.id.tv_affirm_save);

    tv_neglect.setOnClickListener(this);
    tv_affirm_save.setOnClickListener(this);
    iv_logo.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_neglect:
        dialogBuilder.dismiss();
        break;
      case R.id.tv_affirm_save:
        String title = et_title.getText().toString().trim();
        String desc = et_desc.getText().toString().trim();
        // Blank checks come before change detection, so emptying a field is rejected with a toast
        // even if nothing else changed.
        if (StringUtil.isBlank(title)) {
          UIUtils.shortToast(R.string.essay_title_null);
          return;
        }
        if (StringUtil.isBlank(desc)) {
          UIUtils.shortToast(R.string.essay_desc_null);
          return;
        }
        // Unchanged fields become null so they are left out of the update. For example, editing
        // only the title sends the new title with a null brief.
        if (title.equals(articleSummaryEntity.getTitle())) {
          title = null;
        }
        if (desc.equals(articleSummaryEntity.getBrief())) {
          desc = null;
        }
        if (title == null && desc == null) {
          UIUtils.shortToast(R.string.essay_notchange);
          return;
        }

        // The image argument is always null here, so only text fields are sent, and the dialog
        // stays open until onUpdataArticleResults runs.
        updataArticleRequest(null, title, desc);

        break;
    }
  }

  /**
   * 功能描述 : 显示当前窗口
   */
  public void getShowDialog(ArticleSummaryEntity articleSummaryEntity) {
    this.articleSummaryEntity = articleSummaryEntity;
    // Logs the cover image address before loading it into iv_logo with the gray display options.
    LogUtils.println("图片地址===" + articleSummaryEntity.getLitpic());
    ImageLoader.getInstance().displayImage(articleSummaryEntity.getLitpic(), iv_logo, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
    et_title.setText(articleSummaryEntity.getTitle());
    et_desc.setText(articleSummaryEntity.getBrief());
    dialogBuilder.setDefault().setMessage("").setNewCustomView(view, activity).isCancelableOnTouchOutside(true).show();
  }

  /**
   * 功能描述 : 更新文章摘要
   *
   * @param title 上传文章标题
   * @param desc  上传文章摘要
   */
  private void updataArticleRequest(String imgUrl, String title, String desc) {
    // Created on the first save and reused for later saves from this dialog.
    if (updataArticleRequest == null) {
      updataArticleRequest = new UpdataArticleRequest(activity, this);
    }
    updataArticleRequest.updataArticleSummaryRequest(articleSummaryEntity.getContentId(), imgUrl, title, desc);
  }

  @Override
  public void onUpdataArticleResults() {
    summaryUpdataCallback.onSummaryUpdataSucceed();
    dialogBuilder.dismiss();
  }
}

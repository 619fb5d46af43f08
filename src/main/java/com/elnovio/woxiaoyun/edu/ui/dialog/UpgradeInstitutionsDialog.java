/*
 * Builds and shows a prompt offering lecturer or institution certification, filled from the
 * signed-in member's details. Callers must call builder() first, since it inflates the layout and
 * creates the Dialog that every setter and show use. The setters then attach click actions and
 * return this for chaining. show reads GobalVariable.memberInfo at call time, so the hint, avatar
 * and name reflect the member data at that moment.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 功能描述 : 升级机构弹框
 */
public class UpgradeInstitutionsDialog {

  private Context context;
  private Dialog dialog;

  private LinearLayout lLayout_bg;
  private TextView tv_woxiao_hint;
  private CircleImageView iv_logo;
  private TextView tv_woxiao_name;
  private TextView tv_certification_lecturer;
  private TextView tv_certification_institutions;
  private ImageView iv_close;
  /**
   * Captured in the constructor and used by builder to size the card relative to the screen width.
   */
  private Display display;

  public UpgradeInstitutionsDialog(Context context) {
    this.context = context;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
  }

  public UpgradeInstitutionsDialog builder() {
    // 获取Dialog布局
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_institutions, null);

    lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
    tv_woxiao_hint = (TextView) view.findViewById(R.id.tv_woxiao_hint);
    iv_logo = (CircleImageView) view.findViewById(R.id.iv_logo);
    tv_woxiao_name = (TextView) view.findViewById(R.id.tv_woxiao_name);
    tv_certification_lecturer = (TextView) view.findViewById(R.id.tv_certification_lecturer);
    tv_certification_institutions = (TextView) view.findViewById(R.id.tv_certification_institutions);
    iv_close = (ImageView) view.findViewById(R.id.iv_close);

    // 定义Dialog布局和参数
    dialog = new Dialog(context, R.style.AlertDialogStyle);
    dialog.setContentView(view);

    // 调整dialog背景大小
    lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.80), FrameLayout.LayoutParams.WRAP_CONTENT));

    // The close icon only dismisses; it runs no caller listener.
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    return this;
  }

  public UpgradeInstitutionsDialog setLecturerButton(final View.OnClickListener listener) {
    // The caller's listener runs first and the dialog then closes, so each certification choice is
    // a one-shot action.
    tv_certification_lecturer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onClick(view);
        dialog.dismiss();
      }
    });
    return this;
  }

  public UpgradeInstitutionsDialog setInstitutionsButton(final View.OnClickListener listener) {
    tv_certification_institutions.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onClick(view);
        dialog.dismiss();
      }
    });
    return this;
  }

  public UpgradeInstitutionsDialog setCancelable(boolean cancel) {
    dialog.setCancelable(cancel);
    return this;
  }

  public void show() {
    MemberInfoEntity memberInfo = GobalVariable.memberInfo;
    // An infoType of 1 picks n_open_wox_text; every other value picks y_open_wox_text.
    if (memberInfo.getInfoType() == 1) {
      tv_woxiao_hint.setText(R.string.n_open_wox_text);
    } else {
      tv_woxiao_hint.setText(R.string.y_open_wox_text);
    }

    // With a blank avatar no image is loaded, and iv_logo keeps its layout default.
    if (!StringUtil.isBlank(memberInfo.getAvatar())) {
      ImageLoader.getInstance().displayImage(memberInfo.getAvatar(), iv_logo, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    // Falls back to the nickname when the woxiao name is blank.
    if (!StringUtil.isBlank(memberInfo.getWoxiaoName())) {
      tv_woxiao_name.setText(memberInfo.getWoxiaoName());
    } else {
      tv_woxiao_name.setText(memberInfo.getNickName());
    }

    dialog.show();
  }
}

/*
 * Shows a single remove action in a dialog with a white rounded background. When it is tapped, it
 * runs RemoveCallback.onRemoveImage and closes the dialog. The view is inflated once in the
 * constructor, so getShowDialog can be called again to show the same layout.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

/**
 * 功能描述 : 移除
 */
public class RemoveDialog implements View.OnClickListener {

  private Context context;
  private CustomDialogBuilder dialogBuilder;
  private View view;
  private RemoveCallback removeCallback;

  private TextView tv_remove;

  /**
   * 移除图片
   */
  public interface RemoveCallback {
    void onRemoveImage();
  }

  public RemoveDialog(Context context, RemoveCallback removeCallback) {
    this.context = context;
    this.removeCallback = removeCallback;
    dialogBuilder = new CustomDialogBuilder(context).builder();
    dialogBuilder.setDialogBackground(R.drawable.radius_white_bg_1dp);
    initView();
  }

  private void initView() {
    view = UIUtils.inflate(context, R.layout.dialog_remove);
    tv_remove = (TextView) view.findViewById(R.id.tv_remove);
    tv_remove.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_remove:
        // The callback runs first and dismiss follows, so if the callback throws, the dialog is
        // not dismissed.
        removeCallback.onRemoveImage();
        dialogBuilder.dismiss();
        break;
    }
  }

  /**
   * 功能描述 : 显示当前窗口
   */
  public void getShowDialog() {
    dialogBuilder.setDefault().setMessage("").setNewCustomView(view, context).isCancelableOnTouchOutside(true).show();
  }
}

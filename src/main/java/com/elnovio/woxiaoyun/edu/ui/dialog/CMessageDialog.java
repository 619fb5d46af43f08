/*
 * Shows a reusable message box with a text and an optional icon. Callers chain setMessageText and
 * setMsgImage, which change the inflated view, then call getShowDialog to put that view into the
 * builder and show it. A tap on the content area closes it, as does a tap outside, and
 * dismissListener lets the caller react when it closes.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

/**
 * 公用信息提示框了
 * 
 *
 */
public class CMessageDialog implements OnClickListener {

	private Context context;
	private View view;
	private ImageView iv_msg_icon;
	private TextView tv_msg;
	private LinearLayout ll_content;
	private CustomDialogBuilder dialogBuilder;

	public CMessageDialog(Context context) {
		this.context = context;
		dialogBuilder = new CustomDialogBuilder(context).builder();
		initView();
	}

	private void initView() {
		view = UIUtils.inflate(context, R.layout.dialog_c_message);
		ll_content=(LinearLayout) view.findViewById(R.id.ll_content);
		iv_msg_icon = (ImageView) view.findViewById(R.id.iv_msg_icon);
		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		// The whole content area closes the box, since onClick dismisses whatever view was tapped.
		ll_content.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dialogBuilder.dismiss();
	}

	/**
	 * 提示框dismiss监听
	 * @param onDismissListener
	 */
	public void dismissListener(DialogInterface.OnDismissListener onDismissListener){
		dialogBuilder.setOnDismissListener(onDismissListener);
		
	}
	
	
	/**
	 * 设置提示文字了
	 * 
	 * @param str
	 * @return
	 */
	public CMessageDialog setMessageText(String str) {
		// A blank message is shown as empty text.
		tv_msg.setText(StringUtil.isBlank(str) ? "" : str);
		return this;
	}

	
	/**
	 * 设置message图片了
	 * @param resIcon 当时0的时候表示不设置图片了
	 * @return
	 */
	public CMessageDialog setMsgImage(int resIcon) {
		// Zero removes the icon from the layout with GONE instead of leaving an empty image.
		if (resIcon == 0) {
			iv_msg_icon.setVisibility(View.GONE);
		}else {
			iv_msg_icon.setVisibility(View.VISIBLE);
			iv_msg_icon.setImageResource(resIcon);
		}
		return this;
	}
	
	public void getShowDialog() {
		dialogBuilder.setDefault().setMessage("").setNewCustomView(view, context).isCancelableOnTouchOutside(true)
				.show();
	}
}

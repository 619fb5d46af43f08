/*
 * Builds a reusable two-button notice with a message and an optional icon. Chained setters either
 * change the view or store the button texts in fields. getShowDialog reads those texts when it
 * attaches the buttons, so they must be set before showing. The left button calls onCancelBtn and
 * the right one onOkBtn, each before the dialog is dismissed.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

/**
 * 申明的Dialog了
 * 
 *
 */
public class DeclareDialog {

	private Context context;
	private View view;
	private ImageView iv_msg_icon;
	private TextView tv_msg;
	private CustomDialogBuilder dialogBuilder;
	/**
	 * Must be non-null before either button is pressed, since both click handlers call it.
	 */
	private DeclareDialogBtnCallback declareDialogBtnCallback;
	private String btnLeftText;
	private String btnRightText;

	public DeclareDialog(Context context,DeclareDialogBtnCallback declareDialogBtnCallback) {
		this.context = context;
		this.declareDialogBtnCallback=declareDialogBtnCallback;
		dialogBuilder = new CustomDialogBuilder(context).builder();
		initView();
	}

	private void initView() {
		view = UIUtils.inflate(context, R.layout.dialog_declare);
		iv_msg_icon = (ImageView) view.findViewById(R.id.iv_msg_icon);
		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
	}

	/**
	 * Resolves the string resource and hands it to the String version; both button-text setters
	 * follow the same pattern.
	 */
	public DeclareDialog setMessageText(int strRes){
		setMessageText(UIUtils.getString(strRes));
		return this;
	}
	
	/**
	 * 设置提示文字了
	 * 
	 * @param str
	 * @return
	 */
	public DeclareDialog setMessageText(String str) {
		tv_msg.setText(StringUtil.isBlank(str) ? "" : str);
		return this;
	}

	/**
	 * 设置message图片了
	 * @param resIcon 当时0的时候表示不设置图片了
	 * @return
	 */
	public DeclareDialog setMsgImage(int resIcon) {
		// Zero hides the icon with GONE, so it takes no space.
		if (resIcon == 0) {
			iv_msg_icon.setVisibility(View.GONE);
		}else {
			iv_msg_icon.setVisibility(View.VISIBLE);
			iv_msg_icon.setImageResource(resIcon);
		}
		return this;
	}
	
	/**
	 * 设置左按钮的文字
	 * @param strRes
	 * @return
	 */
	public DeclareDialog setBtnLeftText(int strRes){
		setBtnLeftText(UIUtils.getString(strRes));
		return this;
	}
	
	/**
	 * 设置左按钮的文字
	 * @param str
	 * @return
	 */
	public DeclareDialog setBtnLeftText(String str){
		this.btnLeftText=str;
		return this;
	}
	
	/**
	 * 设置右按钮的文字
	 * @param strRes
	 * @return
	 */
	public DeclareDialog setBtnRightText(int strRes){
		setBtnRightText(UIUtils.getString(strRes));
		return this;
	}
	
	/**
	 * 设置右按钮的文字
	 * @param str
	 * @return
	 */
	public DeclareDialog setBtnRightText(String str){
		this.btnRightText=str;
		return this;
	}
	
	
	public void getShowDialog() {
		dialogBuilder.setDefault().setMessage("").setNewCustomView(view, context).isCancelableOnTouchOutside(true)
				.setCancelButton(btnLeftText, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The callback runs first, so it sees the dialog still open.
						declareDialogBtnCallback.onCancelBtn();
						dialogBuilder.dismiss();
					}
				}).setOkButton(btnRightText, new OnClickListener() {
					@Override
					public void onClick(View v) {
						declareDialogBtnCallback.onOkBtn();
						dialogBuilder.dismiss();
					}
				}).show();
	}
	
	
	
	/**
	 * 申明按钮回调
	 */
	public interface DeclareDialogBtnCallback{
		public void onCancelBtn();
		public void onOkBtn();
	}
	
	
}

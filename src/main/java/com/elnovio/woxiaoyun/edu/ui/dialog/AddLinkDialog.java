package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

//添加链接的Dialog 
public class AddLinkDialog {

	private Context context;
	private View view;
	private TextView title;//选择时显示的标题
	private EditText et_link_title;//链接标题EditText
	private EditText et_link_address;//链接添加EditText
	private CustomDialogBuilder dialogBuilder;
	private AddLinkCallback addLinkCallback;
	private static final String URL_HEAD="http://";
	/**
	 * Set to 1 by addShow and 2 by editShow; on confirm, 1 goes to onAddLinkCotent and any other
	 * value to onUpdateLinkContent.
	 */
	private int type;
	
	public AddLinkDialog(Context context,AddLinkCallback addLinkCallback) {
		this.context = context;
		this.addLinkCallback=addLinkCallback;
		dialogBuilder = new CustomDialogBuilder(context).builder();
		initView();
	}


	private void initView() {
		view = UIUtils.inflate(context, R.layout.dialog_insertlink);
		title=(TextView) view.findViewById(R.id.title);
		et_link_title=(EditText) view.findViewById(R.id.et_link_title);
		et_link_address=(EditText) view.findViewById(R.id.et_link_address);
	}
	
	
	/**
	 * 添加链接的情况
	 */
	public void addShow() {
		title.setText(UIUtils.getString(R.string.add_link_text));
		et_link_title.setText("");
		et_link_address.setText("");
		type=1;
		getShowDialog();
	}
	
	/**
	 * 编辑链接的情况
	 * @param linkTitle 要编辑的链接title
	 * @param linkAddress 要编辑的链接url
	 */
	public void editShow(String linkTitle,String linkAddress) {
		title.setText(UIUtils.getString(R.string.edit_link_text));
		et_link_title.setText(linkTitle);
		et_link_address.setText(linkAddress);
		// linkTitle must be non-null, since its length is read; the cursor is placed after the
		// last character.
		et_link_title.setSelection(linkTitle.length());
		type=2;
		getShowDialog();
	}

	private void getShowDialog() {
		InputMethodUitle.showSoftKeyboard(et_link_title);
		dialogBuilder.setDefault().setMessage("").setNewCustomView(view, context).isCancelableOnTouchOutside(true)
				.setCancelButton(R.string.btn_cancel_text, new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setOkButton(R.string.btn_confirm_text, new OnClickListener() {
					@Override
					public void onClick(View v) {
						String str_link_title=et_link_title.getText().toString();
						String str_link_address=et_link_address.getText().toString();
						// On either blank field the dialog stays open, since dismiss is only
						// reached after both checks pass.
						if (StringUtil.isBlank(str_link_title)) {
							UIUtils.shortToast(UIUtils.getString(R.string.link_title_null));
						}else if (StringUtil.isBlank(str_link_address)) {
							UIUtils.shortToast(UIUtils.getString(R.string.link_url_null));
						}else {
							//处理 没有http://情况的链接地址
							if (!str_link_address.startsWith(URL_HEAD) && !str_link_address.startsWith("https://")) {
								str_link_address=URL_HEAD+str_link_address;
							}
							if (type==1) {
								addLinkCallback.onAddLinkCotent(str_link_address, str_link_title);
							}else {
								addLinkCallback.onUpdateLinkContent(str_link_address, str_link_title);
							}
							dialogBuilder.dismiss();
						}
					}
				}).show();
	}
	
	
	/**
	 * Both methods take the URL first and the title second.
	 */
	public interface AddLinkCallback{
		public void onAddLinkCotent(String linkURL,String linkTitle);
		public void onUpdateLinkContent(String linkURL,String linkTitle);
	}
}

/*
 * Lets the user choose between no limit and a limit on how many people, for one of two uses set by
 * typeDialog. getShowDialog sets the title, a default count and the starting mode without calling
 * back. After that, the two mode rows, the minus and plus buttons and typing in the number field
 * each report the current choice through onLimitPeople. The count is held in the number field,
 * which the text watcher, modifyNumber and switchLimitView all read or write.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

/**
 * 成员了只见的太阳和扫码条件 限制了
 * 
 *
 */
public class LimitPeopleDialog implements OnClickListener {

	private Context context;
	private View view;
	private TextView tvTitle;//title
	private CheckBox cbUnlimited;//不限制
	private RelativeLayout rlUnlimited;
	private CheckBox cbLimit;//限制
	private RelativeLayout rlLimit;
	private ImageView ivMinus;//减的人数加减
	private EditText etNumber;//限制人数多少EditText
	private ImageView ivAdd;//加的人数加减
	private LinearLayout llSePeople;//选择人数布局
	private CustomDialogBuilder dialogBuilder;
	private LimitPeopleCallback limitPeopleCallback;
	/**
	 * A value of 1 picks the sun title, a default of 10 and steps of 5; any other value picks the
	 * scan title, a default of 3 and steps of 1.
	 */
	private int typeDialog;//dialog的tyoe
	private int number;
	/**
	 * 太阳时默认的限制人数
	 */
	private static final int D_SUN_NUMBER=10;
	/**
	 * 扫码时默认的限制人数
	 */
	private static final int D_ONCE_NUMBER=3;
	
	
	public LimitPeopleDialog(Context context,LimitPeopleCallback limitPeopleCallback) {
		this.context = context;
		this.limitPeopleCallback=limitPeopleCallback;
		dialogBuilder = new CustomDialogBuilder(context).builder();
		initView();
	}

	private void initView() {
		view = UIUtils.inflate(context, R.layout.dialog_limit_people);
		tvTitle=(TextView) view.findViewById(R.id.tv_title);
		cbUnlimited=(CheckBox) view.findViewById(R.id.cb_unlimited);
		rlUnlimited=(RelativeLayout) view.findViewById(R.id.rl_unlimited);
		cbLimit=(CheckBox) view.findViewById(R.id.cb_limit);
		rlLimit=(RelativeLayout) view.findViewById(R.id.rl_limit);
		ivMinus=(ImageView) view.findViewById(R.id.iv_minus);
		etNumber=(EditText) view.findViewById(R.id.et_number);
		ivAdd=(ImageView) view.findViewById(R.id.iv_add);
		llSePeople=(LinearLayout) view.findViewById(R.id.ll_se_people);
		//设置点击事件
		rlUnlimited.setOnClickListener(this);
		rlLimit.setOnClickListener(this);
		ivMinus.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		etNumber.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Blank text counts as 0 and gets the toast below.
				if (s==null) {
					number=0;
				}else {
					if (StringUtil.isBlank(s.toString())) {
						number=0;
					}else {
						// Text outside the int range, for example "3000000000", is ignored here.
						try {
							number=Integer.valueOf(s.toString());//可能存在强转出错
						} catch (NumberFormatException e) {
							return;
						}
					}
				}
				// "-2" or "0" only shows the toast, while number still keeps the new value. A
				// valid count is reported only while the count row is visible, that is, in limit
				// mode.
				if (number<1) {
					UIUtils.shortToast("不能少于1人~");
				}else {
					if (llSePeople.getVisibility()==View.VISIBLE) {
						limitPeopleCallback.onLimitPeople(typeDialog,true,number);
					}
				}
			}
		});
	}

	
	/**
	 * 转换选择还是不选择限制人数
	 * @param isClick 当时true的时候点击了 当时false的时候相当于初始化设置了
	 * @param isLimit 选中的是受限制还是不受限制
	 */
	private void switchLimitView(boolean isClick,boolean isLimit) {
		if (isLimit) {
			cbUnlimited.setChecked(false);
			cbLimit.setChecked(true);
			llSePeople.setVisibility(View.VISIBLE);
		}else {
			cbUnlimited.setChecked(true);
			cbLimit.setChecked(false);
			llSePeople.setVisibility(View.GONE);
		}
		// Only row clicks report the mode, together with the current number; the false passed from
		// getShowDialog keeps setup silent.
		if (isClick) {
			limitPeopleCallback.onLimitPeople(typeDialog,isLimit,number);
		}
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_unlimited:
			switchLimitView(true, false);
			break;
		case R.id.rl_limit:
			switchLimitView(true, true);
			break;
		case R.id.iv_minus:
			modifyNumber(0, typeDialog==1?5:1);
			break;
		case R.id.iv_add:
			modifyNumber(1,typeDialog==1?5:1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 修改人数
	 * @param modifyType 0是表示-， 1是+
	 * @param changeNumber 表示一次加减的个数
	 */
	private void modifyNumber(int modifyType, int changeNumber) {
		if (modifyType==0) {
			// Minus never goes below one step: with a step of 5, 12 becomes 7 but 5 stays 5; with
			// a step of 1, 1 stays 1.
			if (number<=changeNumber) {
				return;
			}
			number=number-changeNumber;
		}else if (modifyType==1) {
			number=number+changeNumber;
		}
		// setText also runs the text watcher, which reads the same number.
		etNumber.setText(""+number);
		limitPeopleCallback.onLimitPeople(typeDialog,true,number);
	}
	
	/**
	 * @param typeDialog 当时本dialog用了哪里了
	 * @param isLimit 当时true选中的是限制人数，当时false的时候选择的不限制 
	 * @param number 选择的限制人数是几个
	 */
	public void getShowDialog(int typeDialog, boolean isLimit, int number) {
		this.typeDialog=typeDialog;
		// Hiding the count row first means the text watcher run by setText below sends no callback
		// during setup.
		llSePeople.setVisibility(View.GONE);
		if (typeDialog==1) {//这里太阳了
			tvTitle.setText(R.string.sun_only_text);
		}else {//这里是扫码打卡了
			tvTitle.setText(R.string.sgin_enroll_only_text);
		}
		// Zero means no count has been chosen yet, so the default for the dialog type is used, for
		// example 10 for type 1.
		if (number==0) {
			if (typeDialog==1) {//这里太阳了
				number=D_SUN_NUMBER;
			}else {//这里是扫码打卡了
				number=D_ONCE_NUMBER;
			}
		}
		this.number=number;
		etNumber.setText(""+number);
		switchLimitView(false, isLimit);
		dialogBuilder.setDefault().setMessage("").setNewCustomView(view, context).isCancelableOnTouchOutside(true)
				.show();
	}
	
	
	/**
	 * 限制人数回调
	 *
	 */
	public interface LimitPeopleCallback{
		
		public void onLimitPeople(int typeDialog,boolean isLimit,int number);
	}
}

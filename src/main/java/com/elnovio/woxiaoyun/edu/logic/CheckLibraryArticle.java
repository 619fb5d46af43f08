/*
 * Checks whether a library work can be opened for editing, then fetches its edit URL.
 * checkContentByRepertoryId asks the server for a state: state 0 goes straight to
 * getUrlByRepertoryId with type 2, and any other state shows a two-button dialog whose answer
 * picks the type. The repertory id and the state are kept in fields between the request and the
 * dialog callbacks, so the callbacks act on the latest check.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.content.Context;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.bean.CheckRepertoryEntity;
import com.elnovio.woxiaoyun.edu.bean.GenerateEntity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/** 检测作品文章是否可以编辑 */
public class CheckLibraryArticle implements CustomSimpleDialog.DialogCallback, 
			CustomSimpleDialog.DialogCancelCallback{
	private long cRepertoryId;
	private CustomSimpleDialog customSimpleDialog;
	private Context context;
	private int state;
	
	
	public CheckLibraryArticle(Context context) {
		this.context = context;
	}
	
	
	/**
	 * 物理库作品编辑
	 * @param repertoryId
	 */
	public void checkContentByRepertoryId(long repertoryId) {
		// Stored because the dialog callbacks run later and need the id for the follow-up request.
		cRepertoryId = repertoryId;
		RequestParamBean paramBean = new RequestParamBean();
		paramBean.setInput("memberId", GobalVariable.loginData.getSid());
		paramBean.setInput("repertoryId", repertoryId);
		HttpEncryptMethods.getInstance().checkContentByRepertoryId(
			new ProgressSubscriber<CheckRepertoryEntity>(context, true) {
				@Override
				public void onNext(CheckRepertoryEntity checkRepertoryEntity) {
					super.onNext(checkRepertoryEntity);
					if(checkRepertoryEntity.getState() == 0) {
						getUrlByRepertoryId(cRepertoryId, 2);
					} else {
						getCustomSimpleDialog(checkRepertoryEntity);
					}
				}
				@Override
				public void onError(Throwable e) {
					super.onError(e);
				}
			}, paramBean);
	}
	
	
	/**
	 * type is passed to the server unchanged: 1 from the state-1 OK button, 2 from a state-0 check
	 * or the state-2 OK button, and 3 from the state-2 cancel button. The returned edit URL is
	 * opened with JumpReality.jumpArticle.
	 */
	private void getUrlByRepertoryId(long repertoryId, int type) {
		RequestParamBean paramBean = new RequestParamBean();
		paramBean.setInput("memberId", GobalVariable.loginData.getSid());
		paramBean.setInput("repertoryId", repertoryId);
		paramBean.setInput("type", type);
		HttpEncryptMethods.getInstance().getUrlByRepertoryId(
			new ProgressSubscriber<GenerateEntity>(context, true) {
				@Override
				public void onNext(GenerateEntity data) {
					super.onNext(data);
					JumpReality.jumpArticle(context, 
							data.getEditUrl());
				}
				@Override
				public void onError(Throwable e) {
					super.onError(e);
				}
			}, paramBean);
	}
	
	
	/**
	 * The dialog is built once and reused. State 1 shows the server message with default button
	 * labels, state 2 uses the again and recover strings, and any other nonzero state shows
	 * nothing.
	 */
	private void getCustomSimpleDialog(CheckRepertoryEntity checkRepertoryEntity) {
		if(customSimpleDialog == null) {
			customSimpleDialog = new CustomSimpleDialog(context, this);
		}
		state = checkRepertoryEntity.getState();
		if(state == 1) {
			customSimpleDialog.getSimpleTwoBtn(this, null, null, null, checkRepertoryEntity.getWenanMsg(), null);
			
		} else if(state == 2){
			customSimpleDialog.getSimpleTwoBtn(this, null, UIUtils.getString(R.string.again_get_text), 
					UIUtils.getString(R.string.recover_get_text), checkRepertoryEntity.getWenanMsg(), null);
		}
	}
	
	
	@Override
	public void onDialogButtonOk(Object o) {
		if(state == 1) {
			getUrlByRepertoryId(cRepertoryId, 1);
		} else if(state == 2){
			getUrlByRepertoryId(cRepertoryId, 2);
		}
	}


	@Override
	public void onDialogButtonCancel() {
		if(state == 2){
			getUrlByRepertoryId(cRepertoryId, 3);
		}
	}
	
}

/*
 * Runs the reprint-and-publish flow for an article: create the reprint, pay if needed, then
 * release it and open the share panel. State lives in static fields, so every instance, the static
 * handler and MyReceiver share the same activity, ids, reprint result and payment data.
 * releaseClick runs again after the reprint request returns. Each payment path, including the
 * reprinted.wx.pay broadcast, ends by posting to mHandler, which calls submitRelease.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ReprintPayEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.UrlBean;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;

import java.util.HashMap;
import java.util.Map;

/** 转载发布公共类 */
public class ReprintedRelease implements 
		PayDialog.PayConfirmListener {
	private static WebBaseActivity activity;
	private static long contentId;
	private static long reprintedId;
	private PayDialog payDialog;
	/**
	 * Null until article.reprint.save returns; releaseClick treats null as meaning the reprint has
	 * not been created yet.
	 */
	public static UrlBean urlBean;//转载接口返回的数据
	public static ReprintPayEntity reprintPayEntity;//转载支付数据；转载付费
	
	
	public ReprintedRelease(WebBaseActivity activity) {
		this.activity = activity;
	}
	
	
	/** 设置相应的Id */
	public ReprintedRelease setId(long cId, long rId) {
		contentId = cId;
		reprintedId = rId;
		return this;
	}
	
	
	/** 转载发布点击事件 */
	public void releaseClick() {
		// On the first click the reprint is created, and then releaseClick runs again with urlBean
		// set.
		if(urlBean == null) {
			reprintRequest();
		}else if(urlBean.getIsPay() == 0) {//不是付费，已免费
			// When isPay is 0, a positive amount fetches the pay data and shows the dialog, while
			// a zero amount submits at once.
			if(reprintPayEntity.getMoney().floatValue() > 0) {
				getReprintPay();
			} else {
				mHandler.sendEmptyMessage(0);
			}
		} else {
			//已转载付费文章
			//金额小于账户余额
			if(reprintPayEntity.getMoney().floatValue() 
					< reprintPayEntity.getBalance().floatValue()) {
				payDialog().setBalance(reprintPayEntity.getBalance()).
				setMoney(reprintPayEntity.getMoney()).showDialog(0, this);
			} else {
				onWXPay();
			}
		}
	}
	
	
	private void getReprintPay() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("reprintId", reprintedId);
		map.put("contentId", contentId);
		// The response replaces reprintPayEntity, and the dialog opens in mode 2 with virtual type
		// 0 and this instance as listener.
		UnifyApiRequest.getInstance(activity).request("reprint.pay.money", map, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				reprintPayEntity = GsonUtil.parserTFromJson(bodyJson, ReprintPayEntity.class);
				payDialog().setBalance(reprintPayEntity.getBalance()).
				setMoney(reprintPayEntity.getMoney()).
				setVirtualType(0).
				showDialog(2, ReprintedRelease.this);
			}
		}, true);
	}
	
	
	/** 转载发布请求 */
	private void reprintRequest() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("version", "1.1");
		UnifyApiRequest.getInstance(activity).request("article.reprint.save", map, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				urlBean = GsonUtil.parserTFromJson(bodyJson, UrlBean.class);
				releaseClick();
			}
		}, true);
	}
	
	
	/** 提交转载 */
	private static void submitRelease() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", urlBean.getId());//转载id
		map.put("version", "1.1");
		UnifyApiRequest.getInstance(activity).request("reprint.release", map, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				ShareEntity shareEntity = GsonUtil.parserTFromJson(bodyJson, ShareEntity.class);
				SharePerform sharePerform = new SharePerform(activity);
				sharePerform.setShareType(5);
				sharePerform.openShare(shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getImgUrl(), 
							shareEntity.getLink(), shareEntity.getPageUrl());
			}
		}, true);
	}
	
	
	/**
	 * Static, so MyReceiver can reach it without an instance. It is created during class
	 * initialization and bound to that thread's looper, and any message submits the release.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			submitRelease();
		}
	};
	

	/** 显示-Dialog */
	private PayDialog payDialog() {
		if(payDialog == null) {
			payDialog = new PayDialog(activity);
		}
		return payDialog;
	}
	
	
	@Override
	public void onWXPay() {
		String url = "https://pay.example/pay/app/$".replace("$", urlBean.getOrderNumber());
		JumpReality.jumpWeb(activity, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
	}


	@Override
	public void onBalancePay() {
		PayDistribution.getInstance().balancePay(activity, urlBean.getOrderNumber(), new PayDistribution.PayListener() {
			
			@Override
			public void onPayComplete() {
				mHandler.sendEmptyMessage(0);
			}
		});
	}


	@Override
	public void onVirtualPay(int payType) {
		PayDistribution.getInstance().virtualPay(activity, 
				urlBean.getOrderNumber(), 
				payType, false, new PayDistribution.PayListener() {
					
			@Override
			public void onPayComplete() {
				mHandler.sendEmptyMessage(0);
			}
		});
	}
	
	
	/** 收到微信支付完成的广播后提交转载 */
	public static class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the reprinted.wx.pay action triggers the submit. The broadcast carries no ids,
			// so submitRelease uses the urlBean left by the last flow.
			if(intent.getAction().equals("reprinted.wx.pay")) {
				mHandler.sendEmptyMessage(0);
			}
		}
	}
	
}

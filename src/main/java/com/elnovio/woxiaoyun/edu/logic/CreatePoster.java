/*
 * Creates a share poster, paying for it first when the poster settings require payment.
 * createPosterClick either posts straight to mHandler or opens the pay dialog, and the virtual
 * payment path posts to mHandler when it completes. The handler runs createPosterRequest, which
 * saves the poster on the server, shows the share popup and stores the poster image locally. All
 * inputs are read from the activity's posterSettingBean at the moment each step runs.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.SaveImageUitle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 生成分享海报 */
public class CreatePoster implements 
		PayDialog.PayConfirmListener {
	private WebBaseActivity activity;
	private PayDialog payDialog;
	
	
	public CreatePoster(WebBaseActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * isPay 0 means free, so no dialog is shown. Any other value opens the dialog in mode 2 with
	 * virtual type 1, and this object receives the chosen payment method.
	 */
	public void createPosterClick() {
		if(activity.posterSettingBean.getIsPay() == 0) {
			mHandler.sendEmptyMessage(0);
		} else {
			payDialog().setBalance(activity.posterSettingBean.getBalance()).
			setMoney(activity.posterSettingBean.getMoney()).
			setVirtualType(1).
			showDialog(2, this);
		}
	}
	
	
	/**
	 * Bound to the looper of the thread that constructs this object, so createPosterRequest runs
	 * on that thread. The message code is ignored, and every message starts one request.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			createPosterRequest();
		}
	};
	
	
	private void createPosterRequest() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lid", activity.posterSettingBean.getLid());
		map.put("avatar", activity.posterSettingBean.getAvatar());
		map.put("name", activity.posterSettingBean.getName());
		map.put("linkMethod", activity.posterSettingBean.getLinkMethod());
		map.put("slogan", activity.posterSettingBean.getSlogan());
		map.put("qrcode", activity.posterSettingBean.getQrCode());
		//0免费 1付费
		if(activity.posterSettingBean.getIsPay() == 1) {
			map.put("orderNumber", activity.posterSettingBean.getOrderNumber());
		}
		UnifyApiRequest.getInstance(activity).request("poster.save", map, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				ShareEntity shareEntity = GsonUtil.parserTFromJson(bodyJson, ShareEntity.class);
				// The popup is shown first. ShareEntry.uri is set only after the image below has
				// been downloaded and saved, and it stays unchanged if the download fails.
				activity.loadPopupView(shareEntity, 7);
				ImageLoader.getInstance().loadImage(shareEntity.getLinkUrl(), new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
						// The file name is the current time formatted as yyyyMMddHHmmss, so saves
						// made within the same second get the same name.
						SaveImageUitle.saveImage(activity, DateUtil.getFormatDateTime(new Date(), 
								"yyyyMMddHHmmss"), loadedImage, new SaveImageUitle.SaveImageListener() {
									@Override
									public void onSaveComplete(String imagePath) {
										ShareEntry.uri = Uri.parse(String.format("file://%s", imagePath));
									}
								}, false);
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
			}
		}, true);
	}
	
	
	/** 显示-Dialog */
	private PayDialog payDialog() {
		if(payDialog == null) {
			payDialog = new PayDialog(activity);
		}
		return payDialog;
	}


	@Override
	public void onWXPay() {
		// The order number replaces the $ placeholder in the payment page URL, and member
		// parameters are appended before the page is opened with jumpWeb.
		String url = "https://m.edu-app.example/pay/app/$".replace("$", activity.posterSettingBean.getOrderNumber());
		JumpReality.jumpWeb(activity, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
	}


	@Override
	public void onBalancePay() {
		
	}


	@Override
	public void onVirtualPay(int payType) {
		PayDistribution.getInstance().virtualPay(activity, 
				activity.posterSettingBean.getOrderNumber(), 
				payType, false, new PayDistribution.PayListener() {
					
			@Override
			public void onPayComplete() {
				mHandler.sendEmptyMessage(0);
			}
		});
	}
	
}

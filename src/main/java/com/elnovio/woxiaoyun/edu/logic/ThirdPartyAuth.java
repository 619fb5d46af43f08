/*
 * Starts WeChat, QQ or Weibo authorization through UMShareAPI and sends the returned profile to
 * one of two places: a LoginRequest login call, or a caller's ThirdPartyAuthListener as a JSON
 * string. Each xxxAuth method stores the listener and the isLogin flag, checks that the client app
 * is installed, shows the progress dialog and requests the platform info. One shared authListener
 * receives every result, closes the dialog, and for completed requests removes the stored
 * authorization afterwards. The listener and flag are instance fields, so a new call replaces them
 * for any request still pending.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.app.Activity;

import com.google.gson.Gson;
import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.utils.AppAvailableListener;
import com.net.framework.help.utils.EntityUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.listener.ThirdPartyAuthListener;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ThirdPartyAuth 
 * @Description:从第三方个人数据获取的相关逻辑
 */
public class ThirdPartyAuth {
	private Activity activity;
	private LoadAnimProgressDialog loadProgressDialog;
	private ThirdPartyAuthListener thirdPartyAuthListener;
	/**
	 * Each xxxAuth call sets this: true when it is given no listener, as from the xxxLogin
	 * methods, and false otherwise.
	 */
	private boolean isLogin; // 如果是登录逻辑默认调用一个方法返回一个值，如果只获取第三方个人数据则需要调用onAuthComplete返回值
	private LoginRequest loginRequest;

	public ThirdPartyAuth(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The same callback serves all three platforms. It reads isLogin and thirdPartyAuthListener at
	 * the time the result arrives, not at the time the request was made.
	 */
	private UMAuthListener authListener = new UMAuthListener() {
		/**
		 * @param platform 平台名称
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		/**
		 * @param platform 平台名称
		 * @param action   行为序号
		 * @param data     用户资料返回
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			LogUtils.println("action=====" + action);
			// A callback with action equal to 1 is ignored. The dialog stays open and no data or
			// deleteOauth follows.
			if (action != 1) {
				if (loadProgressDialog != null) {
					loadProgressDialog.dismissProgressDialog();
				}
				if (platform == SHARE_MEDIA.WEIXIN) {
					// WeChat data is copied into new key names: Umeng's "name" becomes "nickname"
					// and "iconurl" becomes "headimgurl", and the other keys are copied under the
					// same name.
					Map<String, String> weXindata = new HashMap<>();
					weXindata.put("openid", EntityUtil.getStringValue(data.get("openid")));
					weXindata.put("city", EntityUtil.getStringValue(data.get("city")));
					weXindata.put("country", EntityUtil.getStringValue(data.get("country")));
					weXindata.put("nickname", EntityUtil.getStringValue(data.get("name")));
					weXindata.put("province", EntityUtil.getStringValue(data.get("province")));
					weXindata.put("language", EntityUtil.getStringValue(data.get("language")));
					weXindata.put("headimgurl", EntityUtil.getStringValue(data.get("iconurl")));
					weXindata.put("unionid", EntityUtil.getStringValue(data.get("unionid")));
					// 1:男   2:女
					String sex = EntityUtil.getStringValue(data.get("gender"));
					// Sex mapping: a blank value becomes "1", a value equal to the man_text string
					// becomes "1", and any other value becomes "2".
					if (StringUtil.isBlank(sex)) {
						sex = 1 + "";
					} else {
						if (sex.equals(UIUtils.getString(R.string.man_text))) {
							sex = 1 + "";
						} else {
							sex = 2 + "";
						}
					}
					weXindata.put("sex", sex);
					if (isLogin) {
						loginRequest().weChatLogin(weXindata);
					} else {
						// The non-login path receives the remapped map as JSON, whereas QQ and
						// Weibo pass the raw data map.
						String jsonParam = new Gson().toJson(weXindata);
						thirdPartyAuthListener.onAuthComplete(jsonParam);
					}

				} else if (platform == SHARE_MEDIA.QQ) {
					// 有点区别,QQ要单独使用需要参数jsonParam
					String jsonParam = new Gson().toJson(data);
					LogUtils.println("QQ授权数据====");
					if (isLogin) {
						loginRequest().qqLogin(jsonParam);
					} else {
						thirdPartyAuthListener.onAuthComplete(jsonParam);
					}
				} else if (platform == SHARE_MEDIA.SINA) {
					// 有点区别,新浪微博要单独使用需要参数jsonParam
					String jsonParam = new Gson().toJson(data);
					LogUtils.println("新浪微博授权数据====");
					if (isLogin) {
						loginRequest().weiboLogin(jsonParam);
					} else {
						thirdPartyAuthListener.onAuthComplete(jsonParam);
					}
				}
				// Runs after the data has been handed on for any platform, and reuses the same
				// listener for the result of this call.
				UMShareAPI.get(activity).deleteOauth(activity, platform, authListener);
			}
		}

		/**
		 * @param platform 平台名称
		 * @param action   行为序号
		 * @param t        错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if (loadProgressDialog != null) {
				loadProgressDialog.dismissProgressDialog();
			}
			// The failure toast says login or binding depending on which kind of call was made
			// last.
			if (isLogin) {
				UIUtils.shortToast("登录失败：" + t.getMessage());
			} else {
				UIUtils.shortToast("绑定失败：" + t.getMessage());
			}
		}

		/**
		 * @param platform 平台名称
		 * @param action   行为序号
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if (loadProgressDialog != null) {
				loadProgressDialog.dismissProgressDialog();
			}
			if (isLogin) {
				UIUtils.shortToast("取消了登录");
			} else {
				UIUtils.shortToast("取消了绑定");
			}
		}
	};

	/**
	 * @Description:显示正在提交对话框
	 */
	private void showLoadProgressDialog() {
		// The dialog is created once per instance and reused on later calls.
		if (loadProgressDialog == null) {
			loadProgressDialog = new LoadAnimProgressDialog(activity);
		}
		loadProgressDialog.showProgressDialog(activity);
	}

	/**
	 * @Description:第三方微信登录逻辑
	 */
	public void weChatLogin() {
		// Passing null makes isLogin true, so the result goes to loginRequest().weChatLogin.
		weChatAuth(null);
	}

	/**
	 * @Description:获取第三方微信个人信息<br/>
	 * 如果thirdPartyAuthListener 不为null则返回微信返回的json数据对象，等待自行处理
	 */
	public void weChatAuth(ThirdPartyAuthListener thirdPartyAuthListener) {
		this.thirdPartyAuthListener = thirdPartyAuthListener;
		// With no listener this is the login path. With a listener, the JSON is delivered to
		// onAuthComplete instead.
		isLogin = thirdPartyAuthListener == null;
		// 没有安装微信客户端将无法使用微信功能
		if (!AppAvailableListener.isWeixinAvilible(activity)) {
			UIUtils.shortToast("您的手机上未安装微信~");
		} else {
			showLoadProgressDialog();
			UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
		}
	}

	/**
	 * @Description:第三方QQ登录逻辑
	 */
	public void qqLogin() {
		qqAuth(null);
	}

	/**
	 * @Description:获取第三方QQ个人信息<br/>
	 * 如果thirdPartyAuthListener 不为null则返回QQ返回的json数据对象，等待自行处理
	 */
	public void qqAuth(ThirdPartyAuthListener thirdPartyAuthListener) {
		this.thirdPartyAuthListener = thirdPartyAuthListener;
		isLogin = thirdPartyAuthListener == null;
		// 没有安装QQ客户端将无法使用QQ功能
		if (!AppAvailableListener.isQQClientAvailable(activity)) {
			UIUtils.shortToast("您的手机上未安装QQ~");
		} else {
			showLoadProgressDialog();
			UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
		}
	}

	/**
	 * @Description:第三方新浪微博登录逻辑
	 */
	public void sinaLogin() {
		sinaAuth(null);
	}

	/**
	 * @Description:获取第三方新浪微博个人信息<br/>
	 * 如果thirdPartyAuthListener 不为null则返回新浪微博返回的json数据对象，等待自行处理
	 */
	public void sinaAuth(ThirdPartyAuthListener thirdPartyAuthListener) {
		this.thirdPartyAuthListener = thirdPartyAuthListener;
		isLogin = thirdPartyAuthListener == null;
		// 没有安装新浪微博客户端将无法使用新浪微博功能
		if (!AppAvailableListener.isWeiboClientAvailable(activity)) {
			UIUtils.shortToast("您的手机上未安装微博~");
		} else {
			showLoadProgressDialog();
			UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
		}
	}

	/**
	 * Returns null until some auth call has reached showLoadProgressDialog.
	 */
	public LoadAnimProgressDialog getLoadProgressDialog() {
		return loadProgressDialog;
	}

	private LoginRequest loginRequest() {
		// One LoginRequest is created lazily and shared by all three login paths.
		if (loginRequest == null) {
			loginRequest = new LoginRequest(activity, true);
		}
		return loginRequest;
	}

}

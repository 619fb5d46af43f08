/*
 * Builds a popup that shows a poster made of a title image, a title, a name line and a code image
 * fetched from the server, and lets the user share it to WeChat or WeChat Moments or save it. The
 * constructor fills the view and starts two independent requests: isOpenSchool for the name line
 * and schoolProgramCode for the code image. A share click with no poster URL yet records the
 * target in mShareMedia, captures ll_create_poster through saveImage and uploads the file.
 * onUploadFileSucceed then caches the returned URL and shares it, and later share clicks reuse
 * mCreatePosterUrl without another capture or upload.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.blur.UtilScreenCapture;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CardInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UploadFileRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and upload listener, so the upload result comes back to this instance,
 * where it can read mShareMedia and isOnlySave.
 */
public class PopShareCreatePoster extends BasePopupWindow implements View.OnClickListener, UploadFileRequest.UploadFileListener {

	private LinearLayout ll_create_poster;
	/**
	 * Target platform remembered across the asynchronous capture and upload; only
	 * onUploadFileSucceed reads it.
	 */
	private SHARE_MEDIA mShareMedia;
	private BaseActivity mActivity;
	private ShareEntry mShareEntry;
	private UploadFileRequest uploadImageRequest;
	/**
	 * URL of the uploaded poster; blank until the first successful upload, and replaced by every
	 * later upload, including one started by a save click.
	 */
	private String mCreatePosterUrl;
	private TextView tv_pop_create_poster_name;
	/**
	 * Set on each click before saveImage runs; when true, onUploadFileSucceed uploads without
	 * sharing.
	 */
	private boolean isOnlySave = false;
	private ImageView iv_pop_create_poster_code;
		
	public PopShareCreatePoster(Activity activity, ShareEntity share) {
		
		// The cast throws ClassCastException if the caller passes an Activity that is not a
		// BaseActivity.
		mActivity = (BaseActivity) activity;

		// The lookups below all read view, so this call has to come before them.
		getLayoutId(activity,R.layout.pop_create_poster);

		ll_create_poster = (LinearLayout) view.findViewById(R.id.ll_create_poster);
		
		ImageView iv_pop_create_poster_title = (ImageView) view.findViewById(R.id.iv_pop_create_poster_title);
		ImageLoader.getInstance().displayImage(share.getImgUrl(), iv_pop_create_poster_title, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
		
		TextView tv_pop_create_poster_title = (TextView) view.findViewById(R.id.tv_pop_create_poster_title);
		tv_pop_create_poster_title.setText(share.getTitle());
		
		tv_pop_create_poster_name = (TextView) view.findViewById(R.id.tv_pop_create_poster_name);

		LinearLayout ll_share_wechat = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
		ll_share_wechat.setOnClickListener(this);

		LinearLayout ll_share_weixin_circle = (LinearLayout) view.findViewById(R.id.ll_share_weixin_circle);
		ll_share_weixin_circle.setOnClickListener(this);

		LinearLayout ll_share_save = (LinearLayout) view.findViewById(R.id.ll_share_save);
		ll_share_save.setOnClickListener(this);

		ImageView iv_pop_create_poster_close = (ImageView) view.findViewById(R.id.iv_pop_create_poster_close);
		iv_pop_create_poster_close.setOnClickListener(this);

		iv_pop_create_poster_code = (ImageView) view.findViewById(R.id.iv_pop_create_poster_code);

		// Fills the name line asynchronously; without a login it opens the login screen instead
		// and the name stays empty.
		isOpenSchool();
		
		schoolProgramCode(share);

	}

	/**
	 * Creates the ShareEntry once and reuses it, setting the share type again on every call; every
	 * caller in this class passes 4.
	 */
	private ShareEntry shareEntry(int shareType) {
		if (mShareEntry == null) {
			mShareEntry = new ShareEntry(mActivity);
		}
		mShareEntry.setShareType(shareType);

		return mShareEntry;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_share_wechat: // 微信分享							
				isOnlySave = false;
				// A blank URL means nothing has been uploaded yet, so the target is stored and the
				// share happens later in onUploadFileSucceed.
				if(StringUtil.isBlank(mCreatePosterUrl)){
					mShareMedia = SHARE_MEDIA.WEIXIN;
					saveImage();
				}else{
					shareEntry(4).share(SHARE_MEDIA.WEIXIN, null, mCreatePosterUrl, null, null, null);
				}
				break;
			case R.id.ll_share_weixin_circle: // 微信朋友圈分享
				isOnlySave = false;
				if(StringUtil.isBlank(mCreatePosterUrl)){
					mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
					saveImage();
				}else{
					shareEntry(4).share(SHARE_MEDIA.WEIXIN_CIRCLE, null, mCreatePosterUrl, null, null, null);
				}
				break;
			case R.id.ll_share_save: // 保存图片
				// Saving always captures and uploads again, even when a URL is cached, and the
				// flag keeps the upload callback from sharing.
				isOnlySave = true;
				saveImage();
				break;
			case R.id.iv_pop_create_poster_close: // 关闭
				dismiss();
				break;
		}
	}

	/**
	 * Captures ll_create_poster as currently displayed, names the file after the current time down
	 * to the second, and passes isOnlySave on; the upload starts only from onSaveComplete.
	 */
	private void saveImage() {
		// 截图
		SaveImageUitle.saveImage(mActivity, DateUtil.getFormatDateTime(new Date(),"yyyyMMddHHmmss"), UtilScreenCapture.getScreen(ll_create_poster), new SaveImageUitle.SaveImageListener() {
			@Override
			public void onSaveComplete(String imagePath) {
				uploadImageRequest(String.format("file://%s", imagePath));
			}
		}, isOnlySave);

	}

	/**
	 * 上传图片
	 * 
	 * @param uri
	 */
	private void uploadImageRequest(String uri) {
		// A single UploadFileRequest, with this popup as its listener, is reused for every upload.
		if (uploadImageRequest == null) {
			uploadImageRequest = new UploadFileRequest(mActivity, this);
		}
		uploadImageRequest.uploadImage(uri, false);
	}

	/**
	 * 学校信息
	 */
	private void isOpenSchool(){
		
		// Not logged in: the school and card requests are skipped entirely.
		if(!GobalVariable.isLogin()){
			JumpReality.jumpLogin(context);
			return;
		}
		
		UnifyApiRequest.getInstance(context).request("school.query", null, new UnifyApiObserver() {
			
			@Override
			public void onResults(String bodyJson) {
				SchoolQueryEntity entity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
				tv_pop_create_poster_name.setText(entity.getTitle());
				
			}
			
			// When school.query returns nothing, the user's card name fills the line instead; the
			// parsed card is also stored in GobalVariable.cardInfo, the global that
			// PopShareCreatePosterForCard writes too.
			@Override
			public void onNull() {
				
				UnifyApiRequest.getInstance(context).request("user.card", null, new UnifyApiObserver(){
					
					@Override
					public void onResults(String bodyJson) {
						GobalVariable.cardInfo = GsonUtil.parserTFromJson(bodyJson, CardInfoEntity.class);
						tv_pop_create_poster_name.setText(GobalVariable.cardInfo.getName());
					}
				});
				
			}
		});
	}

	/**
	 * 课程二维码
	 * @param share
	 */
	private void schoolProgramCode(ShareEntity share){
		// The request carries the share's id and code; the response body is parsed as a bare JSON
		// string holding the code image URL.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("id", share.getId()); 
		map.put("code", share.getCode());
		UnifyApiRequest.getInstance(context).request("school.program.code", map, new UnifyApiObserver() {
			
			@Override
			public void onResults(String bodyJson) {
				String imgUrl = GsonUtil.parserTFromJson(bodyJson, String.class);
				ImageLoader.getInstance().displayImage(imgUrl, iv_pop_create_poster_code, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
			}
		}); 
	}
	
	@Override
	public void onUploadFileSucceed(FileUploadBean fileUploadData) {
		// Caching the URL lets later share clicks skip the capture and upload.
		mCreatePosterUrl = fileUploadData.getUrl();
		
		// A save-only upload stops here; otherwise it shares to the target stored before the
		// capture.
		if(!isOnlySave){
			shareEntry(4).share(mShareMedia, null, mCreatePosterUrl, null, null, null);
		}
		
	}

	/**
	 * A failed upload leaves mCreatePosterUrl as it was, so a share click with no cached URL
	 * repeats the capture and upload.
	 */
	@Override
	public void onUploadFileError() {

	}

}

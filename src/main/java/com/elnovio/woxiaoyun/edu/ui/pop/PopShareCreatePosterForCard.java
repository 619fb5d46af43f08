/*
 * Builds a popup that renders the user's interactive business card as a poster, with a name
 * headline, a company line and a code image, and lets the user share it to WeChat or WeChat
 * Moments or save it. The constructor fires a user.card request for the text and schoolProgramCode
 * for the code image, and each fills its own view whenever it returns. A share click with no
 * cached URL stores the target, captures pop_layout and uploads the image. onUploadFileSucceed
 * then caches the URL and shares unless the click was a save, and later share clicks reuse that
 * URL.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UploadFileRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PopShareCreatePosterForCard extends BasePopupWindow implements View.OnClickListener, UploadFileRequest.UploadFileListener {

	/**
	 * Layout captured as the poster image by saveImage.
	 */
	private RelativeLayout pop_layout;
	/**
	 * Target platform kept across the asynchronous capture and upload; only onUploadFileSucceed
	 * reads it.
	 */
	private SHARE_MEDIA mShareMedia;
	private BaseActivity mActivity;
	private ShareEntry mShareEntry;
	private UploadFileRequest uploadImageRequest;
	/**
	 * Blank until the first upload succeeds; every later upload, including one from a save click,
	 * replaces it.
	 */
	private String mCreatePosterUrl;
	/**
	 * Set on each click before saveImage; when true, the upload callback does not share.
	 */
	private boolean isOnlySave = false;
	private TextView tv_create_poster_card_name;
	private TextView tv_create_poster_card;
	private ImageView iv_pop_create_poster_code;

	public PopShareCreatePosterForCard(Activity activity, ShareEntity shareEntity) {
		// Throws ClassCastException if the caller passes an Activity that is not a BaseActivity.
		mActivity = (BaseActivity) activity;

		getLayoutId(activity,R.layout.pop_create_poster_for_card);
		
		pop_layout = (RelativeLayout) view.findViewById(R.id.pop_layout);
		
		iv_pop_create_poster_code = (ImageView) view.findViewById(R.id.iv_pop_create_poster_code);
		
		tv_create_poster_card_name = (TextView) view.findViewById(R.id.tv_create_poster_card_name);
		tv_create_poster_card = (TextView) view.findViewById(R.id.tv_create_poster_card);

		
		// Requested with no login check, and the result overwrites the shared
		// GobalVariable.cardInfo.
		UnifyApiRequest.getInstance(context).request("user.card", null, new UnifyApiObserver(){
		
			@Override
			public void onResults(String bodyJson) {
				GobalVariable.cardInfo = GsonUtil.parserTFromJson(bodyJson, CardInfoEntity.class);
				// Wraps the card name in corner brackets, e.g. a name A gives 「A」的互动名片.
				tv_create_poster_card_name.setText("「" + GobalVariable.cardInfo.getName() + "」" + "的互动名片");
				tv_create_poster_card.setText(GobalVariable.cardInfo.getCompany());
			}
		});
		
		LinearLayout ll_share_wechat = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
		ll_share_wechat.setOnClickListener(this);

		LinearLayout ll_share_weixin_circle = (LinearLayout) view.findViewById(R.id.ll_share_weixin_circle);
		ll_share_weixin_circle.setOnClickListener(this);

		LinearLayout ll_share_save = (LinearLayout) view.findViewById(R.id.ll_share_save);
		ll_share_save.setOnClickListener(this);

		ImageView iv_pop_create_poster_close = (ImageView) view.findViewById(R.id.iv_pop_create_poster_close);
		iv_pop_create_poster_close.setOnClickListener(this);

		// The code image loads independently of the card request, so either may arrive first.
		schoolProgramCode(shareEntity);
	}

	/**
	 * 课程二维码
	 * 
	 * @param share
	 */
	private void schoolProgramCode(ShareEntity share) {
		// Sends the share's id and code; the response is parsed as a bare JSON string holding the
		// image URL.
		Map<String, Object> map = new HashMap<String, Object>();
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
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_share_wechat: // 微信分享							
				isOnlySave = false;
				// No poster uploaded yet, so the target is stored for onUploadFileSucceed to share
				// once the upload completes.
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
				// Saving always captures and uploads again, even with a cached URL.
				isOnlySave = true;
				saveImage();
				break;
			case R.id.iv_pop_create_poster_close: // 关闭
				dismiss();
				break;
		}
		
	}
	
	/**
	 * Captures pop_layout as currently displayed and names the file after the current time down to
	 * the second; the upload starts only from onSaveComplete.
	 */
	private void saveImage() {
		// 截图
		SaveImageUitle.saveImage(mActivity, DateUtil.getFormatDateTime(new Date(),"yyyyMMddHHmmss"), UtilScreenCapture.getScreen(pop_layout), new SaveImageUitle.SaveImageListener() {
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
		// One UploadFileRequest, created on first use with this popup as listener, serves every
		// upload.
		if (uploadImageRequest == null) {
			uploadImageRequest = new UploadFileRequest(mActivity, this);
		}
		uploadImageRequest.uploadImage(uri, false);
	}

	@Override
	public void onUploadFileSucceed(FileUploadBean fileUploadData) {
		// Caching the URL lets later share clicks skip the capture and upload.
		mCreatePosterUrl = fileUploadData.getUrl();
		
		if(!isOnlySave){
			shareEntry(4).share(mShareMedia, null, mCreatePosterUrl, null, null, null);
		}			
	}

	/**
	 * Failure changes nothing, so a share click with no cached URL repeats the whole capture and
	 * upload.
	 */
	@Override
	public void onUploadFileError() {

	}
	
	/**
	 * Lazily creates one ShareEntry and reuses it; every caller here passes share type 4.
	 */
	private ShareEntry shareEntry(int shareType) {
		if (mShareEntry == null) {
			mShareEntry = new ShareEntry(mActivity);
		}
		mShareEntry.setShareType(shareType);

		return mShareEntry;
	}

}

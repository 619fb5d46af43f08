/*
 * Binds AuthCertificateBean rows into list items that each show a label and an image. getView
 * reuses a recycled row through the ViewHolder stored in its tag. It sets the label from a string
 * resource id and picks the image scale mode from that same id. It then shows either a bundled
 * drawable or an image loaded by URL.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AuthCertificateBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class AuthCertificateAdapter extends BaseAdapter {
	private List<AuthCertificateBean> authCertificateList;
	private Context context;

	public AuthCertificateAdapter(Context context,List<AuthCertificateBean> authCertificateList) {
		this.context = context;
		this.authCertificateList = authCertificateList;
	}
	
	@Override
	public int getCount() {
		return authCertificateList.size();
	}

	@Override
	public Object getItem(int position) {
		return authCertificateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item-click callbacks get the same id for all rows and have to
		// rely on the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = UIUtils.inflate(context, R.layout.layout_auth_certificate_item);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_image  = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final AuthCertificateBean		authCertificate = (AuthCertificateBean) getItem(position);
		// getStrItem returns a string resource id, so it goes straight to setText and is compared
		// by value against R.string entries below.
		holder.tv_name.setText(authCertificate.getStrItem());
		
		// The license and security-protocol entries keep their proportions inside the view, and
		// every other row is stretched to fill it. Both branches set a mode because a recycled row
		// keeps whatever mode its previous item had.
		if (authCertificate.getStrItem() == R.string.license_text || authCertificate.getStrItem() == R.string.n_security_protocol_text) {
			holder.iv_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			holder.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
		// A null or blank URL falls back to the item's local drawable id. Otherwise the image is
		// loaded asynchronously with the shared garyDisplayImageOptions settings and an
		// AnimateFirstDisplayListener.
		if (StringUtil.isBlank(authCertificate.getImgUrl())) 
			holder.iv_image.setImageResource(authCertificate.getDefaultImg());
		else {
			ImageLoader.getInstance().displayImage(authCertificate.getImgUrl(), holder.iv_image, 
					MyApplication.getDisplayImageStyle().garyDisplayImageOptions(),new AnimateFirstDisplayListener());
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView		tv_name;
		ImageView		iv_image;
	}

}

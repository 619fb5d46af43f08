/*
 * Opens the device's mail app on a new message to a given address, or shows a toast when no app
 * can handle mailto links.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.net.framework.help.utils.UIUtils;

import java.util.List;

/** 打开手机Email箱的工具类 */
public class OpenEmailUtil {
	
	//是否安装了邮箱客户端
	private final static boolean isInstallEmail(Context context) {
		// Resolves an intent that carries only mailto: data. An empty result list means no
		// installed activity matched, so openEmail falls back to the toast.
		Intent it = new Intent();
		Uri mUri = Uri.parse("mailto:" );  
        it.setData(mUri); 
		List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(it, 0);
		if(resInfo.isEmpty()) {
			return false;
		}
		return true;
	}
	
	
	/** 打开手机邮箱客户端执行创建邮件操作 */
	public final static void openEmail(Context context, String email) {
		//检测手机是否安装了邮箱
		if(isInstallEmail(context)) {
			//创建邮件的Action
			Intent data = new Intent(Intent.ACTION_SENDTO);  
	        //设置收件人
	        data.setData(Uri.parse("mailto:" + email));  
	        data.putExtra(Intent.EXTRA_SUBJECT, "");  
	        data.putExtra(Intent.EXTRA_TEXT, "");  
	        context.startActivity(data);  
		} else {
			//用户手机上没有安装邮件客户端
			UIUtils.shortToast("检测到你的手机上没有安装邮箱客户端，请先安装");
		}
		
	}
	
}

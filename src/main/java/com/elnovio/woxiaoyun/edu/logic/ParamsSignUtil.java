/*
 * Builds the request signature as the MD5 of the member id (0 when not logged in) joined with a
 * fixed key.
 */
package com.elnovio.woxiaoyun.edu.logic;

import com.net.framework.help.encrypt.MD5;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

public class ParamsSignUtil {
	private static String sign;
	
	public static void setSign(String s) {
		sign = s;
	}
	
	/** 获取签名 */
	public static String getSign() {
		return MD5.MD5Encode("woxMemberId=" + (GobalVariable.isLogin() ? (Object) GobalVariable.loginData.getSid() : 0) + "&" + "key=" + "YOUR_SIGN_KEY");
	}
}

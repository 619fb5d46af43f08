/*
 * Holds app-wide session state in static fields. The login, member-info and account-list parts are
 * kept in step with SharedPreferences, each stored as Gson JSON under its own key. The init
 * methods load a key back into its field, and the save methods write both the field and the key.
 * exitLogin unsets the push alias and clears the card, the authenticated account and the member
 * info. The DB helpers pass objects to the wox_edu_db database, and each write runs on a new
 * thread.
 */
package com.elnovio.woxiaoyun.edu.variable;

import android.content.Context;

import com.google.gson.Gson;
import com.net.framework.help.db.DBinitialize;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AccountBean;
import com.elnovio.woxiaoyun.edu.bean.CardInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.MyLocation;
import com.elnovio.woxiaoyun.edu.push.Push;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存一些全局变量
 */
public class GobalVariable {

	public static String jsonParam;
	/** 主页面的高度 **/
	public static int mainViewHeight;
	/** 登录的一些信息 **/
	public static LoginEntity loginData;

	/** 临时登录数据 **/
	public static LoginEntity temp_loginData;



	/** 用户详情 **/
	public static MemberInfoEntity memberInfo;
	/** 定位信息缓存 **/
	public static MyLocation myLocation;

	/** 账户列表 **/
	public static List<AccountBean> accountList;

	public static CardInfoEntity cardInfo;

	/** 软件更新最新版本号 **/
	public static int updateVersionCode = 0;

	/** 详情活动ID跳转 **/
	public static long artId;
	/** 详情标题 **/
	public static String artTitle;
	/** 详情图片ID **/
	public static long artLitpicId;
	/** 详情图片连接 **/
	public static String artLitpic;
	/** 详情内容 **/
	public static String artDesc;
	/** 当前是账户类型 **/
	public static String accountType;

	/**
	 * 初始化本地的账户列表信息
	 */
	public static void initAccountList(Context context) {
		// 获取本地缓存的用户列表数据
		String data = SharedPreferencesHelp.getInstance(context).getValue("accountData_key", "");
		LogUtils.println("获取本地缓存的用户列表数据====" + data);
		// A blank or missing value gives an empty list, so accountList is not null after this
		// call.
		if (!StringUtil.isBlank(data)) {
			accountList = GsonUtil.parserListTFromJson(data, AccountBean.class);
		} else {

			accountList = new ArrayList<>();
		}
	}

	/** 退出登录 **/
	public static void exitLogin() {
		// This reads loginData's id, so loginData must be set. loginData itself is not cleared
		// here.
		Push.unsetAlias(MyApplication.getInstance().getApplicationContext(), loginData.getId() + "");
		cardInfo = null;
		// 从列表中删除账号信息
		removeAccountData();
		// 清除本地缓存的用户详情数据
		GobalVariable.saveMemberInfoDataDb(null);
	}

	/** 从账户列表中删除当前认证的账号并保存 **/
	private static void removeAccountData() {
		// Only the first authenticated account is removed. The break right after remove ends the
		// loop before the iterator touches the changed list again.
		for (AccountBean accountBean : accountList) {
			if (accountBean.isAuth()) {
				accountList.remove(accountBean);
				String json = new Gson().toJson(accountList);
				SharedPreferencesHelp.getInstance(MyApplication.getInstance().getApplicationContext()).setValue("accountData_key", json);
				break;
			}
		}
	}

	/**
	 * 判断是否登录
	 */
	public static boolean isLogin() {
		// A restored login that is not authenticated counts as logged out.
		if (loginData == null)
			return false;
		return loginData.isAuth();
	}

	/** 初始化登录数据 **/
	public static void initLoginData() {
		// 获取本地缓存的用户登录数据
		String data = SharedPreferencesHelp.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("loginData_key", "");
		LogUtils.println("获取本地缓存的用户登录数据====" + data);
		// With no stored data, the field keeps whatever value it had.
		if (!StringUtil.isBlank(data)) {
			loginData = GsonUtil.parserTFromJson(data, LoginEntity.class);
		}
	}

	/** 存取登录数据到本地缓存 **/
	public static void saveLoginDataDb(LoginEntity login) {
		String data = new Gson().toJson(login);
		SharedPreferencesHelp.getInstance(MyApplication.getInstance().getApplicationContext()).setValue("loginData_key", data);
		loginData = login;
	}

	/** 初始化个人详情信息 **/
	public static void initMemberInfoData() {
		// 获取本地缓存的用户详情数据
		String data = SharedPreferencesHelp.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("memberInfoData_key", "");
		LogUtils.println("获取本地缓存的用户详情数据====" + data);
		if (!StringUtil.isBlank(data)) {
			memberInfo = GsonUtil.parserTFromJson(data, MemberInfoEntity.class);
		}
	}

	/** 更新个人详情数据 **/
	public static void saveMemberInfoDataDb(MemberInfoEntity memberInfoEntity) {
		memberInfo = memberInfoEntity;
		// Null writes an empty string to the key, which initMemberInfoData treats as no data.
		if (memberInfoEntity == null) {
			SharedPreferencesHelp.getInstance(MyApplication.getInstance().getApplicationContext()).setValue("memberInfoData_key", "");
		} else {
			String data = new Gson().toJson(memberInfoEntity);
			SharedPreferencesHelp.getInstance(MyApplication.getInstance().getApplicationContext()).setValue("memberInfoData_key", data);
		}
	}

	/**
	 * 保存本地缓存账户列表
	 */
	public static void saveAccountList(Context context, AccountBean accountBean) {
		temp_loginData = null;
		LogUtils.println("清除掉临时新的用户对象====temp_loginData");
		// On first use the list is created with just this bean, which is added without changing
		// its auth flag.
		if (accountList == null) {
			accountList = new ArrayList<>();
			accountList.add(accountBean);

		} else {
			// 切换账户 需要将所有的账户认证登录取消掉
			for (AccountBean account : accountList) {
				account.setAuth(false);
			}
			// 先更新数据,置换
			accountBean.setAuth(true);
			// isAccountExist also copies the bean's fields into a matching entry, so a known
			// account is updated in place rather than added twice. For example, a bean with the
			// second entry's id refreshes that entry and leaves the list size unchanged.
			if (!isAccountExist(accountBean)) {
				accountList.add(accountBean);
			}
		}

		// 存取缓存中
		String data = new Gson().toJson(accountList);
		SharedPreferencesHelp.getInstance(context).setValue("accountData_key", data);
	}

	/**
	 * 删除账号信息
	 */
	public static void removeAccountList(Context context, AccountBean accountBean) {
		// Removal uses the list's equals match. A bean that isn't in the list leaves it unchanged,
		// but the JSON is still rewritten.
		accountList.remove(accountBean);
		// 存取缓存中
		String data = new Gson().toJson(accountList);
		SharedPreferencesHelp.getInstance(context).setValue("accountData_key", data);
	}

	/**
	 * 检测账户列表是否存在信息
	 * @param accountBean
	 * @return boolean 存在 true/不存在 false
	 */
	private static boolean isAccountExist(AccountBean accountBean) {
		boolean flag = false;
		for (AccountBean account : accountList) {
			// Entries match on getId. Nickname, mobile, sid and avatar are overwritten, and auth
			// is set.
			if (account.getId() == accountBean.getId()) {
				flag = true;
				// 更新信息
				account.setNickName(accountBean.getNickName());
				account.setMobile(accountBean.getMobile());
				account.setSid(accountBean.getSid());
				account.setAvatar(accountBean.getAvatar());
				// 跟新认证状态
				account.setAuth(true);
				break;
			}
		}
		return flag;
	}

	/**
	 * 更新object
	 * @param object
     */
	public static void updateObjectDb(final Object object) {

		// Each write runs on its own new thread and returns at once, so two calls in a row can
		// reach the database in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DBinitialize.update(MyApplication.getInstance().getApplicationContext(), "wox_edu_db", object);
			}
		}).start();

	}

	/**
	 * 保存object
	 * @param object
	 */
	public static void saveObjectDb(final Object object){

		new Thread(new Runnable() {
			@Override
			public void run() {

				DBinitialize.saveObject(MyApplication.getInstance().getApplicationContext(),"wox_edu_db",object);
			}
		}).start();

	}

	/**
	 * 删除
	 * @param object
	 */
	public static void deleteObjectDb(final Object object) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				DBinitialize.deleteObject(MyApplication.getInstance().getApplicationContext(),"wox_edu_db",object);
			}
		}).start();
	}


	/**
	 * 查询object对象的数量
	 *
	 */
	public static  <T> long queryCount(Class<T> object) {
		// Runs on the caller's thread, unlike the write helpers.
		long  objects = DBinitialize.queryCount(MyApplication.getInstance().getApplicationContext(), "wox_edu_db", object);
		return objects;
	}

	/**
	 * 查询object对象，没有数据时返回null
	 *
	 */
	public static  <T> Object queryObject(Class<T> object) {

		// The count is checked first, so an empty table gives null. When data exists, this costs
		// two queries.
		if(queryCount(object) > 0){
			Object o = DBinitialize.queryObject(MyApplication.getInstance().getApplicationContext(), "wox_edu_db", object);
			return o;
		}

		return null;
	}




}

package com.net.framework.help.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 跳转界面
 */
public class JumpManager extends Intent {

	/**
	 * The Intent of the next jump; each started jump leaves a new one here, so its extras go no further.
	 */
	private static JumpManager intent;

	/**
	 * The jump methods use this static field rather than this, so getInstance must have been
	 * called first.
	 */
	public static JumpManager getInstance() {
		if (intent == null) {
			intent = new JumpManager();
		}
		return intent;
	}

	/**
	 * 跳转界面
	 *
	 * @param context
	 * @param activityClass
	 */
	public void jumpFromTo(Context context, Class<?> activityClass) {
		intent.setClass(context, activityClass);
		// setFlags replaces all flags; NEW_TASK lets a non-Activity context start the activity.
		intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		intent = new JumpManager();

	}

	/**
	 * 跳转带值界面
	 *
	 * @param context
	 * @param activityClass
	 * @param bundle
	 */
	public void jumpFromTo(Context context, Class<?> activityClass, Bundle bundle) {
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		jumpFromTo(context, activityClass);
	}

	/**
	 * 带返回值的跳转
	 *
	 * @param context
	 * @param activityClass
	 * @param bundle
	 * @param requestCode
	 */
	public void jumpFromResult(Activity context, Class<?> activityClass, Bundle bundle, int requestCode) {
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		jumpFromResult(context, activityClass, requestCode);
	}

	/**
	 * 带返回值的跳转
	 *
	 * @param context
	 * @param activityClass
	 * @param requestCode
	 */
	public void jumpFromResult(Activity context, Class<?> activityClass, int requestCode) {
		intent.setClass(context, activityClass);
		context.startActivityForResult(intent, requestCode);
		intent = new JumpManager();
	}
}

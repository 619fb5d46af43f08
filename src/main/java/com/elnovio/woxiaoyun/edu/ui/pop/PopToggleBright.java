/*
 * Animates the host window's alpha over 200 ms, dimming it toward 0.5 or brightening it back to 1,
 * and alternates direction with each call to toggleBright.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.animation.Animator;
import android.app.Activity;
import android.view.WindowManager;

import com.net.framework.help.anim.PopWindowBottomAnimUtil;

/**
 * 切换背景亮度弹窗
 */
public class PopToggleBright {
	/** 为true时背景处于变暗状态 **/
	private boolean bright = false;
	/** 屏幕透明度 **/
	private float bgAlpha = 1f;
	private Activity activty;
	private PopWindowBottomAnimUtil animUtil;

	public PopToggleBright(Activity activty) {
		this.activty = activty;
		animUtil = new PopWindowBottomAnimUtil();
	}

	public void toggleBright() {
		animUtil.setValueAnimator(0.5f, 1f, 200L);// 渐变透明值0.5
		// 监听器
		animUtil.addUpdateListener(new PopWindowBottomAnimUtil.UpdateListener() {
			@Override
			public void progress(float progress) {
				// With progress running from 0.5 to 1, the dimmed state follows progress upward,
				// while the bright state uses 1.5 minus progress, e.g. 0.6 gives 0.9, so it runs
				// from 1 down to 0.5.
				bgAlpha = bright ? progress : (1.5f - progress); // 三目运算，光暗切换
				backgroundAlpha(activty, bgAlpha); // 设置屏幕透明度
			}
		});
		// 动画结束监听
		animUtil.addEndListner(new PopWindowBottomAnimUtil.EndListener() {
			@Override
			public void endUpdate(Animator animator) {
				// State flips only when the animation ends, so the next call runs the other way.
				bright = !bright;
				if (!bright) { // 恢复亮度后清除FLAG_DIM_BEHIND标记
					activty.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				}
			}
		});
		animUtil.startAnimator();
	}

	/**
	 * 背景透明度
	 * 
	 * @param bgAlpha
	 */
	private void backgroundAlpha(Activity context, float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().setAttributes(lp);
		// Re-added on every frame, so the flag stays set throughout both directions until the end
		// listener runs.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}

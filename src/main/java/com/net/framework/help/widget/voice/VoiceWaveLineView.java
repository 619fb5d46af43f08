/*
 * Adds nothing: both constructors pass straight through, so all drawing and level handling come
 * from LineWaveVoiceView.
 */
package com.net.framework.help.widget.voice;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 录音页面的声波，与LineWaveVoiceView相同（时长居中，两侧声波线）。
 */
public class VoiceWaveLineView extends LineWaveVoiceView {

	public VoiceWaveLineView(Context context) {
		super(context);
	}

	public VoiceWaveLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

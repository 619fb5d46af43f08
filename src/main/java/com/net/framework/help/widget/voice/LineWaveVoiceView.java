/*
 * Draws a centred text with two mirrored rows of vertical lines whose heights follow recent volume
 * levels. The levels list always has LINE_COUNT entries, newest first. refreshElement normalises a
 * level, pushes it to the front and drops the oldest. onDraw maps index 0 to the pair of lines
 * nearest the text, with higher indices further out. onMeasure reserves room for "00:00:00" plus
 * both rows.
 */
package com.net.framework.help.widget.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 录音时的声波：文字（录音时长）居中，两侧各一排竖线，竖线高度随音量变化。
 * Each refreshElement(level) pushes the new volume in next to the text and moves the older ones
 * outward, so the wave runs from the middle to both sides. Volumes are scaled against the
 * largest level seen (at least 1), so levels in 0..1 and larger integer levels both work.
 * stopRecord() flattens the wave; the text stays.
 */
public class LineWaveVoiceView extends View {

	/**
	 * 每侧竖线数量
	 */
	private static final int LINE_COUNT = 10;
	private static final int LINE_COLOR = 0xFF3F9AF5;
	private static final int TEXT_COLOR = 0xFF333333;

	/**
	 * Holds exactly LINE_COUNT values, each in 0..1: resetLevels fills the list with zeros, and
	 * every push is matched by a removal.
	 */
	private final LinkedList<Float> levels = new LinkedList<>();
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float lineWidth;
	private final float lineSpace;
	private final float minLineHeight;
	/**
	 * Never below 1, and it only grows until stopRecord resets it, so normalised values never
	 * exceed 1.
	 */
	private float maxLevel = 1f;
	private String text = "";

	public LineWaveVoiceView(Context context) {
		this(context, null);
	}

	public LineWaveVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		lineWidth = 2 * density;
		lineSpace = 4 * density;
		minLineHeight = 3 * density;
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		resetLevels();
	}

	/**
	 * 中间文字
	 */
	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	/**
	 * 加入一个新的音量值
	 */
	public void refreshElement(float level) {
		// Negative levels count as 0. With maxLevel 1: level 0.5 stores 0.5; level 40 raises the
		// max to 40 and stores 1.0; level 20 then stores 0.5. Entries already in the list are not
		// rescaled.
		float value = Math.max(0f, level);
		maxLevel = Math.max(maxLevel, value);
		levels.addFirst(value / maxLevel);
		// Dropping the last entry keeps the list at LINE_COUNT.
		levels.removeLast();
		invalidate();
	}

	/**
	 * 停止：声波归零
	 */
	public void stopRecord() {
		resetLevels();
		maxLevel = 1f;
		invalidate();
	}

	private void resetLevels() {
		levels.clear();
		for (int i = 0; i < LINE_COUNT; i++) {
			levels.add(0f);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = textPaint.measureText("00:00:00");
		// Width is the sample text plus 2 * 10 lines and spaces plus two extra spaces. At density
		// 2 that is text + 2 * 10 * (4 + 8) + 16 = text + 256px.
		int wantWidth = (int) (textWidth + 2 * LINE_COUNT * (lineWidth + lineSpace) + lineSpace * 2)
				+ getPaddingLeft() + getPaddingRight();
		int wantHeight = (int) (40 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		float maxLineHeight = getHeight() - getPaddingTop() - getPaddingBottom();

		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Offsetting the baseline by half of ascent + descent centres the glyph box vertically on
		// centerY.
		canvas.drawText(text, centerX, centerY - (fm.ascent + fm.descent) / 2, textPaint);

		// Using the wider of the text and "00:00" keeps the lines from moving inward while the
		// text is short; 2 * lineSpace separates the text from the first line.
		float textHalf = Math.max(textPaint.measureText(text), textPaint.measureText("00:00")) / 2 + lineSpace * 2;
		for (int i = 0; i < levels.size(); i++) {
			// Level 0 gives minLineHeight, and level 1 fills the height inside the padding.
			float lineHeight = minLineHeight + levels.get(i) * (maxLineHeight - minLineHeight);
			float offset = textHalf + i * (lineWidth + lineSpace) + lineWidth / 2;
			float top = centerY - lineHeight / 2;
			float bottom = centerY + lineHeight / 2;
			canvas.drawLine(centerX - offset, top, centerX - offset, bottom, linePaint);
			canvas.drawLine(centerX + offset, top, centerX + offset, bottom, linePaint);
		}
	}
}

/*
 * Draws a 270-degree gauge: a gray track, a gradient arc whose length is proportional to a 0..100
 * value, and the whole-number percentage centered inside. onSizeChanged computes the arc rectangle
 * and gradient shader once per size. onDraw reuses them and changes only the sweep and the text
 * for the value that setCurrentValues stored.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 彩色圆弧进度条：270 度的灰色底弧上画渐变色的进度弧，中间显示百分比。
 * 进度用 setCurrentValues 设置，取值 0~100。
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles start at three o'clock and grow clockwise. Starting at 135 and sweeping 270
     * ends at 405, which is 45, leaving a 90-degree gap centered at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final float MAX_VALUES = 100f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * The first and last colors match, so the sweep gradient shows no seam where it wraps around.
     */
    private final int[] colors = {Color.parseColor("#3F8CFF"), Color.parseColor("#36D1DC"), Color.parseColor("#3F8CFF")};
    private float currentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both arcs share one stroke width. onSizeChanged insets the arc rectangle by half of it
        // so the stroke stays inside the view.
        float stroke = dp(8);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置当前进度（0~100，超出范围按边界处理）
     */
    public void setCurrentValues(float currentValues) {
        // Example: 150 is stored as 100 and -5 as 0, so the sweep stays within 0..270 degrees.
        if (currentValues < 0) currentValues = 0;
        if (currentValues > MAX_VALUES) currentValues = MAX_VALUES;
        this.currentValues = currentValues;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = bgPaint.getStrokeWidth() / 2f;
        // The arc fits the largest centered square inside the padding. Example: a 300x200 px view
        // with no padding and a 12 px half-stroke (8dp at density 3) gives size 200, left 50, top
        // 0, and a rect from 62,12 to 238,188.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left + half, top + half, left + size - half, top + size - half);
        SweepGradient gradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), colors, null);
        Matrix matrix = new Matrix();
        // SweepGradient colors begin at three o'clock. Rotating by START_ANGLE - 10 = 125 degrees
        // moves the start of the colors to 10 degrees before the arc's start at 135.
        matrix.setRotate(START_ANGLE - 10, arcRect.centerX(), arcRect.centerY());
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first onSizeChanged, or when padding leaves no room, the rect is empty or
        // inverted and nothing is drawn.
        if (arcRect.isEmpty()) return;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgPaint);
        // Example: a value of 40 sweeps 270 * 40 / 100 = 108 degrees.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * currentValues / MAX_VALUES, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting the midpoint of ascent and descent centers the glyphs
        // vertically on the arc center instead of placing their baseline there.
        float baseline = arcRect.centerY() - (fm.ascent + fm.descent) / 2f;
        // The cast truncates, so 99.9 is shown as 99%.
        canvas.drawText((int) currentValues + "%", arcRect.centerX(), baseline, textPaint);
    }
}

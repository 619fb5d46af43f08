/*
 * Custom View that draws a vertical wheel of adapter items, with the selected item centred between
 * two lines, and changes the selection by dragging or tapping. onMeasure asks for five rows.
 * onDraw paints the rows around currentItem, shifted by scrollOffset. onTouchEvent turns drag
 * distance into whole-row steps of currentItem and keeps the remainder in scrollOffset. Releasing
 * the touch, setAdapter and setCurrentValue all reset the offset to zero.
 */
package com.baby.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滚轮选择器：竖直显示若干项，中间一项为选中项，上下拖动切换，松手后停在最近的一项
 */
public class WheelView extends View {

    /** 可见的行数（奇数，中间一行为选中项） */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    /** 选中项的下标 */
    private int currentItem;
    /** 拖动中相对选中项的偏移（像素），向下拖为正 */
    private float scrollOffset;
    /**
     * lastY is the previous pointer position, used for per-event deltas; downY is the press
     * position, used only to decide whether the slop was exceeded.
     */
    private float lastY;
    private float downY;
    /** 本次触摸是否拖动过（超过 touchSlop） */
    private boolean dragged;
    private final int touchSlop;

    private final Paint textPaint;
    private final Paint selectedPaint;
    private final Paint linePaint;
    private final int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint = new Paint(textPaint);
        selectedPaint.setColor(Color.parseColor("#333333"));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(1);
        // Row height is 2.5 times the text size; at 16sp with a scaled density of 3 that gives
        // 48px text and 120px rows, so five visible rows ask for 600px plus padding.
        itemHeight = (int) (textSize * 2.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 选中项的下标
     */
    public int getCurrentValue() {
        return currentItem;
    }

    /**
     * 选中第 index 项，越界时取最近的一端
     */
    public void setCurrentValue(int index) {
        currentItem = clamp(index);
        scrollOffset = 0;
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Keeps an index within 0..count-1, and with no items every index maps to 0; with 10 items, -3
     * becomes 0 and 12 becomes 9.
     */
    private int clamp(int index) {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Lines above and below the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (getCount() == 0) {
            return;
        }
        // Draws one extra row beyond each edge (i from -3 to 3 for five visible rows) so a row
        // sliding in during a drag is already painted; indexes outside the list get null from the
        // adapter and are skipped.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = adapter.getItem(currentItem + i);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + scrollOffset;
            // The centre row uses the darker paint only while it is less than half a row away from
            // the centre line.
            Paint paint = (i == 0 && Math.abs(scrollOffset) < itemHeight / 2f) ? selectedPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline by half of ascent plus descent so the glyphs sit vertically
            // centred on rowCenter.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = lastY;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // The slop is measured from the press point, not per event, so a slow drag made of
                // many small moves still counts as a drag.
                if (Math.abs(lastY - downY) > touchSlop) {
                    dragged = true;
                }
                scrollOffset += dy;
                // Each full row dragged moves the selection by one; the ends stop the wheel.
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    currentItem--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2f && currentItem < getCount() - 1) {
                    currentItem++;
                    scrollOffset += itemHeight;
                }
                // At either end a pull past the edge zeroes the offset, so the wheel cannot be
                // dragged beyond its first or last item.
                if ((currentItem == 0 && scrollOffset > 0) || (currentItem == getCount() - 1 && scrollOffset < 0)) {
                    scrollOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap on a row above or below the selection selects that row.
                if (event.getAction() == MotionEvent.ACTION_UP && !dragged) {
                    // A tap picks the row under the finger: with 120px rows in a 600px view, a tap
                    // at y=80 gives round((80-300)/120) = round(-1.83) = -2, two rows above the
                    // selection.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    currentItem = clamp(currentItem + rows);
                }
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

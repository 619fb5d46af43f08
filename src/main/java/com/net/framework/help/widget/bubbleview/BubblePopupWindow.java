package com.net.framework.help.widget.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 显示气泡的PopupWindow。
 * showArrowTo places the bubble next to the target as RelativePos says, moved away from the
 * target by marginH / marginV pixels, and turns the bubble's arrow toward the target.
 */
public class BubblePopupWindow extends PopupWindow {

	private BubbleTextView bubbleView;

	/**
	 * @param contentView 气泡布局
	 * @param bubbleView  布局中的气泡
	 */
	public BubblePopupWindow(View contentView, BubbleTextView bubbleView) {
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.bubbleView = bubbleView;
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 显示气泡，箭头指向目标View
	 *
	 * @param target      目标View
	 * @param relativePos 气泡相对目标的位置
	 * @param marginH     水平方向离目标的距离
	 * @param marginV     垂直方向离目标的距离
	 */
	public void showArrowTo(View target, RelativePos relativePos, int marginH, int marginV) {
		int h = relativePos.getHorizontalRelate();
		int v = relativePos.getVerticalRelate();

		// The arrow points back at the target: up when below it, left when to its right, and so on.
		if (v == RelativePos.BELOW) {
			bubbleView.setArrowDirection(BubbleTextView.ARROW_UP);
		} else if (v == RelativePos.ABOVE) {
			bubbleView.setArrowDirection(BubbleTextView.ARROW_DOWN);
		} else if (h == RelativePos.TO_RIGHT) {
			bubbleView.setArrowDirection(BubbleTextView.ARROW_LEFT);
		} else if (h == RelativePos.TO_LEFT) {
			bubbleView.setArrowDirection(BubbleTextView.ARROW_RIGHT);
		} else {
			bubbleView.setArrowDirection(BubbleTextView.ARROW_NONE);
		}

		View content = getContentView();
		content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int popWidth = content.getMeasuredWidth();
		int popHeight = content.getMeasuredHeight();

		int[] location = new int[2];
		target.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + target.getWidth();
		int bottom = top + target.getHeight();

		int x;
		switch (h) {
			case RelativePos.ALIGN_LEFT:
				x = left + marginH;
				break;
			case RelativePos.ALIGN_RIGHT:
				x = right - popWidth - marginH;
				break;
			case RelativePos.TO_LEFT:
				x = left - popWidth - marginH;
				break;
			case RelativePos.TO_RIGHT:
				x = right + marginH;
				break;
			default:
				x = left + (target.getWidth() - popWidth) / 2 + marginH;
				break;
		}
		int y;
		switch (v) {
			case RelativePos.BELOW:
				y = bottom + marginV;
				break;
			case RelativePos.ABOVE:
				y = top - popHeight - marginV;
				break;
			case RelativePos.ALIGN_TOP:
				y = top + marginV;
				break;
			case RelativePos.ALIGN_BOTTOM:
				y = bottom - popHeight - marginV;
				break;
			default:
				y = top + (target.getHeight() - popHeight) / 2 + marginV;
				break;
		}

		if (isShowing()) {
			update(x, y, -1, -1);
		} else {
			showAtLocation(target, Gravity.LEFT | Gravity.TOP, x, y);
		}
	}
}

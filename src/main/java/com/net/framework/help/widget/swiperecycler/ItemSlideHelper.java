package com.net.framework.help.widget.swiperecycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表条目左滑显示隐藏按钮（如“删除”）。
 * A horizontal drag on a row scrolls the row's content left by up to the row's horizontal range
 * (Callback.getHorizontalRange), uncovering what lies past its right edge. On release the row
 * settles open when dragged past half the range, closed otherwise. While a row is open, a touch
 * on another row (or on the part of the open row that is still covered) only closes it; touches
 * on the uncovered buttons go through to them. Only one row is open at a time.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

	private static final long ANIM_DURATION = 200;

	private final Callback callback;
	private final int touchSlop;

	/**
	 * 正在拖动或已打开的条目
	 */
	private View targetView;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;
	/**
	 * 本次手势只用来关闭已打开的条目
	 */
	private boolean closingGesture;
	private ValueAnimator animator;

	public interface Callback {
		/**
		 * 条目可滑动的距离，0表示不能滑动
		 */
		int getHorizontalRange(RecyclerView.ViewHolder holder);

		RecyclerView.ViewHolder getChildViewHolder(View childView);

		/**
		 * 坐标(x, y)处的条目
		 */
		View findTargetView(float x, float y);
	}

	/**
	 * @param context  上下文
	 * @param adapter  列表的adapter：数据变化时已打开的条目复位；为null时用callback（若它是adapter）
	 * @param callback 提供条目和滑动距离
	 */
	public ItemSlideHelper(Context context, RecyclerView.Adapter adapter, Callback callback) {
		this.callback = callback;
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (adapter == null && callback instanceof RecyclerView.Adapter) {
			adapter = (RecyclerView.Adapter) callback;
		}
		if (adapter != null) {
			// Rows are rebound after a data change, so an open row would keep its offset on new
			// content; it is closed at once instead.
			adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
					resetImmediately();
				}

				@Override
				public void onItemRangeRemoved(int positionStart, int itemCount) {
					resetImmediately();
				}

				@Override
				public void onItemRangeInserted(int positionStart, int itemCount) {
					resetImmediately();
				}

				@Override
				public void onItemRangeChanged(int positionStart, int itemCount) {
					resetImmediately();
				}

				@Override
				public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
					resetImmediately();
				}
			});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = x;
				downY = y;
				dragging = false;
				closingGesture = false;
				if (isOpen()) {
					View hit = callback.findTargetView(x, y);
					// Only the uncovered part of the open row (its buttons) keeps the row open.
					if (hit != targetView || x < targetView.getRight() - targetView.getScrollX()) {
						smoothScrollTo(0);
						closingGesture = true;
						return true;
					}
					return false;
				}
				cancelAnimation();
				targetView = callback.findTargetView(x, y);
				return false;
			case MotionEvent.ACTION_MOVE:
				if (targetView == null || getRange() <= 0) {
					return false;
				}
				float dx = Math.abs(x - downX);
				float dy = Math.abs(y - downY);
				if (dx > touchSlop && dx > dy) {
					dragging = true;
					lastX = x;
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!isOpen()) {
					targetView = null;
				}
				return false;
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		if (closingGesture) {
			return;
		}
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (dragging && targetView != null) {
					int range = getRange();
					int scrollX = (int) (targetView.getScrollX() + (lastX - e.getX()));
					targetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
					lastX = e.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging && targetView != null) {
					int range = getRange();
					smoothScrollTo(targetView.getScrollX() > range / 2 ? range : 0);
				}
				dragging = false;
				break;
		}
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	private boolean isOpen() {
		return targetView != null && targetView.getScrollX() != 0;
	}

	private int getRange() {
		RecyclerView.ViewHolder holder = callback.getChildViewHolder(targetView);
		return holder == null ? 0 : callback.getHorizontalRange(holder);
	}

	/**
	 * 动画滑到指定位置；滑到0时不再记住该条目
	 */
	private void smoothScrollTo(final int toX) {
		cancelAnimation();
		final View view = targetView;
		if (view == null) {
			return;
		}
		animator = ValueAnimator.ofInt(view.getScrollX(), toX);
		animator.setDuration(ANIM_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		animator.start();
		if (toX == 0) {
			targetView = null;
		}
	}

	/**
	 * A running animation is finished at its end value, so no row is left half open.
	 */
	private void cancelAnimation() {
		if (animator != null) {
			animator.end();
			animator = null;
		}
	}

	private void resetImmediately() {
		cancelAnimation();
		if (targetView != null) {
			targetView.scrollTo(0, 0);
			targetView = null;
		}
	}
}

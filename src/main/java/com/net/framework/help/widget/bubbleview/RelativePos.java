package com.net.framework.help.widget.bubbleview;

/**
 * 气泡相对于目标View的位置。
 * horizontalRelate: CENTER_HORIZONTAL (centred on the target), ALIGN_LEFT / ALIGN_RIGHT (edges
 * aligned), TO_LEFT / TO_RIGHT (beside the target).
 * verticalRelate: CENTER_VERTICAL, BELOW, ABOVE, ALIGN_TOP, ALIGN_BOTTOM.
 * new RelativePos(0, 1) puts the bubble centred below the target.
 */
public class RelativePos {

	public static final int CENTER_HORIZONTAL = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int TO_LEFT = 3;
	public static final int TO_RIGHT = 4;

	public static final int CENTER_VERTICAL = 0;
	public static final int BELOW = 1;
	public static final int ABOVE = 2;
	public static final int ALIGN_TOP = 3;
	public static final int ALIGN_BOTTOM = 4;

	private int horizontalRelate;
	private int verticalRelate;

	public RelativePos(int horizontalRelate, int verticalRelate) {
		this.horizontalRelate = horizontalRelate;
		this.verticalRelate = verticalRelate;
	}

	public int getHorizontalRelate() {
		return horizontalRelate;
	}

	public int getVerticalRelate() {
		return verticalRelate;
	}
}

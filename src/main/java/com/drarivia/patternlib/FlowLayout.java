/*
 * Lays children out left to right and wraps to a new row when the next child and its margins no
 * longer fit the space left. onMeasure measures each visible child, stores its rectangle in
 * childRects at the child's index, and sizes the view to the bottom of the last row. onLayout only
 * applies those stored rectangles, so a measure pass must run before it. When no row height is
 * set, the first pass finds the tallest child, a second pass places every row at that height, and
 * rowHeight is then cleared to 0.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

	/**
	 * Read at the start of onMeasure, where a value above 0 gives each match_parent child exactly
	 * this height. The pass that begins with it set ends by putting it back to 0, so a value set
	 * from outside lasts for one measure.
	 */
	public int rowHeight;
	public Rect[] childRects;
	public final Context context;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public final LayoutParams generateDefaultLayoutParams() {
		// Children added without params get margin-aware params, which the cast to
		// MarginLayoutParams in onMeasure needs.
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		Rect childRect;
		final int childCount = getChildCount();
		final int myRight = r;
		final int rightPadding = getPaddingRight();
		final int lastRight = myRight - rightPadding;
		final int lastBottom = b - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			childRect = childRects[i];
			Log.v("FlowLayout ", " " + "child " + i + " layout l= " + childRect.left
					+ " t=" + childRect.top + " r=" + childRect.right + " b=" + childRect.bottom);
			child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Rect childRect;
		MarginLayoutParams lp;
		boolean noSpecifiedRowHeight = false;
		int childWidth;
		int childHeight;
		int leftMargin;
		int rightMargin;
		final int childCount = getChildCount();
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int availWidth = width - (getPaddingRight() + getPaddingLeft());
		int rowHeightSpec;
		if (rowHeight <= 0) {
			noSpecifiedRowHeight = true;
			rowHeightSpec = heightMeasureSpec;
		} else {
			rowHeightSpec = View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY);
		}
		// The array is kept between passes and replaced only when there are more children than
		// slots, so 5 slots and 3 children reuses it.
		if (childRects == null) {
			childRects = new Rect[childCount];
		} else if (childRects.length < childCount) {
			childRects = new Rect[childCount];
		}
		int myLeft = getPaddingLeft();
		int myTop = getPaddingTop();
		final int horizontalPadding = getPaddingLeft() + getPaddingRight();
		final int rowSpacing;
		if (getPaddingTop() == 0) {
			rowSpacing = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
		} else {
			rowSpacing = getPaddingTop();
		}
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			lp = (MarginLayoutParams) child.getLayoutParams();
			leftMargin = lp.leftMargin;
			rightMargin = lp.rightMargin;

			// match_parent children are measured against the row height once it is known
			if (lp.height == -1) {
				int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding,
						child.getLayoutParams().width);
				int childHeightSpec = getChildMeasureSpec(rowHeightSpec, 0,
						child.getLayoutParams().height);
				child.measure(childWidthSpec, childHeightSpec);
			} else {
				int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding,
						child.getLayoutParams().width);
				int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
						child.getLayoutParams().height);
				child.measure(childWidthSpec, childHeightSpec);
			}
			childWidth = child.getMeasuredWidth();
			childHeight = child.getMeasuredHeight();
			// rowHeight can grow partway through a pass, so rows placed before a taller child keep
			// the smaller height until the repeat pass rebuilds them.
			if (childHeight > rowHeight) {
				rowHeight = childHeight;
			}
			childRect = new Rect();

			// Example: width 300 with padding 10 on each side leaves 280. A 100-wide child fits at
			// 10..110 and leaves 180. A 200-wide child then does not fit, so it starts the next
			// row at 10..210 and leaves 80. The test does not look at whether the row is empty, so
			// a child too wide for the remaining space moves down a row even when it comes first.
			if (childWidth + leftMargin + rightMargin > availWidth) {
				// start a new row
				myTop = myTop + rowHeight + rowSpacing;
				int rowLeft = getPaddingLeft();
				childRect.left = rowLeft;
				childRect.right = rowLeft + childWidth;
				childRect.top = myTop;
				childRect.bottom = myTop + rowHeight;
				availWidth = width - horizontalPadding - (childWidth + rightMargin);
				myLeft = rowLeft + childWidth + rightMargin;
			} else {
				childRect.left = myLeft + leftMargin;
				childRect.right = myLeft + leftMargin + childWidth;
				childRect.top = myTop;
				childRect.bottom = myTop + rowHeight;
				availWidth = availWidth - (childWidth + leftMargin + rightMargin);
				myLeft = myLeft + childWidth + leftMargin + rightMargin;
			}
			childRects[i] = childRect;
		}

		// myTop is the top of the last row, so adding rowHeight gives the content bottom. Bottom
		// padding is added below.
		int totalHeight = myTop + rowHeight;
		totalHeight += getPaddingBottom();

		int height = totalHeight;
		this.setMeasuredDimension(width, height);
		// The inner call starts with rowHeight above 0, so noSpecifiedRowHeight is false there and
		// only one extra pass runs; that pass clears rowHeight for the next measure.
		if (rowHeight > 0 && noSpecifiedRowHeight) {
			// if noSpecifiedRowHeight is true, This function should be
			// called again
			this.measure(widthMeasureSpec, heightMeasureSpec);
		} else {
			rowHeight = 0;
		}
	}
}

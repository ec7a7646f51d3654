package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that splits the available space equally among its children instead of
 * scrolling.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {

	public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SpanningLinearLayoutManager(Context context) {
		super(context);
	}

	/**
	 * Helper method used to apply proper sizing to views added to the list
	 *
	 * This method calculates the correct width or height depending on the orientation
	 * so that the children share the available space equally.
	 *
	 * @param lp LayoutParams to alter sizing depending on orientation
	 */
	public final void applyFixedSpan(RecyclerView.LayoutParams lp) {
		// Each child gets the usable length divided by the item count. For example, 1000 px with 40 px of
		// padding in total and 4 items gives 240 px. A count of 0 gives an infinity, which the int cast
		// clamps.
		if (getOrientation() == HORIZONTAL) {
			lp.width = (int)Math.round(((double)(getWidth() - getPaddingRight() - getPaddingLeft())) / getItemCount());
		} else if (getOrientation() == VERTICAL) {
			lp.height = (int)Math.round(((double)(getHeight() - getPaddingTop() - getPaddingBottom())) / getItemCount());
		}
	}

	/**
	 * Override to return false so the children are sized to fit the list instead of scrolling
	 *
	 * @return always false
	 */
	@Override
	public final boolean canScrollHorizontally() {
		return false;
	}

	/**
	 * Override to return false so the children are sized to fit the list instead of scrolling
	 *
	 * @return always false
	 */
	@Override
	public final boolean canScrollVertically() {
		return false;
	}

	@Override
	public final boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
		// Any non-null params are accepted as-is. Their size is applied again in the generate
		// methods below.
		return lp != null;
	}

	@Override
	public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
		RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
		// Each layout-params factory below applies the equal span before returning.
		applyFixedSpan(lp);
		return lp;
	}

	@Override
	public final RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(c, attrs);
		applyFixedSpan(lp);
		return lp;
	}

	@Override
	public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		RecyclerView.LayoutParams rlp = super.generateLayoutParams(lp);
		applyFixedSpan(rlp);
		return rlp;
	}
}

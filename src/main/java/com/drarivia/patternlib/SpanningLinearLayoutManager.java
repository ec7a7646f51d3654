package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import m3.t0_2;

/**
 * LinearLayoutManager that splits the available space equally among its children instead of
 * scrolling.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {

	public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Helper method used to apply proper sizing to views added to the list
	 *
	 * This method calculates the correct width or height depending on the orientation
	 * so that the children share the available space equally.
	 *
	 * @param lp LayoutParams to alter sizing depending on orientation
	 */
	public final void applyFixedSpan(t0_2 lp) {
		// Each child gets the usable length divided by z(). For example, 1000 px with 40 px of
		// padding in total and 4 items gives 240 px. z() = 0 gives an infinity, which the int cast
		// clamps.
		if (p == HORIZONTAL) {
			lp.width = (int)Math.round(((double)(n - C() - B())) / z());
		} else if (p == VERTICAL) {
			lp.height = (int)Math.round(((double)(o - A() - D())) / z());
		}
	}

	/**
	 * Override to return false so the children are sized to fit the list instead of scrolling
	 *
	 * @return always false
	 */
	@Override
	public final boolean d() {
		return false;
	}

	/**
	 * Override to return false so the children are sized to fit the list instead of scrolling
	 *
	 * @return always false
	 */
	@Override
	public final boolean e() {
		return false;
	}

	@Override
	public final boolean f(t0_2 lp) {
		// Any non-null params are accepted as-is. Their size is applied again in the generate
		// methods below.
		return lp != null;
	}

	@Override
	public final t0_2 r() {
		t0_2 lp = super.r();
		// Each layout-params factory below applies the equal span before returning.
		applyFixedSpan(lp);
		return lp;
	}

	@Override
	public final t0_2 s(Context c, AttributeSet attrs) {
		t0_2 lp = new t0_2(c, attrs);
		applyFixedSpan(lp);
		return lp;
	}

	@Override
	public final t0_2 t(ViewGroup.LayoutParams lp) {
		t0_2 rlp = super.t(lp);
		applyFixedSpan(rlp);
		return rlp;
	}
}

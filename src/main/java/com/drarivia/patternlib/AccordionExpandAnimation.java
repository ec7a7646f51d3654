/*
 * Grows an accordion from its header height by a fraction of a target height on each frame. On the
 * last frame it hands sizing back to WRAP_CONTENT so the content sets its own height.
 */
package com.drarivia.patternlib;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class AccordionExpandAnimation extends Animation{
	public final AccordionList list;
	public final int targetHeight;

	public AccordionExpandAnimation(AccordionList accordlist, int value) {
		list = accordlist;
		targetHeight = value;
	}

	@Override
	public final void applyTransformation(float interpolatedTime, Transformation t) {
		int intValue;

		if (interpolatedTime == 1.0f) {
			intValue = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			NavigationItem navItem = list.header;

			// targetHeight is the extra height below the header; for example, with target 300,
			// header 60 and time 0.5, the height is 150 + 60 = 210.
			intValue = (int) (targetHeight * interpolatedTime) + navItem.getMeasuredHeight();
		}
		list.getLayoutParams().height = intValue;
		list.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}

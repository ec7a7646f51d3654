package com.drarivia.patternlib;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import shape.ProgressConsumer;

/**
 * Mode 0 sets a progress bar's fill width from an Integer animator; any other mode passes a Float
 * animator value to a ProgressConsumer.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final int mode;
	public final Object target;
	public final Object data;

	public ValueUpdateListener(Object object, int value, Object object1) {
		mode=value;
		target = object;
		data = object1;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		switch (mode) {
			case 0:
				int value = (Integer) valueAnimator.getAnimatedValue();

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) data;
				// The same params object is changed and reapplied on each frame so the new width
				// takes effect.
				params.width = value;
				ProgressBar progressBar = (ProgressBar) target;
				progressBar.progressFill.setLayoutParams(params);
				break;

			default:
				ProgressConsumer progressConsumer = (ProgressConsumer) data;
				Float value2 = (Float) valueAnimator.getAnimatedValue();
				progressConsumer.accept(value2);
				break;
		}
	}
}

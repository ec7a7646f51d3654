package com.drarivia.patternlib;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.drarivia.patternlib.hoopla.slider.RulerSlider;

import shape.ProgressConsumer;

/**
 * Mode 0 sets a progress bar's fill width from an Integer animator, mode 1 a ruler slider's offset;
 * any other mode passes a Float animator value to a ProgressConsumer.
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

	public ValueUpdateListener(int value, Object object) {
		this(object, value, null);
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

			case 1:
				// A ruler slider jumps to the animated offset and redraws.
				RulerSlider slider = (RulerSlider) target;
				slider.setScrollOffset((Float) valueAnimator.getAnimatedValue());
				slider.updateValue();
				slider.drawFrame();
				break;

			default:
				ProgressConsumer progressConsumer = (ProgressConsumer) data;
				Float value2 = (Float) valueAnimator.getAnimatedValue();
				progressConsumer.accept(value2);
				break;
		}
	}
}

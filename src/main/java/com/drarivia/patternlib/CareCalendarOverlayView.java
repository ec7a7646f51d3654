package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CareCalendarOverlayView extends FrameLayout {

	public CalendarToggleListener toggleListener;

	public CareCalendarOverlayView(@NonNull Context context,
							@Nullable AttributeSet attrs) {
		super(context, attrs, 0);

		// Inflate the view
		inflate(context, LayoutIds.care_calendar_overlay_view, this);
	}

	/**
	 * Sets the toggle listener
	 */
	public void setToggleListener(CalendarToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}

	/**
	 * Obtain the calendar view used by this {@link FrameLayout}
	 */
	public CustomCalendarView getCalendarView() {
		return findViewById(IdResources.calendar);
	}

	/**
	 * Starts the slide-up animation, unless the view is already gone
	 */
	public final void animateHide() {
		// Already hidden - early out
		if (getVisibility() == GONE) {
			return;
		}

		// The slide-up runs for 250 ms whatever the resource says; the listener gets this view and
		// the code 1.
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.overflow_menu_slide_up);
		anim.setDuration(250);
		startAnimation(anim);

		// The listener is attached after startAnimation, so it must be set before the first frame
		// ends to see the start callback.
		anim.setAnimationListener(new OverlayAnimationListener(this, 1));
	}

	/**
	 * Reports shown from this view's own visibility only, ignoring whether ancestors are visible.
	 */
	@Override
	public final boolean isShown() {
		return getVisibility() == VISIBLE;
	}

}

/*
 * A TextView that, when its width is not fixed, shrinks to its widest wrapped line. It can also
 * shrink slightly while pressed and keeps its padding when the background changes. Only the
 * two-argument constructor reads the press-scale flag from attributes; setmScale sets it later.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

	public boolean scaleOnPress = false;

	public CustomTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.NavigationItem);
		scaleOnPress = a.getBoolean(R.styleable.NavigationItem_scale, false);
		a.recycle();
	}

	public CustomTextView(Context context) {
		super(context, null);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec,
								   final int heightMeasureSpec) {
		// When the width is not EXACTLY fixed, wrapped text can leave empty space. The view is
		// re-measured with an AT_MOST bound at the widest line. For example, lines of 120.3 and 98
		// px with 16 px padding each side give 121 + 32 = 153.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
			final Layout layout = getLayout();

			if (layout != null) {
				// Shrink the width to the widest text line

				final int lineCount = layout.getLineCount();
				float width = 0;

				for (int i = 0; i < lineCount; i++) {
					if (layout.getLineWidth(i) > width) {
						width = layout.getLineWidth(i);
					}
				}

				int measuredWidth = (int) Math.ceil(width);
				measuredWidth += getCompoundPaddingLeft();
				measuredWidth += getCompoundPaddingRight();

				// Re-measures only when this narrows the result, so it never widens the view.
				if (measuredWidth < getMeasuredWidth()) {
					super.onMeasure(
							View.MeasureSpec.makeMeasureSpec(measuredWidth,
									View.MeasureSpec.AT_MOST), heightMeasureSpec);
				}
			}
		}
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		// Press scales to 90% about the centre over 100 ms; up or cancel scales back. fillAfter
		// holds each end size, and the result of super is returned, so touch handling is
		// unchanged.
		if (scaleOnPress && isEnabled()) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				final Animation animation = new ScaleAnimation(1.0f, 0.90f,
						1.0f, 0.90f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(100);
				animation.setFillAfter(true);
				animation.setAnimationListener(new ClearAnimationListener(this, 0));
				startAnimation(animation);
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				final Animation animation = new ScaleAnimation(0.90f, 1.0f,
						0.90f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(100);
				animation.setFillAfter(true);
				animation.setAnimationListener(new ClearAnimationListener(this, 1));
				startAnimation(animation);
			}
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Setting a background can replace the padding with the drawable's own padding, so the old
	 * values are saved and put back.
	 */
	@Override
	public void setBackground(Drawable background) {
		int left = getPaddingLeft();
		int right = getPaddingRight();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		super.setBackground(background);
		this.setPadding(left, top, right, bottom);
	}

	@Override
	public void setTextAppearance(int resId) {
		super.setTextAppearance(resId);
	}

	public void setmScale(boolean scale) {
		this.scaleOnPress = scale;
	}
}

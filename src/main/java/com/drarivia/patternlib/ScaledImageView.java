/*
 * Sizes an image view so its width keeps the drawable's aspect ratio at the height the parent
 * offers; with no drawable the standard measuring is used.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaledImageView extends ImageView {

	public ScaledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overriding the onMeasure to keep the drawable's aspect ratio at the measured height
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = this.getDrawable();
		if (drawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Integer arithmetic: a 100 px height with a 200 by 50 drawable gives a width of 100 * 200
		// / 50 = 400 px.
		int width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();

		setMeasuredDimension(width, height);
	}
}

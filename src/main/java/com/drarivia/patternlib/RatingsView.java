package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

/**
 * Draws five stars filled to the rating, the last one partially.
 */
public class RatingsView extends View {
	
	public final float gutterSpace;

	public final Context context;
	public final Paint filledPaint, emptyPaint, gutterPaint;
	public final Bitmap starBitmap;

	public double rating;

	public RatingsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// keep the base context when the context is a theme wrapper.
		if(context instanceof ContextThemeWrapper){
			this.context = ((ContextThemeWrapper)context).getBaseContext();
		} else {
			this.context = context;
		}
		// Attributes are read through the base context when the given one is a theme wrapper.
		TypedArray a = this.context.obtainStyledAttributes(attrs, AttrIds.RatingsView);

		// get the gutter space	
		
		if(a.hasValue(AttrIds.RatingsView_gutterspace)){
			if(a.getType(AttrIds.RatingsView_gutterspace) == TypedValue.TYPE_DIMENSION){
				gutterSpace = a.getDimension(AttrIds.RatingsView_gutterspace,0);
			} else{
				// A non-dimension gutter value is taken as a dimension resource id.
				int th = a.getResourceId(AttrIds.RatingsView_gutterspace, DimenIds.navigation_item_padding);
				gutterSpace = context.getResources().getDimensionPixelSize(th);
			}
		} else{
			gutterSpace = context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
		}

		// get the star drawable.

		int starDrawableResId = DrawableIds.star;	
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		// A src attribute in the theme replaces the default star image.
		if (theme.resolveAttribute(android.R.attr.src, typedValue, true)) {
		  starDrawableResId = typedValue.resourceId;
		}

		// the star size is 36 unless layout_height (in the theme) is specified.
		starSize = 36;
		final TypedValue outValue = new TypedValue();
		if (theme.resolveAttribute(android.R.attr.layout_height, outValue, true)) {
			starSize = TypedValue.complexToDimensionPixelSize(outValue.data, this.getResources().getDisplayMetrics());
		}
		
		// The star is scaled to a square of starSize pixels, without filtering.
		starBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), starDrawableResId), starSize, starSize, false);

		filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		filledPaint.setStyle(Paint.Style.FILL);
		filledPaint.setColor(0xFFEB0450);

		gutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gutterPaint.setStyle(Paint.Style.FILL);
		gutterPaint.setColor(0xFFFFFFFF);

		emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		emptyPaint.setStyle(Paint.Style.FILL);
		emptyPaint.setColor(0xFFBCBCBC);

		a.recycle() ;
	}

	public int starSize;

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// add the padding to the height measurement.
		int height = getPaddingTop() + starSize + getPaddingBottom();

		// add the padding to the width.
		float width = getPaddingLeft() + getPaddingRight();
		// add the width for five stars and the four gutters between them.
		setMeasuredDimension((int) (gutterSpace * 4 + width + starSize * 5), height);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		double ceil = rating;
		int intFloor = 0;
		// Ratings below zero or at 4 and above both end up here with 4 whole stars; a rating of 5
		// gives a fraction of 1 and so a fifth fully filled star.
		if(ceil >= 0.0d && ceil < 1.0d){
			intFloor=0;
		} else
		if(ceil >= 1.0d && ceil < 2.0d){
			intFloor=1;
		}else
		if(ceil >= 2.0d && ceil < 3.0d){
			intFloor=2;
		}else
		if(ceil >= 3.0d && ceil < 4.0d){
			intFloor=3;
		}else{
			intFloor=4;
		}
		
		// howMuch is how much of the partial star to paint with the filled color.
		float howMuch = (float) ((ceil - intFloor) * starSize);

		// the position on the screen that we draw to.
		float curPos = 0;
		
		// Draw the filled area.
		for(int i=0; i < intFloor; i++){
			// add the left column
			canvas.drawRect(curPos + 1, 1, curPos+ starSize, starSize ,filledPaint);
			// add the star bitmap
			canvas.drawBitmap(starBitmap, curPos, 0, null);
			// add the right column
			canvas.drawRect(curPos + starSize, 0, curPos + starSize + gutterSpace,getHeight() ,gutterPaint);
			// advance past the star and the gutter
			curPos = curPos + starSize + gutterSpace;
		}
		if(howMuch > 0){
			float leftPos = (float) Math.ceil(curPos);
			float rightPos = curPos + howMuch;
			canvas.drawRect(leftPos, 0,  (int)rightPos , starSize ,filledPaint);
			// if the rest of the star is wider than 0 then we draw it with the empty color.
			if(starSize - howMuch > 0){
				canvas.drawRect(rightPos, 1 , rightPos + starSize - howMuch, starSize , emptyPaint);
			}
			canvas.drawBitmap(starBitmap, curPos, 0, null);
			// add the right column
			canvas.drawRect(curPos + starSize, 0, curPos + starSize + gutterSpace, starSize,gutterPaint);
			// advance past the star and the gutter
			curPos = curPos + starSize + gutterSpace;
			// Counts the partial star so the empty loop draws only the rest up to five.
			intFloor++;
		}
		
		// draw the empty area.
		
		for(int i=intFloor; i < 5; i++){
			canvas.drawRect(curPos + 1, 1, curPos + starSize, starSize ,emptyPaint);
			// add the star bitmap
			canvas.drawBitmap(starBitmap, curPos, 0, null);
			// add the right column
			canvas.drawRect(curPos + starSize, 0, curPos + starSize + gutterSpace, starSize ,gutterPaint);
			// advance past the star and the gutter
			curPos = curPos + starSize + gutterSpace;
		}
		
		
	}

	/**
	 * Unboxes the value, so a null rating throws here.
	 */
	public void setRating(Double averageRating) {
		rating = averageRating;
		invalidate();
	}

	/** The stars filled to the given rating, as the booking confirmation sets them. */
	public void setCount(float count) {
		rating = count;
		invalidate();
	}
}

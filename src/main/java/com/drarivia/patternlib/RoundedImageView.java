/*
 * Draws a bitmap clipped to a rounded rectangle with one lower corner left square: bottom-right
 * when direction is 0, bottom-left otherwise. onMeasure scales the bitmap's size to fit the
 * measure specs while keeping its aspect ratio, and stores the result in scaledWidth and
 * scaledHeight. onDraw then composes a scaled copy over a rounded mask into cachedBitmap once and
 * redraws that cache on later frames. Changing the image, radius, direction or measured size
 * recycles the cache, so the next draw rebuilds it. With no drawable, a downloading placeholder
 * background is shown instead.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels for the rounded mask; a radius attribute in the layout replaces this
     * default of 48.
     */
    public int radius = 48;
    /**
     * 0 leaves the bottom-right corner of the composed image square; any other value leaves the
     * bottom-left one square.
     */
    public int direction = 0;
    /**
     * measuredWidth and measuredHeight keep the content size from the previous measure, so a new
     * size can be detected. scaledWidth and scaledHeight are the content size that onDraw scales
     * the bitmap to.
     */
    public int measuredWidth = 0, measuredHeight = 0, scaledWidth = 0, scaledHeight = 0;
    /**
     * Composed rounded image reused across draws. It is one pixel wider and taller than the scaled
     * bitmap, and it is recycled and nulled whenever anything it was built from changes.
     */
    public Bitmap cachedBitmap = null;
    /**
     * The SRC_IN transfer mode makes the bitmap land only where the mask already has opaque
     * pixels.
     */
    public final Paint paint;
    public Rect bounds = null;

    public RoundedImageView(final Context context, final AttributeSet atrs) {
        super(context, atrs);
        final TypedArray styles = context.obtainStyledAttributes(atrs, AttrIds.RoundedImageView);

        if (styles != null) {
            if (styles.hasValue(AttrIds.RoundedImageView_radius)) {
                radius = styles.getDimensionPixelSize(AttrIds.RoundedImageView_radius, radius);
            }
            if (styles.hasValue(AttrIds.RoundedImageView_radiusLeftTop)) {
                radius = styles.getDimensionPixelSize(AttrIds.RoundedImageView_radiusLeftTop, 0);
            }
            if (styles.hasValue(AttrIds.RoundedImageView_radiusLeftBottom)) {
                radius = styles.getDimensionPixelSize(AttrIds.RoundedImageView_radiusLeftBottom, 0);
            }
            if (styles.hasValue(AttrIds.RoundedImageView_radiusRightTop)) {
                radius = styles.getDimensionPixelSize(AttrIds.RoundedImageView_radiusRightTop, 0);
            }
            styles.recycle();
        }
        paint = new Paint();
        setTag("BIG");
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private int getRandomColor() {
        final Random rand = new Random();
        return Color.rgb(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
    }

    public int getDirection() {
        return direction;
    }

    public int getRadius() {
        return 48;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // The drawable must be a BitmapDrawable or null; any other kind makes this cast throw.
        final BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        final boolean wasCached = cachedBitmap != null;
        // If no bitmap has been assigned, set the view background color
        if (drawable == null) {
            if (direction == 0)
                setBackgroundResource(DrawableIds.image_downloading);
            else setBackgroundResource(DrawableIds.image_downloading_incoming);
            super.onDraw(canvas);

        } else {
            // Check if image has been cached
            if (cachedBitmap != null) {
                canvas.drawBitmap(cachedBitmap, 0, 0, null);

            } else {
                // Get bitmap from drawable
                final Bitmap sourceBitmap = drawable.getBitmap();
                // Check if drawable bitmap is null
                if (sourceBitmap != null) {
                    // Nothing is composed until onMeasure has produced a positive size, so a draw
                    // before that leaves cachedBitmap null and draws nothing.
                    if (scaledWidth > 0 && scaledHeight > 0) {
                        final Bitmap bitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);
                        Log.v("RoundedImageView ", " " + "Scaledbitmap width = " + bitmap.getWidth());
                        cachedBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1, Bitmap.Config.ARGB_8888);
                        final Canvas c = new Canvas(cachedBitmap);
                        c.drawARGB(0, 0, 0, 0);
                        bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                        final RectF rectF = new RectF(bounds);
                        // The default Paint colour is opaque black, so this lays down the rounded
                        // mask that the SRC_IN paint later fills.
                        c.drawRoundRect(rectF, radius, radius, new Paint());

                        Rect rect = null;
                        // A square quarter fills in one rounded lower corner. For a 200x100 scaled
                        // bitmap, direction 0 covers (100,50)-(200,100), the bottom-right quarter,
                        // and any other direction covers (0,50)-(100,100).
                        if (direction == 0) {
                            rect = new Rect(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight());
                        } else
                            rect = new Rect(0, bitmap.getHeight() / 2, bitmap.getWidth() >> 1, bitmap.getHeight());
                        c.drawRect(rect, new Paint());
                        // Drawn last, so SRC_IN keeps only the pixels inside the mask built by the
                        // two shapes above.
                        c.drawBitmap(bitmap, null, bounds, paint);
                    }
                }
            }
        }

        // When the cache already existed it was drawn above, so it is drawn here only when just composed.
        if (cachedBitmap != null && !wasCached) {
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A missing bitmap or a zero intrinsic size gives a 0x0 view; this check also keeps the
        // divisions by intrinsic width and height below from dividing by zero.
        if (drawable != null && drawable.getBitmap() != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            int intrinsicWidth = 0, intrinsicHeight = 0;
            if (drawable != null && drawable.getBitmap() != null) {
                final Bitmap bitmap = drawable.getBitmap();
                intrinsicWidth = bitmap.getWidth();
                intrinsicHeight = bitmap.getHeight();
            }
            if (widthMode == MeasureSpec.EXACTLY) {
                scaledWidth = widthSize - getPaddingLeft() - getPaddingRight();
            } else {
                // Outside EXACTLY the bitmap is never scaled up: a 300-pixel-wide bitmap under a
                // 500-pixel limit keeps 300, less horizontal padding.
                scaledWidth = Math.min(intrinsicWidth, widthSize) - getPaddingLeft() - getPaddingRight();
            }

            if (heightMode == MeasureSpec.EXACTLY) {
                scaledHeight = heightSize - getPaddingTop() - getPaddingBottom();
                if (intrinsicWidth >= intrinsicHeight) {
                    scaledHeight = scaledWidth * intrinsicHeight / intrinsicWidth - getPaddingTop() - getPaddingBottom();
                } else {
                    scaledWidth = Math.min(scaledHeight * intrinsicWidth / intrinsicHeight, widthSize);
                    scaledHeight = scaledWidth * intrinsicHeight / intrinsicWidth;
                }
            } else {
                // Landscape or square images derive height from width, and portrait images derive
                // width from a capped height. With no padding, a 300x600 bitmap and AT_MOST limits
                // of 500 wide and 400 high give scaledWidth 300, then scaledHeight
                // min(400,600)=400, scaledWidth min(400*300/600,500)=200, and scaledHeight
                // 200*600/300=400.
                if (intrinsicWidth >= intrinsicHeight) {
                    scaledHeight = scaledWidth * intrinsicHeight / intrinsicWidth - getPaddingTop() - getPaddingBottom();
                } else {
                    scaledHeight = Math.min(heightSize, intrinsicHeight) - getPaddingTop() - getPaddingBottom();
                    scaledWidth = Math.min(scaledHeight * intrinsicWidth / intrinsicHeight, widthSize);
                    scaledHeight = scaledWidth * intrinsicHeight / intrinsicWidth;
                }
            }
            // A size change recycles the cache so onDraw rebuilds it at the new size.
            if (measuredWidth != scaledWidth || measuredHeight != scaledHeight) {
                if (cachedBitmap != null) {
                    cachedBitmap.recycle();
                    cachedBitmap = null;
                }
            }
            measuredWidth = scaledWidth;
            measuredHeight = scaledHeight;
            // The height adds top and bottom padding.
            setMeasuredDimension(measuredWidth + getPaddingLeft() + getPaddingRight(), measuredHeight + getPaddingTop() + getPaddingBottom());
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    /** Until its picture comes, the view keeps the picture's size (width by height) in the placeholder colour. */
    public void setPlaceholderSize(final int width, final int height) {
        // Bitmap.createBitmap rejects sizes below 1, which is why both sizes are clamped. The
        // bitmap gives onMeasure a size to measure and keeps onDraw off its
        // downloading-placeholder path.
        setImageBitmap(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ALPHA_8));
        // This must come after setImageBitmap, which clears the background.
        setBackgroundColor(0xFFE0E0E0);
    }

    public void setDirection(final int direction) {
        this.direction = direction;
        // The corner choice is baked into the cache, so the cache is dropped and invalidate()
        // forces a rebuild on the next draw.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        invalidate();
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        // Clears any placeholder background set by onDraw or setPlaceholderSize, then drops the
        // cache built from the previous image.
        setBackgroundResource(0);
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        super.setImageBitmap(bm);
    }

    public void setRadius(final int radius) {
        // An unchanged radius keeps the existing cache instead of rebuilding it.
        if (radius == this.radius) {
            return;
        }

        this.radius = radius;
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        invalidate();
    }
}

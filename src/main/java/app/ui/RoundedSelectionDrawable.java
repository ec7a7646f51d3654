/*
 * Draws a filled rounded rectangle, optionally outlined, over whatever the ShapeDrawable base
 * draws. onBoundsChange caches the bounds as a RectF, and draw uses it: it erases the rectangle,
 * fills it with corners of Dimens.cornerRadius, then strokes an inset outline if the lazy stroke
 * paint is non-null.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

import k9.Dimens;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RoundedSelectionDrawable extends ShapeDrawable {
    /**
     * Null until the first onBoundsChange; until then draw paints only the base shape.
     */
    public RectF bounds;
    public final Paint clearPaint;
    public final Integer drawableId;
    public final Paint fillPaint;
    public final float strokeWidth;
    public final Lazy strokePaint;
    public final float cornerRadius;

    public RoundedSelectionDrawable(int colorInt, Integer drawableId) {
        this.drawableId = drawableId;
        this.strokeWidth = 4.0f;
        this.cornerRadius = Dimens.cornerRadius;
        // The stroke paint is built on first use in draw, by TaskFunction with this instance, and
        // may be null, in which case no outline is drawn.
        this.strokePaint = LazyKt.lazy(new TaskFunction(this, 0));
        Paint $this$fillPaint_u24lambda_u241 = new Paint();
        $this$fillPaint_u24lambda_u241.setColor(colorInt);
        $this$fillPaint_u24lambda_u241.setAntiAlias(true);
        $this$fillPaint_u24lambda_u241.setStyle(Paint.Style.FILL);
        this.fillPaint = $this$fillPaint_u24lambda_u241;
        Paint $this$clearPaint_u24lambda_u242 = new Paint();
        $this$clearPaint_u24lambda_u242.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = $this$clearPaint_u24lambda_u242;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        RectF rectF = this.bounds;
        if (rectF != null) {
            // CLEAR zeroes every pixel in the rectangle, so the area outside the rounded corners
            // ends up transparent rather than showing the base shape.
            canvas.drawRect(rectF, this.clearPaint);
            canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, this.fillPaint);
            Paint paint = (Paint) this.strokePaint.getValue();
            if (paint != null) {
                RectF strokeRect = new RectF(rectF);
                // Insetting each side by half of strokeWidth, 2 of 4, keeps a centered stroke of
                // that width inside the bounds: bounds 0,0,100,50 give 2,2,98,48.
                strokeRect.top += this.strokeWidth / 2.0f;
                strokeRect.right -= this.strokeWidth / 2.0f;
                strokeRect.left += this.strokeWidth / 2.0f;
                strokeRect.bottom -= this.strokeWidth / 2.0f;
                canvas.drawRoundRect(strokeRect, this.cornerRadius, this.cornerRadius, paint);
            }
        }
    }

    public final void onBoundsChange(Rect r) {
        Intrinsics.checkNotNullParameter(r, "bounds");
        super.onBoundsChange(r);
        // A new RectF is stored, so later changes to the Rect passed in do not move the cached
        // bounds.
        this.bounds = new RectF(r);
    }
}

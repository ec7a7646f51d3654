/*
 * Shape drawable that fills its area with one color and then erases the two top corners, leaving a
 * panel whose top corners are rounded. onBoundsChange caches the bounds as a RectF, and draw
 * paints nothing beyond the base shape until that cache is set. The corners are erased with a
 * paint in CLEAR transfer mode, so those pixels become transparent rather than being painted over.
 */
package app.ui.resources;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class CornerCutDrawable extends ShapeDrawable {
    /**
     * Null until the first bounds change; draw checks it before painting the fill and corners.
     */
    public RectF bounds;
    public final int cornerRadius;
    public final int fillColor;
    public final Paint clearPaint;

    public CornerCutDrawable(int i, int i2) {
        this.cornerRadius = i;
        this.fillColor = i2;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = paint;
    }

    @Override // android.graphics.drawable.ShapeDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        RectF rectF = this.bounds;
        if (rectF != null) {
            canvas.drawColor(this.fillColor);
            // Radius in pixels; e.g. 24 on a 300-wide drawable puts the right-hand cut between x =
            // 276 and x = 300.
            float f = this.cornerRadius;
            float width2 = rectF.width();
            float width = width2 - f;
            // clear the top-left corner
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            path.lineTo(f, 0.0f);
            // The curve runs from (f, 0) back to (0, f) with control points at (f, 0) and (0, 0),
            // so the closed path is the sliver between the square corner and the rounded edge.
            path.cubicTo(f, 0.0f, 0.0f, 0.0f, 0.0f, f);
            path.close();
            Paint paint = this.clearPaint;
            canvas.drawPath(path, paint);
            // clear the top-right corner
            Path path2 = new Path();
            path2.moveTo(width, 0.0f);
            path2.lineTo(width2, 0.0f);
            path2.lineTo(width2, f);
            // Mirrors the left corner: from (width2, f) the curve returns to (width, 0) with its
            // control points on the right edge.
            path2.cubicTo(width2, f, width2, 0.0f, width, 0.0f);
            path2.close();
            canvas.drawPath(path2, paint);
        }
    }

    @Override // android.graphics.drawable.ShapeDrawable, android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        super.onBoundsChange(rect);
        this.bounds = new RectF(rect);
    }
}

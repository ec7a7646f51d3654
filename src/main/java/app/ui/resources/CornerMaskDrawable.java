/*
 * Paints a rectangle whose two top corners are erased into curves, then outlines that curved top
 * edge. onBoundsChange stores the bounds, and until it has run, draw does nothing beyond the
 * ShapeDrawable drawing. After that, draw fills the whole canvas with fillColor, erases the two
 * corner regions with a CLEAR paint, and strokes the top edge.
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

import dimens.Dimensions;
import kotlin.jvm.internal.Intrinsics;

public final class CornerMaskDrawable extends ShapeDrawable {
    public RectF bounds;
    public final int cornerRadius;
    public final int fillColor;
    public final Paint clearPaint;
    public final Paint strokePaint;

    public CornerMaskDrawable(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.fillColor = -1;
        // The CLEAR transfer mode sets every pixel a path covers to fully transparent, which is
        // what cuts the corners out of the fill.
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = clear;
        Paint stroke = new Paint();
        stroke.setColor(-3355444);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(Dimensions.INSTANCE.toPixels(2.0f));
        this.strokePaint = stroke;
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        RectF rectF = this.bounds;
        if (rectF != null) {
            canvas.drawColor(this.fillColor);
            float radius = this.cornerRadius;
            // The paths use only the bounds' width and start at 0,0, ignoring the bounds' left and
            // top. For example, width 400 and cornerRadius 24 give rightStart 376, so the corners
            // span x 0 to 24 and 376 to 400.
            float rightStart = rectF.width() - radius;
            // clear the top-left corner outside the curve
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            path.lineTo(radius, 0.0f);
            path.cubicTo(radius, 0.0f, 0.0f, 0.0f, 0.0f, radius);
            path.close();
            Paint clear = this.clearPaint;
            canvas.drawPath(path, clear);
            // clear the top-right corner outside the curve
            Path path2 = new Path();
            float right = rectF.width();
            float top = 0.0f;
            path2.moveTo(rightStart, top);
            path2.lineTo(right, top);
            path2.lineTo(right, radius);
            path2.cubicTo(right, radius, right, top, rightStart, top);
            path2.close();
            canvas.drawPath(path2, clear);
            // outline along the rounded top edge
            Paint stroke = this.strokePaint;
            // Lowered by one stroke width so the straight part of the outline lies inside the
            // canvas instead of being centred on the top edge at y 0.
            float lineY = 0.0f + stroke.getStrokeWidth();
            Path path3 = new Path();
            path3.moveTo(0.0f, radius);
            path3.cubicTo(0.0f, radius, top, lineY, radius, lineY);
            path3.lineTo(rightStart, lineY);
            path3.cubicTo(rightStart, lineY, right, lineY, right, radius);
            canvas.drawPath(path3, stroke);
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        super.onBoundsChange(rect);
        this.bounds = new RectF(rect);
    }
}

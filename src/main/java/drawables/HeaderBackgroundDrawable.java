/*
 * Paints a two-tone rectangle from two public paints and a flag that callers set directly, and
 * draw reads them afresh each time. Alpha and color-filter changes are pushed into whichever
 * paints are set, then a redraw is asked for.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A header's background: the base paint over the whole bounds, the accent paint over the top half (the bottom half
 * when reversed).
 */
public final class HeaderBackgroundDrawable extends Drawable {
    /**
     * Null leaves out the accent half entirely.
     */
    public Paint accentPaint;
    /**
     * Null leaves the bounds unfilled beneath the accent.
     */
    public Paint basePaint;
    public boolean reversed;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (basePaint != null) {
            canvas.drawRect(bounds, basePaint);
        }
        if (accentPaint != null) {
            // Integer halving puts the odd pixel in the lower half: with top 0 and height 101,
            // middle is 50, so the top half covers 0–50 and the bottom half covers 50–101.
            int middle = bounds.top + bounds.height() / 2;
            if (reversed) {
                canvas.drawRect(bounds.left, middle, bounds.right, bounds.bottom, accentPaint);
            } else {
                canvas.drawRect(bounds.left, bounds.top, bounds.right, middle, accentPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (basePaint != null) {
            basePaint.setAlpha(alpha);
        }
        if (accentPaint != null) {
            accentPaint.setAlpha(alpha);
        }
        // The paints were changed in place, so a redraw is requested to show them.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (basePaint != null) {
            basePaint.setColorFilter(colorFilter);
        }
        if (accentPaint != null) {
            accentPaint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever colors the paints hold.
        return PixelFormat.TRANSLUCENT;
    }
}

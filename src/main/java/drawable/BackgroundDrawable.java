package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.drarivia.patternlib.hoopla.HooplaWheelView;

/**
 * A wheel's background, kind 2 (the Hoopla wheel): two divider lines across the view that frame the middle
 * (selected) row, in the wheel's divider paint.
 */
public final class BackgroundDrawable extends Drawable {
    private final Object owner;
    private final int kind;

    public BackgroundDrawable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void draw(Canvas canvas) {
        HooplaWheelView wheel = (HooplaWheelView) owner;
        float top = wheel.itemHeight * wheel.offset;
        float bottom = wheel.itemHeight * (wheel.offset + 1);
        canvas.drawLine(0, top, wheel.viewWidth, top, wheel.dividerPaint);
        canvas.drawLine(0, bottom, wheel.viewWidth, bottom, wheel.dividerPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

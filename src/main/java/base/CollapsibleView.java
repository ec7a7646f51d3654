/*
 * Draws a fixed string as a Drawable whose size is worked out once, in the constructor, from the
 * text's measured width and the button's padding field. Later changes to the text or the button do
 * not resize it. draw only paints the text at the precomputed baseline. Alpha and colour filter go
 * to the single Paint, so they change every later draw.
 */
package base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.drarivia.sdk.careui.common.MenuTextButton;

/**
 * The title of an SDK MenuTextButton drawn as its image: black 13 dp text, 15 dp from the left,
 * centred in the button's height (the action bar's), the width being the text's plus 30 dp.
 */
public final class CollapsibleView extends Drawable {
    public final MenuTextButton button;
    public final String text;
    public final Paint textPaint;
    public final int width;
    public final int height;
    public final float baseline;

    public CollapsibleView(MenuTextButton button, String text) {
        this.button = button;
        this.text = text;
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dpToPx(13f));
        textPaint.setAntiAlias(true);
        height = button.padding;
        // The width is rounded to whole pixels. At density 1, text measuring 40.4 px gives 40.4 +
        // 30 = 70.4, which rounds to 70.
        width = Math.round(textPaint.measureText(text) + dpToPx(30f));
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int textHeight = metrics.descent - metrics.ascent + metrics.leading;
        // At density 1, with a height of 56 px and a text height of 15 px, the baseline is 13 +
        // (56 - 15) / 2 = 33.5 px from the top.
        baseline = dpToPx(13f) + (height - textHeight) / 2.0f;
    }

    /**
     * Scales by the button's display density, so 13 dp is 26 px at density 2.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, button.getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, dpToPx(15f), baseline, textPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /**
     * Reported as translucent because only the glyph pixels are painted and the rest of the bounds
     * is left untouched.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }
}

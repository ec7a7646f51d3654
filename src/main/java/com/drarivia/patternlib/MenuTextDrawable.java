/*
 * Draws a MenuTextButton's text in one of three styles chosen by the button's flags: a filled grey
 * pill with white text, an unfilled grey pill, or plain text on a white rectangle. A thin black
 * divider can be drawn on the left in any style. updateMetrics sizes the drawable from the
 * button's actionBarSize and the measured text, and fixes the text baseline. draw reads those
 * fields, so the metrics must be worked out again after the text paint or the button flags change.
 * Several public methods just rerun updateMetrics, and refresh also invalidates the drawable.
 */
package com.drarivia.patternlib;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * @exclude
 */
public final class MenuTextDrawable extends Drawable {
    /**
     * Vertical text origin passed to drawText, set by updateMetrics.
     */
    public float baseline;
    /**
     * Text size in dp used for the baseline offset: 13 at first, and 22 once the unfilled pill is
     * measured.
     */
    public float textSize;
    public int width;
    public int height;
    public final MenuTextButton button;
    public final String text;
    public final Paint textPaint;
    public final Paint backgroundPaint;
    /**
     * Text size in dp used by both pill styles.
     */
    public final float baseTextSize;

    public MenuTextDrawable(MenuTextButton button,String text) {
        super();
        textSize = 13f;
        baseTextSize = 22;
        this.button = button;
        // Holds 13 dp converted to pixels, the starting text size.
        int actionBarSize =  MenuTextButton.dpToPx(13f);
        this.text = text;
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize((float) actionBarSize);
        this.textPaint.setAntiAlias(true);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(Color.parseColor("#FFFFFF"));
        this.updateMetrics();
    }

    public void updateMetrics() {
        // Height always follows the button's action bar size, and only the width and baseline
        // depend on the style.
        this.height = this.button.actionBarSize;
        int textHeight;
        // The unfilled pill recolours and enlarges the paint here, so its width is measured at 22
        // dp with no padding.
        if(this.button.showPillUnfilled) {
            this.textPaint.setColor(this.button.getContext().getResources().getColor(PatternLibColors.pb_grey_color_bg_pressed));
            this.textPaint.setTextSize(button.dpToPx(baseTextSize));
            textSize = 22;
            // Line height is descent minus ascent plus leading, all from the font metrics.
            textHeight =  this.textPaint.getFontMetricsInt().descent - this.textPaint.getFontMetricsInt().ascent + this.textPaint.getFontMetricsInt().leading;
            this.width = Math.round(this.textPaint.measureText(this.text));
        } else {
            // The other styles keep the current paint and add 30 dp of horizontal padding to the
            // measured width.
            int horizontalPadding = (int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
            float textWidth = this.textPaint.measureText(this.text);
            this.width = Math.round(textWidth + (float)horizontalPadding);
            textHeight =  this.textPaint.getFontMetricsInt().descent - this.textPaint.getFontMetricsInt().ascent + this.textPaint.getFontMetricsInt().leading;
        }

        // Centres the text line in the height, then moves it down by textSize dp. For example,
        // height 100 px and textHeight 40 px with 13 dp converting to 26 px gives 30 + 26 = 56.
        this.baseline = (this.button.dpToPx(textSize) + ((float)this.height - textHeight) / 2.0F);

    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = new Rect();
        this.button.getDrawingRect(rect);
        // showPill is checked before showPillUnfilled, so the filled pill wins when both flags are
        // set.
        if(this.button.showPill) {
            // White text on the grey pill, keeping the paint's current alpha.
            this.textPaint.setColor(Color.argb(this.textPaint.getAlpha(), 255, 255, 255));
            this.textPaint.setTextSize(button.dpToPx(baseTextSize));
            // The pill background is set on the button itself on every draw.
            this.button.setBackgroundResource(DrawableIds.pill_primary_button_grey);

            canvas.drawText(this.text, button.dpToPx(5f),this.baseline , this.textPaint);
        } else if (this.button.showPillUnfilled) {

            this.button.setBackgroundResource(DrawableIds.pill_unfilled_button_grey);
            canvas.drawText(this.text, 0, this.baseline, this.textPaint);
        } else {

            // The plain style fills the button's drawing rect with white under the text, and the
            // text starts 15 dp from the left.
            canvas.drawRect(rect, this.backgroundPaint);
            canvas.drawText(this.text, button.dpToPx(15.0F), this.baseline, this.textPaint);
        }

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);
        linePaint.setDither(true);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Drawable b = button.getResources().getDrawable(DrawableIds.actionbar_divider);
        int top = (this.height - b.getIntrinsicHeight()) / 2;
        BitmapFactory.decodeResource(button.getResources(),
                DrawableIds.actionbar_divider);
        // The divider is 3 px wide and covers the middle half of the height, so for a height of
        // 100 it runs from 25 to 75.
        if(this.button.showActionBarDivider) {
            Paint myPaint = new Paint();
            myPaint.setColor(Color.BLACK);
            float dividerHeight = (float) (height / 4);
            float frame = (float) height;
            float margin_left = (float) 3;
            RectF rectangle = new RectF(0.0F, dividerHeight, margin_left, frame - dividerHeight);

            canvas.drawRect(rectangle, myPaint);
        }

    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter are applied to the text and background paints alike.
        this.textPaint.setAlpha(alpha);
        this.backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.textPaint.setColorFilter(cf);
        this.backgroundPaint.setColorFilter(cf);
    }

    /** The text's paint, as the Kotlin screens name it. */
    public Paint getPaint() {
        // Returns the paint in use, so changes made through it need a later updateMetrics or
        // refresh.
        return textPaint;
    }

    /** Measures the text again, after its paint changed. */
    public void updateTextBounds() {
        updateMetrics();
    }

    /** updateTextBounds, as the search filter screen names it. */
    public void updateBounds() {
        updateTextBounds();
    }

    /** Measures the text with the paint as it is now (after a new typeface). */
    public void measureText() {
        updateMetrics();
    }

    /** Measures the text again and redraws it. */
    public void refresh() {
        updateMetrics();
        // invalidateSelf asks the host to redraw using the new metrics.
        invalidateSelf();
    }
}

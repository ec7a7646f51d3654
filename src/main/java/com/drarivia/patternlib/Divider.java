/*
 * Draws either a filled bar (the default type) or a "split" divider: two one-pixel lines running
 * in from the sides, with a centred bitmap or text label between them, the text framed by a
 * stroked rounded box. The constructor reads the type, colour and label from attributes. onLayout
 * recomputes the positions and sizes that onDraw uses after each layout.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.ui.resources.StyleableIds;

@Deprecated
public class Divider extends View {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_SPLIT = 1;
    private static final int DEFAULT_COLOR = 0xfff5f5f5;
    private static final int DEFAULT_TEXT_COLOR = 0xff444444;

    public float cornerRadius = 4;
    public Paint linePaint, strokePaint;
    public int dividerWidth = 0;
    public int dividerType = TYPE_DEFAULT;
    public int dividerColor = DEFAULT_COLOR;
    public int textColor = DEFAULT_TEXT_COLOR;
    public int horizontalPadding = 0, splitPadding = 0;
    public float startX = 0, endX = 0, drawX = 0, centerY = 0, lineWidth = 0, textY = 0;
    public Paint textPaint;
    public String dividerText;
    public Bitmap dividerBitmap;

    public Divider(Context context) {
        super(context);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(dividerColor);
    }

    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mArray = context.obtainStyledAttributes(attrs,
                StyleableIds.Divider);
        {
            if (mArray.hasValue(StyleableIds.Divider_dividerColor))
                dividerColor = mArray.getColor(StyleableIds.Divider_dividerColor, DEFAULT_COLOR);

            // The type string is compared case-insensitively. "split" loads its spacing resources
            // and a fixed grey, replacing any dividerColor attribute read above. A missing or
            // unreadable value falls back to the default bar.
            if (mArray.hasValue(StyleableIds.Divider_type))
                try {
                    final String type = mArray.getString(StyleableIds.Divider_type);
                    if (type.toLowerCase().equals("split")) {
                        splitPadding = context.getResources().getDimensionPixelSize(R.dimen.split_divider_padding);
                        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.ni_medium_image_size);
                        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.navigation_item_padding);
                        dividerType = TYPE_SPLIT;
                        dividerColor = 0xffbcbcbc;
                    } else
                        dividerType = TYPE_DEFAULT;
                } catch (Exception e) {
                    dividerType = TYPE_DEFAULT;
                }

            // A BitmapDrawable label is used as an image. Otherwise the same attribute is read as
            // a string and becomes the text label, with paints, a font asset and a corner radius
            // set up for it.
            if (mArray.hasValue(StyleableIds.Divider_drawable)) {
                try {
                    Drawable drawable = mArray.getDrawable(StyleableIds.Divider_drawable);
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        dividerBitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                } catch (Exception e) {
                }
                if (dividerBitmap == null) {
                    if (mArray.hasValue(StyleableIds.Divider_textColor))
                        textColor = mArray.getColor(StyleableIds.Divider_textColor, textColor);
                    dividerText = mArray.getString(StyleableIds.Divider_drawable);
                    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setColor(textColor);
                    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    strokePaint.setColor(textColor);
                    strokePaint.setStrokeWidth(3.0f);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.divider_text));
                    // If the font asset fails to load, the failure is logged and the paint keeps
                    // its default typeface.
                    try {
                        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "Lato-Heavy.ttf"));
                    } catch (Exception E) {
                        Log.v("CustomTextView ", " " + E.toString());
                    }
                    if (mArray.hasValue(StyleableIds.Divider_shadow) && mArray.getBoolean(StyleableIds.Divider_shadow, false))
                        textPaint.setShadowLayer(2.0f, 0.0f, 2.0f, Color.BLACK);
                    cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.split_divider_corner_radius);
                }
            }
        }
        mArray.recycle();
        // Built last so it uses the final dividerColor, after any split override.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(dividerColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerType == TYPE_SPLIT) {
            // The side lines are one pixel tall at the vertical centre.
            canvas.drawRect(startX, centerY, startX + lineWidth, centerY + 1, linePaint);
            canvas.drawRect(endX, centerY, endX + lineWidth, centerY + 1, linePaint);
            if (dividerBitmap != null)
                canvas.drawBitmap(dividerBitmap, drawX, textY, null);
            else if (dividerText != null) {
                // The box reaches horizontalPadding past each side of the label and is inset 1 px
                // top and bottom so the stroke is not clipped.
                RectF rect = new RectF(drawX - horizontalPadding, 1, drawX + dividerWidth + horizontalPadding, getHeight() - 1);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                canvas.drawText(dividerText, drawX, textY, textPaint);
            }
        } else {
            canvas.drawRect(0, 0, getRight() - getLeft(), getBottom() - getTop(), linePaint);
        }
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dividerType == TYPE_SPLIT && dividerBitmap == null && dividerText != null) {
            // For a text label: dividerWidth is the measured text width, and the baseline is
            // placed by textY. For example, height 40, ascent -12 and descent 4 give 40 - 16 + 6 =
            // 30.
            dividerWidth = (int) Math.ceil(textPaint.measureText(dividerText));
            textY = getHeight() - (-1 * textPaint.ascent() + textPaint.descent());
            textY += (-1 * textPaint.ascent()) / 2;
        } else if (dividerType == TYPE_SPLIT && dividerBitmap != null) {
            if (dividerBitmap != null) {
                // Scales the bitmap to dividerWidth, keeping its aspect ratio. For example, 100x50
                // at width 48 becomes 48x24, centred vertically.
                int height = dividerWidth * dividerBitmap.getHeight() / dividerBitmap.getWidth();
                dividerBitmap = Bitmap.createScaledBitmap(dividerBitmap, dividerWidth, height, false);
            }
            textY = (getHeight() - dividerBitmap.getHeight()) / 2;
        }
        startX = splitPadding;
        // Each line runs from the outer padding to 2 × horizontalPadding short of the label. For
        // example, width 400, splitPadding 16, label 48 and horizontal padding 8 give lines at
        // 16–160 and 240–384, with the label drawn from 176.
        lineWidth = (getWidth() / 2) - splitPadding - dividerWidth / 2 - horizontalPadding * 2;
        endX = (getWidth() / 2) + dividerWidth / 2 + horizontalPadding * 2;
        centerY = getHeight() / 2;
        drawX = getWidth() / 2 - dividerWidth / 2;
    }
}

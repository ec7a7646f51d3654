/*
 * Draws the hour ruler of an availability calendar. It shows 25 labels from midnight to midnight,
 * one hour height apart, a divider along the right edge, faint half-hour guide lines across the
 * width, and a white header band. Hour height is fixed at construction. boardingHeader shifts the
 * labels down by one more hour and headerStart positions the band; both setters trigger a redraw.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import util.ViewUtils;

import res.IntegerRes;

public class HourView extends View {
    public static final int defaultHeight = ViewUtils.dpToPx(75.0f);
    public float headerStart;
    public boolean boardingHeader = false;
    public final int hourHeight;
    public final int boardingHourHeight;

    public HourView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Rounds the 60 dp hour down to a multiple of 10 px. If dpToPx(60) returns 157, step is
        // 15, hourHeight is 150 and boardingHourHeight is 300.
        int step = ViewUtils.dpToPx(60.0f) / 10;
        this.hourHeight = step * 10;
        this.boardingHourHeight = step * 20;
        getResources().getInteger(IntegerRes.number_of_row_in_calendar);
    }

    public void setBoardingHeader(boolean boardingHeader) {
        this.boardingHeader = boardingHeader;
        invalidate();
    }

    public void setHeaderStart(float headerStart) {
        this.headerStart = headerStart;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for 27 hours. This limit is used only when the parent passes a spec of 0
        // (unspecified, size 0), which is replaced by an AT_MOST spec of that height;
        // Integer.MIN_VALUE is the AT_MOST mode bit.
        int maxHeight = this.hourHeight * 27;
        if (heightMeasureSpec == 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE);
        }
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new TextPaint();
        paint.setColor(Color.parseColor("#ababab"));
        paint.setTextSize(ViewUtils.spToPx(14.0f));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.RIGHT);
        float textHeight = paint.descent() - paint.ascent();
        paint.descent();
        String[] hourLabels = {"12 AM", "1 AM", "2 AM", "3 AM", "4 AM", "5 AM", "6 AM", "7 AM", "8 AM", "9 AM", "10 AM", "11 AM", "12 PM", "1 PM", "2 PM", "3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM", "10 PM", "11 PM", "12 AM"};
        Paint guidePaint = new Paint();
        guidePaint.setColor(Color.parseColor("#f7f7f7"));
        Paint dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setColor(Color.parseColor("#DEDEDE"));
        dividerPaint.setStrokeWidth(3.0f);
        // The first label starts one hour down, or two hours in boarding mode. With hourHeight
        // 150, that is y 150 or y 300.
        float y = this.boardingHeader ? this.boardingHourHeight : this.hourHeight;
        for (int i = 0; i < 25; i++) {
            String label = hourLabels[i];
            // Every third hour and the final midnight are highlighted
            paint.setColor(Color.parseColor((i % 3 == 0 || i == 24) ? "#41c89a" : "#ababab"));
            // Each label is right-aligned 10 px in from the right edge, with its baseline a
            // quarter of the text height below the hour line.
            canvas.drawText(label, getRight() - 10, (textHeight / 4.0f) + y, paint);
            // The final label, index 24, gets no divider segment below it.
            if (i < 24) {
                canvas.drawLine(getRight(), y, getRight(), this.hourHeight + y, dividerPaint);
            }
            y += this.hourHeight;
        }
        // Half-hour guide lines across the full width
        float[] guideLines = new float[96];
        // Each line takes four floats (x0, y0, x1, y1), so 24 lines fill the 96 entries.
        for (int hour = 0; hour < 24; hour++) {
            int offset = hour * 4;
            guideLines[offset] = getLeft();
            // Each guide line sits half an hour below its hour, counted from a fixed one-hour
            // offset regardless of boardingHeader. With hourHeight 150, hour 0 gives y 225 and
            // hour 1 gives y 375.
            float lineY = this.hourHeight * hour + (this.hourHeight / 2 + this.hourHeight);
            guideLines[offset + 1] = lineY;
            guideLines[offset + 2] = getRight();
            guideLines[offset + 3] = lineY;
        }
        canvas.drawLines(guideLines, 0, 96, guidePaint);
        RectF headerRect = new RectF();
        headerRect.top = this.headerStart;
        // The band is 0.6 of an hour tall, which is 90 px for hourHeight 150. It is drawn after
        // the labels, so it covers any label beneath it.
        headerRect.bottom = (float) (this.hourHeight * 10 / 10 * 0.6d + headerRect.top);
        headerRect.left = getLeft();
        headerRect.right = getRight();
        Paint headerPaint = new Paint();
        headerPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(headerRect, headerPaint);
        Paint headerTextPaint = new TextPaint();
        headerTextPaint.setAntiAlias(true);
        headerTextPaint.setColor(Color.parseColor("#8e8e8e"));
        headerTextPaint.setTextSize(ViewUtils.spToPx(12.0f));
        headerTextPaint.setTextAlign(Paint.Align.CENTER);
    }
}

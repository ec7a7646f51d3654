/*
 * Keeps thumb positions in pixels and indices in step: setThumbIndices clamps both indices to the
 * labels (left forced to 0 on a single-thumb bar, right never below left) and puts each thumb on
 * its tick. A touch presses the nearer thumb on down and drags the pressed thumb (the right one if
 * neither) on move. On up or cancel it snaps that thumb to the nearest tick, orders the two
 * indices and tells the listener only when they changed. TickBar's left and right stay zero until
 * onSizeChanged runs, so every tick, and each thumb with it, sits at x 0 before then.
 */
package com.custom.rangebarlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import rangebar.RangeChangeListener;
import rangebar.Thumb;
import rangebar.TickBar;

/**
 * Stand-in for the range bar widget the app was built with (served by no registry): a horizontal
 * bar of labelled ticks with two thumbs (or one, the right, on a single-thumb bar) that snap to
 * the ticks; when a thumb comes to rest on another tick the listener gets the labels at the thumbs.
 */
public class RangeBar extends View {
    /** Told of each touch event before the bar handles it. */
    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    public final Thumb leftThumb = new Thumb();
    public final Thumb rightThumb = new Thumb();
    public final TickBar tickBar = new TickBar();
    public String[] tickLabels = new String[0];
    public int leftIndex;
    public int rightIndex;
    public String currencyPrefix = "";
    public RangeChangeListener rangeListener;
    public int tickHeight;
    private TouchListener touchListener;
    private boolean singleThumb;
    private int labelPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.DKGRAY);
    }

    public String[] getLabelArray() {
        return tickLabels;
    }

    public void setLabelArray(String[] labels) {
        tickLabels = labels;
        tickBar.count = labels.length;
        setThumbIndices(leftIndex, rightIndex);
    }

    public void setThumbIndices(int left, int right) {
        int last = Math.max(0, tickLabels.length - 1);
        leftIndex = singleThumb ? 0 : Math.max(0, Math.min(last, left));
        rightIndex = Math.max(leftIndex, Math.min(last, right));
        leftThumb.x = tickBar.tickX(leftIndex);
        rightThumb.x = tickBar.tickX(rightIndex);
        invalidate();
    }

    public void setRangeIndices(int left, int right) {
        setThumbIndices(left, right);
    }

    public void setRangePinsByIndices(int left, int right) {
        setThumbIndices(left, right);
    }

    public void setRangeByLabels(String left, String right) {
        java.util.List<String> labels = java.util.Arrays.asList(tickLabels);
        setThumbIndices(labels.indexOf(left), labels.indexOf(right));
    }

    public void setSingleThumbBar(boolean single) {
        singleThumb = single;
        setThumbIndices(leftIndex, rightIndex);
    }

    public void setLabelPadding(int padding) {
        labelPadding = padding;
        requestLayout();
    }

    public void setLabelTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setLabelTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnRangeChangeListenerString(RangeChangeListener listener) {
        rangeListener = listener;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public void pressThumb(Thumb thumb) {
        thumb.pressed = true;
        invalidate();
    }

    public void moveThumb(Thumb thumb, float x) {
        thumb.x = Math.max(tickBar.left, Math.min(tickBar.right, x));
        invalidate();
    }

    public void releaseThumb(Thumb thumb) {
        thumb.pressed = false;
        thumb.x = tickBar.tickX(tickBar.getTickIndex(thumb));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius + labelPadding + paint.getTextSize() * 1.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        tickBar.left = thumbRadius;
        tickBar.right = Math.max(thumbRadius, w - thumbRadius);
        leftThumb.x = tickBar.tickX(leftIndex);
        rightThumb.x = tickBar.tickX(rightIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        if (!isEnabled()) {
            return false;
        }
        Thumb thumb = singleThumb || Math.abs(event.getX() - rightThumb.x) <= Math.abs(event.getX() - leftThumb.x) ? rightThumb : leftThumb;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressThumb(thumb);
                moveThumb(thumb, event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                Thumb moving = leftThumb.pressed ? leftThumb : rightThumb;
                moveThumb(moving, event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Thumb released = leftThumb.pressed ? leftThumb : rightThumb;
                releaseThumb(released);
                int newLeft = singleThumb ? 0 : tickBar.getTickIndex(leftThumb);
                int newRight = tickBar.getTickIndex(rightThumb);
                if (newLeft > newRight) {
                    int swap = newLeft;
                    newLeft = newRight;
                    newRight = swap;
                }
                if (newLeft != leftIndex || newRight != rightIndex) {
                    setThumbIndices(newLeft, newRight);
                    if (rangeListener != null && tickLabels.length > 0) {
                        rangeListener.onRangeChanged(this, tickLabels[newLeft], tickLabels[newRight]);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - thumbRadius;
        canvas.drawLine(tickBar.left, y, tickBar.right, y, paint);
        for (int i = 0; i < tickBar.count; i++) {
            canvas.drawCircle(tickBar.tickX(i), y, thumbRadius / 4, paint);
        }
        float labelY = y - thumbRadius - labelPadding;
        if (tickLabels.length > 0) {
            if (!singleThumb) {
                canvas.drawText(currencyPrefix + tickLabels[leftIndex], leftThumb.x, labelY, paint);
                canvas.drawCircle(leftThumb.x, y, thumbRadius, paint);
            }
            canvas.drawText(currencyPrefix + tickLabels[rightIndex], rightThumb.x, labelY, paint);
            canvas.drawCircle(rightThumb.x, y, thumbRadius, paint);
        }
    }

    /** The label at the left thumb. */
    public String getLeftValue() {
        return tickLabels.length == 0 ? "" : tickLabels[leftIndex];
    }

    /** The label at the right thumb. */
    public String getRightValue() {
        return tickLabels.length == 0 ? "" : tickLabels[rightIndex];
    }
}

package com.whinc.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the whinc RatingBar widget (com.github.whinc:ratingbar is not served here): a row of
 * five stars, the first count of them filled. A tap sets the count to the tapped star and tells the
 * rating-change listener. Only the members the app calls are here.
 */
public class RatingBar extends View {
    /** Told the count before and after a tap changes it. */
    public interface OnRatingChangeListener {
        void onChange(RatingBar ratingBar, int preCount, int curCount);
    }

    private static final int MAX_COUNT = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float count;
    private OnRatingChangeListener listener;
    private boolean clickRating = true;
    private boolean touchRating = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        empty.setColor(Color.rgb(0xD8, 0xDC, 0xE0));
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = Math.max(0f, Math.min(MAX_COUNT, count));
        invalidate();
    }

    /** A whole number of filled stars. */
    public void setCount(int count) {
        setCount((float) count);
    }

    /** Whether a tap on a star sets the count. */
    public void setClickRating(boolean clickRating) {
        this.clickRating = clickRating;
    }

    /** Whether dragging across the stars sets the count. */
    public void setTouchRating(boolean touchRating) {
        this.touchRating = touchRating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchRating && getWidth() > 0) {
            setCount(Math.max(0, Math.min(MAX_COUNT, (int) (event.getX() * MAX_COUNT / getWidth()) + 1)));
        }
        if (event.getAction() == MotionEvent.ACTION_UP && clickRating && getWidth() > 0) {
            int cur = Math.min(MAX_COUNT, (int) (event.getX() * MAX_COUNT / getWidth()) + 1);
            int pre = (int) count;
            setCount(cur);
            if (listener != null) {
                listener.onChange(this, pre, cur);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) MAX_COUNT);
        for (int i = 0; i < MAX_COUNT; i++) {
            star.reset();
            float cx = size * i + size / 2f;
            float cy = size / 2f;
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = (p % 2 == 0 ? 0.45f : 0.2f) * size;
                float x = cx + (float) (Math.cos(angle) * r);
                float y = cy + (float) (Math.sin(angle) * r);
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, i < Math.round(count) ? filled : empty);
        }
    }
}

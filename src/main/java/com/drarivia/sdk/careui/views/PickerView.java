package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import widgets.ValueSetter;

/**
 * One column of CareTimePicker (hours or minutes): its values stand in a vertical list with the
 * selected one in the middle, a vertical drag moves the selection one row per row height, and the
 * select listener is given the selected value. atFirst and atLast tell the step buttons whether the
 * selection can still move. lockHours and lockMinutes are set by CareTimePicker while the time
 * reads 0:00.
 */
public class PickerView extends View {
    public final List<String> data = new ArrayList<>();
    public String title = "";
    public int selectedIndex;
    public boolean atFirst = true;
    public boolean atLast = true;
    public boolean lockHours;
    public boolean lockMinutes;
    public ValueSetter onSelectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float dragged;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> values) {
        data.clear();
        data.addAll(values);
        setSelected(0);
        refresh();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /** Selects the value equal to the given text; text not in the list leaves the selection as it is. */
    public void setSelected(String value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            setSelected(index);
            refresh();
        }
    }

    /** Moves the selection to the index, kept inside the list. */
    public void setSelected(int index) {
        selectedIndex = Math.max(0, Math.min(index, data.size() - 1));
        atFirst = selectedIndex <= 0;
        atLast = selectedIndex >= data.size() - 1;
    }

    public void setOnSelectListener(ValueSetter listener) {
        this.onSelectListener = listener;
    }

    /** Redraws the list around the selected value. */
    public void refresh() {
        invalidate();
    }

    public void updateItems() {
        refresh();
    }

    /** Gives the selected value to the select listener. */
    public void notifySelected() {
        if (onSelectListener != null && !data.isEmpty()) {
            onSelectListener.setValue(data.get(selectedIndex));
        }
    }

    public void notifyChange() {
        notifySelected();
    }

    private float rowHeight() {
        return paint.getFontSpacing() * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float x = getWidth() / 2f;
        float middle = getHeight() / 2f;
        // The selected value and its neighbours as far as the view's height reaches.
        for (int i = 0; i < data.size(); i++) {
            float y = middle + (i - selectedIndex) * row;
            if (y < -row || y > getHeight() + row) continue;
            paint.setAlpha(i == selectedIndex ? 255 : 96);
            canvas.drawText(data.get(i), x, y, paint);
        }
        paint.setAlpha(255);
        // The column's title ("hour", "mins") along the bottom edge.
        if (title != null) {
            canvas.drawText(title, x, getHeight() - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Each full row dragged moves the selection one step, up the list for a drag up.
                int steps = (int) (dragged / rowHeight());
                if (steps != 0) {
                    dragged -= steps * rowHeight();
                    setSelected(selectedIndex + steps);
                    refresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
                notifySelected();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text wheel of the barrel selector. setItems pads the list with itemOffset blank rows at
 * each end so the first and last real items can reach the middle row; after a fling the wheel
 * settles (DeferredTask kind 2) and snaps to the nearest row (WheelScrollRunnable), then tells the
 * listener the selected item.
 */
public class WheelView extends ScrollView {
    public final LinearLayout container;
    public StringCallback onWheelViewListener;
    public ArrayList<String> items;
    public int itemOffset = 1;
    public int itemHeight = 0;
    public int selectedIndex = 1;
    public int initialY;
    public final DeferredTask scrollerTask;
    public final int checkDelay = 50;
    public boolean drawBackground = true;
    public String selectedColor;
    public String drawableColor;
    public String unSelectedColor;
    public Paint dividerPaint;
    public int scrollOffset = 0;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedColor = "#" + Integer.toHexString(ContextCompat.getColor(context, PatternLibColors.pl_wheel_view_text_selected_color));
        drawableColor = "#" + Integer.toHexString(ContextCompat.getColor(context, PatternLibColors.pl_wheel_view_drawable_color));
        unSelectedColor = "#" + Integer.toHexString(ContextCompat.getColor(context, PatternLibColors.pl_wheel_view_text_disabled_color));
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        scrollerTask = new DeferredTask(this, 2);
    }

    /**
     * Passes the selected entry of the padded list to the listener, if one is set.
     */
    public static void notifySelection(WheelView view) {
        if (view.onWheelViewListener != null) {
            view.onWheelViewListener.onValueChanged(view.items.get(view.selectedIndex));
        }
    }

    public void setOnWheelViewListener(StringCallback listener) {
        onWheelViewListener = listener;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setDrawableColor(String drawableColor) {
        this.drawableColor = drawableColor;
    }

    /**
     * The values are copied and padded: ["a","b"] with itemOffset 1 becomes ["","a","b",""].
     */
    public void setItems(List<String> values) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(values);
        for (int i = 0; i < itemOffset; i++) {
            items.add(0, "");
            items.add("");
        }
        rebuildItems();
    }

    /**
     * position counts real items only; the scroll to it is posted so it runs after layout.
     */
    /** Sets itemOffset, the blank rows above and below the selection; call before setItems. */
    public void setOffset(int offset) {
        itemOffset = offset;
    }

    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + itemOffset;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        }, 100L);
    }

    public final void rebuildItems() {
        int visibleItemCount = itemOffset * 2 + 1;
        container.removeAllViews();
        for (String item : items) {
            TextView itemView = new TextView(getContext());
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setSingleLine(true);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            itemView.setText(item);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            itemView.setPadding(padding * 3, padding, padding * 3, padding);
            itemView.setEllipsize(TextUtils.TruncateAt.END);
            // Every row is taken to be as high as the first one.
            if (itemHeight == 0) {
                itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
                itemHeight = itemView.getMeasuredHeight();
                container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * visibleItemCount));
                if (getLayoutParams() != null) {
                    getLayoutParams().height = itemHeight * visibleItemCount;
                    setLayoutParams(getLayoutParams());
                }
            }
            container.addView(itemView);
        }
        updateItemStyles(0);
    }

    /**
     * Colors the row nearest to the scroll position as selected and the others as unselected.
     */
    public final void updateItemStyles(int scrollY) {
        if (scrollY == 0 && scrollOffset != 0) {
            scrollY = scrollOffset;
        }
        if (itemHeight == 0) {
            return;
        }
        int index = scrollY / itemHeight + itemOffset;
        int remainder = scrollY % itemHeight;
        if (remainder > itemHeight / 2) {
            index++;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView itemView = (TextView) container.getChildAt(i);
            boolean selected = i == index;
            itemView.setTextColor(Color.parseColor(selected ? selectedColor : unSelectedColor));
            itemView.setSelected(selected);
        }
    }

    @Override
    public final void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollOffset = t;
        updateItemStyles(t);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setBackgroundDrawable(null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The settle check compares this position with the one checkDelay ms later.
            initialY = getScrollY();
            postDelayed(scrollerTask, checkDelay);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * With drawBackground set, the background is two divider lines around the middle row, in
     * drawableColor; otherwise the given background is used as it is.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (!drawBackground) {
            super.setBackgroundDrawable(background);
            return;
        }
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        }
        dividerPaint.setColor(Color.parseColor(drawableColor));
        super.setBackgroundDrawable(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                int width = getWidth();
                canvas.drawLine(0, itemHeight * itemOffset, width, itemHeight * itemOffset, dividerPaint);
                canvas.drawLine(0, itemHeight * (itemOffset + 1), width, itemHeight * (itemOffset + 1), dividerPaint);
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
        });
    }

    /** The entry at the selection, as the listener is given it. */
    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    /** The listener as the Kotlin screens give it: the selected item's place among the real items, and the item. */
    public void setOnWheelViewListener(final kotlin.jvm.functions.Function2<Integer, String, kotlin.Unit> listener) {
        setOnWheelViewListener(new StringCallback() {
            @Override
            public void onValueChanged(String value) {
                listener.invoke(selectedIndex - itemOffset, value);
            }
        });
    }

    /** The listener as the enrollment's time step gives it: the selected item's place among the real items, and the item. */
    public abstract static class OnWheelViewListener {
        public abstract void onSelected(int selectedIndex, String item);
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnWheelViewListener((index, item) -> {
            listener.onSelected(index, item);
            return kotlin.Unit.INSTANCE;
        });
    }
}

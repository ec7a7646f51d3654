/*
 * Presents a list of strings as a vertical picker wheel: a ScrollView whose single LinearLayout
 * child holds one TextView per row. setItems copies the caller's list, pads it with offset empty
 * rows at each end and calls rebuildItems. rebuildItems sizes the view to show offset*2+1 rows at
 * the first row's measured height. Each scroll change passes the scroll position to
 * updateItemStyles, which highlights the row nearest the centre and fades and tilts the rest.
 * setSeletion stores the padded index and scrolls there after a delay, and notifySelected hands
 * the item at that index to the listener.
 */
package com.drarivia.patternlib.hoopla;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import drawable.BackgroundDrawable;
import app.ui.resources.ColorIds;
import app.ui.resources.StringCallback;
import app.ui.resources.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.drarivia.patternlib.DeferredTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HooplaWheelView extends ScrollView {


    public HooplaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors are kept as "#" plus the hex of the resolved ARGB int, so Color.parseColor can
        // turn them back into ints when rows and the divider are styled.
        selectedColor = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorIds.pl_wheel_view_text_selected_color));
        drawableColor = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorIds.pl_wheel_view_drawable_color));
        errorColor = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorIds.pl_wheel_view_error_color));
        unSelectedColor = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorIds.pl_wheel_view_text_disabled_color));
        this.context = context;
        Objects.toString(getParent());
        this.setVerticalScrollBarEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single direct child, so every row goes into this container.
        this.addView(container);

        scrollRunnable = new DeferredTask(this, 3);
    }

    /**
     * Passes the currently selected item to the wheel listener, if one is set.
     */
    public static void notifySelected(HooplaWheelView view) {
        if (view.onWheelViewListener != null) {
            // selectedIndex counts the padding rows, so it indexes the padded items list directly.
            view.onWheelViewListener.accept(view.items.get(view.selectedIndex));
        }
    }

    /**
     * With the default offset of 1 this shows three rows. Only the first row is measured, and only
     * while itemHeight is still 0, so later rebuilds keep that first height. For example, a 60 px
     * row gives the container and the view a height of 180 px.
     */
    public final void rebuildItems() {
        visibleItemCount = offset * 2 + 1;
        container.removeAllViews();
        for (String item : items) {
            TextView itemTextView = new TextView(new ContextThemeWrapper(context, StyleRes.hoopla_display_2));
            itemTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemTextView.setSingleLine(true);

            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            itemTextView.setText(item);
            itemTextView.setGravity(gravity);

            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());
            itemTextView.setPadding((int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 15), padding, (int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 15), padding);


            itemTextView.setHorizontallyScrolling(true);
            itemTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            if (itemHeight == 0) {
                itemTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
                itemHeight = itemTextView.getMeasuredHeight();

                container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * visibleItemCount));

                // The view must already carry LinearLayout.LayoutParams, as it does inside a
                // LinearLayout parent, when the first row is measured.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
                lp.height = itemHeight * visibleItemCount;
                this.setLayoutParams(lp);
            }
            container.addView(itemTextView);
        }
        // updateItemStyles divides by itemHeight, so at least one row must have been measured by
        // now. setItems adds rows whenever offset is at least 1.
        updateItemStyles(0);
    }

    /**
     * Colors, fades and tilts the rows around the one nearest to the scroll position.
     *
     * @param scrollDirection the current scroll position
     */
    public final void updateItemStyles(int scrollDirection) {


        // rebuildItems passes 0, so the last position saved by onScrollChanged is reused and the
        // highlight stays on the same row.
        if (scrollDirection == 0 && scrollOffset != 0) {

            scrollDirection = scrollOffset;
        }
        // Rounds the scroll position to the nearest row and adds offset to skip the top padding.
        // With itemHeight 60 and offset 1, position 100 is 1 row plus 40 px, more than half a row,
        // so the index is 3. Position 80 leaves 20 px and gives index 2.
        int itemIndex = scrollDirection / itemHeight + offset;
        int remainder = scrollDirection % itemHeight;
        int divided = scrollDirection / itemHeight;
        if (remainder == 0) {
            itemIndex = divided + offset;
        } else {
            if (remainder > itemHeight / 2) {
                itemIndex = divided + offset + 1;
            }
        }
        int itemIndex1 = itemIndex - 2;
        int itemIndex2 = itemIndex + 2;

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView itemView = (TextView) container.getChildAt(i);
            if (itemView == null) {
                return;
            }
            itemView.setAlpha(1.0F);

            // The centre row gets the selected color and no tilt. Rows exactly two away fade to
            // 0.3 and tilt 45 degrees. Every other row, including direct neighbours and rows
            // further out, gets 0.8 alpha and a 25 degree tilt. Tilts are positive below the
            // centre and negative above it.
            if (itemIndex == i) {
                itemView.setTextColor(Color.parseColor(selectedColor));
                itemView.setSelected(true);
                itemView.setRotationX(0);
            } else if (i == itemIndex2 || i == itemIndex1) {
                itemView.setTextColor(Color.parseColor(unSelectedColor));
                itemView.setAlpha(0.3f);
                itemView.setRotationX(i == itemIndex2 ? 45 : -45);
                itemView.setSelected(false);

            } else {
                itemView.setTextColor(Color.parseColor(unSelectedColor));
                itemView.setAlpha(0.8f);
                itemView.setRotationX(i > itemIndex ? 25 : -25);
                itemView.setSelected(false);
            }
        }
    }

    @Override
    public final void fling(int velocityY) {
        // Passing a third of the velocity makes each fling travel a shorter distance.
        super.fling(velocityY / 3);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Stored so that a later updateItemStyles(0) call restyles around the current position.
        scrollOffset = t;
        updateItemStyles(t);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // Rebuilds the divider background for the new width; setBackgroundDrawable ignores its
        // argument, so null is enough.
        setBackgroundDrawable(null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // On finger lift the scroll position is recorded and scrollRunnable is posted 50 ms later.
        // The event still goes to ScrollView, so scrolling and flinging keep working.
        if (action == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollRunnable, scrollDelay);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (viewWidth == 0) {
            viewWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }


        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setStrokeWidth((int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 1));
        }
        dividerPaint.setColor(Color.parseColor(hasError ? errorColor : drawableColor));
        BackgroundDrawable bgLine = new BackgroundDrawable(this, 2);
        super.setBackgroundDrawable(bgLine);

    }


    public void setDrawableColor(String drawableColor) {
        this.drawableColor = drawableColor;
    }


    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    /**
     * Copies values rather than keeping the caller's list, then adds offset empty strings at each
     * end so the first and last real items can reach the centre. For example, ["a", "b"] with
     * offset 1 becomes ["", "a", "b", ""]. Call setOffset before this, since both the padding and
     * rebuildItems read offset now.
     */
    public void setItems(List<String> values) {
        if (null == items) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(values);

        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        rebuildItems();

    }


    /**
     * Takes effect only at the next setItems; rows already built keep the old padding.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }


    public void setOnWheelViewListener(StringCallback onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * position is an index into the caller's list, and the padding is what puts that row at the
     * centre after scrolling position rows down. With offset 1, position 2 and itemHeight 60 the
     * target is 120, which updateItemStyles rounds to index 3, equal to selectedIndex. The wheel
     * listener is not called here.
     */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + offset;

        // Scrolls to the row once layout has run.
        postDelayed(
                () -> smoothScrollTo(0, p * itemHeight), 100L);
    }


    /**
     * Size in sp. It applies only to rows created by the next rebuildItems, since existing
     * TextViews are not updated.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.requestLayout();
    }

    public void setUnSelectedColor(String unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
    }

    private List<String> getItems() {
        return items;
    }

    /**
     * Reads from the padded list at selectedIndex, so padding rows are counted.
     */
    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public int getGravity() {
        return gravity;
    }

    public int getOffset() {
        return offset;
    }

    public StringCallback getOnWheelViewListener() {
        return onWheelViewListener;
    }


    public final Context context;

    public StringCallback onWheelViewListener;

    public final LinearLayout container;
    public Paint dividerPaint;
    public int textSize = 20;
    public int gravity = Gravity.CENTER_HORIZONTAL;
    public int offset = 1;
    public int visibleItemCount;

    /**
     * Converts the padded selectedIndex back to an index into the list passed to setItems.
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    /**
     * Index into the padded items list; its default of 1 matches the default offset and points at
     * the first real item.
     */
    public int selectedIndex = 1;

    /**
     * Row height in pixels, 0 until the first rebuildItems that has rows measures it.
     */
    public int itemHeight = 0;
    public int scrollOffset = 0;

    public final DeferredTask scrollRunnable;

    public int lastScrollY;

    /**
     * Delay in milliseconds before scrollRunnable runs after a touch ends.
     */
    public final int scrollDelay = 50;

    public String selectedColor;
    public String drawableColor;
    public final String errorColor;
    public String unSelectedColor;
    /**
     * When set, the divider uses errorColor instead of drawableColor the next time the background
     * is built.
     */
    public boolean hasError = false;

    public int viewWidth;

    public int[] itemColors;
    public ArrayList<String> items;

}

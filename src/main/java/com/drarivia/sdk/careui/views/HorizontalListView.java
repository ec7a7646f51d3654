/*
 * Lays out only the adapter items that fall in view, and rebuilds its children on every layout
 * pass from nextX. During a fling a Scroller advances nextX one frame per layout. A
 * GestureDetector built with this view sees each touch first; handleDown and handleFling take a
 * gesture's down and fling. onTouchEvent itself only ends a gesture, clearing the pressed child
 * and the block on parent interception. The DataSetObserver turns data changes into a new layout,
 * while an invalidation or a new adapter returns to offset 0.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import widgets.AdditionalPetType;
import widgets.HorizontalGestureListener;

/**
 * A list that lays its adapter's items side by side and scrolls them sideways; its touches go
 * through HorizontalGestureListener (drag, fling, tap and long press on an item). nextX is the
 * scroll offset, leftAdapterIndex the adapter position of the first child shown.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public int nextX;
    public int leftAdapterIndex;
    /**
     * True when a down arrived while a fling was still running. That down only stops the fling, so
     * no child is shown pressed.
     */
    public boolean blockTouchAction;
    public View.OnClickListener clickListener;
    /**
     * handleFling sets this to FLING. It returns to IDLE in onLayout once the scroller finishes,
     * or on up or cancel if no fling is running.
     */
    public AdditionalPetType scrollState = AdditionalPetType.SCROLL_STATE_IDLE;
    private boolean beingDragged;
    private View pressedChild;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * onChanged keeps the current offset and only re-lays out; onInvalidated also scrolls back to
     * the start.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            nextX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // The old adapter is unregistered so its changes no longer reach this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts at offset 0.
        nextX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // The view has no selection: getSelectedView is always null and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is kept in clickListener instead of going to View's own click handling.
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clearPressedChild();
            setBeingDragged(Boolean.FALSE);
            if (scroller.isFinished()) {
                setScrollState(this, AdditionalPetType.SCROLL_STATE_IDLE);
            }
        }
        // The detector sees every event first; super only runs when the detector did not handle
        // it.
        return handled || super.onTouchEvent(event);
    }

    /** A finger down stops a running fling and shows the child under it pressed. */
    public final void handleDown(MotionEvent event) {
        // isFinished must be read before forceFinished, which would otherwise make it always true.
        blockTouchAction = !scroller.isFinished();
        scroller.forceFinished(true);
        setScrollState(this, AdditionalPetType.SCROLL_STATE_IDLE);
        clearPressedChild();
        if (!blockTouchAction) {
            int index = findChildIndex((int) event.getX(), (int) event.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
            }
        }
    }

    /** Flings from the current offset with the gesture's speed (a leftward fling moves on). */
    public final void handleFling(float velocityX) {
        // Velocity is negated, so a finger moving left raises nextX. For example, velocityX -2000
        // flings at +2000 px/s from nextX, bounded to 0..maxX(), with y held at 0.
        scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX(), 0, 0);
        setScrollState(this, AdditionalPetType.SCROLL_STATE_FLING);
        // The layout pass starts the frame loop that reads the scroller.
        requestLayout();
    }

    public final void clearPressedChild() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
        }
        pressedChild = null;
        refreshDrawableState();
    }

    /** The index of the child shown at (x, y), or -1 where no child is. */
    public final int findChildIndex(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    public final void setBeingDragged(Boolean dragged) {
        this.beingDragged = dragged.booleanValue();
        if (getParent() != null) {
            // While dragging, the parent may not intercept, so it can't take over the sideways
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(beingDragged);
        }
    }

    public static void setScrollState(HorizontalListView list, AdditionalPetType state) {
        list.scrollState = state;
    }

    /** Keeps a dragged offset within the items' span. */
    public static void adjustOffset(HorizontalListView list, int distance) {
        // Clamps nextX into 0..maxX. With maxX 300, nextX 350 becomes 300 and -20 becomes 0.
        list.nextX = Math.max(0, Math.min(list.nextX, list.maxX()));
    }

    private int itemWidth(View child) {
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A positive layout width is measured exactly; wrap, match or missing params are measured
        // UNSPECIFIED, so the child takes its natural width.
        int widthSpec = params != null && params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child.getMeasuredWidth();
    }

    private int maxX() {
        if (adapter == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            total += itemWidth(adapter.getView(i, null, this));
        }
        // Total item width minus the inner width. Three 200-wide items in a 500-wide area give
        // 100; items that fit give 0.
        return Math.max(0, total - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are not kept between passes; each layout rebuilds them from the adapter.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        adjustOffset(this, 0);
        // x is the left edge of item 0 on screen. With padding 0, nextX 250 and 200-wide items,
        // item 0 spans -250..-50 and is skipped, item 1 at -50..150 is placed, and
        // leftAdapterIndex becomes 1.
        int x = getPaddingLeft() - nextX;
        int width = right - left;
        leftAdapterIndex = 0;
        boolean first = true;
        for (int i = 0; i < adapter.getCount() && x < width; i++) {
            View child = adapter.getView(i, null, this);
            int childWidth = itemWidth(child);
            if (x + childWidth > 0) {
                if (first) {
                    leftAdapterIndex = i;
                    first = false;
                }
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // The true flag adds the child without requesting another layout from inside this
                // one.
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
                child.layout(x, getPaddingTop(), x + childWidth, getPaddingTop() + child.getMeasuredHeight());
            }
            x += childWidth;
        }
        // While the scroller runs, a layout is posted for the next frame; once it stops, a fling
        // state falls back to idle.
        if (!scroller.isFinished()) {
            post(this::requestLayout);
        } else if (scrollState == AdditionalPetType.SCROLL_STATE_FLING) {
            setScrollState(this, AdditionalPetType.SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

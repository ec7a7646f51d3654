package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import m3.m_2;

/**
 * Accordion whose expanded part holds a five-row RecyclerView. Rows are scaled and tilted by
 * position, and the list scrolls automatically while it stays expanded.
 */
public class SelectorDropDown extends AccordionList {

    /**
     * Height of RecyclerView elements
     */
    public final int elementSize;

    /**
     * Scale by which each element is reduced
     */
    public float scaleStep = 0;

    /**
     * Angle by which each element is rotated around the origin
     */
    public float angleStep = 0;

    public final LinearLayoutManager layoutManager;

    public final RecyclerView recyclerView;

    public int last_scrolled_index = 1;

    public static final int STATE_IDLE = 0;

    public static final int INITIAL_INDEX = 0;

    public final Camera camera = new Camera();

    public long lastInteractionTime = 0;

    public int lastScrollState;

    /**
     * Tilt direction of rows taken from the recycled pool: -1 while scrolling down, 1 up
     */
    public float tiltFactor = -1f;

    public final Handler handler = new Handler();

    /**
     * Task run to auto scroll item
     */
    public final DeferredTask autoScrollTask = new DeferredTask(this, 0);

    public SelectorDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.elementSize = context.getResources().getDimensionPixelSize(DimenIds.dropdown_element_size);

        // These are per-pixel steps: 0.1 of scale and 22.5 degrees of rotation for each element
        // height scrolled.
        scaleStep = 0.1f / elementSize;
        angleStep = 22.5f / elementSize;


        // The list is five elements tall, which matches the five row slots in applyItemTransforms.
        ViewGroup.LayoutParams recyclerViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                5 * elementSize);

        // Do some settings on the recycler view created
        Context themedContext = new ContextThemeWrapper(context, StyleResources.RecyclerViewStyle);
        recyclerView = new RecyclerView(themedContext, null);
        recyclerView.setLayoutParams(recyclerViewParams);

        // The list is added to the second child of the accordion, if that child exists.
        Object childViewAt = getChildAt(1);

        ViewGroup container = (ViewGroup) childViewAt;
        if (container != null) {
            container.addView(recyclerView);
        }

        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(new ItemViewPool(this));
        recyclerView.setAdapter(new DropdownAdapter(this));

        recyclerView.addOnScrollListener(new m_2(this, 2));
    }

    /**
     * Apply transforms (scale and rotation) on each RecyclerView item
     *
     * @param dropDown This SelectorDropDown
     */
    public static void applyItemTransforms(SelectorDropDown dropDown) {
        // scale and tilt each visible row by its position
        LinearLayoutManager lm = dropDown.layoutManager;
        // Only visible rows are styled. The middle row, at index 2, is flat, full size and uses
        // the selected colour.
        int count = lm.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = lm.getChildAt(i);
            View textView = ((ViewGroup) view).getChildAt(0);
            // These defaults apply to rows at index 5 and beyond.
            float scaleY = 0.7f;
            float rotateX = -67.5f;
            switch (i) {
                case 1:
                    scaleY = 0.9f;
                    rotateX = 22.5f;
                    break;
                case 2:
                    scaleY = 1.0f;
                    rotateX = 0.0f;
                    break;
                case 3:
                    scaleY = 0.9f;
                    rotateX = -22.5f;
                    break;
                case 4:
                    scaleY = 0.8f;
                    rotateX = -45.0f;
                    break;
                case 0:
                    scaleY = 0.8f;
                    rotateX = 45.0f;
                    break;
            }

            textView.setScaleY(scaleY);
            textView.setRotationX(rotateX);

            // Only a full-size row gets the selected text colour. Every other row is drawn as
            // secondary.
            if (textView.getScaleY() != 1.0f) {
                ((TextView) textView).setTextColor(dropDown.getResources().getColor(PatternLibColors.navigation_item_secondary_text_color));
            } else {
                ((TextView) textView).setTextColor(dropDown.getResources().getColor(PatternLibColors.dropdown_selected_element_color));
            }
        }
    }

    public void setLeftViewTextSelectorDropDown(String text){
        ((TextView)header.getLeftView()).setText(text);
    }

    public String getTextSelectorDropDown(){
        return ((TextView)header.getLeftView()).getText().toString();
    }

    public CustomTextView getLeftViewSelectorDropDown(){
        return ((CustomTextView) header.getLeftView());
    }

    @Override
    public final void expand() {
        super.expand();

        // Scroll recyclerView to last element
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);

        // Start auto scroll after two seconds
        lastInteractionTime = System.currentTimeMillis();
        // Auto scroll starts two seconds after expanding. The recorded time lets the task measure
        // how long the list has been idle.
        handler.postDelayed(autoScrollTask, 2000L);
    }

    /**
     * Stop auto scroll update
     */
    @Override
    public final void collapse() {
        // The pending auto scroll is cancelled before collapsing, so it cannot scroll a hidden
        // list.
        handler.removeCallbacks(autoScrollTask);

        // Scroll recyclerView to first element
        recyclerView.scrollToPosition(0);

        super.collapse();
    }

    /**
     * Ensure that the recyclerView width is correct
     *
     * @param changed Whether the size or position of this view changed
     * @param l       left coordinate
     * @param t       top coordinate
     * @param r       right coordinate
     * @param b       bottom coordinate
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);


        // If the recyclerView is as wide as the SelectorDropDown, make it end at the first child of the first layout.
        ViewGroup expansionLayout = (ViewGroup) getChildAt(0);
        // Only applies while the list spans the full width. It then gets trimmed to end at the
        // header's first child.
        if (getWidth() == recyclerView.getWidth()) {
            View view = expansionLayout.getChildAt(0);
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // The new width is the right edge of that child minus this view's left padding.
                layoutParams.width = view.getRight() - getPaddingLeft();
                recyclerView.setLayoutParams(layoutParams);
            }
        }
    }
}

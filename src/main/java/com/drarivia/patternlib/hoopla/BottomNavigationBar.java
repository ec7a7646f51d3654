/*
 * Shows five fixed tabs in a horizontal row, each inflated from an item layout holding an icon, a
 * label and an indicator, and draws a thin divider across its top edge. The constructor fills
 * items with one SelectableRange per tab index and then calls refreshItems. refreshItems adds any
 * missing tab views and restyles every tab from selectedIndex. setSelectedIndex stores the new
 * index and reruns refreshItems, so a change made through it shows at once.
 */
package com.drarivia.patternlib.hoopla;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.ViewClickListener;
import app.ui.resources.ColorIds;
import app.ui.resources.Drawables;
import com.drarivia.patternlib.BottomNavigationBar.ItemClickListener;
import app.ui.resources.LayoutIds;
import app.ui.resources.SelectableRange;
import app.ui.resources.StringRes2;
import app.ui.resources.StyleRes;
import app.ui.resources.ViewIds;

import java.util.Hashtable;

/**
 * Bottom navigation bar view with a fixed set of tabs.
 */
public class BottomNavigationBar extends LinearLayout {

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(getResources().getColor(ColorIds.neutral_grey_700));
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the divider.
        setWillNotDraw(false);
        setOrientation(LinearLayout.HORIZONTAL);


        // refreshItems looks each tab up by its loop index, so the keys must run from 0 to size-1
        // with no gaps. items is filled before refreshItems runs so that the loop sees all five
        // tabs.
        items.put(HOME_INDEX, new SelectableRange(Drawables.home_selector, StringRes2.navigation_item_home));
        items.put(SEARCH_INDEX, new SelectableRange(Drawables.search_selector, StringRes2.navigation_item_search));
        items.put(MESSAGES_INDEX, new SelectableRange(Drawables.messages_selector, StringRes2.navigation_item_messages));
        items.put(JOBS_INDEX, new SelectableRange(Drawables.jobs_selector, StringRes2.navigation_item_jobs));
        items.put(PROFILE_INDEX, new SelectableRange(Drawables.profile_selector, StringRes2.navigation_item_account));
        refreshItems();
    }

     /**
      * Finds each tab by its Integer tag and inflates it only when absent, so repeated calls reuse
      * the same children instead of adding more. SelectableRange.end gives the label text, start
      * gives the icon, and selected sets the indicator's visibility. The indicator follows the
      * item's own flag, not selectedIndex. For example, with selectedIndex 2 the messages tab gets
      * the bottom-nav text style and the selected state, and the other four tabs get the secondary
      * style.
      */
     public final void refreshItems() {


        for (int i = 0; i < items.size(); i++) {
            View view = findViewWithTag(i);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(LayoutIds.bottom_navigation_bar_item, null);
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                // Id and tag both equal the tab index; later calls search by the tag.
                view.setId(i);
                view.setTag(i);
                view.setOnClickListener(itemClickListener);
                addView(view);
            }
            TextView label = view.findViewById(ViewIds.label);
            ImageView image = view.findViewById(ViewIds.image);
            label.setText(items.get(i).end);
            label.setSelected(selectedIndex == i);
            if (selectedIndex == i) {
                label.setTextAppearance(StyleRes.hoopla_info1_bottom_nav);
            } else {
                label.setTextAppearance(StyleRes.hoopla_info1_secondary);
            }
            image.setSelected(selectedIndex == i);
            image.setImageResource(items.get(i).start);
            view.findViewById(ViewIds.indicator).setVisibility(items.get(i).selected ? View.VISIBLE : View.GONE);


        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        refreshItems();
    }

    public void setItemClickListener(ItemClickListener listener) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Fills a strip one pixel tall across the full width at the top. Children are drawn after
        // onDraw, so they can paint over it.
        if (dividerPaint != null) {
            canvas.drawRect(0, 0, getWidth(), 1, dividerPaint);
        }
        super.onDraw(canvas);
    }

    public static final int HOME_INDEX = 0;
    public static final int SEARCH_INDEX = 1;
    public static final int MESSAGES_INDEX = 2;
    public static final int JOBS_INDEX = 3;
    public static final int PROFILE_INDEX = 4;

    public final Hashtable<Integer, SelectableRange> items = new Hashtable<>();
    /**
     * Tab index that refreshItems highlights; it defaults to 0, the home tab. Assigning it
     * directly skips the refresh that setSelectedIndex performs.
     */
    public int selectedIndex;
    public final ViewClickListener itemClickListener = new ViewClickListener(this, 13);

    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}

package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar under the selected tab of a tab strip. Only the members the refresh task (DeferredTask
 * kind 1) uses are here; the screens that set it up with their tabs are not in the build yet.
 */
public class TabIndicator extends View {
    public Paint indicatorPaint;
    public int selectedPosition;
    /** The tab row set up with the pager (setupWithViewPager). */
    public com.google.android.material.tabs.TabLayout tabLayout;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The paint the bar is drawn with, made on the first refresh.
     */
    public final void initIndicatorPaint() {
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Moves the bar to the tab at position.
     */
    public static void updateSelection(TabIndicator view, int position) {
        view.selectedPosition = position;
    }

    /**
     * Joins the tab row to the pager: a tab per page (with the icons given, if any), and the
     * indicator follows the page shown.
     */
    public void setupWithViewPager(com.google.android.material.tabs.TabLayout tabLayout,
                                   androidx.viewpager.widget.ViewPager viewPager, int[] icons) {
        this.tabLayout = tabLayout;
        tabLayout.setupWithViewPager(viewPager);
        if (icons != null) {
            for (int i = 0; i < icons.length && i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setIcon(icons[i]);
            }
        }
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void selectTab(int position) {
        updateSelection(this, position);
        invalidate();
    }

    /** Shows the tab at position with the icon given (its plain or its new-items form), once the tabs are set up. */
    public void updateTab(int position, int icon) {
        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout == null ? null : tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setIcon(icon);
        }
    }
}

/*
 * Follows ViewPager page selection and writes a one-based "N of M" label into a held view, while
 * the scroll callbacks do nothing. The owner must set view and pageCount before pages are
 * selected, since every update goes through getView.
 */
package app.capture;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class PageIndicator implements ViewPager.OnPageChangeListener {
    public View view;
    public IndicatorStyle style;
    public int pageCount;

    /**
     * Throws IllegalStateException while view is still null, so any page callback that arrives
     * before the view is assigned fails.
     */
    public final View getView() {
        View view = this.view;
        if (view == null) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void updateText(int pageNumber) {
        View findViewById = getView().findViewById(ViewIds.text_indicator_view);
        // With no pages the whole indicator is made INVISIBLE, keeping its space in the
        // layout, and the text is left unchanged.
        if (this.pageCount == 0) {
            findViewById.setVisibility(View.INVISIBLE);
            return;
        }
        TextView textView = (TextView) getView().findViewById(ViewIds.text_view_page_indicator);
        textView.setText(pageNumber + " of " + this.pageCount);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // ViewPager positions start at 0: position 2 with pageCount 5 shows "3 of 5".
        updateText(position + 1);
    }
}

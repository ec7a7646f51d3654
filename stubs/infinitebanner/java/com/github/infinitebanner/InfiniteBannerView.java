package com.github.infinitebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the InfiniteBanner carousel widget (no published package serves it here): a row of the adapter's
 * pages, each made by makeView and filled by bind. The page transformer is told each page's offset from the first;
 * a tap on a page tells the item-click listener. Only the members the app calls are here.
 */
public class InfiniteBannerView extends LinearLayout {
    /** Told of a tap on a page. */
    public interface OnItemClickListener {
        void onItemClick(InfiniteBannerView bannerView, View view, int position);
    }

    /** Asked before a swipe from the page at position (forward: to the next one) whether to stop it. */
    public interface ScrollIntercepter {
        boolean intercept(int position, boolean forward);
    }

    private BannerAdapter adapter;
    private BannerPageTransformer pageTransformer;
    private OnItemClickListener itemClickListener;
    private ScrollIntercepter scrollIntercepter;
    private float foregroundWidthPercent = 1.0f;

    public InfiniteBannerView(Context context) {
        this(context, null);
    }

    public InfiniteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            final View page = adapter.makeView(this);
            final int index = position;
            addView(page, new LayoutParams(0, LayoutParams.MATCH_PARENT, foregroundWidthPercent));
            adapter.bind(page, position);
            page.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, page, index);
                }
            });
            if (pageTransformer != null) {
                pageTransformer.transformPage(page, position);
            }
        }
    }

    public void setPageTransformer(BannerPageTransformer transformer) {
        this.pageTransformer = transformer;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setScrollIntercepter(ScrollIntercepter intercepter) {
        this.scrollIntercepter = intercepter;
    }

    /** The share of the width the page in front takes. */
    public void setForegroundWidthPercent(float percent) {
        this.foregroundWidthPercent = percent;
    }
}

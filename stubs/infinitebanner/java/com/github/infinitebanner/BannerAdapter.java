package com.github.infinitebanner;

import android.view.View;

/** Part of the InfiniteBanner stand-in (see InfiniteBannerView): makes and fills the carousel's pages. */
public abstract class BannerAdapter {
    public abstract View makeView(InfiniteBannerView parent);

    public abstract void bind(View view, int position);

    public abstract int getCount();
}

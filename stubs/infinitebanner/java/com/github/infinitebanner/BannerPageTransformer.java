package com.github.infinitebanner;

import android.view.View;

/** Part of the InfiniteBanner stand-in (see InfiniteBannerView): sizes and fades a page by its offset from the front. */
public interface BannerPageTransformer {
    void transformPage(View view, float position);
}

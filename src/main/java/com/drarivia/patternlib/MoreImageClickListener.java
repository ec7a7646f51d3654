package com.drarivia.patternlib;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The more image of the messaging bar opens the action sheet; the list stops its fling first so
 * the bar stays where it is under the sheet.
 */
public final class MoreImageClickListener implements View.OnClickListener {
    public final MessagingBar bar;
    public final RecyclerView menuList;
    public final ImageView moreImage;

    public MoreImageClickListener(MessagingBar bar, RecyclerView menuList, ImageView moreImage) {
        this.bar = bar;
        this.menuList = menuList;
        this.moreImage = moreImage;
    }

    @Override
    public void onClick(View view) {
        menuList.stopScroll();
        MessagingBar.openActionSheet(bar, 0, moreImage);
    }
}

package com.drarivia.patternlib;

import android.widget.ImageView;

/**
 * A row of the messaging bar's action sheet was tapped: the sheet closes (its dismiss listener
 * restores the more icon) and the bar's click listener gets the action item at that position.
 */
public final class ActionSheetItemListener {
    public final MessagingBar bar;
    public final ImageView selectedImage;
    public final ActionSheet sheet;

    public ActionSheetItemListener(MessagingBar bar, ImageView selectedImage, ActionSheet sheet) {
        this.bar = bar;
        this.selectedImage = selectedImage;
        this.sheet = sheet;
    }

    public void onItemClick(int position) {
        sheet.dismiss();
        if (bar.clickListener != null && position < bar.actionItems.size()) {
            bar.clickListener.onItemClick(position, bar.actionItems.get(position));
        }
    }
}

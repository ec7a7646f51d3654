package com.drarivia.patternlib;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * The messaging bar's action sheet closed: the more icon, shown pressed while the sheet was open,
 * gets its normal image back.
 */
public final class ActionSheetDismissListener implements DialogInterface.OnDismissListener {
    public final MessagingBar bar;
    public final ImageView selectedImage;

    public ActionSheetDismissListener(MessagingBar bar, ImageView selectedImage) {
        this.bar = bar;
        this.selectedImage = selectedImage;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        selectedImage.setImageResource(R.drawable.ic_more_content);
    }
}

/*
 * Dispatches the image viewer's taps by the kind fixed at construction. The activity supplies
 * imageUrl, image, messageId and close.
 */
package messaging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import com.drarivia.android.inbox.ImageViewerActivity;

/**
 * The image viewer's buttons: kind 0 shares the image's address, kind 1 saves the shown image to
 * the gallery, kind 2 closes the viewer.
 */
public final class BookingUpdatedListener implements View.OnClickListener {
    public final ImageViewerActivity activity;
    public final int kind;

    public BookingUpdatedListener(ImageViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 closes the viewer, not just kind 2.
        switch (this.kind) {
            case 0: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Only the image's address is shared as text, not the picture itself.
                share.putExtra(Intent.EXTRA_TEXT, activity.imageUrl);
                // A null title leaves the chooser's heading to the system.
                activity.startActivity(Intent.createChooser(share, null));
                return;
            }
            case 1: {
                Drawable drawable = activity.image.getDrawable();
                // Only a bitmap can be saved. Until the image has loaded, or while the view holds
                // another kind of drawable, the tap does nothing.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // messageId becomes the saved image's title. The returned URI is ignored, so a
                    // failed save gives no feedback.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, activity.messageId, null);
                }
                return;
            }
            default:
                activity.close(view);
        }
    }
}

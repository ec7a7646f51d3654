/*
 * Handles taps on the add-photo controls of a MediaLightBoxActivity, and the actionId given at
 * construction picks the behaviour. Both branches pass the activity and layout to
 * showAddPhotoChoice, but only the default branch first checks a photo limit.
 */
package app.camera;

import android.view.View;
import android.widget.LinearLayout;

import app.res.StringResources;
import com.drarivia.common.media.MediaLightBoxActivity;
import com.drarivia.common.media.photoselect.CameraRollActivity;

public final class AddPhotoClickListener implements View.OnClickListener {

    public final int actionId;
    public final MediaLightBoxActivity activity;
    public final LinearLayout layout;

    public AddPhotoClickListener(MediaLightBoxActivity mediaLightBoxActivity, LinearLayout linearLayout, int actionId) {
        this.actionId = actionId;
        this.activity = mediaLightBoxActivity;
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(final View v) {
        // actionId 0 opens the choice without any check, and any other value is handled as the
        // limited add action.
        switch(actionId) {
            case 0:
                final MediaLightBoxActivity activity = this.activity;
                final LinearLayout view = layout;
                final int singleSelectRequest = CameraRollActivity.ZERO_VALUE;
                io.sentry.hints.i_2.showAddPhotoChoice(activity, view);
                return;
            default:
                // With fewer than six photos another can be added. At six or more, for example a
                // list of 6, the photo_max_reached alert is shown and nothing opens.
                if(this.activity.photos.size() < 6) {
                    final MediaLightBoxActivity activity2 = this.activity;
                    final LinearLayout view2 = this.layout;
                    final int singleSelectRequest2 = CameraRollActivity.ZERO_VALUE;
                    io.sentry.hints.i_2.showAddPhotoChoice(activity2, view2);
                    return;
                }
                AppUtils.showAlert("", this.activity.getString(StringResources.photo_max_reached), this.activity);
        }
    }
}

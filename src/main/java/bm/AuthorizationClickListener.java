/*
 * Handles taps on the background-check authorization screen. Each listener's kind picks one
 * action, reading and writing the activity's acknowledged and copy-request flags. Toggles flip a
 * flag and redraw its radio icon, and continuing requires the acknowledged flag to be set first.
 */
package bm;

import android.view.View;
import android.widget.ImageView;

import app.res.ViewIds;

import com.drarivia.patternlib.DrawableIds;
import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderAuthorization;

/**
 * The authorization screen's taps: 0 and 3 tick or untick the acknowledgement (federal, California), 4 the request for
 * a copy of the report, 1 and 5 continue once acknowledged, 2 declines.
 */
public final class AuthorizationClickListener implements View.OnClickListener {
    public final BackgroundCheckDisclosureProviderAuthorization activity;
    public final int kind;

    public AuthorizationClickListener(BackgroundCheckDisclosureProviderAuthorization activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 2, and any kind not listed, falls to default, which cancels the screen.
        switch (kind) {
            case 0:
            case 3:
                // Kinds 0 and 3 share one flag and one radio view, so a tap on either undoes the
                // other.
                activity.acknowledged = !activity.acknowledged;
                ((ImageView) activity.findViewById(ViewIds.acknowledge_radio_button)).setImageResource(
                        activity.acknowledged ? DrawableIds.ic_radio_button_selected : DrawableIds.ic_radio_button);
                return;
            case 4:
                activity.requestCopyOfBgc = !activity.requestCopyOfBgc;
                ((ImageView) activity.findViewById(ViewIds.bgc_request_radio_button)).setImageResource(
                        activity.requestCopyOfBgc ? DrawableIds.ic_radio_button_selected : DrawableIds.ic_radio_button);
                return;
            case 1:
            case 5:
                // Without acknowledgement the tap does nothing. With it, federalAccepted is set
                // before finishWithResult runs.
                if (activity.acknowledged) {
                    activity.federalAccepted = true;
                    BackgroundCheckDisclosureProviderAuthorization.finishWithResult(activity);
                }
                return;
            default:
                // RESULT_CANCELED is set before finish so that the cancelled result is delivered
                // when the screen closes.
                activity.setResult(android.app.Activity.RESULT_CANCELED);
                activity.finish();
        }
    }
}

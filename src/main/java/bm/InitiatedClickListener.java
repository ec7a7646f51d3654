/*
 * Handles the taps on the provider-initiated background-check disclosure, one listener per tap
 * kind, by changing the activity's public fields directly rather than keeping state of its own.
 * The two tick kinds flip a flag and redraw that row's radio icon. Continue sets federalAccepted
 * only once acknowledgeFlag is true, then leaves finishing to the activity's static
 * finishWithResult.
 */
package bm;

import android.view.View;
import android.widget.ImageView;

import app.res.ViewIds;

import com.drarivia.patternlib.DrawableIds;
import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderInitiated;

/**
 * The provider-initiated disclosure's taps: 0 ticks or unticks the acknowledgement, 1 continues once acknowledged,
 * 2 declines, 3 ticks or unticks the request for a copy of the report.
 */
public final class InitiatedClickListener implements View.OnClickListener {
    public final BackgroundCheckDisclosureProviderInitiated activity;
    public final int kind;

    public InitiatedClickListener(BackgroundCheckDisclosureProviderInitiated activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The flag flips first and the icon is picked from the new value, so the two stay
                // in step; a tap on an unticked row turns it true and shows the selected icon.
                activity.acknowledgeFlag = !activity.acknowledgeFlag;
                ((ImageView) activity.findViewById(ViewIds.acknowledge_radio_button)).setImageResource(
                        activity.acknowledgeFlag ? DrawableIds.ic_radio_button_selected : DrawableIds.ic_radio_button);
                return;
            case 1:
                // A continue tap before acknowledgement is ignored, with no message and no result.
                if (activity.acknowledgeFlag) {
                    activity.federalAccepted = true;
                    BackgroundCheckDisclosureProviderInitiated.finishWithResult(activity);
                }
                return;
            case 3:
                activity.requestCopyOfBgc = !activity.requestCopyOfBgc;
                ((ImageView) activity.findViewById(ViewIds.bgc_request_radio_button)).setImageResource(
                        activity.requestCopyOfBgc ? DrawableIds.ic_radio_button_selected : DrawableIds.ic_radio_button);
                return;
            // Kind 2 lands here, and so does any kind not matched above (for example 7), so every
            // unknown kind also cancels and closes the screen.
            default:
                activity.setResult(android.app.Activity.RESULT_CANCELED);
                activity.finish();
        }
    }
}

/*
 * Records on the location screen whether the server accepted the ZIP code, reports that outcome
 * through the given response handler, then refreshes the search menu item.
 */
package app.main.enrollment;

import app.attribute.result.ServerStatus;
import app.main.StringIds;
import app.main.common.geo.MapLocationHelper;
import callback.ServerResponseHandler;

import com.drarivia.enrollment.CollectLocationActivity;
import com.drarivia.patternlib.LoadState;

/** The ZIP code field's server check came back: the field shows it, and the step's action follows. */
public final class ZipValidationCallback implements MapLocationHelper.ValidationCallback {
    public final CollectLocationActivity activity;
    public final ServerResponseHandler responseListener;

    public ZipValidationCallback(CollectLocationActivity activity, ServerResponseHandler responseListener) {
        this.activity = activity;
        this.responseListener = responseListener;
    }

    @Override
    public void onResult(ServerStatus severity) {
        // Any status other than OK leaves the ZIP marked as not validated.
        activity.zipValidated = severity == ServerStatus.OK;
        if (activity.zipValidated) {
            responseListener.onServerResponse(LoadState.OK, "");
        } else {
            // On a refusal the handler gets the valid_zip string as its message. On success it
            // gets an empty message.
            responseListener.onServerResponse(LoadState.ERROR, activity.getString(StringIds.valid_zip));
        }
        activity.updateMenuEnabled(activity.searchMenuItem);
    }
}

/*
 * Takes the other person's loaded profile, copies its first name and thumbnail URL onto the video
 * call activity, then has the activity show the outgoing-call card again with them.
 */
package app.shared.main.ui.videocall;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

import app.care.core.data.network.Severity;
import app.care.core.service.profile.ProfileLoadCallback;
import app.care.core.service.profile.ProviderProfile;

/** The person called, once their profile is loaded: the ringing card shows their first name and picture. */
public final class CareRequestCallback implements ProfileLoadCallback {
    private final VideoCallActivity activity;

    public CareRequestCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ProviderProfile result, Severity severity, String message) {
        // A missing profile or a finishing activity stops here, so a closing screen is not written
        // to or redrawn.
        if (result == null || activity.isFinishing()) {
            return;
        }
        activity.otherPersonName = result.firstName == null ? "" : result.firstName;
        // Without a source the picture URL is left as it was; a null first name above becomes
        // empty text instead.
        if (result.source != null) {
            activity.otherPersonImageUrl = result.source.thumbnailUrl;
        }
        activity.showOutgoingCall(true);
    }
}

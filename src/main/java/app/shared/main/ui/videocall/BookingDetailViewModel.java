package app.shared.main.ui.videocall;

import android.view.View;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

import app.shared.core.model.videocall.CallManager;
import app.shared.main.ui.ViewIds;

/** The incoming call's accept: the ringing stops, the call's buttons replace accept and decline, and the call joins. */
public final class BookingDetailViewModel implements View.OnClickListener {
    private final VideoCallActivity activity;

    public BookingDetailViewModel(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoCallActivity.stopRingtone(activity);
        activity.findViewById(ViewIds.incoming_actions).setVisibility(View.GONE);
        activity.findViewById(ViewIds.calling_actions).setVisibility(View.VISIBLE);
        activity.showIncomingCall(false);
        CallManager.getInstance().callOtherPerson();
    }
}

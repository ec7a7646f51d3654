package messaging;

import android.app.Activity;
import android.view.View;

/**
 * Send button of a media preview (kind 1: the video preview): confirms the media with RESULT_OK
 * and closes the preview, so the conversation sends it.
 */
public final class SendClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SendClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

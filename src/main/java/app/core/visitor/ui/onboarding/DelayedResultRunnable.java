package app.core.visitor.ui.onboarding;

import android.view.View;
import android.widget.TextView;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** A code that did not match: the error shows, the four fields are cleared and the first takes the next try. */
public final class DelayedResultRunnable implements Runnable {
    public final CareChatCodeVerification activity;

    public DelayedResultRunnable(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        int[] fields = {R.id.verification_no_edit_4, R.id.verification_no_edit_3, R.id.verification_no_edit_2, R.id.verification_no_edit_1};
        for (int field : fields) {
            ((TextView) activity.findViewById(field)).setText("");
        }
        activity.findViewById(R.id.error_message).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.verification_no_edit_1).requestFocus();
    }
}

package app.core.messages.compose;

import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.inbox.MessageComposeActivity;

/** Takes the attached job card off again: no job, the subject back and empty, the picker clickable. */
public final class RemoveJobClickListener implements View.OnClickListener {
    private final MessageComposeActivity activity;
    private final View jobView;

    public RemoveJobClickListener(MessageComposeActivity activity, View jobView) {
        this.activity = activity;
        this.jobView = jobView;
    }

    @Override
    public void onClick(View view) {
        activity.jobId = 0;
        activity.subjectInput.setText("");
        activity.setSubjectVisible(true);
        activity.findViewById(ViewIds.include_your_job).setClickable(true);
        ((ViewGroup) jobView.getParent()).removeView(jobView);
    }
}

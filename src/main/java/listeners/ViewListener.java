package listeners;

import android.view.View;
import android.widget.ImageView;

import app.ui.resources.Drawables;

import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;

/**
 * Kind 10: the quiz summary's terms tick box: each tap ticks or clears it, and the send button looks enabled only
 * while it is ticked.
 */
public final class ViewListener implements View.OnClickListener {
    public final QuizStartingActivity activity;
    public final int kind;
    public final View sendButton;

    public ViewListener(QuizStartingActivity activity, int kind, View sendButton) {
        this.activity = activity;
        this.kind = kind;
        this.sendButton = sendButton;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 10) {
            return;
        }
        activity.termsChecked = !activity.termsChecked;
        ((ImageView) view).setImageResource(activity.termsChecked ? Drawables.check_checked : Drawables.check_normal);
        sendButton.setBackgroundResource(activity.termsChecked ? Drawables.pb_enabled : Drawables.pb_disabled);
    }
}

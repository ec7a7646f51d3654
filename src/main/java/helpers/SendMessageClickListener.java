package helpers;

import android.app.Activity;
import android.view.View;

/**
 * Kind 13: the quiz-sent screen's button: it closes with OK, which closes the quiz summary under it as well.
 */
public final class SendMessageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SendMessageClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 13) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

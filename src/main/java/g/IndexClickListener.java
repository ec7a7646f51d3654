package g;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of several screens; the kind picks the action. Kind 2: the image-send screen's
 * send button confirms the previewed image (RESULT_OK) and closes it, so the conversation sends it.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public IndexClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                Activity activity = (Activity) this.owner;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            default:
                return;
        }
    }
}

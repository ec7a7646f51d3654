package g;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.capture.HiltBaseActivity;
import app.seeker.visitor.InjectableActivity;

/**
 * Context-available listeners, by kind: 2 and 3 run the injection of a {@link HiltBaseActivity} or
 * an {@link InjectableActivity} once its context is there, as a Hilt activity base does.
 */
public final class TutorialHost implements OnContextAvailableListener {
    public final Object target;
    public final int kind;

    public TutorialHost(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 2:
                ((HiltBaseActivity) target).inject();
                return;
            case 3:
                ((InjectableActivity) target).inject();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

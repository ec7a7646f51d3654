package popup;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.core2.ResponseReceiver;

/**
 * Click listener of the toasts that ResponseReceiver shows; kind 6 is the debug-build shake toast,
 * whose tap opens the debug dashboard of the activity that was shaken.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final Object receiver;
    public final int kind;
    public final Object toast;

    public ClickForwarder(Object receiver, int kind, Object toast) {
        this.receiver = receiver;
        this.kind = kind;
        this.toast = toast;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                BaseActivity activity = (BaseActivity) ((ResponseReceiver) receiver).target;
                activity.startActivity(new Intent().setClassName(activity, "com.drarivia.sdk.careui.common.DebugDashboardActivity"));
                return;
            }
        }
    }
}

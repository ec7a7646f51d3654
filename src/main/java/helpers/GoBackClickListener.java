package helpers;

import android.app.Activity;
import android.view.View;

/** A screen's "go back" link, by kind (27: the paid-basic checkout's), which leaves the screen as back does. */
public final class GoBackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public GoBackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

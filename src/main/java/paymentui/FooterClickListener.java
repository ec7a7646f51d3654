package paymentui;

import android.app.Activity;
import android.view.View;

/** The card screen's footer, by kind: 0 leaves the screen without a card. */
public final class FooterClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public FooterClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

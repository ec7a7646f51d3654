package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drarivia.patternlib.LinkCallback;

/**
 * A link in a screen's text, by kind: 26 the SSN failure notice's "Learn more" (the caregivers' help pages on
 * background checks).
 */
public final class LinkClickListener implements LinkCallback {
    private static final String SSN_HELP_URL = "https://help.service.example/caregivers/s/article/background-checks";

    public final Activity activity;
    public final int kind;

    public LinkClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SSN_HELP_URL)));
    }
}

/*
 * Turns the tapped text of a link into a URL and opens it through browser.BrowserKt.launchUrl with
 * the stored activity.
 */
package safetyui;

import android.app.Activity;
import android.view.View;

import com.drarivia.patternlib.LinkEnabledTextView;

/** A linked address in the check's obligation text, opened in the browser. */
public final class LinkClickListener implements LinkEnabledTextView.OnTextLinkClickListener {
    public final Activity activity;
    public final int kind;

    public LinkClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        String url = clickedString.startsWith("http") ? clickedString : "https://" + clickedString;
        browser.BrowserKt.launchUrl(activity, url);
    }
}

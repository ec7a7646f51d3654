package app.base.enrollment;

import android.app.Activity;
import android.view.View;

import com.drarivia.patternlib.LinkEnabledTextView;

import app.core.StringIds;

/** The pet-care insurance notice's "Learn more": opens the insurance page in the member's browser. */
public final class TextLinkClickListener implements LinkEnabledTextView.OnTextLinkClickListener {
    public final Activity activity;

    public TextLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        browser.BrowserKt.launchUrl(activity, activity.getString(StringIds.pet_care_insurance_url));
    }
}

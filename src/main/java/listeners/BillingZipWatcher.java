package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.CareTextBlock;

/**
 * Text watcher by kind. Kind 17: a CareTextBlock's edit field; what is typed becomes the block's
 * value. Kind 12: the daily note's text; its save button is enabled while it holds one. Kind 24:
 * a ZIP digit field of the search's header filters; a typed digit goes on to the next field, and
 * a whole ZIP is looked up. Kind 18: a review's reply; its send button is enabled while it holds one. Kind 19: a
 * field of the background check's identity form; its continue button follows the fields.
 */
public final class BillingZipWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public BillingZipWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 17) {
            ((CareTextBlock) owner).value = s.toString();
        } else if (kind == 19) {
            ((com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity) owner).updateContinueButton();
        } else if (kind == 12) {
            // The daily note can be saved once it has a text.
            com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity note =
                    (com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity) owner;
            boolean typed = s.toString().trim().length() > 0;
            note.getBinding().actionButton.setEnabled(typed);
            note.getBinding().actionButton.setAlpha(typed ? 1f : 0.4f);
        } else if (kind == 24) {
            com.drarivia.search.view.activity.HeaderFiltersProvidersActivity screen =
                    (com.drarivia.search.view.activity.HeaderFiltersProvidersActivity) owner;
            android.widget.EditText[] fields = {screen.mEdOne, screen.mEdTwo, screen.mEdThree, screen.mEdFour, screen.mEdFive};
            for (int i = 0; i < fields.length - 1; i++) {
                if (fields[i] != null && fields[i].getText() == s && s.length() > 0 && fields[i + 1] != null) {
                    fields[i + 1].requestFocus();
                }
            }
            String zipCode = fields[4] == null ? "" : screen.getZipCode();
            if (zipCode.length() == 5) {
                lookup.ZipCodeLookup.lookup(zipCode, screen.backgroundCareRequestGroup(),
                        new callbacks.ZipCheckCallback(screen, 1));
            }
        } else if (kind == 18) {
            // A review's reply can be sent once it holds more than blanks.
            ((com.drarivia.reviews.show.ShowReviewActivity) owner).binding.send.setEnabled(s.toString().trim().length() > 0);
        }
    }
}

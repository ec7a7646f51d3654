package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.CareTextBlock;

/**
 * Text watcher by kind. Kind 17: a CareTextBlock's edit field; what is typed becomes the block's
 * value. Kind 12: the daily note's text; its save button is enabled while it holds one.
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
        } else if (kind == 12) {
            // The daily note can be saved once it has a text.
            com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity note =
                    (com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity) owner;
            boolean typed = s.toString().trim().length() > 0;
            note.getBinding().actionButton.setEnabled(typed);
            note.getBinding().actionButton.setAlpha(typed ? 1f : 0.4f);
        }
    }
}

/*
 * Keeps the decline prompt's submit item in step with the comment: each edit re-reads the whole
 * text and enables the item only while something other than whitespace remains.
 */
package ij;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.drarivia.payments.ui.GenericPromptActivity;

/** Kind 2: the decline prompt's comment; submit is on while it holds text. */
public final class DayEventSlot implements TextWatcher {
    public final PromptState state;
    public final GenericPromptActivity activity;
    public final int kind;

    public DayEventSlot(PromptState state, GenericPromptActivity activity, int kind) {
        this.state = state;
        this.activity = activity;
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
        // Edits made while the state holds no submit item are skipped; the first edit after it is
        // set brings the item up to date.
        if (state.submitItem != null) {
            // Trimming makes a comment of only spaces count as empty: "   " trims to length 0 and
            // disables submit.
            GenericPromptActivity.setMenuItemEnabled(activity, (MenuItem) state.submitItem, s.toString().trim().length() > 0);
        }
    }
}

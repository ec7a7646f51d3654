package app.main.enrollment;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.enrollment.CollectLocationActivity;

/** The street typed on the address step: its action follows, enabled and shown while the form can be sent. */
public final class AddressTextWatcher implements TextWatcher {
    public final CollectLocationActivity activity;

    public AddressTextWatcher(CollectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateMenuEnabled(activity.searchMenuItem);
        activity.setMenuItemVisible(activity.searchMenuItem, activity.canSubmit());
    }
}

package app.main.enrollment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drarivia.enrollment.CollectLocationActivity;

/** The keyboard's action on the street field does what the step's action does, once the form can be sent. */
public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    public final CollectLocationActivity activity;

    public AddressEditorActionListener(CollectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (activity.searchMenuItem != null && activity.canSubmit()) {
            return activity.onOptionsItemSelected(activity.searchMenuItem);
        }
        return false;
    }
}

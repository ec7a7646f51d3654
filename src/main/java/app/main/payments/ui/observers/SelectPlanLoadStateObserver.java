package app.main.payments.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.upgrade.SeekerSelectPlan;

/** The plan choice hears whether its plans came: the server's message is shown when they can't be had. */
public final class SelectPlanLoadStateObserver implements Observer<String> {
    private final SeekerSelectPlan activity;

    public SelectPlanLoadStateObserver(SeekerSelectPlan activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}

package app.main.payments.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.upgrade.SeekerRateCardActivity;

/** The rate card hears whether its plans came: the server's message is shown when they can't be had. */
public final class RateCardLoadStateObserver implements Observer<String> {
    private final SeekerRateCardActivity activity;

    public RateCardLoadStateObserver(SeekerRateCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}

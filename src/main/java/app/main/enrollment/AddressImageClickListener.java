package app.main.enrollment;

import android.view.View;

import com.drarivia.enrollment.CollectLocationActivity;

/** The locate button beside the street: the address is filled from the device's location. */
public final class AddressImageClickListener implements View.OnClickListener {
    public final CollectLocationActivity activity;

    public AddressImageClickListener(CollectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocation();
    }
}

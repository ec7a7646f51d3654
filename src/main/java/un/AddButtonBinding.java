package un;

import android.view.View;

/** The views of the location field (select_location_view) that its callbacks write to: the query's input. */
public class AddButtonBinding {
    public final View locationInput;

    public AddButtonBinding(View locationInput) {
        this.locationInput = locationInput;
    }
}

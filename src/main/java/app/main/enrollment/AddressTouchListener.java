package app.main.enrollment;

import android.view.MotionEvent;
import android.view.View;

import com.drarivia.enrollment.CollectLocationActivity;

/** A tap on the street field shows its suggestions again, while it has them; the field takes the touch as usual. */
public final class AddressTouchListener implements View.OnTouchListener {
    public final CollectLocationActivity activity;

    public AddressTouchListener(CollectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.addressField.getAdapter() != null
                && activity.addressField.enoughToFilter()) {
            activity.addressField.showDropDown();
        }
        return false;
    }
}

package app.main.enrollment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarivia.enrollment.CollectLocationActivity;

/** Puts the cursor in the street field and brings up the keyboard, once the field is laid out. */
public final class AddressFocusRunnable implements Runnable {
    public final CollectLocationActivity activity;
    public final EditText field;

    public AddressFocusRunnable(CollectLocationActivity activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void run() {
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

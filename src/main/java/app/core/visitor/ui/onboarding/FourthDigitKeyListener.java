/*
 * Catches Delete on the fourth code field, where an empty field gives no text change for a watcher
 * to see; only that case is acted on and consumed, and every other key is left to the field.
 */
package app.core.visitor.ui.onboarding;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** Delete in the code's empty field 4 goes back to field 3. */
public final class FourthDigitKeyListener implements View.OnKeyListener {
    public final CareChatCodeVerification activity;

    public FourthDigitKeyListener(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Requiring ACTION_DOWN keeps the key-up of the same press from moving focus a second
        // time.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((TextView) view).getText().length() == 0) {
            activity.findViewById(R.id.verification_no_edit_3).requestFocus();
            return true;
        }
        return false;
    }
}

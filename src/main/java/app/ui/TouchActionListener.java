package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;

/**
 * Touch handler of the credit card form's fields (mode 0). R8 had merged the Material drop-down
 * menu's own touch lambda in as the other mode; that code is the library's and runs there.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final EditText text;
    public final Object target;
    public final int mode;

    public TouchActionListener(Object obj, EditText editText, int i) {
        this.mode = i;
        this.target = obj;
        this.text = editText;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        EditText editText = this.text;
        Object obj = this.target;
        // mode 0 serves the credit card fields
        switch (i) {
            case 0:
                // Only finger lift (ACTION_UP) acts; returning false lets the view's own touch
                // handling run too.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    CollectCreditCardDetailsFragment collectCreditCardDetailsFragment = (CollectCreditCardDetailsFragment) obj;
                    // Marks the scan result as seen on the first tap into a card field.
                    if (!collectCreditCardDetailsFragment.scanResultSeen) {
                        collectCreditCardDetailsFragment.scanResultSeen = true;
                    }
                    collectCreditCardDetailsFragment.requestFocusLater(editText);
                    collectCreditCardDetailsFragment.showKeyboard(editText);
                }
                return false;
            default:
                return false;
        }
    }
}

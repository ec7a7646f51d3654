/*
 * Resets a credit-card field's text color to cc_field_color_dark after every edit, reading the
 * color from the owning fragment's resources; mode only decides whether the field is cast to
 * CareEditText first.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.PatternLibColors;

public final class CreditCardFieldWatcher implements TextWatcher {
    public final int mode;
    public final CollectCreditCardDetailsFragment fragment;
    public final EditText text;

    /**
     * Arguments are stored as given; mode 0 needs the EditText to be a CareEditText, or
     * afterTextChanged throws ClassCastException on the first edit.
     */
    public CreditCardFieldWatcher(CollectCreditCardDetailsFragment collectCreditCardDetailsFragment, EditText editText, int i) {
        this.mode = i;
        this.fragment = collectCreditCardDetailsFragment;
        this.text = editText;
    }

    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        TextView editText = this.text;
        // Fragment.getResources throws IllegalStateException when the fragment is not attached, so
        // an edit after detach fails here.
        Fragment fragment2 = this.fragment;
        switch (mode) {
            case 0:
                ((CareEditText) editText).setTextColor(fragment2.getResources().getColor(PatternLibColors.cc_field_color_dark));
                editable.toString();
                return;
            default:
                editText.setTextColor(fragment2.getResources().getColor(PatternLibColors.cc_field_color_dark));
                editable.toString();
                return;
        }
    }

    /**
     * The before and on-change callbacks do nothing; all work waits for afterTextChanged.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

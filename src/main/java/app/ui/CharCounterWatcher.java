package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * A TextWatcher that updates a TextView with the current character count.
 * <p>
 * This is used to provide real-time feedback to the user about the length of their input in a
 * multiline text field.
 */
public final class CharCounterWatcher implements TextWatcher {
    /** The maximum number of characters allowed. */
    public final int maxLength;

    /** The TextView that displays the character count. */
    public final TextView counterView;

    /**
     * Constructs a CharCounterWatcher.
     *
     * @param maxLength (int) The maximum number of characters allowed.
     * @param counterView (TextView) The TextView that displays the character count.
     */
    public CharCounterWatcher(int maxLength, TextView counterView) {
        this.maxLength = maxLength;
        this.counterView = counterView;
    }

    /**
     * Called when text is about to be changed. Does nothing.
     *
     * @param s (CharSequence) The text that is about to be changed.
     * @param start (int) The start position of the text.
     * @param count (int) The number of characters that are about to be replaced.
     * @param after (int) The number of characters that will replace the old ones.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Called when text is changing. Does nothing.
     *
     * @param s (CharSequence) The text that is changing.
     * @param start (int) The start position of the text.
     * @param before (int) The number of characters that are being replaced.
     * @param count (int) The number of characters that are being added.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Called after text has been changed. Updates the counter view with the current character count.
     *
     * @param s (Editable) The editable text.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Integer.MAX_VALUE means there is no limit, and in that case the counter is never
        // touched.
        if (maxLength != Integer.MAX_VALUE && counterView != null) {
            // Example: 12 characters with a limit of 200 shows "12/200".
            counterView.setText(s.length() + "/" + maxLength);
            // The counter is hidden once the length reaches the limit, for example 200 of 200.
            counterView.setVisibility(s.length() < maxLength ? View.VISIBLE : View.GONE);
        }
    }
}

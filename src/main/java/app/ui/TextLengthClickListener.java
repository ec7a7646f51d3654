package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.attribute2.EditTextTarget;
import app.camera.AppUtils;

/**
 * A click listener for the "Done" button that validates the length of the input text.
 * <p>
 * This listener checks if the text in the associated EditText meets the minimum and maximum character
 * requirements before allowing the dialog to be dismissed. It also passes the updated value to the
 * dialog's callback.
 */
public final class TextLengthClickListener implements View.OnClickListener {
    /** The EditText field to validate. */
    public final EditText editText;

    /** The minimum number of characters required. */
    public final int minChars;

    /** The maximum number of characters allowed. */
    public final int maxChars;

    /** The dialog this listener is attached to. */
    public final MultilineEditDialog dialog;

    /**
     * Constructs a TextLengthClickListener.
     *
     * @param dialog The dialog this listener is attached to.
     * @param editText The EditText to validate.
     * @param minChars The minimum number of characters required.
     * @param maxChars The maximum number of characters allowed.
     */
    public TextLengthClickListener(
            MultilineEditDialog dialog, EditText editText, int minChars, int maxChars) {
        this.dialog = dialog;
        this.editText = editText;
        this.minChars = minChars;
        this.maxChars = maxChars;
    }

    /**
     * Called when the "Done" button is clicked. Validates the text length and either shows an
     * error alert or puts the edited text into the callback's target view and dismisses the dialog.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // The length is counted in UTF-16 chars, so some single symbols count as two.
        if (editText.getText().toString().length() < minChars) {
            AppUtils.showAlert(
                    "Error",
                    "You need to enter at least " + minChars + " characters.",
                    dialog.getActivity());
            return;
        }

        // The maximum check runs only after the minimum check has passed, so at most one alert is
        // shown per click.
        if (editText.getText().toString().length() > maxChars) {
            AppUtils.showAlert(
                    "Error",
                    "You need to enter at most " + maxChars + " characters.",
                    dialog.getActivity());
            return;
        }

        // Without a callback, the dialog stays open and nothing happens even when the length is
        // valid.
        if (dialog.pictureCallback != null) {
            String editedText = editText.getText().toString();
            // The booking confirmation's notes take the text through their own listener.
            if (dialog.pictureCallback instanceof MultilineEditDialog.OnTextSubmitListener) {
                ((MultilineEditDialog.OnTextSubmitListener) dialog.pictureCallback).onTextSubmitted(editedText);
                dialog.dismiss();
                return;
            }
            // The callback is assumed to be an EditTextTarget; any other type throws
            // ClassCastException.
            EditTextTarget target = (EditTextTarget) dialog.pictureCallback;
            target.editText.setText(editedText);

            // If the dialog is already detached from its context, the keyboard is left as it is
            // and the dialog is still dismissed.
            if (dialog.getContext() != null) {
                ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }

            // Dismisses the dialog only after the text has been copied into the target.
            dialog.dismiss();
        }
    }
}

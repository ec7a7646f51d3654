package app.ui;

import android.view.View;
import android.widget.EditText;

import app.res.StringResources;
import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.PopoverView;

/**
 * A click listener for handling CVV help actions.
 * <p>
 * Depending on its action, this listener shows a popover that explains the CVV before requesting
 * focus on the CVV input, or only requests the focus.
 */
public final class CvvHelpClickListener implements View.OnClickListener {
    /** Selects what a click does: 0 shows the help popover, anything else only requests focus. */
    public final int action;

    /** The fragment containing the CVV input field. */
    public final CollectCreditCardDetailsFragment fragment;

    /** The EditText field associated with the CVV input. */
    public final EditText text;

    /**
     * Constructs a CvvHelpClickListener for the specified fragment and text field.
     *
     * @param fragment The fragment containing the CVV input.
     * @param text The EditText field for the CVV.
     * @param action What a click does.
     */
    public CvvHelpClickListener(CollectCreditCardDetailsFragment fragment, EditText text, int action) {
        this.action = action;
        this.fragment = fragment;
        this.text = text;
    }

    /**
     * Called when the view is clicked. For action 0 displays a popover with CVV information; in
     * every case requests focus on the CVV input field.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Action 0 shows the popover; any other value skips it and only requests focus.
        switch (action) {
            case 0:
                {
                    PopoverView popover = new PopoverView(fragment.getActivity(), 0);
                    popover.title = fragment.getString(StringResources.what_cvv);
                    popover.description = fragment.getString(app.resources.StringResources.cvv_help_msg);
                    // This button label is a fixed literal, unlike the title and body, which come
                    // from string resources.
                    popover.positiveText = "Ok";
                    // Pressing the button requests focus again, since the popover can take focus
                    // away while it is shown.
                    popover.positiveListener = (shown, buttonType) -> fragment.requestFocusLater(text);
                    // With overlay clicks disabled, the popover closes only through its button, so
                    // that focus request always runs.
                    popover.touchOutsideDismiss = false;
                    popover.show();
                    // Focus is also requested straight away, before the popover is dismissed.
                    fragment.requestFocusLater(text);
                    return;
                }
            default:
                {
                    fragment.requestFocusLater(text);
                    return;
                }
        }
    }
}

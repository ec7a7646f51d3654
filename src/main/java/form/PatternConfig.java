package form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Base of CareEditText: the settings its styled attributes give (format, validation, timeout,
 * group affinity, colours, delimiters) and its error state: the floating label in the error
 * colour, or errorText, the message kept for the field's error popup.
 */
public abstract class PatternConfig extends MaterialEditText {
    public FormatType formatter = FormatType.NONE;
    public int validationType;
    public int timeoutTime;
    public String testErrorString;
    public int validationAffinity;
    public int positiveFeedbackLength;
    public int positiveColor;
    public boolean showUnderline;
    public boolean showErrorInFloatingLabel;
    public String prefix;
    public int errorWindowXOffset;
    public String inFocusHint;
    public String phoneNumberDelimiter;
    public String ssnDelimiter;
    public boolean hasTestError;

    /** The error shown under the field; null when there is none. */
    public String errorText;
    public int errorPopupOffset;
    public boolean errorPopupShown;

    private int labelColor;

    public PatternConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours the floating label with the error colour, or back with its own colour. */
    public void setDisplayFloatingLabelWithErrorColor(boolean showError) {
        if (showError) {
            if (getFloatingLabelTextColor() != getErrorColor()) {
                labelColor = getFloatingLabelTextColor();
            }
            setFloatingLabelTextColor(getErrorColor());
        } else if (labelColor != 0) {
            setFloatingLabelTextColor(labelColor);
        }
    }

    /** Drops the error: no error text, no error popup. */
    public void resetErrorState() {
        errorText = null;
        errorPopupShown = false;
        setError(null);
    }

    /** Closes the error popup; errorText is kept for the next time the popup is shown. */
    public final void dismissErrorPopup() {
        if (errorPopupShown) {
            errorPopupShown = false;
            setError(null);
        }
    }

    /** Brings the floating label's colour in line with the error the field now holds. */
    public final void updateErrorState() {
        setDisplayFloatingLabelWithErrorColor(!TextUtils.isEmpty(getError()));
    }

    /** Forgets the last validation's result: no error text, label back in its own colour. */
    public final void clearValidation() {
        errorText = null;
        errorPopupShown = false;
        setDisplayFloatingLabelWithErrorColor(false);
    }
}

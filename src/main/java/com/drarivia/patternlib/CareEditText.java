/*
 * Extends PatternConfig into a form field whose constructor reads formatting, validation, timeout,
 * delimiter and color settings from FormEditText attributes. On attach it registers one text
 * watcher, picked by formatter for phone, date, credit card or SSN input and otherwise by
 * validation affinity; detach removes it by the same choice. validate() runs the
 * ValidationHelper's validator, caches the result in valid and copies its message into errorText.
 * showError, clearError and showErrorMessage render outcomes either in the floating label or as
 * text color, tick icon and error popup. Fields with a nonzero affinity are linked on attach
 * through groupParent and check one another through validateGroup.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import alert.AlertUtil;
import callback.ServerResponseHandler;
import kotlin.jvm.internal.Intrinsics;
import form.FormatType;
import form.PatternConfig;
import form.ValidationHelper;
import formres.FormStyleable;
import logging.ErrorLogger;
import materialedit.ColorResources;
import app.res.StringResources;
import widget.FocusListener;
import widget.GroupTextWatcher;
import zipcode.ZipCodeSelectionListener;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeValueZipCode;

import io.sentry.d3_2;

import java.text.ParseException;
import java.util.List;

public class CareEditText extends PatternConfig {

    /**
     * Zero for validationAffinity means the field belongs to no group; as positiveFeedbackLength
     * it means no minimum length.
     */
    public static final int DEFAULT_FLAG = 0;
    public final CareEditTextWatcher defaultTextWatcher;
    public final FormatTextWatcher dateTextWatcher;
    public final PatternTextWatcher phoneTextWatcher;
    public final FormatTextWatcher creditCardTextWatcher;
    public final PatternTextWatcher ssnTextWatcher;
    /**
     * Set by startTimeout and cleared by stopTimeout, which also cancels the pending
     * timeoutRunnable on timeoutHandler.
     */
    public boolean timedOut = false;
    public final Handler timeoutHandler;
    public androidx.activity.e_2 timeoutRunnable;
    public d3_2 fragmentRef;

    public ServerResponseHandler serverResponseListener;
    public ViewTag selectionChangedListener;

    /**
     * On attach, when no formatter applies, affinity 2 sets this to the group's parent and nulls
     * groupEditTexts; any other nonzero affinity does the reverse.
     */
    public CareEditText parentEditText;
    public final GroupTextWatcher groupTextWatcher;
    public List groupEditTexts;
    /**
     * Must be set before the field is attached whenever the affinity is nonzero and no formatter
     * applies, since attach reads its parent or items.
     */
    public ListHost groupParent = null;

    /**
     * Last result of validate(); isCompleteValue reads it without validating again.
     */
    public boolean valid;
    public final ValidationHelper validationHelper;

    public CharSequence originalHint;

    /** Hears the field's validity change (the enrollment forms' join buttons). */
    public interface OnValidityChangeListener extends ScrollMarkerBase {
        void onValidityChanged(boolean isValid);
    }

    /** Asked when the field's value is to be checked by the server; true when a check was started. */
    public interface OnServerRequestListener extends ActionTag {
        boolean onServerRequest();
    }

    /** What a TextValidator tells the outcome of its check. */
    public interface ValidationCallback {
    }

    /** Checks the field's value on an editor action (the seeker form's birth date). */
    public interface TextValidator {
        void validate(int result, String value, int actionId, ValidationCallback callback);
    }

    public TextValidator textValidator;

    /** Hears each change of the field's text (the enrollment forms' name fields). */
    public android.text.TextWatcher inputListener;

    /** Whether the field's value passes its validation (validate()). */
    public boolean isValid() {
        // Not a pure query: validate() also updates valid and may overwrite errorText.
        return validate();
    }

    public CareEditText(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.validationHelper = new ValidationHelper(this, attrs, context);

        timeoutHandler = new Handler();

        TypedArray a = context.obtainStyledAttributes(attrs, FormStyleable.FormEditText);

        // The stored int indexes FormatType's constants in declaration order, so the default 0 is
        // the first constant, and a value outside their range throws
        // ArrayIndexOutOfBoundsException.
        final int formatterIndex = a.getInt(FormStyleable.FormEditText_formatter, 0);
        formatter = FormatType.values()[formatterIndex];

        // Bit 1 marks the field as required (see isRequired). Any nonzero value lets showError and
        // clearError change the field outside floating-label mode.
        validationType = a.getInt(FormStyleable.FormEditText_validationType, 0);

        // Delay in milliseconds for timeoutHandler.postDelayed; the default 0 leaves
        // timeoutRunnable null.
        timeoutTime = a.getInt(FormStyleable.FormEditText_timeoutTime, 0);

        testErrorString = a.getString(FormStyleable.FormEditText_testErrorString);

        // group stuff
        this.validationAffinity = a.getInt(FormStyleable.FormEditText_validationAffinity, DEFAULT_FLAG);
        this.positiveFeedbackLength = a.getInt(FormStyleable.FormEditText_positiveFeedbackLength, DEFAULT_FLAG);

        // The color clearError gives valid text; it defaults to the met_value_color resource.
        positiveColor = a.getInt(FormStyleable.FormEditText_positiveColor, ContextCompat.getColor(getContext(), ColorResources.met_value_color));

        showUnderline = a.getBoolean(FormStyleable.FormEditText_showUnderline, false);

        showErrorInFloatingLabel = a.getBoolean(FormStyleable.FormEditText_showErrorInFloatingLabel, false);

        prefix = a.getString(FormStyleable.FormEditText_prefix);

        this.getFloatingLabelTextColor();

        errorWindowXOffset = a.getDimensionPixelSize(FormStyleable.FormEditText_errorWindowXOffSet, 0);

        // Absent attributes fall back to null here, to a space for phone numbers and to a hyphen
        // for SSNs.
        if (a.hasValue(FormStyleable.FormEditText_inFocusHint)) {
            inFocusHint = a.getString(FormStyleable.FormEditText_inFocusHint);
        }
        else {
            inFocusHint = null;
        }

        if (a.hasValue(FormStyleable.FormEditText_phoneNumberDelimiter)) {
            phoneNumberDelimiter = a.getString(FormStyleable.FormEditText_phoneNumberDelimiter);
        }
        else {
            phoneNumberDelimiter = " ";
        }

        if (a.hasValue(FormStyleable.FormEditText_ssnDelimiter)) {
            ssnDelimiter = a.getString(FormStyleable.FormEditText_ssnDelimiter);
        }
        else {
            ssnDelimiter = "-";
        }

        // True only when a testErrorString attribute was given; showError then uses setError
        // instead of just storing the text in errorText.
        hasTestError = this.testErrorString != null;

        a.recycle();

        setMetTextColor(ContextCompat.getColor(context, PatternLibColors.pl_edit_text_value_text_color));
        setMetHintTextColor(ContextCompat.getColor(context, PatternLibColors.pl_edit_text_hint_text_color));
        // showUnderline defaults to false, so the underline is hidden unless the attribute turns
        // it on.
        setHideUnderline(!showUnderline);
        setFloatingLabel(2);
        // Set up the timeout runnable when a timeout is configured
        if (timeoutTime > 0) {
            timeoutRunnable = new androidx.activity.e_2(this, 28);
        }

        // Set the formatting on the watchers
        phoneTextWatcher = new PatternTextWatcher(this, 0);
        // Every watcher is built once here, though attach registers just one, so that detach can
        // remove the very instance attach added.
        defaultTextWatcher = new CareEditTextWatcher(this);
        dateTextWatcher = new FormatTextWatcher(this, 0);
        creditCardTextWatcher = new FormatTextWatcher(this, 1);
        ssnTextWatcher = new PatternTextWatcher(this, 1);
        groupTextWatcher = new GroupTextWatcher(this, 1);
    }

    /**
     * In floating-label mode the label loses its error color and shows the hint again. Otherwise
     * only fields with a nonzero validationType are reset, turned the positive color and given a
     * right-hand tick.
     */
    public static void clearError(CareEditText careEditText) {
        if (careEditText.showErrorInFloatingLabel) {
            careEditText.setDisplayFloatingLabelWithErrorColor(false);
            careEditText.setFloatingLabelText(careEditText.getHint());
        }
        else {
            if (careEditText.validationType != 0) {
                careEditText.resetErrorState();
                careEditText.setMetTextColor(careEditText.positiveColor);
                careEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tick, 0);
            }
        }
    }

    /**
     * In floating-label mode the label shows the upper-cased testErrorString in error color, but
     * only when that string is non-empty. Otherwise fields with a nonzero validationType lose the
     * tick and turn the error color.
     */
    public static void showError(CareEditText careEditText) {
        if (careEditText.showErrorInFloatingLabel) {
            if (!TextUtils.isEmpty(careEditText.testErrorString)) {
                careEditText.setDisplayFloatingLabelWithErrorColor(true);
                careEditText.setFloatingLabelText(careEditText.testErrorString.toUpperCase());
            }
        }
        else {
            if (careEditText.validationType != 0) {
                careEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                careEditText.setMetTextColor(ContextCompat.getColor(careEditText.getContext(), PatternLibColors.pl_edit_text_error_text_color));
                String errorString = careEditText.testErrorString;
                boolean hasTestError = careEditText.hasTestError;
                careEditText.testErrorString = errorString;
                // Without a configured test error the text is only stored in errorText; with one,
                // it goes to setError.
                if (!hasTestError) {
                    careEditText.errorText = errorString;
                }
                else {
                    careEditText.setError(errorString);
                }
            }
        }
    }

    /**
     * Takes beforeTextChanged's arguments. True only when a single character is removed with
     * nothing inserted, that character is the delimiter, no range is selected and the text is
     * longer than one character. E.g. backspacing the space in "555 1234" with ' ' as delimiter
     * gives start 3, count 1, after 0.
     */
    public static boolean isSingleDelimiterDeleted(
        CharSequence s,
        int start,
        int count,
        int after,
        char delimiter) {
        int selStart = Selection.getSelectionStart(s);
        int selEnd = Selection.getSelectionEnd(s);
        return (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == delimiter && selStart == selEnd) ? true : false;
    }

    private void setServerStatus(LoadState success) {
    }

    public static boolean isRequired(CareEditText careEditText) {
        // Tests only the lowest bit: validationType 3 is required, 2 is not.
        return (careEditText.validationType & 1) == 1;
    }

    public static void stopTimeout(CareEditText careEditText) {
        careEditText.timedOut = false;
        // removeCallbacks drops every pending post of the runnable, so one call also undoes
        // repeated startTimeout calls.
        careEditText.timeoutHandler.removeCallbacks(careEditText.timeoutRunnable);
    }

    public static void startTimeout(CareEditText careEditText) {
        careEditText.timedOut = true;
        // Expects a positive timeoutTime, the only case in which timeoutRunnable is built.
        careEditText.timeoutHandler.postDelayed(careEditText.timeoutRunnable, careEditText.timeoutTime);
    }

    public static String stripChar(CareEditText careEditText, Editable erasable, char pattern) {
        // The index advances only when nothing was deleted, since a delete shifts the next
        // character into position i. E.g. stripping '-' from "12-34-5" leaves "12345" in the
        // Editable itself.
        for (int i = 0; i < erasable.length(); ) {
            if (erasable.charAt(i) == pattern) {
                erasable.delete(i, i + 1);
            }
            else {
                i++;
            }
        }
        return erasable.toString();
    }

    public static void validateBirthDate(CareEditText password, String s, int afterLength) {
        // Nothing happens without fragmentRef, nor for text shorter than ten characters.
        if (password.fragmentRef != null) {
            password.getId();
            if (s.length() >= 10) {
                boolean isValidDate;

                try {
                    if (false) {
                        throw (ParseException) null;
                    }
                    isValidDate = com.bumptech.glide.c_2.isUnderEighteen(s);
                }
                catch (ParseException e) {
                    // A ParseException from the check is logged and treated as a false result.
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                    isValidDate = false;
                }

                if (!isValidDate) {
                    CollectCreditCardDetailsFragment.getTextOrNull((CareEditText) password.fragmentRef.A);
                }

                // The alert is raised only when the check returns true and afterLength is 2. Even
                // then it needs the referenced field to hold non-empty text, which is first turned
                // the error color.
                if(isValidDate && afterLength == 2) {

                    String dateOfBirth = CollectCreditCardDetailsFragment.getTextOrNull((CareEditText) password.fragmentRef.A);
                    if (dateOfBirth != null && !dateOfBirth.equals("")) {

                        String errMsg = ((CollectCreditCardDetailsFragment) password.fragmentRef.B).getString(StringResources.under_age_seeker_msg);

                        ((CareEditText) password.fragmentRef.A).setTextColor(((CollectCreditCardDetailsFragment) password.fragmentRef.B).getResources().getColor(PatternLibColors.pl_edit_text_error_text_color));

                        AlertUtil.newInstance("", errMsg, ((CollectCreditCardDetailsFragment) password.fragmentRef.B).getActivity()).listener = new ServerResponseHandler(password.fragmentRef, 18);
                    }
                }
            }


        }

    }

    public String getOriginalText() {
        return this.getText().toString();
    }

    public final boolean isCompleteValue() {
        // Uses the cached valid flag. E.g. with positiveFeedbackLength 5, four characters are
        // never complete, however valid.
        return this.length() >= positiveFeedbackLength && valid;
    }

    public final void resetServerStatus() {
        setServerStatus(LoadState.NOT_STARTED);
    }

    /** A collapsed box shows one line of what is typed; open, it grows with the text. */
    public void setCollapsedMode(boolean collapsed) {
        setMaxLines(collapsed ? 1 : Integer.MAX_VALUE);
    }

    public void setLastLineCharEndIndex(int index) {
    }

    public void setLastLineCharStartIndex(int index) {
    }

    public void setOnServerRequestListener(ActionTag listener) {
    }

    public ScrollMarker getOnServerResponseListener() {
        // Created lazily and cached; detach clears it, so a reattached field gets a new handler.
        if (null == this.serverResponseListener) {
            this.serverResponseListener = new ServerResponseHandler(this, 20);
        }
        return this.serverResponseListener;
    }

    public void setOnSoftBackPressedListener(Marker listener) {
    }

    public void setOnValidityChangeListener(ScrollMarkerBase listener) {
    }

    public void setOriginalText(String orgText) {
    }

    public final void showErrorMessage(String errorMessage) {
        // Floating-label mode ignores null or empty messages. Otherwise a non-null message goes to
        // setError, with the popup offset set to a third of its drawn width, e.g. 100 px for a 300
        // px message.
        if (showErrorInFloatingLabel) {
            if (!TextUtils.isEmpty(errorMessage)) {
                setDisplayFloatingLabelWithErrorColor(true);
                setFloatingLabelText(errorMessage.toUpperCase());
            }
        }
        else if (errorMessage != null) {
            errorPopupOffset = (int) (getPaint().measureText(errorMessage.toString()) / 3);
            errorPopupShown = true;
            super.setError(errorMessage);
        }
    }

    public void setSelectionChangedListener(ViewTag selectionChangedListener) {
        // onSelectionChanged casts this listener to ZipCodeSelectionListener, so only that kind
        // may be passed.
        this.selectionChangedListener = selectionChangedListener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Add the listeners as needed
        if (formatter == FormatType.US_PHONE_NUMBER) {
            addTextChangedListener(phoneTextWatcher);
        }
        else {
            if (formatter == FormatType.US_SIMPLE_DATE) {
                addTextChangedListener(dateTextWatcher);
            }
            else {
                if (formatter == FormatType.CREDIT_CARD) {
                    addTextChangedListener(creditCardTextWatcher);
                }
                else {
                    if (formatter == FormatType.SSN) {
                        addTextChangedListener(ssnTextWatcher);
                    }
                    else {
                        if (validationAffinity != CareEditText.DEFAULT_FLAG) {
                            // this group text view
                            addTextChangedListener(groupTextWatcher);
                            if (validationAffinity == 2) {
                                parentEditText = groupParent.getParent();
                                groupEditTexts = null;
                            }
                            else {
                                groupEditTexts = groupParent.getItems();
                                parentEditText = null;
                            }

                        }
                        else {
                            addTextChangedListener(defaultTextWatcher);
                        }
                    }
                }

            }

        }
        originalHint = getHint();
        // setOnFocusChangeListener replaces any focus listener set before attach, and it does so
        // on every attach.
        setOnFocusChangeListener(new FocusListener(this, 1));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Remove the listeners as needed
        if (formatter == FormatType.US_PHONE_NUMBER) {
            removeTextChangedListener(phoneTextWatcher);
        }
        else {
            if (formatter == FormatType.US_SIMPLE_DATE) {
                removeTextChangedListener(dateTextWatcher);
            }
            else {
                if (formatter == FormatType.CREDIT_CARD) {
                    removeTextChangedListener(creditCardTextWatcher);
                }
                else {
                    if (formatter == FormatType.SSN) {
                        removeTextChangedListener(ssnTextWatcher);
                    }
                    else {
                        if (validationAffinity != CareEditText.DEFAULT_FLAG) {
                            // this group text view
                            removeTextChangedListener(groupTextWatcher);
                        }
                        else {
                            removeTextChangedListener(defaultTextWatcher);
                        }
                    }
                }

            }

        }

        // listeners
        this.serverResponseListener = null;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout() != null) {
            TextUtils.isEmpty(prefix);
        }
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        // Runs on every cursor move, including those caused by setText.
        super.onSelectionChanged(selStart, selEnd);
        ViewTag listener = selectionChangedListener;
        if (listener != null) {
            // the zip code listener keeps the typed zip code in its attribute
            ZipCodeSelectionListener zipListener = (ZipCodeSelectionListener) listener;
            AttributeValueZipCode attributeZipCode = (AttributeValueZipCode) zipListener.attributeZipCode;
            CareEditText editText = (CareEditText) zipListener.editText;
            Attribute attribute = (Attribute) zipListener.attribute;
            // These Kotlin checks throw if the listener holds a null zip value, edit text or
            // attribute.
            Intrinsics.checkNotNullParameter(attributeZipCode, "$attributeZipCode");
            Intrinsics.checkNotNullParameter(editText, "$editText");
            Intrinsics.checkNotNullParameter(attribute, "$attribute");
            // The whole current text is written to the zip value each time the selection moves.
            attributeZipCode.setMZipCode(String.valueOf(editText.getText()));
            // The hint depends on the attribute object's own zip code, read separately from the
            // attributeZipCode just written.
            if (TextUtils.isEmpty(((AttributeValueZipCode) attribute).getMZipCode())) {
                editText.setHint("Enter zip code");
            }
        }
    }

    public final boolean validate() {

        // Asks the helper's validator about the helper's edit text; on failure, a null message
        // leaves the previous errorText in place.
        boolean validity = validationHelper.validator.isValid(validationHelper.editText);
        if (!validity) {
            String errorMessage = validationHelper.validator.errorMessage;
            if (null != errorMessage) {
                ((PatternConfig) validationHelper.editText).errorText = errorMessage;
            }
        }
        valid = validity;

        // Return the validity
        return validity;
    }

    public final void validateGroup() {

        // Affinity 2 hands the check to its parent field and does nothing when no parent was
        // found; affinities other than 1 and 2 do nothing at all.
        if (validationAffinity == 2) {
            if (null != parentEditText) {
                parentEditText.validateGroup();
            }
        }
        else {
            if (validationAffinity == 1) {
                // Loop through and see if they are all valid, if not validate them all
                for (Object editText : groupEditTexts) {
                    CareEditText careEditText = (CareEditText) editText;

                    if (null == careEditText) {
                        continue;
                    }
                    if (careEditText.length() == 0) {
                        String testErrorString = careEditText.testErrorString;
                        if (!careEditText.hasFocus()) {
                            careEditText.setMetTextColor(ContextCompat.getColor(this.getContext(), PatternLibColors.pl_edit_text_error_text_color));
                            showErrorMessage(testErrorString);
                        }
                        return;
                    }
                    else {
                        if (!careEditText.validate()) {
                            if (!careEditText.hasFocus()) {
                                careEditText.setMetTextColor(ContextCompat.getColor(this.getContext(), PatternLibColors.pl_edit_text_error_text_color));
                                careEditText.parentEditText.showErrorMessage(careEditText.testErrorString);
                            }
                            return;
                        }
                    }
                }
                // Now if they are all in the list see if this edit text is valid
                // return if the user is in any of these edit texts, we want them to finish inputing
                for (Object groupEditText : groupEditTexts) {
                    // Reaching here means every non-null member holds text that passes validate().
                    // If any member has focus, this field stays unchecked until the user leaves
                    // the group.
                    CareEditText careEditText = (CareEditText) groupEditText;
                    if (careEditText.hasFocus()) {
                        return;
                    }
                }

                // The member list must be non-empty and its first member's parentEditText set.
                // This field is left unchecked while that parent is focused and empty. Otherwise
                // it is validated: success gives a tick, and failure gives the error color and
                // message when that parent is not focused.
                if (TextUtils.isEmpty(((CareEditText) groupEditTexts.get(0)).parentEditText.getText()) && (((CareEditText) groupEditTexts.get(0)).parentEditText.hasFocus())) {
                    return;
                }
                else if (this.validate()) {
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tick, 0);
                }
                else {
                    // if this view is not focused then handle the error
                    if (!((CareEditText) groupEditTexts.get(0)).parentEditText.hasFocus()) {
                        setMetTextColor(ContextCompat.getColor(this.getContext(), PatternLibColors.pl_edit_text_error_text_color));
                        showErrorMessage(this.testErrorString);
                    }
                }
            }
        }
    }

    /** The keyboard went down: a field that holds text is checked, and its error shown when it is not valid. */
    public void handleKeyboardHidden() {
        // The && order means validate(), which updates valid and errorText, runs only for
        // non-empty text.
        if (getText() != null && getText().length() > 0 && !validate()) {
            showError(this);
        }
    }

    /** Sizes the floating label to three quarters of the field's text, once the page it is on has settled. */
    public void setFloatingLabelSize() {
        // getTextSize() is a float in pixels and the cast truncates: 42 px gives 31.5, stored as
        // 31.
        setFloatingLabelTextSize((int) (getTextSize() * 3 / 4));
    }
}

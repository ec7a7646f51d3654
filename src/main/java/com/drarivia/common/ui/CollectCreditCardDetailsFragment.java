/*
 * Collects card details (names, number, expiry, security code, address, ZIP, birth date) in a
 * retained fragment. onCreateView finds the fields, labels the card field for the current
 * cardType, focuses it and chains each field's editor action to the next, while watcher objects
 * handle edits. isValid reads the form into the card fields and checks formats against the
 * per-type tables in isValidCardLength and getCvvLength. A card.io scan result in onActivityResult
 * fills the number, expiry, code and ZIP, and setupFields, setEditable and applyOptions let the
 * host adjust the form once its view exists.
 */
package com.drarivia.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core2.ResponseReceiver;
import app.db.AppComponentHolder;
import app.dispatch.PositionChangedListener;
import g.ViewClickListener;
import client.api.Logger2;
import app.model.CardType;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;
import app.resources.CareBaseApplication;
import app.resources.CareCardIds;

import app.resources.ColorIds;
import app.ui.CardFieldWatcher;
import app.ui.CreditCardEditorActionListener;
import app.ui.CreditCardFieldWatcher;
import app.ui.CvvHelpClickListener;
import app.ui.DelayedTextWatcher;
import app.ui.ExpiryFieldWatcher;
import app.ui.FocusFieldRunnable;
import app.ui.TouchActionListener;
import app.widget.EditorActionListener;
import widget.TipFader;

import com.drarivia.patternlib.CareEditText;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.sentry.d3_2;

public class CollectCreditCardDetailsFragment extends Fragment {

    /**
     * Serves as the "no label yet" value of cardLabelRes and as the kind passed to each
     * TouchActionListener.
     */
    public static final int NO_VALUE = 0;

    public String savedText;
    public CareEditText creditCardField;
    public CareEditText firstNameField;
    public CareEditText lastNameField;
    /**
     * The card type as a raw string; isValid and onCreateView turn it into a CardType with
     * CardType.fromValue, and isValid copies it to cardTypeField.
     */
    public String cardType;
    /**
     * Resource id of the floating label last applied to the card field; updateCardLabel compares
     * against it to skip setting the same label again.
     */
    public int cardLabelRes;

    /**
     * Read once in the constructor from an integer resource.
     */
    public final int cardStatusCode;
    public boolean scanResultSeen = false;
    /**
     * Both flags are constant true, so onCreateView always focuses the card field and onResume
     * shows the scan button whenever card.io can read with the camera.
     */
    public final boolean focusOnCard = true;
    public final boolean canScan = true;
    /** What the card field shows in place of a stored card's number ("**** **** **** 1234"). */
    public String maskedCardNumber;
    /** The host screen, told when the card details the member typed change. */
    public Callback callback;

    /** Implemented by the screens that host the card form. */
    public interface Callback {
        void onCardDetailsChanged(CollectCreditCardDetailsFragment fragment);
    }

    /** Told whether the form's details make a card (the checkout's purchase button follows it). */
    public interface ValidityListener {
        void onValidityChanged(boolean valid);
    }

    /** Told that a field of the form was edited. */
    public interface InputListener {
        void onInputChanged();
    }

    public ValidityListener validityListener;
    public InputListener inputListener;
    /** The host's scroller of the form's fields into view (the checkout's io.sentry.d3_2 kind 17). */
    public Object scrollRequestListener;
    /** The address on file, shown read-only in the address field. */
    public String addressText;
    /** The card's number, security code, type and billing ZIP as last read from the form (by isValid). */
    public String cardNumberField;
    public String cvvField;
    public String cardTypeField;
    public String billingZip;

    /** A field's text, or "" for none. */
    public static String readText(EditText field) {
        // Surrounding spaces are trimmed, so "  12345 " reads as "12345" and a field holding only
        // spaces reads as empty.
        return field == null || field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** The expiry as typed ("MM/YY"). */
    public String getExpiry() {
        // getView() is null before onCreateView and after the view is destroyed, so this works
        // only while the view exists.
        return readText((EditText) getView().findViewById(ViewIds.cc_expires));
    }

    /** The birth date as typed (MM/dd/yyyy), or null. */
    public java.util.Date getDob() {
        try {
            // Empty or unparseable text throws ParseException and yields null. SimpleDateFormat
            // parses leniently by default, so an out-of-range day such as 02/30 of a year is
            // rolled into March instead of failing.
            return new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US)
                    .parse(readText((EditText) getView().findViewById(ViewIds.dob)));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public void setAddressEditable(boolean editable) {
        getView().findViewById(ViewIds.cc_address).setEnabled(editable);
    }

    /** Whether the address on file may be edited (the add-card screen shows it read-only). */
    public void setEditable(boolean editable) {
        setAddressEditable(editable);
    }

    /** The host's birth date and card number fields, as the host found them in its own window. */
    public void setupFields(CareEditText dobField, CareEditText cardField) {
        // Replacing creditCardField here makes isValid and updateCardLabel use the host's card
        // field instead of the one onCreateView found.
        this.dobField = dobField;
        creditCardField = cardField;
    }

    /** The birth date field a host handed in (setupFields). */
    public CareEditText dobField;

    /**
     * Reads the form and tells whether it makes a card: both names, a number of its type's length, an expiry
     * (MM/YY), a security code of its type's length, a five-digit ZIP and a birth date.
     */
    public boolean isValid() {
        View root = getView();
        // Without a view there are no fields to read, so the form counts as invalid and the stored
        // card fields keep their old values.
        if (root == null) {
            return false;
        }
        // Spaces are removed before the length check, so "4111 1111 1111 1111" counts as 16
        // digits.
        cardNumberField = readText(creditCardField).replace(" ", "");
        cvvField = readText((EditText) root.findViewById(ViewIds.cc_cvv));
        billingZip = readText((EditText) root.findViewById(ViewIds.cc_zip));
        CardType type = CardType.fromValue(cardType);
        cardTypeField = cardType;
        // All the fields above are stored before the checks run, even when a check fails. The
        // security code length comes from getCvvLength: a value of 3 (the Amex types) asks for
        // four digits and any other value asks for three, so a VISA needs "123" and an AMEX
        // "1234". The expiry pattern accepts months 01 to 12 with a two-digit year, so "07/26"
        // passes while "7/26" and "13/26" fail.
        return !readText(firstNameField).isEmpty() && !readText(lastNameField).isEmpty()
                && isValidCardLength(this, type, cardNumberField.length())
                && getExpiry().matches("(0[1-9]|1[0-2])/[0-9]{2}")
                && cvvField.length() == (getCvvLength(type) == 3 ? 4 : 3)
                && billingZip.matches("[0-9]{5}") && getDob() != null;
    }

    public CollectCreditCardDetailsFragment() {
        // the card.io token is looked up but its value is not kept
        CareBaseApplication.application.getApplicationContext().getString(app.resources.StringResources.card_io_app_token);
        // Both lookups go through CareBaseApplication.application, so the application object must
        // be set before this fragment is constructed.
        cardStatusCode = CareBaseApplication.application.getApplicationContext().getResources().getInteger(CareCardIds.care_card_status_code);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        //it is possible to get a result when no data has been returned
        if(data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            // The scan result is read from the extras as a CreditCard. The fields it fills are
            // looked up in the activity's window, so the form must be attached there.
            CreditCard scanResult = (CreditCard) AppComponentHolder.getSerializable(data.getExtras(), CardIOActivity.EXTRA_SCAN_RESULT, CreditCard.class);

            ((CareEditText) getActivity().findViewById(ViewIds.credit_card)).setText(scanResult.cardNumber);

            if (scanResult.isExpiryValid()) {
                EditText dateField = (EditText) getActivity().findViewById(ViewIds.cc_expires);
                StringBuilder ccExpiry = new StringBuilder();
                // Months below 10 get a leading zero, and the year keeps the two characters after
                // its first two: month 3 of 2027 becomes "03/27", and month 11 of 2027 becomes
                // "11/27".
                ccExpiry.append(scanResult.expiryMonth < 10 ? "0" + String.valueOf(scanResult.expiryMonth) : String.valueOf(scanResult.expiryMonth)).append("/").append(String.valueOf(scanResult.expiryYear).substring(2));
                dateField.setText(ccExpiry.toString());
            }

            // The security code and postal code are written only when the scan supplied them;
            // otherwise any typed values stay.
            if (scanResult.cvv != null) {
                ((EditText) getActivity().findViewById(ViewIds.cc_cvv)).setText(scanResult.cvv);
            }

            if (scanResult.postalCode != null) {
                ((EditText) getActivity().findViewById(ViewIds.cc_zip)).setText(scanResult.postalCode);
            }

            Logger2.log("AddCreditCard","Scan Card Successful");

        } else {
            Logger2.log("AddCreditCard","Scan Card Cancelled");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps cardType, the listeners and the read-out card fields across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(DismissAnimationListener.cc_fragment, container, false);

        creditCardField = (CareEditText) rootView.findViewById(ViewIds.credit_card);
        firstNameField = (CareEditText) rootView.findViewById(ViewIds.first_name);
        lastNameField = (CareEditText) rootView.findViewById(ViewIds.last_name);

        RelativeLayout ccEditContainer = (RelativeLayout) rootView.findViewById(ViewIds.cc_edit_container);
        RelativeLayout ccvContainer = (RelativeLayout) rootView.findViewById(ViewIds.cvv_container);

        // ccField is the same view as creditCardField, since both are found under
        // ViewIds.credit_card.
        final CareEditText ccField = (CareEditText) rootView.findViewById(ViewIds.credit_card);
        final CareEditText expiryField = (CareEditText) rootView.findViewById(ViewIds.cc_expires);
        final EditText cvvField = (EditText) rootView.findViewById(ViewIds.cc_cvv);
        final EditText cityField = (EditText) rootView.findViewById(ViewIds.cc_address);
        final EditText zipField = (EditText) rootView.findViewById(ViewIds.cc_zip);
        final CareEditText dob = (CareEditText) rootView.findViewById(ViewIds.dob);

        TextView scanCardButton = (TextView) rootView.findViewById(ViewIds.scan_cc);
        ImageView cvvHelpImage = (ImageView) rootView.findViewById(ViewIds.cc_cvv_help_image);

        expiryField.setFloatingLabelTextColor(ColorIds.subtitle_gray);

        firstNameField.groupParent = new PositionChangedListener(this,21);
        lastNameField.groupParent = new ResponseReceiver(this,16);

        // Resetting cardLabelRes makes the following updateCardLabel set the floating label on the
        // new view, unless the chosen id equals NO_VALUE.
        cardLabelRes = NO_VALUE;
        updateCardLabel(CardType.fromValue(cardType));

        if (focusOnCard) {
            // The focus request runs later from the field's message queue, while the keyboard
            // request is made at once.
            this.requestFocusLater(ccField);

            showKeyboard(ccField);
        }

        cvvHelpImage.setOnClickListener(new CvvHelpClickListener(this,cvvField, 0));
        ccEditContainer.setOnClickListener(new CvvHelpClickListener(this,ccField, 1));
        ccvContainer.setOnClickListener(new CvvHelpClickListener(this,cvvField, 1));

        // The security code field starts with the three-character limit that setCardLengthFilter
        // gives UNKNOWN.
        CollectCreditCardDetailsFragment.setCardLengthFilter(cvvField, CardType.UNKNOWN);

        firstNameField.addTextChangedListener(new DelayedTextWatcher(this,0));

        scanCardButton.setOnClickListener(new ViewClickListener(this,3));

        // Each field's editor action moves to the next one: first name to last name, card to
        // expiry, expiry to security code, security code to address or ZIP, address to ZIP, and
        // ZIP to birth date.
        setNextFieldOnEditorAction(firstNameField, lastNameField);

        lastNameField.addTextChangedListener(new DelayedTextWatcher(this,1));

        ccField.addTextChangedListener(new CardFieldWatcher(this,cvvField, ccField, expiryField));

        setNextFieldOnEditorAction(ccField, expiryField);

        ccField.setOnTouchListener(new TouchActionListener(this,ccField, NO_VALUE));

        expiryField.addTextChangedListener(new ExpiryFieldWatcher(cvvField, this, expiryField));
        expiryField.setOnTouchListener(new TouchActionListener(this,expiryField, NO_VALUE));

        setNextFieldOnEditorAction(expiryField,cvvField );

        cvvField.addTextChangedListener(new ExpiryFieldWatcher(this,cvvField, cityField, zipField));

        cvvField.setOnTouchListener(new TouchActionListener(this,cvvField,NO_VALUE));

        // Visibility is checked once, at creation; an address field that is INVISIBLE matches
        // neither branch, so the security code field then gets no next-field action.
        if(cityField.getVisibility() == View.VISIBLE){
            setNextFieldOnEditorAction(cvvField, cityField);
        }else if(cityField.getVisibility() == View.GONE) {
            setNextFieldOnEditorAction(cvvField, zipField);
        }

        cityField.addTextChangedListener(new CreditCardFieldWatcher(this,cityField, 1));

        setNextFieldOnEditorAction(cityField, zipField);

        zipField.addTextChangedListener(new CardFieldWatcher(zipField, this,dob));

        zipField.setOnTouchListener(new TouchActionListener(this, zipField, NO_VALUE));

        setNextFieldOnEditorAction(zipField, dob);

        dob.addTextChangedListener(new CreditCardFieldWatcher(this,dob, 0));
        dob.setOnTouchListener(new TouchActionListener(this,dob, NO_VALUE));
        // The birth date field ends the chain, so it gets its own editor action listener instead
        // of a next field.
        dob.setOnEditorActionListener(new EditorActionListener(this, 1));
        dob.fragmentRef = new d3_2(this, dob,18);

        // Each edit of the form is handed on to the host's input listener (the checkout's purchase button follows it).
        for (EditText field : new EditText[] {firstNameField, lastNameField, ccField, expiryField, cvvField, zipField, dob}) {
            // The address field is not in this array, so its edits do not reach inputListener; the
            // lambda returns Unit because doAfterTextChanged takes a Kotlin function.
            androidx.core.widget.TextViewKt.doAfterTextChanged(field, text -> {
                if (inputListener != null) inputListener.onInputChanged();
                return kotlin.Unit.INSTANCE;
            });
        }

        return rootView;
    }

    /**
     * The Amex and American Express types share one label, while Diners, EnRoute, JCB and any
     * unlisted type keep the default; for example MASTER sets master_card and JCB stays on
     * cc_default.
     */
    public final void updateCardLabel(CardType t) {
        int resId = StringResources.cc_default;

        if(t.equals(CardType.MASTER))
            resId = StringResources.master_card;
        else if(t.equals(CardType.VISA))
            resId = app.resources.StringResources.visa;
        else if(t.equals(CardType.AMEX))
            resId = app.resources.StringResources.american_express;
        else if(t.equals(CardType.AMERICAN_EXPRESS))
            resId = app.resources.StringResources.american_express;
        else if(t.equals(CardType.DINERS))
            resId = StringResources.cc_default;
        else if(t.equals(CardType.DISCOVER))
            resId = StringResources.discover;
        else if(t.equals(CardType.ENROUTE))
            resId = StringResources.cc_default;
        else if(t.equals(CardType.JCB))
            resId = StringResources.cc_default;

        // The label is set only when the id changes, so calling this again with the same type does
        // not reset the same text.
        if(cardLabelRes != resId) {
            cardLabelRes = resId;
            this.creditCardField.setFloatingLabelText(getString(resId));
        }
    }

    /**
     * Unlike readText, this keeps surrounding spaces and returns null instead of "" for a missing
     * field or text.
     */
    public static String getTextOrNull(EditText editText) {
        return (editText == null || editText.getText() == null) ? null : editText.getText().toString();
    }

    public final void requestFocusLater(final EditText editText) {
        // post hands the TipFader to the field's message queue, so it runs after the work already
        // queued on the UI thread.
        editText.post(new TipFader(this, 11, editText));
    }

    public final void setNextFieldOnEditorAction(EditText currentField, EditText nextField) {
        currentField.setOnEditorActionListener(new CreditCardEditorActionListener(this,nextField));
    }

    public final void showKeyboard(EditText editText) {
        InputMethodManager imm =
                (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getActivity() must be non-null, so this works only while the fragment is attached.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isValidCardLength(CollectCreditCardDetailsFragment fragment, CardType type, int length) {
        // type must be non-null, since equals is called on it, and any type not listed below gives
        // false. Visa accepts 13 or 16 digits, so 13 passes and 15 fails; both Amex types accept
        // only 15, Diners 14, and UNKNOWN 16.
        boolean validCardLength = false;

        if(type.equals(CardType.MASTER)) {
            validCardLength = length == 16;
        } else if(type.equals(CardType.VISA)) {
            validCardLength = length == 16 || length == 13;
        } else if(type.equals(CardType.AMEX)) {
            validCardLength = length == 15;
        } else if(type.equals(CardType.AMERICAN_EXPRESS)) {
            validCardLength = length == 15;
        } else if(type.equals(CardType.DINERS)) {
            validCardLength = length == 14;
        } else if(type.equals(CardType.DISCOVER)) {
            validCardLength =  length == 15 || length == 16;
        } else if(type.equals(CardType.ENROUTE)) {
            validCardLength = length == 15 || length == 16;
        } else if(type.equals(CardType.JCB)) {
            validCardLength = length == 15 || length == 16;
        } else if(type.equals(CardType.UNKNOWN)) {
            validCardLength = length == 16;
        }

        return validCardLength;
    }

    public static int getCvvLength(CardType t) {
        // Returns 3 for the Amex types, 1 for each other listed type and 0 otherwise; isValid
        // reads 3 as four required digits and any other value as three.
        int length = 0;

        if(t == CardType.DISCOVER || t == CardType.VISA) {
            length = 1;
        } else if(t == CardType.MASTER) {
            length = 1;
        } else if(t == CardType.AMEX || t == CardType.AMERICAN_EXPRESS) {
            length = 3;
        } else if(t == CardType.DINERS) {
            length = 1;
        } else if(t == CardType.ENROUTE) {
            length = 1;
        } else if(t == CardType.JCB) {
            length = 1;
        }

        return length;
    }

    public static void setCardLengthFilter(EditText cvvField, CardType t) {

            // The new single-filter array replaces every filter already on the field; the Amex
            // types allow four characters and all others three.
            if (t == CardType.AMEX || t == CardType.AMERICAN_EXPRESS) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(4);
                cvvField.setFilters(FilterArray);
            } else {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(3);
                cvvField.setFilters(FilterArray);
            }


    }

    @Override
    public final void onResume() {
        // The scan button is found through the activity, so by onResume it must be in the attached
        // activity's view tree.
        if(!CardIOActivity.canReadCardWithCamera() || !canScan) {
            getActivity().findViewById(ViewIds.scan_cc).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(ViewIds.scan_cc).setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    /**
     * The field is made enabled and focusable at once, while the FocusFieldRunnable carrying prev
     * and moveCursor is posted to run later on the field's queue.
     */
    public static void enableAndFocusField(CollectCreditCardDetailsFragment fragment, EditText prev, EditText focussedField, boolean moveCursor) {
        focussedField.setEnabled(true);
        focussedField.setFocusable(true);
        focussedField.setFocusableInTouchMode(true);

        focussedField.post(new FocusFieldRunnable(fragment, focussedField, prev, moveCursor));
    }

    public static void moveCursorToEnd(CollectCreditCardDetailsFragment fragment, EditText editText) {
        String text = CollectCreditCardDetailsFragment.getTextOrNull(editText);
        // A null text leaves the cursor where it is; otherwise the cursor goes after the last
        // character, for example position 4 for "4111".
        if(text != null) {
            editText.setSelection(text.length());
        }
    }

    /** The billing address the host prefilled into the form's address field. */
    public String billingAddress;
    /** Whether the card's own fields (number, expiry, security code) are shown locked; read by applyOptions. */
    public boolean shouldDisableCreditCardSection;
    /** Whether the billing ZIP field is shown; read by applyOptions. */
    public boolean shouldShowZipCode = true;

    /** Applies the host's options to the form: the card fields locked or not, the ZIP field shown or not. */
    public void applyOptions() {
        // getView() must be non-null, so call this after onCreateView.
        View root = getView();
        boolean enabled = !shouldDisableCreditCardSection;
        // The number, expiry and security code share one enabled state; the ZIP field is hidden
        // with GONE, so it takes no space.
        root.findViewById(ViewIds.credit_card).setEnabled(enabled);
        root.findViewById(ViewIds.cc_expires).setEnabled(enabled);
        root.findViewById(ViewIds.cc_cvv).setEnabled(enabled);
        root.findViewById(ViewIds.cc_zip).setVisibility(shouldShowZipCode ? View.VISIBLE : View.GONE);
    }

    /** Shows the form for a new card. */
    public void showForm() {
        getView().setVisibility(View.VISIBLE);
    }
}

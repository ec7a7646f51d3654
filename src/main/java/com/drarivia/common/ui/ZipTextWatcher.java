/*
 * Turns the ZIP field's text into a checked address held by the activity. Each edit clears
 * zipValidated, and a five-digit text starts a server lookup. A current, successful answer writes
 * city, state and ZIP into the activity, marks them validated and rewrites the field as "city,
 * state , zip". That rewrite comes back through afterTextChanged, which recognises it and returns.
 */
package com.drarivia.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.attribute.result.ServerStatus;
import lookup.ZipCodeLookup;
import widgets.AddressLookupCallback;

/**
 * The identity form's ZIP field: a typed five-digit ZIP is looked up on the server; a known one is kept with its city
 * and state (shown together in the field, as the form restores them), any other text leaves the ZIP unchecked.
 */
public final class ZipTextWatcher implements TextWatcher, AddressLookupCallback {
    public final BGCCollectSeekerIdentityActivity activity;
    public final MaterialEditText zipField;

    public ZipTextWatcher(BGCCollectSeekerIdentityActivity activity, MaterialEditText zipField) {
        this.activity = activity;
        this.zipField = zipField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String text = s.toString();
        // The field's own rewrite, e.g. "Austin, TX , 78701" with zipValidated set, ends here so
        // it does not undo the validation just made.
        if (activity.zipValidated && text.equals(activity.city + ", " + activity.state + " , " + activity.zip)) {
            return;
        }
        activity.zipValidated = false;
        if (text.matches("\\d{5}")) {
            ZipCodeLookup.lookup(text, activity.backgroundCareRequestGroup(), new AddressLookupCallback() {
                @Override
                public void onAddressResult(ServerStatus status, String city, String state, String zip) {
                    // Answers are used only while the field still holds the text asked about: a
                    // reply for "12345" is dropped once the user has typed "1234".
                    if (text.equals(zipField.getText().toString())) {
                        ZipTextWatcher.this.onAddressResult(status, city, state, zip);
                    }
                }
            });
        }
        activity.updateContinueButton();
    }

    @Override
    public void onAddressResult(ServerStatus status, String city, String state, String zip) {
        // A failed lookup, or one without city or state, leaves zipValidated false.
        if (status != ServerStatus.OK || city == null || state == null) {
            return;
        }
        activity.city = city;
        activity.state = state;
        activity.zip = zip;
        activity.zipValidated = true;
        // The length limit goes up to 40 before the longer combined text is set.
        BGCCollectSeekerIdentityActivity.setMaxLength(zipField, 40);
        zipField.setText(city + ", " + state + " , " + zip);
    }
}

/*
 * Extends the seeker basic-information form with an address field and a combined city/state/ZIP
 * field, and submits the result as an account upgrade. initViews binds both fields before running
 * the parent's setup. Typing five characters into the ZIP field starts a ZipCodeLookup with a
 * ZipLookupCallback, and touching the field resets it to an empty five-character ZIP entry.
 * submitForm first saves the basic info through EnrollmentManager and then requests the upgrade.
 * On OK it finishes and opens home; otherwise it re-enables the join button and shows an error
 * dialog.
 */
package com.drarivia.enrollment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.drarivia.patternlib.CareEditText;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.core.util.DateUtil;
import app.main.core.navigation.Navigation;
import app.member.EnrollmentManager;
import lookup.ZipCodeLookup;
import app.attribute.result.ServerStatus;
import app.main.enrollment.ZipLookupCallback;
import navigation.Navigator;

import java.util.List;

public class BUCEnrollmentActivity extends SeekerBasicInformationActivity {
    /**
     * Both fields are assigned in initViews ahead of super.initViews() and stay null until then;
     * isFormValid and limitZipLength read them.
     */
    public CareEditText addressField;
    public MaterialEditText cityStateZipField;

    /**
     * Filled in submitForm just before the upgrade request, so they hold the values from the last
     * submit.
     */
    public String emailAddress;
    public String userName;
    public String userPassword;

    @Override
    public int getLayoutId() {
        return LayoutIds.buc_enrollment_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Backup Care");
    }

    @Override
    public void initViews() {
        this.addressField = (CareEditText) findViewById(ViewIds.address);
        this.cityStateZipField = (MaterialEditText) findViewById(ViewIds.city_state_zip);
        super.initViews();

        CareEditText addressFiled = addressField;
        bindFieldListeners(addressFiled);
        // getInputFilters(false, 0) may return null, and in that case the address field keeps the
        // filters it already has.
        List<InputFilter> lettersWithSpaceFilterList = getInputFilters(false, 0);
        if (lettersWithSpaceFilterList != null)
            addressFiled.setFilters(lettersWithSpaceFilterList.toArray(new InputFilter[]{}));
        if (addressFiled.getId() == ViewIds.password)
            addressFiled.setTypeface(Typeface.DEFAULT);

        cityStateZipField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly five starts a lookup. Any edit that leaves five
                // characters, whether typing the fifth digit or deleting back down to five, starts
                // one.
                final int length = s.length();

                if (length == 5) {
                    ((MaterialEditText) BUCEnrollmentActivity.this.findViewById(ViewIds.city_state_zip)).setMaxCharacters(50);
                    BUCEnrollmentActivity.lookupCityState(BUCEnrollmentActivity.this, ((MaterialEditText) BUCEnrollmentActivity.this.findViewById(ViewIds.city_state_zip)).getText().toString());
                }
                // Runs on every change, not only at five characters, so the join button state is
                // rechecked on each edit.
                updateJoinButtonState();
            }
        });

        cityStateZipField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field clears it back to an empty ZIP entry. The LengthFilter set
                // here replaces all of the field's filters.
                MaterialEditText cityStateZipField = (MaterialEditText) findViewById(ViewIds.city_state_zip);
                cityStateZipField.setFocusableInTouchMode(true);
                limitZipLength(BUCEnrollmentActivity.this, 5);
                cityStateZipField.setHint("ZIP");
                cityStateZipField.setFloatingLabelText("ZIP");
                cityStateZipField.setText("");
                // Returning false leaves the touch unconsumed, so the field still handles focus
                // and cursor placement itself.
                return false;
            }
        });
    }

    public static void lookupCityState(final BUCEnrollmentActivity BucEnrlActivity, String zipCode) {
        // The lookup runs on the activity's background request group, and the callback is given
        // the activity.
        ZipCodeLookup.lookup(zipCode, BucEnrlActivity.backgroundCareRequestGroup(), new ZipLookupCallback(BucEnrlActivity));

    }

    /**
     * Replaces every filter on cityStateZipField with a single LengthFilter, so earlier filters on
     * that field are dropped. With length 5, a sixth typed character is rejected.
     */
    public static void limitZipLength(BUCEnrollmentActivity bucEnrlActivity, int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        bucEnrlActivity.cityStateZipField.setFilters(filterArray);
    }

    @Override
    public void submitForm() {
        // Saves the basic info first, with empty strings for the last two arguments, before the
        // upgrade request is built.
        EnrollmentManager.saveBasicInfo(getFieldText(firstNameField), getFieldText(lastNameField), getFieldText(emailField), getFieldText(passwordField),
                "",
                ""
        );

        // The address comes from the field; the email, user name and password are taken from the
        // form inputs above.
        emailAddress = getFieldText(emailField);
        // Joins first and last name with one space; for example, "A" and "B" give "A B".
        userName = getFieldText(firstNameField) + " " + getFieldText(lastNameField);
        userPassword = getFieldText(passwordField);
        // The address text is the first argument. The upgrade runs on the default request group,
        // while the ZIP lookup uses the background group.
        EnrollmentManager.getInstance().upgradeAccount(getFieldText(addressField), emailAddress, userName, userPassword, "CBUCLP", defaultCareRequestGroup(),
                new EnrollmentManager.Callback() {

                    @Override
                    public void onResult(ServerStatus severity, String err) {
                        if (severity == ServerStatus.OK) {
                            // finish() is called before home opens, so this screen does not stay
                            // on the back stack.
                            finish();
                            Navigator router = Navigation.router;
                            router.openHome(BUCEnrollmentActivity.this);
                        } else {
                            // Re-enabled so the user can retry after a failure. The dialog shows
                            // err under the upgrade-failed title.
                            joinNowButton.setEnabled(true);
                            DateUtil.showErrorDialog(getString(StringIds.account_upgrade_failed), err, BUCEnrollmentActivity.this);
                        }

                    }
                });
    }

    @Override
    public boolean isFormValid() {
        // The address needs at least three characters: "Elm" passes and "El" fails. The
        // city/state/ZIP text must exceed ten characters, so a bare five-digit ZIP fails.
        return firstNameField.isValid() && lastNameField.isValid() && emailField.isValid() && passwordField.isValid() &&
                addressField.length() >= 3 &&
                cityStateZipField.getText().toString().length() > 10;
    }

    @Override
    public void onBackPressed() {
        // Starts the visitor screen before the default back handling finishes this one.
        BUCVisitorActivity.launchVisitorScreen(BUCEnrollmentActivity.this);
        super.onBackPressed();
    }
}

/*
 * Hosts a card-entry form for adding a card or, when started with the update flag, updating one.
 * onCreate reads the flag, sets up the toolbar, title and view-model observers, and starts
 * loading. onAttachedToWindow runs later: it configures the embedded
 * CollectCreditCardDetailsFragment, hides its name and date-of-birth fields, and labels the submit
 * button. Click, observer and fragment callbacks are listener objects that receive this activity
 * and an integer selecting their action.
 */
package com.drarivia.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import analytics.ActionClickListener;

import analytics.AnalyticsEvents;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.sdk.caremodules.CareRequestCallback;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;

import paymentui.ActivityClickListener;
import callbacks.FragmentCallback;
import paymentui.ViewModelObserver;

import paymentdata.CreditCardViewModel;
import paymentdata.SafetyLinkClickListener;

import cardres.Ids;
import cardres.Strings;

public class AddCreditCardActivity extends BaseActivity {

    /**
     * Read from the update_cc extra in onCreate; it chooses the title, whether the add-card event
     * is tracked, and the submit button's label.
     */
    public boolean isUpdate;

    public CollectCreditCardDetailsFragment creditCardFragment;

    public CustomTextView submitButton;

    public String resultText;

    /** Opens the form for a result: update (a card is on file) picks its update mode; the card holder's names are not asked here. */
    public static void startForResult(Activity activity, boolean update, String firstName, String lastName, int requestCode) {
        // Only the update flag travels in the intent, under the update_cc key that onCreate reads
        // back.
        activity.startActivityForResult(new Intent(activity, AddCreditCardActivity.class).putExtra("update_cc", update), requestCode);
    }

    @Override
    public final ScrollView getScrollView() {
        return (ScrollView) findViewById(paymentres.Ids.scroll);
    }

    @Override
    public final void hideKeyboard() {
        // BaseActivity's form does nothing if no view has focus, since getCurrentFocus then
        // returns null.
        hideKeyboard(getCurrentFocus());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This relies on onCreate having already called setContentView and assigned submitButton;
        // the fragment is found by its id in that layout.
        creditCardFragment = (CollectCreditCardDetailsFragment)
                getSupportFragmentManager().findFragmentById(paymentres.Ids.add_cc_fragment);
        creditCardFragment.setEditable(false);
        // Hide the name fields
        final Activity activity = creditCardFragment.getActivity();
        final View nameContainer = (LinearLayout) activity.findViewById(Ids.name_container);
        final CareEditText dobField = (CareEditText) activity.findViewById(Ids.dob);
        final CareEditText cardField = (CareEditText) activity.findViewById(Ids.credit_card);
        final CareEditText firstNameField = (CareEditText) activity.findViewById(Ids.first_name);
        nameContainer.setVisibility(View.GONE);
        creditCardFragment.setupFields(dobField, cardField);
        // Hide the date of birth field
        final Fragment fragment = creditCardFragment;
        final Activity fragmentActivity = fragment.getActivity();
        final View dobView = (CareEditText) fragmentActivity.findViewById(Ids.dob);
        final EditText zipField = (EditText) fragmentActivity.findViewById(Ids.cc_zip);
        final CareEditText dobEditText = (CareEditText) fragmentActivity.findViewById(Ids.dob);
        final CareEditText firstNameEditText = (CareEditText) fragmentActivity.findViewById(Ids.first_name);
        dobView.setVisibility(View.GONE);
        if (isUpdate)
            submitButton.setText("Save");
        else submitButton.setText("Submit");
        // Index 1 is used for the submit button, 0 for the toolbar navigation, and 2 and 3 for the
        // update and submit result observers.
        submitButton.setOnClickListener(new ActivityClickListener(this, 1));
        creditCardFragment.callback = new FragmentCallback(this, 0);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(paymentres.Layouts.add_cc_activity);
        hideActionBar();
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        submitButton = (CustomTextView) findViewById(paymentres.Ids.add_cc_btn);

        final Toolbar toolbar = (Toolbar) findViewById(paymentres.Ids.cc_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(android.R.color.transparent);
        toolbar.setNavigationIcon(DrawableIds.ic_back);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));

        final Intent in = getIntent();
        // Without an intent isUpdate stays false, so the screen opens in add mode.
        if (in != null)
            isUpdate = in.getBooleanExtra("update_cc", false);

        if (isUpdate)
            setTitle(commonres.Strings.update_credit_card);
        else {
            setTitle(Strings.add_credit_card);
            // The add-card event is tracked only in add mode, once per creation of the activity.
            AnalyticsEvents.trackAddCreditCard(UserSession.getInstance().getUser());
        }
        // Both LiveData observers are bound to this activity's lifecycle, so they stop receiving
        // results once it is destroyed.
        final CreditCardViewModel viewmodel = new ViewModelProvider(this, new SafetyLinkClickListener()).get(CreditCardViewModel.class);
        viewmodel.updateResult.observe(this, new ViewModelObserver(this, 2));
        viewmodel.submitResult.observe(this, new ViewModelObserver(this, 3));
        viewmodel.load(this, defaultCareRequestGroup(false), new CareRequestCallback());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so returning to this screen records it again.
        ActionClickListener.trackScreen("AddCreditCard");
         startObservingKeyboard(paymentres.Ids.parent);

    }
}

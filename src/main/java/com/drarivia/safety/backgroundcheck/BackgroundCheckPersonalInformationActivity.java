/*
 * Collects a provider's legal identity, address, license and card details for a background check
 * and submits them. onCreate either restores every form value from the saved bundle or reads the
 * launch extras. When nothing is cached, it starts loading the user and the card profile. For new
 * requests it also fetches an order summary, and it sets up the list of what the option includes.
 * onActivityResult shows the form through bindViews and setupCreditCardSection when request code
 * 6000 returns any result other than 1400. A 1400 result instead carries the disclosure flags and
 * builds a BackgroundCheckSubmission, which is either run directly or handed to PaymentGateway
 * with the card number and CVV. Form values live in public String fields that onSaveInstanceState
 * and onCreate copy to and from the bundle under matching keys.
 */
package com.drarivia.safety.backgroundcheck;

import actions.ActionClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import safetyui.RequestCounter;
import safetyui.HooplaViewModel;
import users.UserLoader;
import safetyui.WorkingMode;
import safetyui.GroupExpandListener;
import safetyui.GroupCollapseListener;
import safetyui.OptionsAdapter;

import callbacks.SubmitResultListener;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.common.ui.TextInputWatcher;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.IdResources;
import com.drarivia.sdk.caremodules.PaymentGateway;
import com.drarivia.sdk.caremodules.BackgroundCheckSubmission;
import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.OrderSummary;
import com.drarivia.sdk.caremodules.BackgroundCheckOption;
import com.drarivia.sdk.caremodules.ProviderAccount;
import com.drarivia.sdk.caremodules.payment.ProfileResponseHandler;
import com.drarivia.sdk.caremodules.ReviewSubmitRequest;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeString;
import com.drarivia.sdk.careui.views.ViewsListHeader;

import u90.DateFormatter;

import com.drarivia.sdk.caremodules.payment.SubscriptionService;

import java.util.ArrayList;
import java.util.Date;

import network.CareRequestGroup;
import app.attribute.result.ServerStatus;
import network.ApiRequest;

import compat.BundleUtils;

import com.drarivia.payments.ui.upgrade.EventTapListener;

import app.res.ViewIds;
import app.res.StringResources;

import safetyres.SafetyIds;
import safetyres.SafetyLayouts;


public class BackgroundCheckPersonalInformationActivity extends BaseActivity {

    /**
     * The chosen check option. Its type decides whether the license fields are hidden ("ENHANCED")
     * and is sent with both the order summary query and the submission. onCreate dereferences its
     * type and fee, so it must be non-null once read from the extras or bundle.
     */
    public BackgroundCheckOption backgroundCheckOption;
    /**
     * onCreate forces this to false whenever it starts a fresh load; otherwise the saved bundle
     * restores it. When true, the card form stays hidden and submission skips card tokenizing.
     */
    public boolean creditCardPresentOnFile;
    public boolean providerInitiated;
    /**
     * Zero or below marks a request with no existing id; a missing launch extra defaults to -1.
     * Only such requests fetch an order summary and may show the card form.
     */
    public long requestId;

    /**
     * Stores the option, id and flag as extras under the same keys onCreate reads. It starts for
     * result with request code 40000, the code whose results onActivityResult passes back up.
     */
    public static void start(Activity activity, BackgroundCheckOption backgroundCheckOption, long requestId, boolean providerInitiated) {
        Intent intent = new Intent(activity, BackgroundCheckPersonalInformationActivity.class);
        intent.putExtra("background_check_option", backgroundCheckOption);
        intent.putExtra("requestId", requestId);
        intent.putExtra("providerInitiated", providerInitiated);
        activity.startActivityForResult(intent, 40000);
    }

    public static final int DEFAULT_RESULT_CODE = 0;
    public LinearLayout parentLayout;

    public CollectCreditCardDetailsFragment creditCardFragment;

    public ArrayList<BackgroundCheckOption> optionList;

    public CareAccount account;
    public SubscriptionService profileRequest;

    /**
     * Form values default to empty strings, so onCreate can treat an empty firstName with no
     * account as a fresh start. dob and ssn must keep the formats noted in onActivityResult,
     * because the submission slices them by character position.
     */
    public String firstName = "";
    public String middleName = "";
    public String lastName = "";
    public String maidenName = "";
    public String addressLine1 = "";
    public String addressLine2 = "";
    public String dob = "";
    public String city = "";
    public String state = "";
    public String zip = "";
    public String ssn = "";

    public String creditCardFirstName = "";
    public String creditCardLastName = "";
    public String creditCardNumber = "";
    public String creditCardType = "";
    public String creditCardCvv = "";
    public String creditCardBillingZip = "";
    public String creditCardExpirationMonthAndYear = "";

    public String driversLicense = "";
    public String driversLicenseConfirmation = "";
    public String stateDriversLicense = "";

    /**
     * Set only from a 1400 result of request 6000 and not written to the saved bundle, so each
     * submission uses the flags from its own result.
     */
    public boolean federalDisclosureAccepted;
    public boolean stateDisclosureAccepted;
    public boolean requestCopyOfBgc;

    public CareEditText firstNameField;
    public CareEditText middleNameField;
    public CareEditText lastNameField;
    public CareEditText ssnField;
    public CareEditText confirmationSsnField;
    public CareEditText addressField;
    public CareEditText address2Field;
    public CareEditText cityField;
    public ViewsAttributeString stateField;
    public CareEditText zipField;
    public CareEditText birthdayField;
    public CareEditText driversLicenseField;
    public CareEditText driversLicense2Field;
    public ViewsAttributeString stateLicenseIssuedField;

    public TextView requestBackgroundCheckButton;
    public OrderSummary orderSummary;
    public ArrayList sectionList;

    /**
     * Looks the card fragment up again instead of using the field, then either shows and prefills
     * the card form or hides it together with the billing header. account must be non-null,
     * because its birth date and address are read directly.
     */
    public final void setupCreditCardSection() {
        CollectCreditCardDetailsFragment creditCardFragment = (CollectCreditCardDetailsFragment) getSupportFragmentManager().findFragmentById(SafetyIds.cc_fragment);
        LinearLayout creditCardFragmentLayout = findViewById(SafetyIds.credit_card_fragment_layout);
        ViewsListHeader billingHeader = findViewById(SafetyIds.billing_header);

        // The form is shown only for a new request (requestId zero or below) with no card on file.
        // For example, requestId -1 with no card shows it, while requestId 42 hides it even when
        // no card is on file.
        if (!creditCardPresentOnFile && requestId <= 0) {
            creditCardFragmentLayout.setVisibility(View.VISIBLE);
            creditCardFragment.showForm();
            // The prefill uses account.birthDate, not the legal birth date that bindViews shows; a
            // null date leaves the field empty.
            Date dob = account.birthDate;
            String dateString = dob != null ? DateFormatter.format(dob, "MM/dd/yyyy") : "";
            ((CareEditText) (creditCardFragment.getActivity().findViewById(ViewIds.dob))).setText(dateString);
            // The fragment's activity is this activity, so the following lookups search the whole
            // window for the dob and address views.
            creditCardFragment.billingAddress = account.address;
            ((EditText) (creditCardFragment.getActivity().findViewById(ViewIds.cc_address))).setText(creditCardFragment.billingAddress);
        } else {
            // Hiding the billing header too keeps the billing section from showing without its
            // form.
            creditCardFragmentLayout.setVisibility(View.GONE);
            billingHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the form views, configures the card fragment and fills the identity fields from the
     * account. The account must be a ProviderAccount, or the casts throw ClassCastException. The
     * maiden-name view is looked up but kept only in a local variable.
     */
    public final void bindViews() {
        parentLayout = findViewById(SafetyIds.parent_layout);

        firstNameField = findViewById(SafetyIds.first_name);
        middleNameField = findViewById(SafetyIds.middle_name);
        lastNameField = findViewById(SafetyIds.last_name);
        CareEditText maidenNameField = findViewById(SafetyIds.maiden_name);
        ssnField = findViewById(SafetyIds.ssn);
        confirmationSsnField = findViewById(SafetyIds.confirmation_ssn);
        addressField = findViewById(SafetyIds.address);
        address2Field = findViewById(SafetyIds.address_2);
        cityField = findViewById(SafetyIds.city);
        stateField = findViewById(SafetyIds.state_txt);
        zipField = findViewById(SafetyIds.zip);
        birthdayField = findViewById(SafetyIds.birthday);
        driversLicenseField = findViewById(SafetyIds.drivers_license);
        driversLicense2Field = findViewById(SafetyIds.drivers_license2);
        stateLicenseIssuedField = findViewById(SafetyIds.state_license_issued);
        requestBackgroundCheckButton = findViewById(SafetyIds.request_background_check);

        creditCardFragment = (CollectCreditCardDetailsFragment) getSupportFragmentManager().findFragmentById(SafetyIds.cc_fragment);
        // Both options are set before applyOptions so that it reads the new values.
        creditCardFragment.shouldDisableCreditCardSection = false;
        creditCardFragment.shouldShowZipCode = false;
        creditCardFragment.applyOptions();

        // Zeroes the label's left margin and the drawable's right margin inside the state-license
        // attribute view; each layout params object is set back so the change takes effect.
        TextView stateLicenseFieldLabel = stateLicenseIssuedField.findViewById(app.resources.ViewIds.attributeViewStringLabel);
        ViewGroup.MarginLayoutParams leftMarginParams = (ViewGroup.MarginLayoutParams) stateLicenseFieldLabel.getLayoutParams();
        leftMarginParams.leftMargin = 0;
        stateLicenseFieldLabel.setLayoutParams(leftMarginParams);
        View stateLicenseFieldDrawable = stateLicenseIssuedField.findViewById(app.resources.ViewIds.attributeViewDrawable);
        ViewGroup.MarginLayoutParams rightMarginParams = (ViewGroup.MarginLayoutParams) stateLicenseFieldDrawable.getLayoutParams();
        rightMarginParams.rightMargin = 0;
        stateLicenseFieldDrawable.setLayoutParams(rightMarginParams);

        // The legal birth date is formatted as MM/dd/yyyy, the same format the submission later
        // slices; a null date gives an empty field.
        Date dob = ((ProviderAccount) account).legalBirthDate;
        String dateString = dob != null ? DateFormatter.format(dob, "MM/dd/yyyy") : "";

        parentLayout.setVisibility(View.VISIBLE);
        ProviderAccount verifiedAccount = (ProviderAccount) account;
        firstNameField.setText(verifiedAccount.legalFirstName());
        // A middle name is hidden only when legal info exists and the legal middle name is empty.
        // Without legal info the field stays visible, so the user can fill it in.
        if (verifiedAccount.hasLegalInfo && verifiedAccount.legalMiddleName().isEmpty()) {
            middleNameField.setVisibility(View.GONE);
        } else {
            middleNameField.setText(verifiedAccount.legalMiddleName());
        }
        lastNameField.setText(verifiedAccount.legalLastName());
        addressField.setText(verifiedAccount.legalAddress());
        if (verifiedAccount.hasLegalInfo && verifiedAccount.legalAddressLine2().isEmpty()) {
            address2Field.setVisibility(View.GONE);
        } else {
            address2Field.setText(verifiedAccount.legalAddressLine2());
        }
        cityField.setText(verifiedAccount.legalCity());
        stateField.setValue(verifiedAccount.legalState());
        zipField.setText(verifiedAccount.legalZip());
        birthdayField.setText(dateString);

        // Once the account has legal info, all the identity and address fields are locked, so only
        // the SSN and license fields stay editable.
        boolean editable = !verifiedAccount.hasLegalInfo;
        firstNameField.setEnabled(editable);
        middleNameField.setEnabled(editable);
        lastNameField.setEnabled(editable);
        addressField.setEnabled(editable);
        address2Field.setEnabled(editable);
        cityField.setEnabled(editable);
        stateField.setIsEditable(editable);
        zipField.setEnabled(editable);
        birthdayField.setEnabled(editable);

        // Both SSN fields get their own watcher, built with the same argument 8.
        ssnField.addTextChangedListener(new TextInputWatcher(this, ssnField, 8));
        confirmationSsnField.addTextChangedListener(new TextInputWatcher(this, confirmationSsnField, 8));
    }

    @Override
    public final ScrollView getScrollView() {
        return findViewById(SafetyIds.bgc_personal_information_scroll_view);
    }

    /**
     * Routes results by request code. A 40000 result of 20000 or 30000 is passed on to this
     * activity's caller, and this activity finishes. Request 6000 either submits the check or
     * shows the form.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 40000) {
            if (resultCode == 20000) {
                setResult(20000);
                finish();
            } else if (resultCode == 30000) {
                setResult(30000);
                finish();
            }
        } else if (requestCode == 6000) {
            // Result 1400 means the disclosure step finished. The flags are read from data, whose
            // extra key "requestCopyOfBGC" differs in case from the field name.
            if (resultCode == 1400) {
                federalDisclosureAccepted = data.getBooleanExtra("federalDisclosureAccepted", false);
                stateDisclosureAccepted = data.getBooleanExtra("stateDisclosureAccepted", false);
                requestCopyOfBgc = data.getBooleanExtra("requestCopyOfBGC", false);

                // One request group serves both the submission and, if used, the gateway call. The
                // submission slices dob and ssn by position: "04/17/1990" gives day "17", month
                // "04" and year "1990", and "123-45-6789" gives "123", "45" and "6789", each ssn
                // part passed twice. Shorter strings make subSequence throw
                // StringIndexOutOfBoundsException.
                CareRequestGroup requestGroup = defaultCareRequestGroup();
                // dob is MM/dd/yyyy, ssn is XXX-XX-XXXX
                BackgroundCheckSubmission submit = new BackgroundCheckSubmission(
                        requestId,
                        addressLine1,
                        addressLine2,
                        backgroundCheckOption.type,
                        zip,
                        city,
                        dob.subSequence(3, 5).toString(),
                        dob.subSequence(0, 2).toString(),
                        dob.subSequence(6, 10).toString(),
                        firstName,
                        creditCardFirstName,
                        lastName,
                        creditCardLastName,
                        driversLicense,
                        middleName,
                        maidenName,
                        ssn.subSequence(0, 3).toString(),
                        ssn.subSequence(4, 6).toString(),
                        ssn.subSequence(7, 11).toString(),
                        ssn.subSequence(0, 3).toString(),
                        ssn.subSequence(4, 6).toString(),
                        ssn.subSequence(7, 11).toString(),
                        state,
                        stateDriversLicense,
                        federalDisclosureAccepted,
                        requestCopyOfBgc,
                        stateDisclosureAccepted,
                        providerInitiated,
                        creditCardPresentOnFile,
                        creditCardExpirationMonthAndYear,
                        creditCardBillingZip,
                        creditCardType,
                        requestGroup,
                        new SubmitResultListener(this, 29));

                // The card is tokenized only when no card is on file and either the provider started
                // the check or the card form was shown for a new request. Otherwise the submission
                // runs at once, as if tokenizing had succeeded, and no card data is sent to the
                // tokenizer.
                if ((providerInitiated || requestId <= 0) && !creditCardPresentOnFile) {
                    PaymentGateway.submitCard(creditCardNumber, creditCardCvv, submit, requestGroup);
                } else {
                    submit.onResponse(null, null, null, ServerStatus.VANTIV_SUCCESS, null);
                }
            } else {
                // Any other result for request 6000 shows the form. bindViews must run before the
                // click listener is set, because it assigns requestBackgroundCheckButton. The
                // scroll view is made visible only after the views are filled.
                bindViews();
                setupCreditCardSection();
                requestBackgroundCheckButton.setOnClickListener(new ActionClickListener(this, 6));
                findViewById(SafetyIds.bgc_personal_information_scroll_view).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists and the profile service are created first, because the profile request below
        // and the adapter later in this method use them.
        sectionList = new ArrayList<>();
        optionList = new ArrayList<>();
        profileRequest = new SubscriptionService(26);

        // A restore reads every key that onSaveInstanceState writes. It does not read the intent,
        // so the restored requestId and providerInitiated win over the launch extras.
        if (savedInstanceState != null) {
            backgroundCheckOption = BundleUtils.getSerializable(savedInstanceState, "background_check_option", BackgroundCheckOption.class);
            creditCardPresentOnFile = savedInstanceState.getBoolean("creditCardPresentOnFile");
            firstName = savedInstanceState.getString("firstName");
            middleName = savedInstanceState.getString("middleName");
            lastName = savedInstanceState.getString("lastName");
            maidenName = savedInstanceState.getString("maidenName");
            addressLine1 = savedInstanceState.getString("addressLine1");
            addressLine2 = savedInstanceState.getString("addressLine2");
            dob = savedInstanceState.getString("dob");
            city = savedInstanceState.getString("city");
            state = savedInstanceState.getString("state");
            zip = savedInstanceState.getString("zip");
            ssn = savedInstanceState.getString("ssn");
            creditCardFirstName = savedInstanceState.getString("creditCardFirstName");
            creditCardLastName = savedInstanceState.getString("creditCardLastName");
            creditCardNumber = savedInstanceState.getString("creditCardNumber");
            creditCardType = savedInstanceState.getString("creditCardType");
            creditCardCvv = savedInstanceState.getString("creditCardCvv");
            creditCardBillingZip = savedInstanceState.getString("creditCardBillingZip");
            creditCardExpirationMonthAndYear = savedInstanceState.getString("creditCardExpirationMonthAndYear");
            driversLicense = savedInstanceState.getString("driversLicense");
            driversLicenseConfirmation = savedInstanceState.getString("driversLicenseConfirmation");
            stateDriversLicense = savedInstanceState.getString("stateDriversLicense");
            requestId = savedInstanceState.getLong("requestId");
            providerInitiated = savedInstanceState.getBoolean("providerInitiated");
            account = BundleUtils.getSerializable(savedInstanceState, "account", CareAccount.class);
        } else {
            Intent startIntent = getIntent();
            backgroundCheckOption = BundleUtils.getSerializableExtra(startIntent, "background_check_option", BackgroundCheckOption.class);
            requestId = startIntent.getLongExtra("requestId", -1L);
            providerInitiated = startIntent.getBooleanExtra("providerInitiated", false);
        }

        // Runs only when there is no restored account and firstName is empty, which is always the
        // case on a fresh start because both keep their defaults. The counter is raised once
        // before each of its two requests is sent.
        if (account == null && firstName.equalsIgnoreCase("")) {
            // counts the requests still to finish before the form is shown
            RequestCounter counter = new RequestCounter(this);
            counter.pending++;

            UserLoader.reload(defaultCareRequestGroup(), new EventTapListener(this, counter));

            counter.pending++;
            CareRequestGroup profileRequestGroup = defaultCareRequestGroup();
            ReviewSubmitRequest profileListener = new ReviewSubmitRequest(this, counter, 25);
            // The profile response goes through ProfileResponseHandler into profileRequest, and
            // ReviewSubmitRequest receives the shared counter.
            new ApiRequest("creditCard/subscription/profile", 1)
                    .execute(profileRequestGroup, new ProfileResponseHandler(profileRequest, 19, profileListener));
            // The card-on-file flag is reset here and not restored from any value in this method.
            creditCardPresentOnFile = false;
        }

        // The list holds just the chosen option, which gives the expandable list a single group.
        optionList.add(backgroundCheckOption);

        setContentView(SafetyLayouts.activity_background_check_personal_information);
        setTitle(StringResources.activityTitle_backgroundCheck);

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        ((CareEditText) findViewById(SafetyIds.ssn)).setTag(IdResources.keyboard_label, "SSN");
        ((CareEditText) findViewById(SafetyIds.confirmation_ssn)).setTag(IdResources.keyboard_label, "SSN");

        ExpandableListView expandableListViewWhatsIncluded = findViewById(SafetyIds.whats_included_list_view);
        OptionsAdapter listAdapterWhatsIncluded = new OptionsAdapter(this, optionList, 1);
        // The expand and collapse listeners are attached before the adapter, and the height is
        // sized once, right after the adapter is set.
        expandableListViewWhatsIncluded.setOnGroupExpandListener(new GroupExpandListener(expandableListViewWhatsIncluded, 1));
        expandableListViewWhatsIncluded.setOnGroupCollapseListener(new GroupCollapseListener(expandableListViewWhatsIncluded, 1));
        expandableListViewWhatsIncluded.setAdapter(listAdapterWhatsIncluded);
        setListViewHeightToContent(expandableListViewWhatsIncluded);

        // The "ENHANCED" type hides both driver's license fields and the state-issued field.
        if (backgroundCheckOption.type.equals("ENHANCED")) {
            findViewById(SafetyIds.drivers_license).setVisibility(View.GONE);
            findViewById(SafetyIds.drivers_license2).setVisibility(View.GONE);
            findViewById(SafetyIds.state_license_issued).setVisibility(View.GONE);
        }

        // The order summary is fetched only for a new request with no summary held yet.
        if(requestId <= 0 && orderSummary == null) {
            // The cast truncates the fee toward zero if fee is a floating type, so 59.99 would be
            // sent as planFee=59.
            int planFee = (int) backgroundCheckOption.fee;
            String selectedBgcOption = backgroundCheckOption.type;
            CareRequestGroup requestGroup = defaultCareRequestGroup();
            WorkingMode summaryListener = new WorkingMode(this, 2);
            new ApiRequest("orderSummary/details/display?planFee=" + planFee + "&bgcType=" + selectedBgcOption, 1)
                    .execute(requestGroup, new HooplaViewModel(summaryListener, 8));
        }
        hideKeyboard();
    }

    /**
     * Gives a list a fixed height equal to its rows plus the dividers between them, so it can sit
     * inside the scroll view at full length. Nothing happens when there is no adapter. For an
     * ExpandableListView, the count covers the rows currently in the flat list.
     */
    public static void setListViewHeightToContent(ListView listView) {
        Adapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 means UNSPECIFIED with no size, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int divHeight = listView.getDividerHeight();

        // Dividers sit only between rows, hence count minus one. For example, three rows of 100
        // with a divider height of 2 give 300 + 2 × 2 = 304.
        params.height = totalHeight + (divHeight * (listAdapter.getCount() - 1));
    }

    /**
     * The SSN fields are assigned only in bindViews, so they are null until the form has been
     * bound; the checks skip them until then.
     */
    @Override
    public final void onKeyboardHidden() {
        super.onKeyboardHidden();

        if(ssnField != null) {
            ssnField.handleKeyboardHidden();
        }
        if(confirmationSsnField != null) {
            confirmationSsnField.handleKeyboardHidden();
        }
    }

    /**
     * Writes every form value, the card details and the account under the keys that onCreate reads
     * back, and calls super last.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putLong("requestId", requestId);
        savedInstanceState.putBoolean("providerInitiated", providerInitiated);
        savedInstanceState.putSerializable("background_check_option", backgroundCheckOption);
        savedInstanceState.putBoolean("creditCardPresentOnFile", creditCardPresentOnFile);
        savedInstanceState.putString("firstName", firstName);
        savedInstanceState.putString("middleName", middleName);
        savedInstanceState.putString("lastName", lastName);
        savedInstanceState.putString("maidenName", maidenName);
        savedInstanceState.putString("addressLine1", addressLine1);
        savedInstanceState.putString("addressLine2", addressLine2);
        savedInstanceState.putString("dob", dob);
        savedInstanceState.putString("city", city);
        savedInstanceState.putString("state", state);
        savedInstanceState.putString("zip", zip);
        savedInstanceState.putString("ssn", ssn);
        savedInstanceState.putString("creditCardFirstName", creditCardFirstName);
        savedInstanceState.putString("creditCardLastName", creditCardLastName);
        savedInstanceState.putString("creditCardNumber", creditCardNumber);
        savedInstanceState.putString("creditCardType", creditCardType);
        savedInstanceState.putString("creditCardCvv", creditCardCvv);
        savedInstanceState.putString("creditCardBillingZip", creditCardBillingZip);
        savedInstanceState.putString("creditCardExpirationMonthAndYear", creditCardExpirationMonthAndYear);
        savedInstanceState.putString("driversLicense", driversLicense);
        savedInstanceState.putString("driversLicenseConfirmation", driversLicenseConfirmation);
        savedInstanceState.putString("stateDriversLicense", stateDriversLicense);
        savedInstanceState.putSerializable("account", account);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Keyboard observation is tied to the root view and restarts on each onStart.
     */
    @Override
    public final void onStart() {
        super.onStart();
        startObservingKeyboard(SafetyIds.bgc_personal_information_root);
    }
}

/*
 * Shows an offer to add unlimited background checks to a subscription and reports the user's
 * choice back to the caller through the activity result. onCreate restores the account, period and
 * fee from saved state or the launch intent, then either starts loading the offer options or binds
 * an offer already held. bindOffer fills the price, text and records list, and bindDisclaimers
 * fills the legal text and the optional affirmation checkbox. finishWithResult and
 * onActivityResult end the screen with code 400 plus offer details on purchase, or 300 otherwise.
 */
package com.drarivia.payments.ui.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import bgcservice.BackgroundCheckService;
import bgcservice.LiveDataCounter;

import bgcviewmodel.BackgroundCheckOfferViewModel;
import bgcviewmodel.SafetyLinkClickListener;

import compat.BundleUtils;

import callbacks.OptionsResponseHandler;

import com.drarivia.common.ui.AffirmationCheckBoxListener;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.LiveDataHolder;
import com.drarivia.payments.model.UbgcSummary;
import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.PremiumOneTimeOffer;
import app.base.BaseActivity;

import app.res.StringResources;

import hoopla.HooplaViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import paymentres.PaymentIds;
import paymentres.PaymentLayouts;
import paymentres.PaymentStrings;

import network.ApiRequest;
import network.CareRequestGroup;
import status.PendingCounter;

public class SeekerUpgradeOfferActivity extends BaseActivity {

    /**
     * Offer whose type, price and quantity are returned by finishWithResult; it must be set before
     * a purchase finishes the screen.
     */
    public PremiumOneTimeOffer premiumOffer;
    public String subscriptionPeriod = "";
    public double pricingPlanFee;
    /**
     * Record list taken from the bound offer; the records adapter is built after this is assigned.
     */
    public ArrayList records;
    /**
     * Read by bindDisclaimers to decide whether the affirmation checkbox is shown.
     */
    public UbgcSummary ubgcSummary;
    public CareAccount account;
    public static final int NO_RESULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PaymentLayouts.seeker_upgrade_offer_activity);
        setTitle(StringResources.activityTitle_backgroundCheck);

        //Analytics
        HashMap<String, String> eventAttrs = new HashMap<>();
        eventAttrs.put("screen_name", "add unlimited background checks");
        setOnScreenLoadAmplitudeEventWithAttributes("Screen Viewed - add unlimited background checks", eventAttrs);

        final View scrollView = (ScrollView) findViewById(PaymentIds.seeker_upgrade_offer_scroll_view);

        // Saved state wins over the intent, so values saved by onSaveInstanceState survive
        // recreation.
        if (savedInstanceState != null) {
            premiumOffer = (PremiumOneTimeOffer) BundleUtils.getSerializable(savedInstanceState, "premium_one_time_offer",
                    PremiumOneTimeOffer.class);
            account = BundleUtils.getSerializable(savedInstanceState, "account",
                    CareAccount.class);
            subscriptionPeriod = BundleUtils.getSerializable(savedInstanceState, "subscription_period",
                    String.class);
            // getDouble returns 0.0 when the key is absent, matching the intent default below.
            pricingPlanFee = savedInstanceState.getDouble("pricing_plan_fee");
        } else {
            account = BundleUtils.getSerializableExtra(getIntent(), "account",
                    CareAccount.class);
            subscriptionPeriod = getIntent().getStringExtra("subscription_period");
            pricingPlanFee = getIntent().getDoubleExtra("pricing_plan_fee", 0);
        }

        // ubgcSummary is read from neither the bundle nor the intent here, so this branch runs
        // unless all three fields are already set.
        if(premiumOffer == null || account == null || ubgcSummary == null){
            // Load the background check options and show them once they arrive
            BackgroundCheckOfferViewModel viewModel = new ViewModelProvider(this, new SafetyLinkClickListener())
                    .get(BackgroundCheckOfferViewModel.class);
            CareRequestGroup requestGroup = defaultCareRequestGroup();
            BackgroundCheckService service = viewModel.repository.service;
            LiveDataHolder liveData = new LiveDataHolder();
            PendingCounter counter = new LiveDataCounter(liveData);
            // The counter's pending count is raised once before the options request is sent and
            // once more before the completion listener is added to the request group.
            AtomicInteger pending = counter.pending;
            pending.incrementAndGet();
            // The handler gets the shared counter, the view model's service and the same request
            // group the request is sent on.
            OptionsResponseHandler handler = new OptionsResponseHandler(6, counter, service, requestGroup);
            new ApiRequest("backgroundcheck/unlimPrefPlusBGC/options", 1).send(requestGroup, new HooplaViewModel(handler, 15));
            pending.incrementAndGet();
            HooplaViewModel.addCompletionListener(requestGroup, new androidx.core.view.inputmethod.a_2(counter, 1));
            // The live data holder is observed for this activity's lifecycle, and the callback is
            // given this activity and the scroll view.
            liveData.observe(this, new androidx.databinding.m_2(this, 5, scrollView));
        } else {
            bindOffer(premiumOffer);
            bindDisclaimers(ubgcSummary);
            // In this branch the content is already bound, so the scroll view is revealed at once.
            scrollView.setVisibility(View.VISIBLE);
        }

        Button addToMySubscription = (Button) findViewById(PaymentIds.seeker_upgrade_offer_add_to_my_subscription_button);
        TextView basicVerification = (TextView) findViewById(PaymentIds.seeker_upgrade_offer_basic_verification);
        CustomTextView headerLink = (CustomTextView) findViewById(PaymentIds.header_link);

        // All three listeners share one class; the second argument selects which action each view
        // triggers.
        headerLink.setOnClickListener(new SeekerUpgradeOfferClickListener(this, 0));
        addToMySubscription.setOnClickListener(new SeekerUpgradeOfferClickListener(this, 1));

        basicVerification.setOnClickListener(new SeekerUpgradeOfferClickListener(this, 2));
        // Default result 300 stands if the screen closes without finishWithResult(true).
        setResult(300);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("premium_one_time_offer", premiumOffer);
        outState.putSerializable("account", account);
        outState.putString("subscription_period", subscriptionPeriod);
        outState.putDouble("pricing_plan_fee", pricingPlanFee);
        super.onSaveInstanceState(outState);
    }

    /**
     * With purchase true, returns code 400 with the offer type and total amount, for example price
     * 4.99 and quantity "2" give 9.98; otherwise returns 300.
     */
    public final void finishWithResult(boolean purchase) {
        if(purchase) {
            Intent intent = new Intent();
            intent.putExtra("OneTimeOffer", premiumOffer.type);
            intent.putExtra("OneTimeOfferAmount",
                    premiumOffer.price * Integer.valueOf(premiumOffer.quantity));
            setResult(400, intent);
        } else {
            setResult(300);
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3001 with RESULT_OK counts as a completed purchase; other results
        // leave the screen open.
        if(requestCode==3001  && resultCode == RESULT_OK){
             finishWithResult(true);
        }
    }

    public final void bindOffer(PremiumOneTimeOffer premiumOffer) {
        TextView seekerUpgradeDescription = (TextView) findViewById(PaymentIds.seeker_upgrade_offer_description);
        TextView backgroundCheckBodyHeader = (TextView) findViewById(PaymentIds.background_check_body_header);
        TextView backgroundCheckBodySubHeaderOne = (TextView) findViewById(PaymentIds.background_check_body_sub_header_one);
        TextView backgroundCheckBodySubHeaderTwo = (TextView) findViewById(PaymentIds.background_check_body_sub_header_two);
        ListView backgroundCheckRecordsList = (ListView) findViewById(PaymentIds.background_check_records_list_view);
        Button addToMySubscription = (Button) findViewById(PaymentIds.seeker_upgrade_offer_add_to_my_subscription_button);

        seekerUpgradeDescription.setText(PaymentStrings.bgc_offer_header);
        backgroundCheckBodyHeader.setText(premiumOffer.title);

        // Drops a zero cent part: 9.99 formats as "9.99" and shows "$9.99/month", while 10.0
        // formats as "10.00", its cents parse to 0, and it shows "$10/month".
        StringBuilder backgroundCheckBodySubHeaderOneText = new StringBuilder("$");
        // Locale.US guarantees a dot separator, so the split on "." always yields two parts.
        String formattedPrice = String.format(Locale.US, "%.2f", premiumOffer.price);
        String[] priceParts = formattedPrice.split("\\.");
        int decimalDigits = Integer.parseInt(priceParts[1]);
        int dollarDigits = Integer.parseInt(priceParts[0]);
        if(decimalDigits > 0) {
            formattedPrice = Integer.toString(dollarDigits) + "." + priceParts[1];
        } else
            formattedPrice = Integer.toString(dollarDigits);
        backgroundCheckBodySubHeaderOneText.append(formattedPrice).append("/month");
        backgroundCheckBodySubHeaderOne.setText(backgroundCheckBodySubHeaderOneText.toString());
        backgroundCheckBodySubHeaderTwo.setText(premiumOffer.description);
        addToMySubscription.setText(premiumOffer.buttonText);

        records = premiumOffer.records;
        backgroundCheckRecordsList.setDividerHeight(1);
        backgroundCheckRecordsList.setCacheColorHint(0);

        SeekerUpgradeRecordsAdapter adapter = new SeekerUpgradeRecordsAdapter(this, SeekerUpgradeOfferActivity.this);
        backgroundCheckRecordsList.setAdapter(adapter);

        // Sums each row's measured height plus one divider between rows so the list shows every
        // row at once; three 48px rows with divider 1 give 144 + 2 = 146.
        Adapter listViewAdapter = backgroundCheckRecordsList.getAdapter();
        if (listViewAdapter != null) {

            int totalHeight = 0;
            for (int i = 0; i < listViewAdapter.getCount(); i++) {
                View listItem = listViewAdapter.getView(i, null, backgroundCheckRecordsList);
                // measure(0, 0) measures each row with unspecified size, giving its natural
                // height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = backgroundCheckRecordsList.getLayoutParams();
            params.height = totalHeight + (backgroundCheckRecordsList.getDividerHeight() * Math.max(0, listViewAdapter.getCount() - 1));
            backgroundCheckRecordsList.setLayoutParams(params);
            backgroundCheckRecordsList.requestLayout();
        }

    }
    public final void bindDisclaimers(final UbgcSummary ubgcSummary) {
        CustomTextView disclaimerOne = (CustomTextView) findViewById(PaymentIds.disclaimer_one);
        // The subscription disclaimer is split at the [CHECKBOX] marker: the part before goes in
        // disclaimer_one and the part after, if any, becomes the checkbox text.
        String [] disclaimer = ubgcSummary.getDisclaimer().getSubscriptionDisclaimer().split("\\[CHECKBOX\\]");
        disclaimerOne.setText(HtmlCompat.fromHtml(disclaimer[0], 0));
        // Each [LIMITATIONS] marker becomes two HTML line breaks before the text is parsed.
        String processedDisclaimer2 = ubgcSummary.getDisclaimer().getAdditionalDisclaimer().replaceAll("\\[LIMITATIONS\\]","<br><br>");
        CustomTextView disclaimerTwo  = (CustomTextView) findViewById(PaymentIds.disclaimer_two);
        disclaimerTwo.setText(HtmlCompat.fromHtml(processedDisclaimer2, 0));
        // Checks the field, not the parameter; the checkbox block shows only when checkBoxRequired
        // equals "true" in any letter case.
        if(this.ubgcSummary != null && "true".equalsIgnoreCase(this.ubgcSummary.getDisclaimer().getCheckBoxRequired())) {
            //Analytics Check Box visible
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap<String, String> ctaAttrs = new HashMap<>();
            ctaAttrs.put("cta_intent", "Autorenew Disclosure");
            ctaAttrs.put("cta_link_type", "Checkbox");
            tracker.track("CTA Interacted", ctaAttrs);
            //Analytics End
            final Button addToMySubscription = (Button) findViewById(PaymentIds.seeker_upgrade_offer_add_to_my_subscription_button);
            final CareCheckBox checkBox = (CareCheckBox) findViewById(PaymentIds.affirmation_check_box);
            // The button starts enabled only if the checkbox is already checked; the listener gets
            // both views so it can update the button when the box is tapped.
            addToMySubscription.setEnabled(checkBox.getState());
            checkBox.setOnClickListener(new AffirmationCheckBoxListener(this, checkBox, addToMySubscription));
            TextView disclaimerTwoCheckBox = (TextView) findViewById(PaymentIds.affirmation_text);
            // The checkbox text is set only when the marker appeared exactly once.
            if(disclaimer.length == 2) {
                disclaimerTwoCheckBox.setText(HtmlCompat.fromHtml(disclaimer[1], 0));
            }
            final View affirmationLayout = findViewById(PaymentIds.affirmation_layout);
            affirmationLayout.setVisibility(View.VISIBLE);

        } else {
            findViewById(PaymentIds.affirmation_layout).setVisibility(View.GONE);
        }
    }
}

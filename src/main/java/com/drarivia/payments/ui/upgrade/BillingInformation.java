/*
 * Runs the checkout screen for an account upgrade. onCreate reads the launch arguments from the
 * Intent, and onResume asks the billing view model for an order summary whenever none is held yet.
 * The screen shows a card form, which is hidden when a card is on file, plus a promo field and a
 * footer that may add an auto-renew checkbox. The upgrade button is enabled only when the card
 * input is valid and any required checkbox is ticked. Pressing it builds an AccountUpgradeRequest
 * that goes through the view model in the seeker flow, or through direct gateway and API calls in
 * the sitter flow, with the result observed as LiveData.
 */
package com.drarivia.payments.ui.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import arguments.ArgsReader;

import billing.BillingViewModel;
import billing.BillingViewModelFactory;

import callback.SuccessCallback;

import com.drarivia.common.ui.CardFragmentHolder;
import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.common.ui.DelayedRunnable;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CareCheckable;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CareScrollView;
import com.drarivia.patternlib.LiveDataHolder;
import com.drarivia.payments.R;
import com.drarivia.payments.model.AccountUpgradeRequest;
import app.base.BaseActivity;
import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.OrderConfirmation;
import com.drarivia.sdk.caremodules.OrderSummary;
import com.drarivia.sdk.caremodules.PaymentGateway;
import com.drarivia.sdk.caremodules.PromoSummary;
import com.drarivia.sdk.caremodules.ReviewSubmitRequest;
import com.drarivia.sdk.caremodules.UpgradeCardCallback;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.models.SearchParameters;
import com.google.android.gms.internal.measurement.x4_2;

import events.PurchaseImpressionEvent;

import helpers.GoBackClickListener;
import helpers.JsonUtils;

import io.sentry.d3_2;

import listeners.CardChangeListener;
import listeners.CardValidListener;

import results.ResultCallback;

import compat.BundleUtils;

import network.ApiRequest;
import network.CareRequestGroup;

import tracking.EnrollmentTracking;
import tracking.UpgradeTracking;

import views.CheckboxClickListener;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

/**
 * Its fields are public so that the static submitUpgrade can read them. Most are set in onCreate
 * from the launch arguments, while the summaries, account and confirmation come from loading or
 * from saved state.
 */
public class BillingInformation extends BaseActivity {

   public static final int DEFAULT_VALUE = 0;
   /**
    * Null until a summary is loaded or restored; onResume treats null as the signal to start
    * loading.
    */
   public OrderSummary orderSummary;
   /**
    * When present, it takes precedence over orderSummary for the auto-renew flag, the footer text
    * and the payment summary shown.
    */
   public PromoSummary promoSummary;
   /**
    * Supplies the name, billing zip and date of birth for a card-on-file upgrade, and the address
    * on restore; it can be restored as null.
    */
   public CareAccount account;
   public int requestId;
   public OrderConfirmation orderConfirmation;
   public BillingInfoArgs billingArgs;
   public String pricingPlanId;
   public String pricingSchemeId;
   public String promoCode;
   /**
    * Set from the arguments' featureSelected; onActivityResult acts only on results carrying this
    * same code.
    */
   public int requestCode;
   public boolean hidePromo;
   public double price;
   public boolean isBuc;
   public BillingType planType;
   /**
    * When set, the card form is hidden and the upgrade uses the stored card; after recreation the
    * saved value overrides the launch argument.
    */
   public boolean cardOnFile;
   public CardFragmentHolder cardFragmentHolder;

   /**
    * Opens billing for a seeker's plan (SeekerSelectPlan): the plan's id, the billing context as its price scheme, the
    * monthly price and months; the request code is the feature, which billing hands back with its result.
    */
   public static void launch(android.app.Activity activity, String planId, String billingContext, double price,
                             String duration, int requestCode) {
      launchWithOption(activity, planId, billingContext, price, duration, false, requestCode);
   }

   /** As launch, for the Backup Care upgrade when backupCare is set (its billing type is BUC). */
   public static void launchWithOption(android.app.Activity activity, String planId, String billingContext, double price,
                                       String duration, boolean backupCare, int requestCode) {
      activity.startActivityForResult(checkoutIntent(activity, planId, billingContext, price, duration, backupCare,
              requestCode), requestCode);
   }

   /** The Intent that opens billing for the plan, as launchWithOption starts it. */
   public static android.content.Intent checkoutIntent(android.app.Activity activity, String planId, String billingContext,
                                                       double price, String duration, boolean backupCare, int requestCode) {
      // Stays 0 when the duration is not an integer: "12" gives 12, while "Free" gives 0.
      int months = 0;
      try {
         months = Integer.parseInt(duration);
      } catch (NumberFormatException notANumber) {
         // a "Free" plan or other text: no months
      }
      // backupCare selects BUC and anything else selects UNKNOWN, and a null billing context is
      // passed on as an empty string.
      BillingInfoArgs args = new BillingInfoArgs(backupCare ? BillingType.BUC : BillingType.UNKNOWN, false, requestCode,
              planId, billingContext == null ? "" : billingContext, price, months, duration, null, false, Boolean.TRUE);
      // The extra key must match the one onCreate passes to ArgsReader.readArgs.
      return new android.content.Intent(activity, BillingInformation.class).putExtra("billings_args", args);
   }

   /**
    * Returns an empty string when either the view or its text is null, so callers never receive
    * null.
    */
   public static String getTextValue(EditText editText) {
      return (editText != null && editText.getText() != null) ? editText.getText().toString() : "";
   }

   /**
    * Builds the request either from the loaded account with blank card fields, or from the card
    * fragment's inputs. In both cases the price comes from the view model, not from the price
    * field. When cardOnFile is set, account must already be loaded because its fields are read
    * directly.
    */
   public static void submitUpgrade(final BillingInformation billingInformation,
      final Button upgradeNowButton) {
      AccountUpgradeRequest upgradeRequest;
      if (billingInformation.cardOnFile) {
         upgradeRequest = new AccountUpgradeRequest(billingInformation.account.firstName,
            billingInformation.account.lastName, "", billingInformation.account.billingZip,
            billingInformation.account.dob, "", "", "", billingInformation.getViewModel().price,
            billingInformation.pricingPlanId, billingInformation.pricingSchemeId, true);
      } else {
         CollectCreditCardDetailsFragment cardFragment = billingInformation.getCardFragment();
         upgradeRequest = new AccountUpgradeRequest(
            CollectCreditCardDetailsFragment.readText(cardFragment.firstNameField),
            CollectCreditCardDetailsFragment.readText(cardFragment.lastNameField),
            cardFragment.getExpiry(), cardFragment.billingZip, cardFragment.getDob(),
            cardFragment.cardNumberField, cardFragment.cvvField, cardFragment.cardTypeField,
            billingInformation.getViewModel().price, billingInformation.pricingPlanId,
            billingInformation.pricingSchemeId, false);
      }

      final AccountUpgradeRequest finalRequest = upgradeRequest;
      // If the session is in neither the seeker nor the sitter flow, nothing is sent.
      if (UserSession.getInstance().isSeekerFlow()) {
         billingInformation.getViewModel()
            .upgradeAccount(billingInformation.defaultCareRequestGroup(), finalRequest)
            .observe(billingInformation, new UpgradeObserver(billingInformation, upgradeNowButton, 0));
      } else if (UserSession.getInstance().isSitterFlow()) {
         CareRequestGroup requestGroup = billingInformation.defaultCareRequestGroup();

         // Both sitter branches report into this holder through their ResultCallback, and it is
         // observed once after the branch.
         LiveDataHolder liveData = new LiveDataHolder();
         if (!finalRequest.getUseCardOnFile()) {
            String firstName = finalRequest.getFirstName();
            String lastName = finalRequest.getLastName();
            String expiry = finalRequest.getExpiry();
            String billingZip = finalRequest.getBillingZip();
            Date dob = finalRequest.getDob();
            String cardNumber = finalRequest.getCardNumber();
            String cvv = finalRequest.getCvv();
            String cardType = finalRequest.getCardType();
            String promoValue = finalRequest.getPromoValue();
            String pricingPlanId = finalRequest.getPricingPlanId();
            String pricingSchemeId = finalRequest.getPricingSchemeId();
            ResultCallback resultCallback = new ResultCallback(liveData, 3);
            // Month is the part before '/', year is the last two characters
            String expiryMonth = expiry.substring(0, expiry.indexOf(47));
            // For "07/2027" this gives month "07" and year "27". An expiry without '/' makes
            // indexOf return -1 and substring throw, so the fragment's expiry is expected in that
            // form.
            String expiryYear = expiry.substring(expiry.length() - 2);
            // Only the card number and CVV go to the gateway; the remaining fields, the request
            // group and the result callback travel inside UpgradeCardCallback.
            PaymentGateway.submitCard(cardNumber, cvv,
               new UpgradeCardCallback(firstName, lastName, expiryMonth, expiryYear, billingZip, dob,
                  cardType, promoValue, pricingPlanId, pricingSchemeId, requestGroup, resultCallback, 1),
               requestGroup);
         } else {
            String promoValue = finalRequest.getPromoValue();
            String pricingPlanId = finalRequest.getPricingPlanId();
            String pricingSchemeId = finalRequest.getPricingSchemeId();
            ResultCallback resultCallback = new ResultCallback(liveData, 4);
            // The card-on-file path calls the subscription upgrade endpoint directly with
            // useCCOnFile set to true, so no card data is sent.
            ApiRequest apiRequest = new ApiRequest("provider/upgrade/subscription", 0);
            // The disclosure date is sent only when it is non-empty, and only then does the
            // session record the disclosure as shown.
            if (!TextUtils.isEmpty(((UserSession) UserSession.getInstance()).getPurchaseStateDisclosureDate())) {
               apiRequest.addParam("attr-member.BGCPurchaseStateDisclosureDate", ((UserSession) UserSession.getInstance()).getPurchaseStateDisclosureDate());
               ((UserSession) UserSession.getInstance()).setPurchaseStateDisclosureShown(true);
            }
            // An empty or null promo is left out of the request entirely.
            if (promoValue != null && !promoValue.isEmpty()) {
               apiRequest.addParam("promoCode", promoValue);
            }
            apiRequest.addParam("pricingPlanId", pricingPlanId);
            apiRequest.addParam("pricingSchemeId", pricingSchemeId);
            apiRequest.addBoolParam("useCCOnFile", true);
            apiRequest.execute(requestGroup, new SuccessCallback(resultCallback, 22));
         }

         liveData.observe(billingInformation, new UpgradeObserver(billingInformation, upgradeNowButton, 1));
      }

   }

   /**
    * Valid means a card is on file or the fragment reports valid input. With auto-renew, where the
    * promo summary wins and the flag is false if neither summary is loaded, the checkbox state
    * decides instead. For example, a valid card, auto-renew true and an unticked box leave the
    * button disabled.
    */
   public final void updateSubmitButton() {
      final Button upgradeNowButton = findViewById(R.id.upgrade_now_button);
      boolean valid = cardOnFile || getCardFragment().isValid();
      if (valid && (promoSummary != null ? promoSummary.autoRenew :
         orderSummary != null ? orderSummary.autoRenew : false)) {
         valid = ((CareCheckBox) findViewById(R.id.billing_info_check_box)).getState();
      }
      upgradeNowButton.setEnabled(valid);
   }

   /**
    * A new factory is built on each call, but ViewModelProvider returns the same activity-scoped
    * instance, so every caller shares one view model and its state.
    */
   public final BillingViewModel getViewModel() {
      BillingViewModelFactory vmf = new BillingViewModelFactory();
      return new ViewModelProvider(this, vmf).get(BillingViewModel.class);
   }

   /**
    * Looks the fragment up in the support fragment manager by its container id on every call
    * rather than caching it.
    */
   public final CollectCreditCardDetailsFragment getCardFragment() {
      FragmentManager fragmentManager = getSupportFragmentManager();
      CollectCreditCardDetailsFragment ccfragment =
         (CollectCreditCardDetailsFragment) fragmentManager.findFragmentById(
            R.id.cc_fragment);
      return ccfragment;
   }

   /**
    * A sitter with PAID_BASIC or PAID_BASIC_ENROLLMENT gets "SP_SITTER_PAID_BASIC". A sitter with
    * any other type, such as BUC, gets "SP_SITTER_UPGRADE", and any non-sitter gets
    * "SP_SEEKER_UPGRADE". onResume passes this value to loadBillingInfo.
    */
   public final String getPlanType() {
      return UserSession.getInstance().isSitter() ?
         ((planType == BillingType.PAID_BASIC || planType == BillingType.PAID_BASIC_ENROLLMENT) ?
            "SP_SITTER_PAID_BASIC" : "SP_SITTER_UPGRADE") : "SP_SEEKER_UPGRADE";
   }

   public final void setupViews() {
      if (hidePromo) {
         findViewById(R.id.promo_id).setVisibility(View.GONE);
         findViewById(R.id.promo_id_bottom_divider).setVisibility(View.GONE);
         findViewById(R.id.empty_view_bottom).setVisibility(View.GONE);
         findViewById(R.id.empty_view_bottom_divider).setVisibility(View.GONE);
      }
      // Logs one impression event for the three paid or enrollment types; every other type logs
      // nothing here.
      switch (planType) {
         case PAID_BASIC: {
            PurchaseImpressionEvent event = new PurchaseImpressionEvent(cardOnFile);
            UpgradeTracking.tracker.logEvent(UpgradeTracking.purchaseImpressionEvent, event);
            break;
         }
         case PREMIUM_ENROLLMENT: {
            JSONObject properties = JsonUtils.jsonObjectOf("enrollment_step", "Premium Purchase Impression",
               "final step", "false");
            EnrollmentTracking.tracker.logEvent("Member Enrolled", properties);
            break;
         }
         case PAID_BASIC_ENROLLMENT: {
            JSONObject properties = JsonUtils.jsonObjectOf("enrollment_step", "Screening Fee Purchase Impression",
               "final step", "false");
            EnrollmentTracking.tracker.logEvent("Member Enrolled", properties);
            break;
         }
         default:
            break;
      }

      // Types not listed keep the button label from the layout.
      switch (planType) {
         case PAID_BASIC:
         case PAID_BASIC_ENROLLMENT:
            ((TextView) findViewById(R.id.upgrade_now_button)).setText(R.string.purchase_cta);
            break;
         case PREMIUM_ENROLLMENT:
            ((TextView) findViewById(R.id.upgrade_now_button)).setText(R.string.subscribe_now);
            break;
      }

      CareScrollView scrollView = findViewById(R.id.scroll_view);
      // With a card on file, the card form and its top spacing are hidden and the button state is
      // computed immediately, since no card input will trigger it.
      if (cardOnFile) {
         findViewById(R.id.empty_view_top).setVisibility(View.GONE);
         findViewById(R.id.promo_id_top_divider).setVisibility(View.GONE);
         getCardFragment().getView().setVisibility(View.GONE);
         updateSubmitButton();
      } else {
         findViewById(R.id.empty_view_top).setVisibility(View.VISIBLE);
         findViewById(R.id.promo_id_top_divider).setVisibility(View.VISIBLE);
         // The fragment reports validity, input changes and scroll requests through listeners
         // built with this activity; the scroll listener also receives the scroll view.
         CollectCreditCardDetailsFragment f = getCardFragment();
         f.getView().setVisibility(View.VISIBLE);
         f.validityListener = new CardValidListener(this, 13);
         f.inputListener = new CardChangeListener(this, 11);
         f.scrollRequestListener = new d3_2(this, scrollView, 17);
      }
      TextView skipView = findViewById(R.id.skip_for_now);
      // PAID_BASIC turns the skip link into a go-back action and the enrollment types hide it.
      // Otherwise it is shown only while enrollment is pending; in every other case the layout's
      // own visibility stays.
      if (planType == BillingType.PAID_BASIC) {
         skipView.setVisibility(View.VISIBLE);
         skipView.setText(R.string.goback_cta);
         skipView.setOnClickListener(new GoBackClickListener(this, 27));
      } else if (planType == BillingType.PAID_BASIC_ENROLLMENT || planType == BillingType.PREMIUM_ENROLLMENT) {
         skipView.setVisibility(View.GONE);
      } else if (UserSession.getInstance().isEnrollmentPending()) {
         SearchParameters.Companion.getSearchParametersForEnrollment();
         skipView.setVisibility(View.VISIBLE);
         skipView.setOnClickListener(new SkipClickListener(this));
      }

      final Button upgradeNowButton = findViewById(R.id.upgrade_now_button);

      // The Backup Care flow hides the navigation icon.
      if (isBuc) {
         hideNavigationIcon();
      }

      // The 0 and 1 variants here match the seeker and sitter variants given to UpgradeObserver in
      // submitUpgrade.
      if (UserSession.getInstance().isSeekerFlow()) {
         upgradeNowButton.setOnClickListener(new UpgradeClickListener(this, upgradeNowButton, 0));
      } else if (UserSession.getInstance().isSitterFlow()) {
         upgradeNowButton.setOnClickListener(new UpgradeClickListener(this, upgradeNowButton, 1));
      }


      // Recomputed after all views and listeners are set, so a card-on-file screen evaluates it
      // twice.
      updateSubmitButton();

      // The promo field is wired for server requests, scroll events, text changes and sliding-menu
      // toggles.
      CareEditText promoView = findViewById(R.id.promo_id);
      promoView.setOnServerRequestListener(
         new d3_2(this, promoView, 16));
      scrollView.setScrollViewListener(new ReviewSubmitRequest(this, promoView, 19));

      promoView.addTextChangedListener(new PromoTextWatcher(this));

      registerSlidingMenuToggledListener(
         new x4_2(this, promoView, 16));

   }

   public final void setupFooter() {

      // The discount label is shown only when the promo summary carries discount text, rendered as
      // HTML.
      TextView discountView = findViewById(R.id.footer_discount_label);
      CharSequence discountText =
         promoSummary != null && promoSummary.discountText != null ? HtmlCompat.fromHtml(
            promoSummary.discountText, HtmlCompat.FROM_HTML_MODE_LEGACY) : null;
      if (discountText != null) {
         discountView.setText(discountText);
         discountView.setVisibility(View.VISIBLE);
      } else {
         discountView.setVisibility(View.GONE);
      }

      // The promo footer is used first, then the order footer, and an empty string when neither
      // exists.
      String bodyText = promoSummary != null && promoSummary.footerText != null ?
         promoSummary.footerText :
         orderSummary != null ? (orderSummary.footerText != null ? orderSummary.footerText : "") :
            "";
      String[] footerSections = bodyText.split("\\[CHECKBOX\\]");

      CharSequence vtFooterText =
         HtmlCompat.fromHtml(footerSections[0], HtmlCompat.FROM_HTML_MODE_LEGACY);
      TextView footerTextView = findViewById(R.id.billing_info_footer);
      footerTextView.setText(vtFooterText);
      footerTextView.setVisibility(View.VISIBLE);
      footerTextView.setLinkTextColor(getResources().getColor(com.drarivia.patternlib.R.color.pl_link_color));

      View autoRenewView = findViewById(R.id.billing_info_affirmation_footer);
      // The auto-renew flag uses the same promo-then-order precedence as updateSubmitButton, so
      // the checkbox shown here is the one that gates the button.
      if (promoSummary != null ? promoSummary.autoRenew :
         orderSummary != null ? orderSummary.autoRenew : false) {
         // A "CTA Interacted" event is sent every time the footer is built with auto-renew on.
         AnalyticsTracker tracker = AnalyticsTracker.getInstance();
         HashMap<String, Object> properties = new HashMap<>();
         properties.put("cta_intent", "Autorenew Disclosure");
         properties.put("cta_link_type", "Checkbox");
         tracker.trackEvent("CTA Interacted", properties);
         CareCheckable vtCheckBox = (CareCheckBox) findViewById(R.id.billing_info_check_box);
         vtCheckBox.setOnClickListener(new CheckboxClickListener(this, 14, vtCheckBox));
         // Whole amounts are shown without decimals
         String vermontInfo = footerSections.length == 2 ?
            footerSections[1] :
            String.format(getString(R.string.vermont_info_footer),
               "$" + ((int) price == price ? String.valueOf((int) price) : String.format("%.2f",
                  price)));
         ((TextView) findViewById(R.id.billing_info_affirmation_text)).setText(HtmlCompat.fromHtml(
            vermontInfo, HtmlCompat.FROM_HTML_MODE_LEGACY));
         autoRenewView.setVisibility(View.VISIBLE);
      } else {
         autoRenewView.setVisibility(View.GONE);
      }
   }

   @Override
   public final ScrollView getScrollView() {
      return (ScrollView) findViewById(R.id.scroll_view);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The three result checks are independent and all require this screen's request code. 100
      // passes the code back and finishes, 400 submits a one-time offer, and 300 opens the
      // confirmation with the stored orderConfirmation.
      if (requestCode == this.requestCode && resultCode == 100) {
         setResult(resultCode);
         finish();
      }
      if (requestCode == this.requestCode && resultCode == 400) {
         final String offerId = data.getStringExtra("OneTimeOffer");
         // The offer amount defaults to 0 when the extra is absent.
         final float offerAmount = data.getFloatExtra("OneTimeOfferAmount", 0);

         getViewModel().submitOneTimeOffer(defaultCareRequestGroup(), offerId)
            .observe(this, new OneTimeOfferObserver(this, offerId, offerAmount));
      }
      if (requestCode == this.requestCode && resultCode == 300) {
         PaymentConfirmationActivity.start(this, isBuc, this.requestCode, orderConfirmation);
      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Posting defers the runnable until after the current message, so it runs once attachment
      // has finished.
      new Handler().post(new DelayedRunnable(this, 19));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.billing_information_layout);
      setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
      Intent data = getIntent();
      // The arguments are read only when an Intent exists, yet planType and billingArgs are used
      // below and in onResume.
      if (data != null) {
         Bundle bundle = data.getExtras();
         billingArgs = (BillingInfoArgs) ArgsReader.readArgs(bundle, "billings_args", BillingInfoArgs.class);
         pricingPlanId = billingArgs.pricingPlanId;
         pricingSchemeId = billingArgs.pricingSchemeId;
         price = billingArgs.pricingPlanFee;
         promoCode = billingArgs.subscriptionPeriod;
         requestCode = billingArgs.featureSelected;
         planType = billingArgs.billingType;
         isBuc = planType == BillingType.BUC;
         hidePromo = billingArgs.hidePromoCode;
         cardOnFile = billingArgs.hasCardOnFile;
      }

      // On recreation the saved summaries are restored and the footer is built at once; account may
      // have been saved null if it had not been loaded yet.
      if (savedInstanceState != null) {
         orderSummary =
            BundleUtils.getSerializable(savedInstanceState, "order_summary", OrderSummary.class);
         promoSummary =
            BundleUtils.getSerializable(savedInstanceState, "promo_summary", PromoSummary.class);
         account = BundleUtils.getSerializable(savedInstanceState, "account", CareAccount.class);
         requestId = savedInstanceState.getInt("request_id");
         orderConfirmation = BundleUtils.getSerializable(savedInstanceState,
            "order_confirmation", OrderConfirmation.class);
         cardOnFile = savedInstanceState.getBoolean("card_on_file", false);
         String address = account != null ? account.address : null;
         // An address from the restored account is filled in and locked; otherwise the field stays
         // editable.
         CollectCreditCardDetailsFragment f = getCardFragment();
         if (address != null && address.length() > 0) {
            f.addressText = address;
            ((EditText) f.getActivity()
               .findViewById(R.id.cc_address)).setText(f.addressText);
            f.setAddressEditable(false);
         } else {
            f.setAddressEditable(true);
         }
         // The restored summaries allow the footer to be built and the layout shown right away. On
         // a fresh start onResume loads the data and keeps the layout invisible.
         setupFooter();
         findViewById(R.id.billing_info_layout).setVisibility(View.VISIBLE);
      }
      // The paid basic and enrollment types get the checkout title, and every other type gets the
      // upgrade title.
      switch (planType) {
         case PAID_BASIC:
         case PAID_BASIC_ENROLLMENT:
         case PREMIUM_ENROLLMENT:
            setTitle(R.string.pb_checkout);
            displayActionBar();
            break;
         default:
            setTitle(R.string.upgrade);
            displayActionBar();
            break;
      }
      setupViews();
      // The loading, error and navigation events are observed with this activity as the lifecycle
      // owner, so they stop with it.
      BillingViewModel vm = getViewModel();
      vm.loadingEvent.observe(this, new androidx.databinding.m_2(this, 4, vm));
      ActionClickListener alert = new ActionClickListener(this, 1);
      vm.errorEvent.observe(this, alert);
      vm.navigationEvent.observe(this, new ActionClickListener(this, 2));
   }

   @Override
   public final void onRestart() {
      // For PAID_BASIC, session refresh is switched off before the base class handles the restart.
      if (planType == BillingType.PAID_BASIC) {
         BaseActivity.setRefreshSession(false, this);
      }
      super.onRestart();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // A null orderSummary starts a load using the plan type string and the arguments' promo
      // code.
      if (orderSummary == null) {
         String planType = getPlanType();
         BillingViewModel vm = getViewModel();
         vm.loadBillingInfo(billingArgs.pricingPlanId, billingArgs.promoCode, planType);
         findViewById(R.id.billing_info_layout).setVisibility(View.INVISIBLE);
      } else {
         // With a summary held, the payment summary fragment shows the promo summary if present,
         // otherwise the order summary.
         PaymentSummaryFragment summaryFragment =
            (PaymentSummaryFragment) getSupportFragmentManager().findFragmentById(
               R.id.order_summary_fragment);
         if (promoSummary != null) {
            summaryFragment.showPaymentSummary(promoSummary, R.string.order_summary);
         } else {
            summaryFragment.showOrderSummary(orderSummary, R.string.order_summary);
         }
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // The order summary and account are saved even when null. The confirmation and promo summary
      // are saved only when present, so absent ones restore as null.
      outState.putSerializable("order_summary", orderSummary);
      outState.putSerializable("account", account);
      if (orderConfirmation != null) {
         outState.putSerializable("order_confirmation", orderConfirmation);
      }
      if (promoSummary != null) {
         outState.putSerializable("promo_summary", promoSummary);
      }
      outState.putInt("request_id", requestId);
      outState.putBoolean("card_on_file", cardOnFile);
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Keyboard observation is tied to the billing layout each time the screen starts.
      startObservingKeyboard(R.id.billing_info_layout);
   }
}

/*
 * Screen where a provider picks a pricing plan before entering billing details. `onCreate`
 * finishes at once with result 200 for premium users, and shows a popup and stops for iOS-account
 * users. If no account is loaded it reloads the user first; otherwise it calls `setupScreen`.
 * `setupScreen` restores or reads the launch arguments, adds a header fragment chosen by feature
 * code, wires plan and upgrade-state observers, and requests plans from the API with a one-day
 * cache. `billingInfo` hands the selected plan to BillingInformation using the feature code as
 * request code, and a result of 100 for that code is passed on and closes this screen.
 */
package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.IosCareAccount;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.PricingPlan;
import app.base.BaseActivity;

import app.AppComponent;

import data.PlanRepository;

import no.ImageLoader;

import java.util.ArrayList;

import menu.SlidingMenuListener;

import monitoring.DefaultLoadTracker;

import app.attribute.result.CacheDuration;
import network.ApiRequest;
import network.CareRequestGroup;

import paymentres.Ids;
import paymentres.Layouts;
import paymentres.Plurals;
import paymentres.Strings;

import plans.PlanObserver;
import plans.PricingPlansObserver;
import plans.SafetyLinkClickListener;

import remote.Api;
import remote.PlanCallback;

import results.ResultCallback;

import analytics.AnalyticsScreen;

import analytics.CollectionUtils;

import users.UserLoader;

public class ProviderSelectPlan extends BaseActivity implements DayEventSlot {
    /**
     * Feature code from the launch extras. It chooses the header (1000, 2000 and 3000 get the
     * member header, 4000 the generic one) and is the request code for billing.
     */
    public int featureSelected;
    /**
     * Restored from saved state or read from the intent, defaulting to false; it is saved again in
     * `onSaveInstanceState`.
     */
    public boolean shouldShowSkip;
    /**
     * Must be set before `billingInfo` runs, which reads its name, price and month count without a
     * null check.
     */
    public PricingPlan selectedPlan;
    public LinearLayout pricingPlanContainer;
    /**
     * The launch extras, or the copy saved in `onSaveInstanceState`. It is also passed whole as
     * the member header's arguments.
     */
    public Bundle argumentBundle;
    public final ArrayList<PricingPlan> items = new ArrayList<>();
    /**
     * When null, `setDisclaimerText` formats the built-in disclaimer string; otherwise this
     * template's placeholders are replaced.
     */
    public String subscriptionTemplate;
    public static final int DEFAULT_FEATURE;
    /**
     * Sent to billing as the price-per-month id.
     */
    public String selectedPlanId;
    public final AppComponent app = AppComponent.app;

    static {
        DEFAULT_FEATURE = 0;
    }

    /** Opens the plans for the feature asked (its request code too), with the extras the caller put in the intent. */
    public static void start(Activity activity, int feature, Intent intent) {
        intent.putExtra("featureSelected", feature);
        activity.startActivityForResult(intent, feature);
    }

    /**
     * Returns true only when the account is an IosCareAccount with `isIosUser` set and the
     * activity can host dialog fragments. In that case it shows the popup under the tag
     * "popup_ios_user" and stops the load tracker that `onCreate` starts before calling this.
     */
    public static boolean handleIosUserPopup(Activity activity, CareAccount account) {
        if (account instanceof IosCareAccount && activity instanceof FragmentActivity
                && ((IosCareAccount) account).isIosUser) {
            LongPressListener popup = new LongPressListener();
            popup.show(((FragmentActivity) activity).getSupportFragmentManager(), "popup_ios_user");
            AppComponent.app.getGraph().loadTracker.stop();
            return true;
        }
        return false;
    }

    public final void setupScreen(Bundle savedInstanceState) {
        // Stops the load tracker started at the top of `onCreate`.
        app.getGraph().loadTracker.stop();

        // Enrollment skips automatic screen tracking; otherwise two events are set, one after the
        // other.
        if (UserSession.getInstance().isEnrollmentFlow()) {
            setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        } else {
            setOnScreenLoadAmplitudeEvent("Screen Viewed");
            setOnScreenLoadAmplitudeEvent("Subscription Offered");
        }
        Intent intent = this.getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        GenericHeaderFragment genericHeaderFragment = new GenericHeaderFragment();
        Fragment memberHeaderFragment = new MemberHeaderFragment();

        pricingPlanContainer = (LinearLayout) findViewById(Ids.pricing_plan_container);

        // Saved state wins over the intent. The intent must carry extras (`start` adds
        // "featureSelected"), otherwise `argumentBundle` is null and the `getInt` below throws.
        if (savedInstanceState != null) {
            argumentBundle = savedInstanceState.getBundle("argument_bundle");
            shouldShowSkip = savedInstanceState.getBoolean("shouldShowSkip");
        } else {
            argumentBundle = intent.getExtras();
            shouldShowSkip = intent.getBooleanExtra("shouldShowSkip", false);
        }

        featureSelected = argumentBundle.getInt("featureSelected");
        // After re-creation the FragmentManager brings back the header it already had, so a header
        // is added only on first setup and never twice.
        boolean headerRestored = fragmentManager.findFragmentById(Ids.header_fragment_container) != null;
        // For example, feature 2000 adds the member header with the full argument bundle, and 4000
        // adds the generic header. Any other code adds nothing, and the commit below runs an empty
        // transaction.
        if (!headerRestored && (featureSelected == 1000
                || featureSelected == 2000
                || featureSelected == 3000)) {
            memberHeaderFragment.setArguments(argumentBundle);
            transaction.add(Ids.header_fragment_container,
                    memberHeaderFragment, "MemberHeaderFragment");
        } else if (!headerRestored && featureSelected == 4000) {
            transaction.add(Ids.header_fragment_container,
                    genericHeaderFragment, "GenericHeaderFragment");
        }
        transaction.commit();

        // ViewModelProvider hands back the same PlanObserver for this activity across re-creation.
        // Plans and upgrade state are each observed by a BookingUpdatedListener built with a
        // different int argument.
        PlanObserver planObserver = new ViewModelProvider(this, new SafetyLinkClickListener()).get(PlanObserver.class);
        planObserver.pricingPlans.observe(this, new BookingUpdatedListener(this, 0));
        planObserver.upgradeState.observe(this, new BookingUpdatedListener(this, 1));

        //load pricing plans from API
        PlanRepository repository = planObserver.repository;
        CareRequestGroup requestGroup = defaultCareRequestGroup();

        repository.getClass();

        Api api = repository.api;
        PlanCallback planCallback = new PlanCallback(api, 9);
        // Plan results are cached for a day under the "Provider" / "PricingPlan" keys, so repeat
        // visits within that window can be served from cache.
        ApiRequest request = new ApiRequest("provider/upgrade/pricingPlans", 1);
        request.setCachePolicy("Provider", "PricingPlan", CacheDuration.DAY);
        request.execute(requestGroup, new ResultCallback(planCallback, 21));
        PricingPlansObserver pricingPlansObserver = new PricingPlansObserver(planObserver, 0);
        // Results posted to `api.pricingPlansResult` reach `planObserver` through
        // PricingPlansObserver, only while this activity's lifecycle is active.
        api.pricingPlansResult.observe(this, pricingPlansObserver);

        registerSlidingMenuToggledListener(new SlidingMenuListener(this, 14));
        ((TextView) findViewById(Ids.discount_text)).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.getGraph().loadTracker.start(AnalyticsScreen.PROVIDER_UPGRADE);

        // Premium users have nothing to buy: result 200 is set and the activity finishes. The
        // return skips inflating a layout for a finishing screen.
        if (((UserSession) UserSession.getInstance()).isPremium) {
            setResult(200);
            finish();
            return;
        }

        setContentView(Layouts.seeker_select_plan);
        setTitle("");

        // When the popup is shown the screen is left without any setup.
        if (handleIosUserPopup(this, UserSession.getInstance().account)) {
            return;
        }
        if (UserSession.getInstance().account == null) {
            // the account is not loaded yet: reload the user first
            UserLoader.reload(defaultCareRequestGroup(), new ResultCallback(this, 1));
        } else {
            setupScreen(savedInstanceState);
        }
    }

    /**
     * The price passes through two different formats depending on whether a server template is
     * set.
     */
    public final void setDisclaimerText(PricingPlan plan) {
        TextView disclaimerTextView = (TextView) findViewById(Ids.disclaimer_text);

        if (subscriptionTemplate == null) {
            String template = getString(Strings.select_plan_disclaimer);
            // For a double price, whole amounts lose their decimals: 20.0 becomes "20.0", the part
            // after the dot is "0", so "20" is shown; 19.99 stays "19.99". The split needs a dot,
            // or `priceStr[1]` throws.
            String pricePerMonth = String.valueOf(plan.price);
            String[] priceStr = pricePerMonth.split("\\.");

            if (priceStr[1].equalsIgnoreCase("00") || priceStr[1].equalsIgnoreCase("0")) {
                pricePerMonth = priceStr[0];
            }

            // The built-in template takes the price first and the month count second.
            String content = String.format(template, pricePerMonth, plan.numberOfMonths);

            disclaimerTextView.setText(Html.fromHtml(content));
        } else {
            Resources resources = getResources();
            // The plural form is chosen by `billingMonths`, which is also the number formatted
            // into it. The price is inserted raw after "$", so 19.99 reads "$19.99", with none of
            // the trimming the other branch does.
            String billingFrequency = resources.getQuantityString(Plurals.subscription_x_months, plan.billingMonths, plan.billingMonths);
            String finalTemplate = subscriptionTemplate.replace("[PLAN AMOUNT]", "$" + plan.price);
            finalTemplate = finalTemplate.replace("[BILLING FREQUENCY]", billingFrequency);

            disclaimerTextView.setText(HtmlCompat.fromHtml(finalTemplate, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public final String getScreenName() {
        // Enrollment users see this screen reported as "Upgrade"; all others as "Subscription
        // Offered".
        return UserSession.getInstance().isEnrollmentFlow() ? "Upgrade" : "Subscription Offered";
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    public void billingInfo(@SuppressWarnings("unused") View v) {
        CollectionUtils.trackEvent("Premium Provider Upgrade", "Price Selection",
                selectedPlan.numberOfMonths + "months", 0L);

        if (UserSession.getInstance().isEnrollmentFlow()) {
            AnalyticsTracker.getInstance().trackAction("Continue", "Upgrade");
        }
        BillingType billingType = BillingType.UNKNOWN;
        String planName = selectedPlan.name;
        String pricePerMonthID = selectedPlanId;
        double pricePerMonth = selectedPlan.price;
        String numberOfMonthsStr = selectedPlan.numberOfMonths;
        int numberOfMonths = 0;
        int billingFeatureType = featureSelected;

        // "12" parses to 12; any text that is not a plain integer leaves 0, while the raw string
        // is still passed to billing alongside it.
        try {
            numberOfMonths = Integer.parseInt(numberOfMonthsStr);
        } catch (Exception ignore) {
            // not a number: numberOfMonths stays 0
        }

        BillingInfoArgs billingArgs = new BillingInfoArgs(billingType, false, billingFeatureType, planName, pricePerMonthID,
                pricePerMonth, numberOfMonths, numberOfMonthsStr, null, false, Boolean.TRUE);

        Intent intent = new Intent(this, BillingInformation.class);
        intent.putExtra("billings_args", billingArgs);
        // Billing is started with `featureSelected` as request code, which `onActivityResult`
        // matches on.
        startActivityForResult(intent, billingFeatureType);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 100 from the billing request closes this screen, and it passes the same code
        // on; any other result leaves the plan list open.
        if (requestCode == featureSelected && resultCode == 100) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Lets `setupScreen` restore the same arguments and skip state after re-creation.
        outState.putBundle("argument_bundle", argumentBundle);
        outState.putBoolean("shouldShowSkip", shouldShowSkip);
        super.onSaveInstanceState(outState);
    }

    public static class GenericHeaderFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(Layouts.provider_select_plan_generic_header, container, false);
        }
    }

    /**
     * Reads "featureSelected", "profileImgUrl" and "firstName" from its arguments, which
     * `setupScreen` sets to the whole activity argument bundle.
     */
    public static class MemberHeaderFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(Layouts.seeker_select_plan_member_header, container, false);
            CircularImageView profilePic = view.findViewById(Ids.profile_pic);
            TextView header = view.findViewById(Ids.header);
            TextView description = view.findViewById(Ids.description);
            String feature = getText(Strings.member_header_static_description).toString();
            String title = getText(Strings.member_header_static_title).toString();
            CharSequence descriptionStr;
            CharSequence headerStr;

            int featureSelected = getArguments().getInt("featureSelected");
            String url = getArguments().getString("profileImgUrl");

            // The default bitmap is set before the image load is started for the same view.
            profilePic.setDefaultProfileBitmap(UserSession.getInstance().getDefaultProfileBitmap());

            ImageLoader.loadImage(getActivity(), url, profilePic);

            // Feature 1000 gives title + message title + " X." for first name X; 3000 does the
            // same with the call title. 2000 uses no name, and any other code clears both texts.
            switch (featureSelected) {
                case 1000:
                    headerStr = title + getText(Strings.member_header_msg_title) + " " +
                            getArguments().getString("firstName") + ".";
                    descriptionStr = getString(Strings.member_header_msg_call_description) + feature;
                    break;
                case 2000:
                    headerStr = title + getString(Strings.member_header_bg_title);
                    descriptionStr = getString(Strings.member_header_bg_description) + feature;
                    break;
                case 3000:
                    headerStr = title + getString(Strings.member_header_call_title) + " " +
                            getArguments().getString("firstName") + ".";
                    descriptionStr = getString(Strings.member_header_msg_call_description) + feature;
                    break;
                default:
                    headerStr = null;
                    descriptionStr = null;
                    break;
            }
            header.setText(headerStr);
            description.setText(descriptionStr);

            return view;
        }
    }
}

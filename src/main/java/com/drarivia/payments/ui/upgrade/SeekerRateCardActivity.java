/*
 * Rate-card screen that shows subscription plans and records that a subscription was offered.
 * Plans are loaded through PlanViewModel, and RateCardPlansObserver and RateCardLoadStateObserver
 * receive the plans and the load state. Callers open it with one of the static start methods,
 * which store featureSelected as an extra and also use it as the request code; onCreate reads it
 * back and onActivityResult matches results against it. Result codes 100 and 400 are passed up to
 * the opener before the screen closes. While the session is in the enrollment flow, back is
 * ignored and the skip button moves on to the next screen instead of closing.
 */
package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.general.logger.EventLogger;

import analytics.AnalyticsTracker;
import app.main.common.member.MemberInfo;
import app.main.common.model.RateCardData;
import g.a.a.w.Session;
import app.main.common.navigation.Navigator;
import app.base.BaseActivity;
import g.a.h.b.d.ExperienceImpl;
import app.main.experience.impl.core.NavigatorImpl;
import paymentres.Anims;
import paymentres.Ids;
import paymentres.Layouts;
import paymentres.Strings;
import app.main.payments.ui.observers.RateCardLoadStateObserver;
import app.main.payments.ui.observers.RateCardPlansObserver;
import app.main.payments.ui.observers.UpgradeFeature;
import app.main.payments.viewmodel.PlanViewModel;
import app.main.payments.viewmodel.PlanViewModelFactory;

public class SeekerRateCardActivity extends BaseActivity {
    /**
     * Launch extras, or the copy saved under "argument_bundle" on recreation; written again in
     * onSaveInstanceState.
     */
    public Bundle arguments;
    public RateCardData rateCardState;
    /**
     * Feature code from the caller, also the request code that opened this screen, so results are
     * matched against it.
     */
    public int featureSelected;
    public String circularImageUrl;
    public String providerName;

    public static void start(Activity activity, int i) {
        Intent intent = new Intent(activity, SeekerRateCardActivity.class);
        // An instance already running is brought
        // forward instead of stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("featureSelected", i);
        // The feature code doubles as the request code, so it must be non-negative for a result to
        // come back.
        activity.startActivityForResult(intent, i);
        activity.overridePendingTransition(Anims.activity_slide_up, Anims.activity_stop);
    }

    /**
     * The caller supplies the intent, so the target and flags are its choice; the same slide-up
     * animation is given for both enter and exit.
     */
    public static void startWithIntent(Activity activity, int i, Intent intent) {
        intent.putExtra("featureSelected", i);
        activity.startActivityForResult(intent, i);
        activity.overridePendingTransition(Anims.activity_slide_up, Anims.activity_slide_up);
    }

    public static void startFromFragment(Fragment fragment, int i, Intent intent) {
        intent.putExtra("featureSelected", i);
        fragment.startActivityForResult(intent, i);
        // getActivity() must be non-null here, so the fragment has to be attached when this is
        // called.
        fragment.getActivity().overridePendingTransition(Anims.activity_slide_up, Anims.activity_slide_up);
    }

    @Override
    public long delayInAppMessages() {
        return 1000;
    }

    @Override
    public String getScreenName() {
        return "Subscription Offered";
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Both 100 and 400 for this feature's request are forwarded to the opener with setResult
        // and close this screen; any other code leaves it open.
        if (i == this.featureSelected && i2 == 100) {
            setResult(i2);
            finish();
        }
        if (i == this.featureSelected && i2 == 400) {
            setResult(i2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // During enrollment the back press is swallowed, so the skip button becomes the only way
        // forward.
        if (!Session.getInstance().isEnrollmentFlow())
            super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be present on first launch; the start methods always add featureSelected,
        // which makes them non-null.
        this.arguments = savedInstanceState != null ? savedInstanceState.getBundle("argument_bundle") : getIntent().getExtras();
        this.featureSelected = this.arguments.getInt("featureSelected");
        this.circularImageUrl = this.arguments.getString("circularImageURL");
        this.providerName = this.arguments.getString("providerName");
        this.arguments.getBoolean("isOnline");
        setContentView(Layouts.activity_new_rate_card);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        setOnScreenLoadAmplitudeEvent("Subscription Offered");
        ((CustomTextView) findViewById(Ids.disclaimer_title)).setText(Html.fromHtml(getResources().getString(Strings.all_subscriptions)));
        findViewById(Ids.skip_cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Session.getInstance().isEnrollmentFlow()) {
                    // Leaving enrollment: continue to the next screen instead of just closing
                    Session.getInstance().setEnrollmentFlow(false);
                    // navigate receives the current member's id and type along with the member
                    // itself.
                    MemberInfo member = MemberInfo.current.get();
                    Navigator navigator = ((CareApplication) SeekerRateCardActivity.this.getApplication()).experience.getNavigator();
                    SeekerRateCardActivity activity = SeekerRateCardActivity.this;
                    ((NavigatorImpl) navigator).navigate(activity, 0, member.memberId, member.memberType, member, true);
                    return;
                }
                // Outside enrollment the skip button just closes the screen with a slide-down
                // exit.
                SeekerRateCardActivity.this.finish();
                SeekerRateCardActivity.this.overridePendingTransition(Anims.activity_slide_down, Anims.activity_stop);
            }
        });
        PlanViewModel planViewModel = new ViewModelProvider(this, new PlanViewModelFactory()).get(PlanViewModel.class);
        planViewModel.plans.observe(this, new RateCardPlansObserver(this));
        planViewModel.loadState.observe(this, new RateCardLoadStateObserver(this));
        // Plans are requested sorted by subscription period, ascending.
        planViewModel.loadPlans(this, defaultCareRequestGroup(), "subscriptionPeriod asc");
        // An image URL counts only when it is non-empty and not the literal text "null".
        boolean z = !TextUtils.isEmpty(this.circularImageUrl) && !this.circularImageUrl.equals("null");
        int ordinal = UpgradeFeature.fromCode(this.featureSelected).ordinal();
        // Ordinals 1, 2 and 3 map to Messaging, Background Check and Application; every other
        // ordinal is logged as Generic.
        String str = ordinal == 1 ? "Messaging" : ordinal == 2 ? "Background Check" : ordinal == 3 ? "Application" : "Generic";
        String enrollment = Session.getInstance().isEnrollmentFlow() ? "Enrollment" : "Non-Enrollment";
        AnalyticsTracker.getInstance().trackSubscriptionOffered(z, str, false, enrollment);
        EventLogger.logSubscriptionOffered(z, str, false, enrollment);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The arguments are stored here so that a recreated activity can read them back in
        // onCreate.
        bundle.putBundle("argument_bundle", this.arguments);
        super.onSaveInstanceState(bundle);
    }
}

/*
 * Plan-selection screen that lists subscription plans as checkbox rows and sends the chosen one to
 * billing. onCreate builds the view from getLayoutId, which subclasses override, reads the
 * arguments and adds a header fragment chosen by the feature code. It then registers
 * SelectPlanPlansObserver and SelectPlanLoadStateObserver on PlanViewModel before asking it to
 * load plans, and logs the offer. createPlanRow turns one plan into a row: the recommended plan
 * starts checked, and clicks keep one row checked across planRows while updating selectedPlan and
 * the disclaimer. billingInfo hands selectedPlan to BillingInformation, and results 100 and 400
 * are passed back to the opener.
 */
package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.general.logger.EventLogger;

import analytics.AnalyticsTracker;
import app.main.common.member.MemberInfo;
import g.a.a.w.Session;
import app.main.common.model.SubscriptionPlan;
import app.main.common.navigation.Navigator;
import app.base.BaseActivity;
import app.main.common.ui.base.SlidingMenuSupport;
import g.a.h.b.d.ExperienceImpl;
import app.main.experience.impl.core.NavigatorImpl;
import com.drarivia.patternlib.CareCheckable;
import com.drarivia.patternlib.PatternLibColors;
import paymentres.Ids;
import paymentres.Layouts;
import paymentres.Strings;
import app.main.payments.ui.observers.SelectPlanLoadStateObserver;
import app.main.payments.ui.observers.SelectPlanPlansObserver;
import app.main.payments.viewmodel.PlanViewModel;
import app.main.payments.viewmodel.PlanViewModelFactory;
import app.main.payments.work.upgrade.UpgradeTask;
import app.core.util.DateUtil;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import y2.x.l;

public class SeekerSelectPlan extends BaseActivity {
    /**
     * Rows the click handler walks to uncheck all but the clicked one; rows are matched to the
     * clicked view by view id.
     */
    public ArrayList<View> planRows = new ArrayList<>();
    /**
     * Passed to BillingInformation together with the chosen plan.
     */
    public String billingContext;
    public LinearLayout pricingPlanContainer;
    /**
     * Plan the user will pay for; set by the recommended row or by a click, and read by
     * billingInfo and the disclaimer text.
     */
    public SubscriptionPlan selectedPlan;
    /**
     * Feature code from the launch extras, also the request code of the start call that opened
     * this screen.
     */
    public int featureSelected;
    public Bundle arguments;

    /**
     * Unlike the rate-card starters, these play no custom transition.
     */
    public static void startWithIntent(Activity activity, int i, Intent intent) {
        intent.putExtra("featureSelected", i);
        activity.startActivityForResult(intent, i);
    }

    public static void startFromFragment(Fragment fragment, int i, Intent intent) {
        intent.putExtra("featureSelected", i);
        fragment.startActivityForResult(intent, i);
    }

    /**
     * The fragment's activity supplies the intent context, so the fragment must be attached.
     */
    public static void start(Fragment fragment, int i) {
        Intent intent = new Intent(fragment.getActivity(), SeekerSelectPlan.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("featureSelected", i);
        fragment.startActivityForResult(intent, i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the subclass's layout choice and every findViewById below depend on it.
        setContentView(getLayoutId());
        setTitle(Strings.activityTitle_upgrade);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        setOnScreenLoadAmplitudeEvent("Subscription Offered");

        new UpgradeTask(null).execute();
        Intent intent = getIntent();
        this.pricingPlanContainer = (LinearLayout) findViewById(Ids.pricing_plan_container);
        // On recreation the saved "argument_bundle" replaces the intent extras.
        this.arguments = savedInstanceState != null ? savedInstanceState.getBundle("argument_bundle") : intent.getExtras();
        this.featureSelected = this.arguments.getInt("featureSelected");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        GenericHeaderFragment genericHeaderFragment = new GenericHeaderFragment();
        MemberHeaderFragment memberHeaderFragment = new MemberHeaderFragment();
        int i = this.featureSelected;
        // Headers are added only on first creation, because the fragment manager restores the
        // existing header after recreation and adding it again would stack a second one. Codes
        // 1000, 2000 and 3000 get the member header with the arguments, 4000 gets the generic one,
        // and any other code gets none.
        if (savedInstanceState == null && (i == 1000 || i == 2000 || i == 3000)) {
            memberHeaderFragment.setArguments(this.arguments);
            transaction.add(Ids.header_fragment_container, memberHeaderFragment, "MemberHeaderFragment");
        } else if (savedInstanceState == null && i == 4000) {
            transaction.add(Ids.header_fragment_container, genericHeaderFragment, "GenericHeaderFragment");
        }
        transaction.commit();
        PlanViewModel planViewModel = new ViewModelProvider(this, new PlanViewModelFactory()).get(PlanViewModel.class);
        planViewModel.plans.observe(this, new SelectPlanPlansObserver(this));
        planViewModel.loadState.observe(this, new SelectPlanLoadStateObserver(this));
        // Loads with an empty sort string, where the rate-card screen asks for subscription period
        // ascending.
        planViewModel.loadPlans(this, defaultCareRequestGroup(), "");

        // Counts a profile image only when its URL is non-empty and not the text "null".
        boolean z2 = !TextUtils.isEmpty(this.arguments.getString("profileImgUrl")) && !this.arguments.getString("profileImgUrl").equals("null");
        int i2 = this.arguments.getInt("featureSelected");
        // E.g. 2000 gives "Background Check"; codes other than 1000, 2000 and 3000, such as 4000,
        // are logged as "Generic".
        String str = i2 == 1000 ? "Messaging" : i2 == 2000 ? "Background Check" : i2 != 3000 ? "Generic" : "Application";
        boolean e2 = Session.getInstance().isEnrollmentFlow();
        AnalyticsTracker.getInstance().trackSubscriptionOffered(z2, str, false, e2 ? "Enrollment" : "Non-Enrollment");
        EventLogger.logSubscriptionOffered(z2, str, false, e2 ? "Enrollment" : "Non-Enrollment");

        registerSlidingMenuToggledListener(new SlidingMenuSupport.OnToggledListener() {
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The log labels read 100 as upgrade completed and 400 as a one-time offer selected;
        // either result for this request is forwarded with setResult and the screen closes.
        if (i == this.featureSelected && i2 == 100) {
            Log.v("upgrade ", " UPGRADE_COMPLETED 100");
            setResult(i2);
            finish();
        }
        if (i == this.featureSelected && i2 == 400) {
            Log.v("upgrade ", " ONE_TIME_OFFER_SELECTED 400");
            setResult(i2);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBundle("argument_bundle", this.arguments);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Subclasses override this to build the screen from another layout.
     */
    public int getLayoutId() {
        return Layouts.seeker_select_plan;
    }

    /**
     * Called once per plan; returns the inflated row without adding it to any container.
     */
    public View createPlanRow(final SubscriptionPlan planRow) {
        String str;
        View inflate = getLayoutInflater().inflate(Layouts.seeker_select_row, null);
        // The row's root must itself be this CareCheckBox, because the click listener is set on
        // the root and casts the clicked view to CareCheckBox.
        final CareCheckBox careCheckBox = (CareCheckBox) inflate.findViewById(Ids.subscription_plan_row);
        TextView leftView = (TextView) careCheckBox.getLeftView();
        TextView centerView = (TextView) careCheckBox.getCenterView();
        // Runs for every row, so in the enrollment flow the skip button is shown again and given
        // an equal listener each time.
        if (Session.getInstance().isEnrollmentFlow()) {
            View findViewById = findViewById(Ids.skip_for_now);
            findViewById.setVisibility(View.VISIBLE);
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Session.getInstance().setEnrollmentFlow(false);
                    MemberInfo member = MemberInfo.current.get();
                    Navigator navigator = ((CareApplication) SeekerSelectPlan.this.getApplication()).experience.getNavigator();
                    SeekerSelectPlan plan = SeekerSelectPlan.this;
                    ((NavigatorImpl) navigator).navigate(plan, 0, member.memberId, member.memberType, member, true);
                }
            });
        }
        View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any row click enables the button with id cta.
                SeekerSelectPlan.this.findViewById(Ids.cta).setEnabled(true);
                CareCheckable checkable = (CareCheckBox) view;
                // A click on a row that is already checked keeps it checked and only records its
                // plan; the disclaimer is not rebuilt on this path.
                if (checkable.getState()) {
                    SeekerSelectPlan.this.selectedPlan = planRow;
                    return;
                }
                if (!checkable.getState()) {
                    // Check the clicked row and uncheck every other checked row
                    for (View next : SeekerSelectPlan.this.planRows) {
                        if (next.getId() == view.getId()) {
                            ((CareCheckBox) view).setState(true);
                            SeekerSelectPlan.this.selectedPlan = planRow;
                        } else {
                            CareCheckable other = (CareCheckBox) next;
                            if (other.getState()) {
                                other.setState(false);
                            }
                        }
                    }
                }
                ((TextView) SeekerSelectPlan.this.findViewById(Ids.disclaimer_text)).setText(Html.fromHtml(String.format(SeekerSelectPlan.this.getString(Strings.select_plan_disclaimer), SeekerSelectPlan.this.formatPrice(SeekerSelectPlan.this.selectedPlan.price), SeekerSelectPlan.this.selectedPlan.duration)));
            }
        };
        // E.g. duration "12" and tag "months" show as "12 months".
        leftView.setText(planRow.duration + " " + planRow.durationTag);
        // The rate is followed by the plan_rate_tag_1 string, and the recommended badge is
        // appended after this text.
        centerView.setText(planRow.rate + getString(Strings.plan_rate_tag_1));
        inflate.setOnClickListener(rowClickListener);
        // The recommended plan is preselected; if several plans are recommended, each shows as
        // checked, but the last row built holds selectedPlan.
        if (planRow.recommended) {
            this.selectedPlan = planRow;
            str = "RECOMMENDED";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, PatternLibColors.pl_status_flag_2_color));
            StyleSpan styleSpan = new StyleSpan(1);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.75f);
            // Each span covers the whole "RECOMMENDED" badge.
            // StyleSpan(1) is bold, and 0.75f draws the badge at three quarters of the rate text
            // size.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(relativeSizeSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            centerView.append(spannableStringBuilder);
            careCheckBox.setState(true);
            ((TextView) findViewById(Ids.disclaimer_text)).setText(Html.fromHtml(String.format(getString(Strings.select_plan_disclaimer), formatPrice(planRow.price), planRow.duration)));
        } else {
            // Other rows start unchecked.
            careCheckBox.setState(false);
        }
        return inflate;
    }

    // Drops a zero fractional part, e.g. "10.0" becomes "10"
    public final String formatPrice(double d) {
        // E.g. 25.0 splits into "25" and "0" and returns "25", while 9.99 keeps its fraction; a
        // large value such as 1.0E7 has the fraction "0E7", so it is returned unchanged.
        String str = String.valueOf(d);
        String[] split = str.split("\\.");
        return (split[1].equalsIgnoreCase("00") || split[1].equalsIgnoreCase("0")) ? split[0] : str;
    }

    public void billingInfo(View view) {
        // Logs the duration glued to "months", e.g. "3months", before launching billing;
        // selectedPlan must already be set.
        DateUtil.logEvent("Premium Seeker Upgrade", "Price Selection", this.selectedPlan.duration + "months", 0L);
        SubscriptionPlan plan = this.selectedPlan;
        // featureSelected goes along as the last argument.
        BillingInformation.launch(this, plan.planId, this.billingContext, plan.price, plan.duration, this.featureSelected);
    }

    /**
     * Public and static with the default constructor so the fragment manager can recreate it after
     * a configuration change.
     */
    public static class MemberHeaderFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            String title;
            String description;
            View inflate = layoutInflater.inflate(Layouts.seeker_select_plan_member_header, viewGroup, false);
            CircularImageView circularImageView = (CircularImageView) inflate.findViewById(Ids.profile_pic);
            TextView textView = (TextView) inflate.findViewById(Ids.header);
            TextView textView2 = (TextView) inflate.findViewById(Ids.description);
            CharSequence text = getText(Strings.member_header_static_description);
            CharSequence text2 = getText(Strings.member_header_static_title);
            // Arguments come from setArguments in onCreate and carry featureSelected,
            // profileImgUrl and firstName.
            int i = getArguments().getInt("featureSelected");
            String string = getArguments().getString("profileImgUrl");
            circularImageView.setDefaultProfileBitmap(Session.getInstance().getDefaultProfileBitmap());

            l.loadImage(getActivity(), string, circularImageView);

            // 1000 and 3000 build the title as static title, feature title, a space, the first
            // name and a period, and both use the same description. 2000 adds no name. Any other
            // code sets null, which a TextView shows as empty.
            if (i == 1000) {
                title = text2.toString() + getText(Strings.member_header_msg_title) + " " + getArguments().getString("firstName") + ".";
                description = getString(Strings.member_header_msg_call_description) + text;
            } else if (i == 2000) {
                title = text2 + getString(Strings.member_header_bg_title);
                description = getString(Strings.member_header_bg_description) + text;
            } else if (i != 3000) {
                title = null;
                description = null;
            } else {
                title = text2 + getString(Strings.member_header_call_title) + " " + getArguments().getString("firstName") + ".";
                description = getString(Strings.member_header_msg_call_description) + text;
            }
            textView.setText(title);
            textView2.setText(description);
            return inflate;
        }
    }

    /**
     * Static header with no arguments, added for feature code 4000.
     */
    public static class GenericHeaderFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return layoutInflater.inflate(Layouts.seeker_select_plan_generic_header, viewGroup, false);
        }
    }
}

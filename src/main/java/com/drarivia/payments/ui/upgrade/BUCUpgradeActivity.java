/*
 * Backup Care variant of the plan picker that keeps SeekerSelectPlan's setup but swaps in its own
 * layout, title and radio-button plan rows. super.onCreate runs the parent's setup, which builds
 * the view from this class's getLayoutId. Rows built by createPlanRow keep the checked radio
 * button and its plan in selectedButton and selectedPlan2. continueButtonClick then reads
 * selectedPlan2 to open the billing screen.
 */
package com.drarivia.payments.ui.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.main.common.model.AccountStore;
import app.main.common.model.SubscriptionPlan;
import app.main.common.state.LaunchState;
import app.main.experience.impl.config.LaunchAction;
import paymentres.Ids;
import paymentres.Layouts;
import app.core.util.DateUtil;

import java.util.ArrayList;

public class BUCUpgradeActivity extends SeekerSelectPlan {

    /**
     * Set by a recommended row or by a click; the click handler unchecks it first, so it must
     * already hold a button when the first click arrives.
     */
    public RadioButton selectedButton;
    /**
     * Plan of the checked row, read by continueButtonClick; null until a recommended row or a
     * click sets it.
     */
    public SubscriptionPlan selectedPlan2;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Reacts only to the request started with featureSelected as its request code that came
        // back with result 100.
        if (i == this.featureSelected && i2 == 100) {
            if (((ArrayList) AccountStore.getInstance().account.items).size() != 0) {
                int id = AccountStore.getInstance().getProfile().entries.get(0).id;
                String name = AccountStore.getInstance().getProfile().entries.get(0).name;
            }
            LaunchAction payload = LaunchState.pendingAction;
            throw null;
        }
    }

    @Override
    public int getLayoutId() {
        return Layouts.cbuc_upgrade_activity;
    }

    @Override
    public View createPlanRow(final SubscriptionPlan planRow) {
        View inflate = getLayoutInflater().inflate(Layouts.cbuc_upgrade_row, null);
        // The plan is stored as the row's tag so the click handler can read it back from the
        // clicked view.
        inflate.setTag(planRow);
        TextView textView = (TextView) inflate.findViewById(Ids.duration);
        TextView textView2 = (TextView) inflate.findViewById(Ids.plan_rate);
        TextView textView3 = (TextView) inflate.findViewById(Ids.plan_rate_tag);
        TextView textView4 = (TextView) inflate.findViewById(Ids.duration_tag);
        final RadioButton radioButton = (RadioButton) inflate.findViewById(Ids.rb_plan);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the duration glued to "months", e.g. duration "6" gives "6months".
                DateUtil.logEvent("Premium Seeker Upgrade", "Price Selection", planRow.duration + "months", 0L);
                BUCUpgradeActivity.this.selectedButton.setChecked(false);
                // Finds the radio button within the clicked row view, so the button checked
                // matches the row tapped.
                RadioButton radioButton = (RadioButton) view.findViewById(Ids.rb_plan);
                radioButton.setChecked(true);
                BUCUpgradeActivity bUCUpgradeActivity = BUCUpgradeActivity.this;
                bUCUpgradeActivity.selectedButton = radioButton;
                bUCUpgradeActivity.selectedPlan2 = (SubscriptionPlan) view.getTag();
            }
        };
        textView.setText(planRow.duration);
        textView4.setText(planRow.durationTag);
        textView2.setText(planRow.rate);
        inflate.setOnClickListener(clickListener);
        // A recommended row starts checked and becomes the current selection; if several are
        // recommended, the last one built holds selectedButton and selectedPlan2.
        if (planRow.recommended) {
            radioButton.setChecked(true);
            this.selectedButton = radioButton;
            this.selectedPlan2 = planRow;
        }
        return inflate;
    }

    public void continueButtonClick(View view) {
        String str;
        String str2;
        double d;
        String str3;
        // A "Free" duration is sent to billing as the duration "0"; any other duration passes
        // through as it is, e.g. "12" stays "12".
        if (this.selectedPlan2.duration.equals("Free")) {
            SubscriptionPlan plan = this.selectedPlan2;
            str = plan.planId;
            str2 = this.billingContext;
            d = plan.price;
            str3 = "0";
        } else {
            SubscriptionPlan plan = this.selectedPlan2;
            str = plan.planId;
            str2 = this.billingContext;
            d = plan.price;
            str3 = plan.duration;
        }
        // Unlike the parent's billingInfo, this passes true and 5000 where the parent passes
        // featureSelected.
        BillingInformation.launchWithOption(this, str, str2, d, str3, true, 5000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The parent onCreate sets the layout from getLayoutId and its own title, so the Backup
        // Care title set after it replaces that title.
        super.onCreate(bundle);
        hideNavigationIcon();
        setTitle("Backup Care");
        this.pricingPlanContainer = (LinearLayout) findViewById(Ids.pricing_plan_container);
        // Uses the saved "argument_bundle" after recreation, otherwise the launch intent's extras,
        // the same way the parent does.
        this.arguments = bundle != null ? bundle.getBundle("argument_bundle") : getIntent().getExtras();
    }
}

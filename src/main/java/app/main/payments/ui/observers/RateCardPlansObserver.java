package app.main.payments.ui.observers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.upgrade.BillingInformation;
import com.drarivia.payments.ui.upgrade.SeekerRateCardActivity;

import java.util.List;

import app.main.common.model.RateCardData;
import app.main.common.model.SubscriptionPlan;
import paymentres.Ids;
import paymentres.Layouts;

/**
 * Shows the plans on the seeker's rate card, one row each (months and rate); the plan tapped opens billing for it, with
 * the feature as request code, which the rate card hands back.
 */
public final class RateCardPlansObserver implements Observer<List<SubscriptionPlan>> {
    private final SeekerRateCardActivity activity;

    public RateCardPlansObserver(SeekerRateCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<SubscriptionPlan> plans) {
        activity.rateCardState = new RateCardData(plans);
        ViewGroup list = activity.findViewById(Ids.rate_card_plans);
        list.removeAllViews();
        for (SubscriptionPlan plan : plans) {
            View row = activity.getLayoutInflater().inflate(Layouts.rate_card_plan_row, list, false);
            ((TextView) row.findViewById(Ids.duration)).setText(plan.duration + " " + plan.durationTag);
            ((TextView) row.findViewById(Ids.plan_rate)).setText(plan.rate);
            row.setOnClickListener(view -> BillingInformation.launch(activity, plan.planId, null, plan.price, plan.duration,
                    activity.featureSelected));
            list.addView(row);
        }
    }
}

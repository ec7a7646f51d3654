package app.main.payments.ui.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.upgrade.SeekerSelectPlan;

import java.util.List;

import app.main.common.model.SubscriptionPlan;

/** Lists the plans offered on the plan choice, one row each (the screen's createPlanRow), each row with its own id. */
public final class SelectPlanPlansObserver implements Observer<List<SubscriptionPlan>> {
    private final SeekerSelectPlan activity;

    public SelectPlanPlansObserver(SeekerSelectPlan activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<SubscriptionPlan> plans) {
        activity.pricingPlanContainer.removeAllViews();
        activity.planRows.clear();
        for (SubscriptionPlan plan : plans) {
            View row = activity.createPlanRow(plan);
            row.setId(View.generateViewId());
            activity.planRows.add(row);
            activity.pricingPlanContainer.addView(row);
        }
    }
}

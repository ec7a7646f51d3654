package plans;

import androidx.lifecycle.Observer;

import com.drarivia.sdk.caremodules.provider.PricingPlan;

import java.util.ArrayList;

/** The plans answer, by kind (0): the plans go to the plan choice's state, a message to its upgrade state. */
public final class PricingPlansObserver implements Observer<Object> {
    public final PlanObserver planObserver;
    public final int kind;

    public PricingPlansObserver(PlanObserver planObserver, int kind) {
        this.planObserver = planObserver;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (value instanceof ArrayList) {
            planObserver.pricingPlans.setValue((ArrayList<PricingPlan>) value);
        } else {
            planObserver.upgradeState.setValue((String) value);
        }
    }
}

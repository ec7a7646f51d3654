package careapp.shared.payments.ui;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.PayAndBenefitsActivity;

import careapp.shared.sdk.data.rewards.RewardsData;

/** The caregiver's reward arrived: the pay-and-benefits screen keeps it for its request-payment button. */
public final class RewardsObserver implements Observer<RewardsData> {
    public final PayAndBenefitsActivity activity;

    public RewardsObserver(PayAndBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RewardsData rewards) {
        activity.rewardInfo = rewards;
    }
}

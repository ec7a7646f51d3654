package careapp.shared.sdk.data.rewards;

import org.json.JSONObject;

/** The caregiver's first-payment reward, as their benefits hold it: its amount, and whether it was paid out already. */
public final class RewardsData {
    public int rewardAmount;
    public boolean rewardRedeemed;

    public RewardsData(JSONObject benefits) {
        rewardAmount = benefits.optInt("rewardAmount");
        rewardRedeemed = benefits.optBoolean("rewardRedeemed");
    }
}

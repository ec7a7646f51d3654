package credits;

/**
 * The care credits a payment can use: the points and their dollar amount, whether they are
 * applied, and the most a payment may take from them (Integer.MAX_VALUE when there is no maximum).
 */
public final class CreditsData {
    public final int points;
    public final double appliedAmount;
    public final boolean applied;
    public final double maxReward;
    public final boolean hasMaxReward;
    /** Once applied, the segment tells what of the maximum is left. */
    public final boolean showRemaining;

    public CreditsData(int points, double amount, boolean applied, int maxReward) {
        this.points = points;
        this.appliedAmount = amount;
        this.applied = applied;
        this.maxReward = maxReward;
        this.hasMaxReward = maxReward != Integer.MAX_VALUE;
        this.showRemaining = applied;
    }
}

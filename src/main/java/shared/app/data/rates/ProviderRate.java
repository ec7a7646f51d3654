package shared.app.data.rates;

import com.drarivia.sdk.models.InterestDetails;
import com.drarivia.sdk.models.JobInterest;
import com.drarivia.sdk.models.Preferences;

/**
 * One of a provider's rates (recurring or one-time) as the provider profile view reads it from a job interest of the
 * provider-details reply: its prices, its status (ACTIVE or INACTIVE) and, for recurring care, the hours a period.
 */
public final class ProviderRate {
    public PriceRange priceRange;
    public String status;
    public Range range;

    /** The hours a period the rate covers, as the reply gives them ("10", "40"), and the period ("PER_WEEK"). */
    public static final class Range {
        public String minHours;
        public String maxHours;
        public String period;
    }

    /** The rate a job interest states: its preferences' rates and its details' hours. */
    public static ProviderRate of(JobInterest interest) {
        ProviderRate rate = new ProviderRate();
        rate.status = interest.getStatus();
        Preferences preferences = interest.getPreferences();
        if (preferences != null) {
            rate.priceRange = new PriceRange();
            rate.priceRange.lowRate = preferences.getMinRate();
            rate.priceRange.highRate = preferences.getMaxRate();
            rate.priceRange.minimum = preferences.getMinRate();
            rate.priceRange.maximum = preferences.getMaxRate();
            rate.priceRange.childRates = preferences.getRatesByNumberOfChildren();
        }
        InterestDetails details = interest.getInterestDetails();
        if (details != null) {
            rate.range = new Range();
            rate.range.minHours = details.getMin();
            rate.range.maxHours = details.getMax();
            rate.range.period = details.getUnitType();
        }
        return rate;
    }
}

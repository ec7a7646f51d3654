package shared.app.data.rates;

import java.util.SortedMap;

/**
 * A rate's prices: the range a family sees (lowRate-highRate, or minimum-maximum as the rate card names them) and,
 * for one-time care, the hourly rate per number of children.
 */
public final class PriceRange {
    public int lowRate;
    public int highRate;
    public Integer minimum;
    public Integer maximum;
    public SortedMap<Integer, Integer> childRates;
}

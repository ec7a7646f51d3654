package com.drarivia.enrollment.core.provider.petcare;

import java.util.List;

/** Hears the area's average rates, one item a pet service. */
public interface AverageRateListener {
    void getAverageRate(List<RateItem> rates);
}

package com.drarivia.sdk.caremodules.provider;

import com.drarivia.sdk.caremodules.ReviewData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** A provider's reviews, and for each care type whether a review may still be asked for or written. */
public class ReviewsData implements Serializable {
    public List<ReviewData> reviews;
    public Map<ServiceType, Boolean> serviceTypeVisibility;

    public ReviewsData(List<ReviewData> reviews, Map<ServiceType, Boolean> serviceTypeVisibility) {
        this.reviews = reviews;
        this.serviceTypeVisibility = serviceTypeVisibility;
    }
}

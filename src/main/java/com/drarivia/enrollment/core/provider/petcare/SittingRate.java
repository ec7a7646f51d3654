package com.drarivia.enrollment.core.provider.petcare;

/** The caregiver's rates for sitting (values: the rate names the server takes). */
public class SittingRate extends CareService {
    public SittingRate() {
        super("sitting");
    }
}

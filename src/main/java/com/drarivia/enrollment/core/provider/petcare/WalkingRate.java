package com.drarivia.enrollment.core.provider.petcare;

/** The caregiver's rates for walking (values: the rate names the server takes). */
public class WalkingRate extends CareService {
    public WalkingRate() {
        super("walking");
    }
}

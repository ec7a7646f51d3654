package com.drarivia.enrollment.core.provider.petcare;

/** The caregiver's rates for grooming (values: the rate names the server takes). */
public class GroomingRate extends CareService {
    public GroomingRate() {
        super("grooming");
    }
}

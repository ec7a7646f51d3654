package com.drarivia.enrollment.core.provider.petcare;

/** The caregiver's rates for training (values: the rate names the server takes). */
public class TrainingRate extends CareService {
    public TrainingRate() {
        super("training");
    }
}

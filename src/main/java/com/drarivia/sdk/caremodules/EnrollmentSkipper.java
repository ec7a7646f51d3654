package com.drarivia.sdk.caremodules;

import java.util.LinkedHashSet;
import java.util.Set;

/** The enrollment steps a member skipped (0: posting a job), kept for the rest of the session. */
public final class EnrollmentSkipper {
    public static final Set<Integer> skippedSteps = new LinkedHashSet<>();

    private EnrollmentSkipper() {
    }

    public static void skip(int step) {
        skippedSteps.add(step);
    }
}

/*
 * Lookup table from OnboardingStep ordinal to case numbers 1 through 6 for BOOTSTRAP, LOG_IN,
 * SIGN_UP, AUTHENTICATED, FORGOT_PASSWORD and VISITOR in that order.
 */
package app.deeplink2;

import app.embedded.ui.OnboardingStep;

public abstract class StateMapping {
    public static final int[] $SwitchMap$app$embedded$ui$OnboardingStep;

    static {
        // Sized from values() so any step not listed maps to 0; each NoSuchFieldError catch skips
        // a constant absent at run time.
        int[] mapping = new int[OnboardingStep.values().length];
        try {
            mapping[OnboardingStep.BOOTSTRAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep.LOG_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep.SIGN_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep.AUTHENTICATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep.FORGOT_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep.VISITOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$embedded$ui$OnboardingStep = mapping;
    }
}

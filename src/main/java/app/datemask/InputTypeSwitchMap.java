/*
 * Builds, once at class load, an array indexed by InputType ordinal that holds the case numbers 1
 * to 10. All ten constants are mapped, in an order that differs from their declaration order, so
 * PASSWORD gets 2 although it is declared sixth.
 */
package app.datemask;

public abstract class InputTypeSwitchMap {
    // Maps each InputType constant to the case label used when switching on it
    public static final int[] $SwitchMap$app$datemask$InputType;

    static {
        int[] mapping = new int[InputType.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves its slot at
        // 0, the default case, instead of failing class initialization.
        try {
            mapping[InputType.GENERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.VERIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.DATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.MONTH_OF_YEAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.EXPIRY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.CREDIT_CARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.PHONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.SSN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputType.RATE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$datemask$InputType = mapping;
    }
}

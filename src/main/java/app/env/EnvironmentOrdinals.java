/*
 * Fills an array once at class load that gives each Environment2 constant a case number from 1 to
 * 5.
 */
package app.env;

// Ordinal lookup table for switch statements over Environment2.
public abstract class EnvironmentOrdinals {
    /**
     * Indexed by ordinal; a slot that is never set stays 0.
     */
    public static final int[] $SwitchMap$app$env$Environment2 = new int[Environment2.values().length];

    static {
        // Catching NoSuchFieldError lets class loading go on if a constant is missing at run time,
        // and leaves that constant's slot at 0.
        try {
            $SwitchMap$app$env$Environment2[Environment2.UAT1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$env$Environment2[Environment2.RELEASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$env$Environment2[Environment2.STG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$env$Environment2[Environment2.MOCK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$env$Environment2[Environment2.DEV.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

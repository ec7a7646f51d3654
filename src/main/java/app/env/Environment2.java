/*
 * Names the app's server environments and converts them to and from strings; an unknown or empty
 * name falls back to STG.
 */
package app.env;

import android.text.TextUtils;

public enum Environment2 {
    STG("stg"),
    DEV("dev"),
    MOCK("mock"),
    UAT1("debug"),
    RELEASE("release");

    private String mValue;

    private Environment2(String value) {
        this.mValue = value;
    }

    public static String toValue(Environment2 environment) {
        // UAT1 is stored as "debug" but written out as "uat1", and both strings read back as UAT1.
        // A null environment throws here.
        return environment == UAT1 ? "uat1" : environment.mValue;
    }

    public static Environment2 fromValue(String environment) {
        Environment2 env = STG;
        // TextUtils.isEmpty is also true for null, so null returns STG too.
        if (TextUtils.isEmpty(environment)) return env;
        if (environment.equals("debug") || environment.equals("uat1")) return UAT1;
        if (environment.equals("uat47") || environment.equals("dev")) return DEV;
        if (environment.equals("stage8") || environment.equals("stg")) return STG;
        if (environment.equals("release")) return RELEASE;
        if (environment.equals("mock")) return MOCK;
        return env;
    }
}

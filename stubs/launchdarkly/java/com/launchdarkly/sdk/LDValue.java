package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's LDValue (the Android SDK is not served here). It only holds a value
 * of one of the JSON kinds; the member names are the ones the app calls.
 */
public final class LDValue {
    private final Object value;

    private LDValue(Object value) {
        this.value = value;
    }

    /** An int value. */
    public static LDValue k(int value) {
        return new LDValue(value);
    }

    /** A double value. */
    public static LDValue j(double value) {
        return new LDValue(value);
    }

    /** A boolean value. */
    public static LDValue m(boolean value) {
        return new LDValue(value);
    }

    /** A string value. */
    public static LDValue l(String value) {
        return new LDValue(value);
    }

    /** The value itself (null values stay as given). */
    public static LDValue i(LDValue value) {
        return value == null ? new LDValue(null) : value;
    }

    /** booleanValue */
    public boolean a() {
        return value instanceof Boolean && (Boolean) value;
    }

    /** doubleValue */
    public double b() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    /** intValue */
    public int f() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** stringValue */
    public String o() {
        return value instanceof String ? (String) value : null;
    }

    /** toJsonString */
    public String p() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return org.json.JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }
}

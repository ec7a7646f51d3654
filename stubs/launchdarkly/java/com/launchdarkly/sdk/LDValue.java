package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's LDValue (the Android SDK is not served here). It only holds a value
 * of one of the JSON kinds; the member names are the ones the app calls.
 */
public class LDValue {
    private final Object value;

    LDValue(Object value) {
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

    /** An int value (the older SDK's name). */
    public static LDValue m(int value) {
        return new LDValue(value);
    }

    /** A boolean value (the older SDK's name). */
    public static LDValue o(boolean value) {
        return new LDValue(value);
    }

    /** A double value (the older SDK's name). */
    public static LDValue l(double value) {
        return new LDValue(value);
    }

    /** A string value (the older SDK's name); null gives null. */
    public static LDValue n(String value) {
        return value == null ? null : new LDValue(value);
    }

    /** normalize: a null value becomes the JSON null. */
    public static LDValue k(LDValue value) {
        return value == null ? LDValueNull.INSTANCE : value;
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

    /** stringValue (the older SDK's name) */
    public String r() {
        return o();
    }

    /** toJsonString (the older SDK's name) */
    public String s() {
        return p();
    }
}

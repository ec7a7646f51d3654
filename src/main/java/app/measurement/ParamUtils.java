package app.measurement;

import android.os.Bundle;

/**
 * Event parameter values: only strings, whole numbers and floating-point numbers are kept (longer
 * strings are cut at 100 characters); anything else normalizes to null.
 */
public final class ParamUtils {
    public final Object normalizeValue(Object value, String name) {
        if (value instanceof String) {
            String text = (String) value;
            return text.length() > 100 ? text.substring(0, 100) : text;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return null;
    }

    public final void putValue(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else {
            bundle.putString(name, String.valueOf(value));
        }
    }
}

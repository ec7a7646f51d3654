/*
 * Logs discarded hits as warnings. Once initialized, this logger becomes the static instance that
 * AnalyticsLogUtils sends its verbose and debug messages to. formatForLog turns a value into log
 * text that keeps only small numbers exact.
 */
package analytics2;

import java.util.Map;

public final class HitDiscardLogger extends AccountJobTask {
    public static HitDiscardLogger instance;

    public HitDiscardLogger(FreeGatedInfo freeGated) {
        super(freeGated);
    }

    // Small numbers are shown as they are; larger ones only as a power-of-ten range.
    public static String formatForLog(Object obj) {
        String sign;
        if (obj == null) {
            return null;
        }
        if (obj instanceof Integer) {
            obj = Long.valueOf((long) ((Integer) obj).intValue());
        }
        if (obj instanceof Long) {
            // Integers are widened to Long first, so one branch handles both. For example, 42
            // prints "42", 12345 has five digits and prints "10000...99999", and -250 prints
            // "-100...-999".
            if (Math.abs(((Long) obj).longValue()) < 100) {
                return String.valueOf(obj);
            }
            if (String.valueOf(obj).charAt(0) == '-') {
                sign = "-";
            } else {
                sign = "";
            }
            String digits = String.valueOf(Math.abs(((Long) obj).longValue()));
            return new StringBuilder(sign.length() + 43 + sign.length() + String.valueOf(digits).length()).append(sign).append(Math.round(Math.pow(10.0d, (double) (digits.length() - 1)))).append("...").append(sign).append(Math.round(Math.pow(10.0d, (double) digits.length()) - 1.0d)).toString();
        } else if (obj instanceof Boolean) {
            return String.valueOf(obj);
        } else {
            // A Throwable shows only its class name and any other type shows "-", so none of the
            // value's content is written.
            if (obj instanceof Throwable) {
                return obj.getClass().getCanonicalName();
            }
            return "-";
        }
    }

    /**
     * Entries are joined as key=value pairs separated by commas in map iteration order, so {a=1,
     * b=2} gives "a=1,b=2"; a null map logs "no hit data".
     */
    public final void logDiscardedParams(String reason, Map<String, String> params) {
        String details;
        if (params != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(entry.getValue());
            }
            details = builder.toString();
        } else {
            details = "no hit data";
        }
        warn(reason.length() != 0 ? "Discarding hit. ".concat(reason) : new String("Discarding hit. "), details);
    }

    public final void logDiscardedHit(Hit hit, String reason) {
        warn(reason.length() != 0 ? "Discarding hit. ".concat(reason) : new String("Discarding hit. "), hit.toString());
    }

    @Override
    public final void onInitialize() {
        // The class lock lets concurrent initializations publish one at a time, and the last one
        // to run wins.
        synchronized (HitDiscardLogger.class) {
            instance = this;
        }
    }
}

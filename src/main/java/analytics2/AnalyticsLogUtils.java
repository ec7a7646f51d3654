/*
 * Helpers for analytics logging: a lowercase language tag from a Locale, a check that a receiver
 * is enabled, a map put that skips nulls and existing keys, and two log methods. Each log method
 * hands its message to HitDiscardLogger.instance when that is set. Otherwise it writes only if the
 * volatile config level is at or below its threshold, which is 0 for verbose and 3 for debug.
 */
package analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import client.api.Logger2;
import logging.LogConfig;

import java.util.Locale;
import java.util.Map;

public abstract class AnalyticsLogUtils {
    public static volatile LogConfig config = new LogConfig();

    /**
     * Returns null for a null locale or an empty language. Otherwise it returns the language, plus
     * "-" and the country when there is one, both lowercased, so Locale("EN", "US") gives "en-us".
     */
    public static String getLanguageTag(Locale locale) {
        if (locale == null) {
            return null;
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(language.toLowerCase(locale));
        if (!TextUtils.isEmpty(locale.getCountry())) {
            sb.append("-").append(locale.getCountry().toLowerCase(locale));
        }
        return sb.toString();
    }

    /**
     * Returns false when the component is unknown, has no receiver info or is disabled; when
     * requireExported is true, the receiver must also be exported.
     */
    public static boolean isReceiverEnabled(Context context, String className, boolean requireExported) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ActivityInfo activityInfo = packageManager.getReceiverInfo(new ComponentName(context, className), 0);
            if (activityInfo == null || !activityInfo.enabled) {
                return false;
            }
            if (!requireExported || activityInfo.exported) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void logVerbose(String message) {
        ActionAttributeHandler actionAttributeHandler = HitDiscardLogger.instance;
        if (actionAttributeHandler != null) {
            actionAttributeHandler.verbose(message);
        } else if (config.level <= 0) {
            String tag = (String) AnalyticsParams.logTag.value;
            Log.v(tag, message);
        }
    }

    public static void putIfAbsent(Map map, String key, String value) {
        if (value != null && !map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /**
     * On the fallback path the value is joined after a colon, so message "sent" with value 5 logs
     * "sent:5"; the delegated path gets the message and value separately.
     */
    public static void logDebug(Object value, String message) {
        ActionAttributeHandler actionAttributeHandler = HitDiscardLogger.instance;
        if (actionAttributeHandler != null) {
            actionAttributeHandler.debug(message, value);
        } else if (config.level <= 3) {
            if (value != null) {
                String valueText = String.valueOf(value);
                message = new StringBuilder(valueText.length() + 1 + message.length()).append(message).append(":").append(valueText).toString();
            }
            String tag = (String) AnalyticsParams.logTag.value;
            Logger2.log(tag, message);
        }
    }
}

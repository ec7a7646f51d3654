/*
 * Describes one disk-cached response: its namespace and key, when it was created, how long it
 * lives and the resulting expiry time. Both constructors set the fields and then call
 * computeExpiry, which adds a fixed offset for the duration to createdAt. cacheFile derives the
 * JSON file under the app cache directory from the prefix, namespace and key. readFromFile loads
 * that file, and parseResponse turns its text back into a ParsedResponse. ResponseCache creates
 * entries when it writes, and uses buildKey and cacheFile to find and remove them.
 */
package app.attribute.result;

import app.resources.AppContextHolder;

import com.google.gson.Gson;

import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import common.PreferencesHelper;

public final class CacheEntry {

    public final String namespace;
    public final String key;
    public final Date createdAt;
    /**
     * Lifetime of the entry. The string constructor maps any name it does not recognize to NONE.
     */
    public final CacheDuration timeUnit;

    // computed
    public Date expiresAt;

    /**
     * Creates a fresh entry stamped with the current time. computeExpiry must run after timeUnit
     * is set, because it reads that field.
     */
    public CacheEntry(String namespace, String key, CacheDuration timeUnit) {
        this.namespace = namespace;
        this.key = key;
        this.createdAt = new Date();
        this.timeUnit = timeUnit;
        computeExpiry();
    }

    /**
     * Rebuilds an entry from stored values by matching timeUnit case-sensitively against the
     * constant names. A null timeUnit throws NullPointerException. Any name that matches none of
     * the listed constants, such as "hour", leaves NONE, which expires at creation.
     */
    public CacheEntry(String namespace, String key, Date createdAt, String timeUnit) {
        this.namespace = namespace;
        this.key = key;
        this.createdAt = createdAt;
        CacheDuration calcTimeUnit = CacheDuration.NONE;
        if (timeUnit.equals(CacheDuration.MINUTE.name())) {
            calcTimeUnit = CacheDuration.MINUTE;
        } else if (timeUnit.equals(CacheDuration.MINUTES_FEW.name())) {
            calcTimeUnit = CacheDuration.MINUTES_FEW;
        } else if (timeUnit.equals(CacheDuration.MINUTES_MANY.name())) {
            calcTimeUnit = CacheDuration.MINUTES_MANY;
        } else if (timeUnit.equals(CacheDuration.HOUR.name())) {
            calcTimeUnit = CacheDuration.HOUR;
        } else if (timeUnit.equals(CacheDuration.HOURS_FEW.name())) {
            calcTimeUnit = CacheDuration.HOURS_FEW;
        } else if (timeUnit.equals(CacheDuration.HOURS_MANY.name())) {
            calcTimeUnit = CacheDuration.HOURS_MANY;
        } else if (timeUnit.equals(CacheDuration.SESSION.name())) {
            calcTimeUnit = CacheDuration.SESSION;
        } else if (timeUnit.equals(CacheDuration.DAY.name())) {
            calcTimeUnit = CacheDuration.DAY;
        } else if (timeUnit.equals(CacheDuration.DAYS_FEW.name())) {
            calcTimeUnit = CacheDuration.DAYS_FEW;
        } else if (timeUnit.equals(CacheDuration.WEEK.name())) {
            calcTimeUnit = CacheDuration.WEEK;
        } else if (timeUnit.equals(CacheDuration.WEEKS_FEW.name())) {
            calcTimeUnit = CacheDuration.WEEKS_FEW;
        } else if (timeUnit.equals(CacheDuration.MONTH.name())) {
            calcTimeUnit = CacheDuration.MONTH;
        } else if (timeUnit.equals(CacheDuration.MONTHS_FEW.name())) {
            calcTimeUnit = CacheDuration.MONTHS_FEW;
        } else if (timeUnit.equals(CacheDuration.MONTHS_MANY.name())) {
            calcTimeUnit = CacheDuration.MONTHS_MANY;
        } else if (timeUnit.equals(CacheDuration.YEAR.name())) {

            calcTimeUnit = CacheDuration.YEAR;
        }

        this.timeUnit = calcTimeUnit;
        computeExpiry();
    }

    /**
     * Parses the response stored object.
     *
     * @param body raw response string.
     * @return response object.
     */
    public static ParsedResponse parseResponse(final String body) {
        // This object is returned even when body is null or is not valid JSON. In that case its
        // fields stay null or hold whatever was parsed before the failure.
        final ParsedResponse parseResponse = new ParsedResponse();

        if (body != null) {
            try {
                final JSONObject cachedResponse = new JSONObject(body.trim());

                // body parsing
                parseResponse.bodyArray = cachedResponse.optJSONArray("jsonBodyArray");
                parseResponse.bodyObject = cachedResponse.optJSONObject("jsonBodyObject");

                // headers parsing
                final JSONObject headers = cachedResponse.optJSONObject("headers");
                if (headers != null) {
                    // Gson maps the headers JSON into ResponseHeaders, filling totalCount through
                    // its SerializedName key.
                    parseResponse.headers = new Gson().fromJson(headers.toString(), ResponseHeaders.class);
                } else {
                    parseResponse.headers = null;
                }

                // code parsing
                parseResponse.code = ServerStatus.fromValue(cachedResponse.optInt("code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return parseResponse;
    }

    public static String buildKey(String namespace, String key) {
        // ResponseCache uses this same key for its in-memory map and for the manifest's hashKey
        // column.
        return PreferencesHelper.concat(namespace, "_", key);
    }

    public final File cacheFile() {
        // For example, namespace "jobs" and key "p2" give "<prefix>_jobs_p2.json" in the app cache
        // directory, so each namespace and key pair maps to one file.
        return new File(AppContextHolder.getContext().getCacheDir(), AppContextHolder.getCachePrefix() + "_" + namespace + "_" + key + ".json");
    }

    /**
     * Retrieves the response object from disk.
     *
     * @return internet response, or null when the file can't be opened or parsed.
     */
    public final ParsedResponse readFromFile() {
        final Gson gson = new Gson();
        final StringBuffer buffer;

        try {
            // fails when the cache file does not exist
            new SentryFileReader(cacheFile()).close();
            buffer = new StringBuffer();
            try (BufferedReader reader = new BufferedReader(new SentryFileReader(cacheFile()))) {
                String line;

                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
            } catch (IOException e) {
                // whatever was read so far is still parsed
            }
        } catch (Exception e) {
            return null;
        }

        try {
            // parseResponse catches JSONException itself, so invalid JSON yields an empty
            // ParsedResponse rather than null. This catch covers other runtime failures.
            return parseResponse(buffer.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Computes expiry time for this entry.
     */
    public final void computeExpiry() {
        // Offsets are computed in long milliseconds (1000L) so large spans do not overflow int.
        // For example, DAYS_FEW gives 1000*60*60*24*3 = 259,200,000 ms after createdAt.
        switch (timeUnit) {
            case MINUTE:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60);
                break;

            case MINUTES_FEW:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 5);
                break;

            case MINUTES_MANY:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 20);
                break;

            case HOUR:
            // SESSION uses the same one-hour span as HOUR, which is 3,600,000 ms.
            case SESSION:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60);
                break;

            case HOURS_FEW:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 3);
                break;
            case HOURS_MANY:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 7);
                break;
            case DAY:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24);
                break;

            case DAYS_FEW:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 3);
                break;

            case WEEK:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 7);
                break;

            case WEEKS_FEW:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 7 * 3);
                break;

            case MONTH:
                // A month is counted as 30 days, which is 2,592,000,000 ms.
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 30);
                break;

            case MONTHS_FEW:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 30 * 3);
                break;

            case MONTHS_MANY:
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 30 * 7);
                break;

            case YEAR:
                // YEAR is twelve 30-day months: 360 days, or 31,104,000,000 ms, not a calendar
                // year.
                expiresAt = new Date(createdAt.getTime() + 1000L * 60 * 60 * 24 * 30 * 12);
                break;

            case NONE:
                // NONE expires at creation and shares the createdAt Date object.
                // ResponseCache.get2 therefore treats the entry as expired once any millisecond
                // has passed.
                expiresAt = createdAt;
                break;

            default:
                // Any other duration leaves expiresAt as it was, which is null right after
                // construction.
                break;
        }
    }
}

/*
 * Caches JSON responses on disk as one file per namespace and key, and registers each written
 * CacheEntry with a shared store whose map and manifest database index it. getInstance builds the
 * single instance lazily. put and putJson write the file and register the entry only if the write
 * succeeds. get2 looks up an entry, drops it when it has expired or cannot be read, and otherwise
 * returns its file parsed as a JSONObject. get2 and remove2 both remove entries through
 * deleteEntry, and every instance method is synchronized on the instance.
 */
package app.attribute.result;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.resources.AppContextHolder;

import okhttp3.internal.io.FileSystem;

import okhttp3.Cache;

import io.sentry.d3_2;
import io.sentry.instrumentation.file.SentryFileReader;
import io.sentry.instrumentation.file.SentryFileWriter;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCache {
    public static ResponseCache instance;
    public d3_2 store;

    /**
     * The instance is published only after its store is assigned, so callers never receive a cache
     * without a store.
     */
    public static synchronized ResponseCache getInstance() {
        if (instance == null) {
            synchronized (ResponseCache.class) {
                if (instance == null) {
                    final ResponseCache cache = new ResponseCache();

                    cache.store = new d3_2(19);

                    final Context context = AppContextHolder.getContext();

                    final File httpCacheDir = new File(context.getCacheDir(), "nwCache");
                    httpCacheDir.mkdir();
                    // 10 MB
                    new Cache(httpCacheDir, 10485760, FileSystem.SYSTEM);

                    instance = cache;
                }
            }
        }
        return instance;
    }

    public synchronized void put(final String nsp, final String key, final CacheDuration timeUnit, final ParsedResponse response) {
        CacheEntry newEntry = new CacheEntry(nsp, key, timeUnit);
        try (final Writer output = new SentryFileWriter(newEntry.cacheFile())) {
            // Stores the ParsedResponse.toString output, which is the JSON shape that
            // CacheEntry.parseResponse reads back.
            output.write(response.toString());
            output.flush();
        } catch (IOException e) {
            // the entry is only registered when its file was written
            newEntry = null;
        }
        if (newEntry != null) {
            store.q(newEntry);
        }
    }

    public synchronized void putJson(final String nsp, final String key, final CacheDuration timeUnit, final JSONObject response) {
        CacheEntry newEntry = new CacheEntry(nsp, key, timeUnit);
        try (final Writer output = new SentryFileWriter(newEntry.cacheFile())) {
            // Unlike put, this writes the raw JSONObject text, which get2 can parse directly.
            output.write(response.toString());
            output.flush();
        } catch (IOException e) {
            // the entry is only registered when its file was written
            newEntry = null;
        }
        if (newEntry != null) {
            store.q(newEntry);
        }
    }

    public synchronized JSONObject get2(String nsp, String key) {
        // The map is keyed by CacheEntry.buildKey, so nsp and key must match the values used when
        // the entry was written.
        CacheEntry cache = (CacheEntry) ((HashMap<?, ?>) store.B).get(CacheEntry.buildKey(nsp, key));

        JSONObject result = null;
        // For example, an HOUR entry created at time t expires at t + 3,600,000 ms. A read at t +
        // 3,600,001 deletes it and returns null, while a read exactly at the expiry still
        // succeeds.
        if (cache != null) {
            // expired entries are dropped
            if (new Date().getTime() - cache.expiresAt.getTime() > 0) {
                deleteEntry(cache);
                cache = null;
            }
        }

        if (cache != null) {
            try (Reader reader = new SentryFileReader(cache.cacheFile())) {
                char[] arr = new char[1024];
                // Chunks of up to 1024 chars are appended until read returns -1 at end of file.
                // The 10,240 capacity is only an initial size.
                StringBuffer buffer = new StringBuffer(1024 * 10);
                int numCharsRead;

                do {
                    numCharsRead = reader.read(arr, 0, 1024);

                    if (numCharsRead > 0) {
                        // Only the numCharsRead characters of this chunk are appended.
                        buffer.append(arr, 0, numCharsRead);
                    }
                } while (numCharsRead > 0);
                result = new JSONObject(buffer.toString());
            } catch (IOException | JSONException e) {
                result = null;
            }

            if (result == null) {
                // An unreadable or unparseable file is purged so that later calls do not retry it.
                deleteEntry(cache);
            }
        }


        return result;
    }

    public synchronized void remove2(String nsp, String key) {
        // remove memory cache
        final CacheEntry cache = (CacheEntry) ((HashMap<?, ?>) store.B).get(CacheEntry.buildKey(nsp, key));
        if (cache != null) {
            // Nothing happens when no entry is registered under this key.
            deleteEntry(cache);
        }
    }

    public synchronized void invalidate(String nsp, String key) {
        store.u(nsp, key);
    }

    public synchronized void deleteEntry(CacheEntry entry) {
        final String[] args = new String[1];
        // hashKey is also placed in args, which binds the ? placeholder in the delete.
        final String hashKey = args[0] = CacheEntry.buildKey(entry.namespace, entry.key);
        ((HashMap<?, ?>) store.B).remove(hashKey);
        final SQLiteDatabase db = ((CacheDatabaseHelper) store.A).getWritableDatabase();
        db.delete("cacheManifest", "hashKey = ?", args);
        db.close();
        // delete the cache file
        entry.cacheFile().delete();
    }
}

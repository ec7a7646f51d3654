package app.attribute.result;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The response cache's manifest: one row per cached response, keyed by CacheEntry.buildKey, with
 * what CacheEntry is rebuilt from (namespace, key, creation time, CacheDuration name).
 */
public class CacheDatabaseHelper extends SQLiteOpenHelper {

    public CacheDatabaseHelper(Context context) {
        super(context, "responseCache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cacheManifest (hashKey TEXT PRIMARY KEY, namespace TEXT, key TEXT, createdAt INTEGER, timeUnit TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cacheManifest");
        onCreate(db);
    }
}

package io.sentry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.attribute.result.CacheDatabaseHelper;
import app.attribute.result.CacheEntry;
import app.resources.AppContextHolder;

import java.util.Date;
import java.util.HashMap;

/**
 * Kind 19: the store behind ResponseCache. A is the manifest database, B the in-memory map of the
 * manifest rows by hash key.
 * Built with (root, kind, view) it is a small view binding: A the root, B the view inside it (17:
 * a camera-roll cell, 24-26: test-harness screens; 16: the checkout's promo field, 17: its scroll view). Kind 18 (fragment, field): the birth-date field
 * (A) and its card-details fragment (B). From the video/upload/setup answer: A the record upload
 * policy, B the file upload policy.
 */
public final class d3_2 implements app.attribute.result.ResponseCallback, com.drarivia.patternlib.ActionTag {
    public final int a;
    public Object A;
    public Object B;

    public d3_2(Object root, int kind, Object view) {
        this.a = kind;
        this.A = root;
        this.B = view;
    }

    public d3_2(Object owner, Object field, int kind) {
        this.a = kind;
        this.A = field;
        this.B = owner;
    }

    /** The upload policies of the video/upload/setup answer, one per console mode. */
    public d3_2(org.json.JSONObject data) throws org.json.JSONException {
        this.a = 0;
        this.A = new app.member.S3UploadPolicy(data.getJSONObject(app.member.ConsoleMode.RECORD.getValue()), 0);
        this.B = new app.member.S3UploadPolicy(data.getJSONObject(app.member.ConsoleMode.UPLOAD.getValue()), 1);
    }

    /** Kind 20: the background-check component builder; c is the network component it builds on. */
    public Object c;

    public d3_2() {
        this.a = 20;
    }

    /** The background-check component built on c. */
    public vm.BackgroundCheckComponent t() {
        return new vm.BackgroundCheckComponent(c);
    }

    public d3_2(int i) {
        this.a = i;
        final CacheDatabaseHelper helper = new CacheDatabaseHelper(AppContextHolder.getContext());
        this.A = helper;
        final HashMap<String, CacheEntry> entries = new HashMap<>();
        final SQLiteDatabase db = helper.getReadableDatabase();
        final Cursor cursor = db.query("cacheManifest", new String[]{"hashKey", "namespace", "key", "createdAt", "timeUnit"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            entries.put(cursor.getString(0), new CacheEntry(cursor.getString(1), cursor.getString(2), new Date(cursor.getLong(3)), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        this.B = entries;
    }

    /** Registers the entry in memory and in the manifest. */
    public final void q(CacheEntry entry) {
        final String hashKey = CacheEntry.buildKey(entry.namespace, entry.key);
        ((HashMap<String, CacheEntry>) this.B).put(hashKey, entry);
        final SQLiteDatabase db = ((CacheDatabaseHelper) this.A).getWritableDatabase();
        db.execSQL("INSERT OR REPLACE INTO cacheManifest (hashKey, namespace, key, createdAt, timeUnit) VALUES (?, ?, ?, ?, ?)",
                new Object[]{hashKey, entry.namespace, entry.key, entry.createdAt.getTime(), entry.timeUnit.name()});
        db.close();
    }

    /** Drops every entry of the namespace whose key matches, where % in the key matches any text. */
    public final void u(String nsp, String key) {
        final String pattern = CacheEntry.buildKey(nsp, key);
        final SQLiteDatabase db = ((CacheDatabaseHelper) this.A).getWritableDatabase();
        final Cursor cursor = db.rawQuery("SELECT hashKey FROM cacheManifest WHERE hashKey LIKE ?", new String[]{pattern});
        final HashMap<String, CacheEntry> entries = (HashMap<String, CacheEntry>) this.B;
        while (cursor.moveToNext()) {
            final CacheEntry entry = entries.remove(cursor.getString(0));
            if (entry != null) {
                entry.cacheFile().delete();
            }
        }
        cursor.close();
        db.delete("cacheManifest", "hashKey LIKE ?", new String[]{pattern});
        db.close();
    }

    /** Kind 15: the time-tracking guide, skipped: it closes once the server has kept that (B is the guide). */
    @Override
    public void onResponse(org.json.JSONObject response, app.attribute.result.ServerStatus status, String message,
            String description) {
        if (a == 15 && status == app.attribute.result.ServerStatus.OK) {
            ((android.app.Activity) B).finish();
        }
    }
}

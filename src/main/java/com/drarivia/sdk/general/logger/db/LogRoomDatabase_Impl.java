/*
 * Room database implementation for a single `LogEvent` table. createOpenHelper passes a
 * RoomOpenHelper, which carries the schema hashes, to the configured SQLite helper factory.
 * createInvalidationTracker watches that one table, and clearAllTables deletes its rows. No
 * auto-migrations or auto-migration specs are declared, and logDao gives every caller the same
 * lazily built DAO, held in a volatile field.
 */
package com.drarivia.sdk.general.logger.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.schema.SchemaDelegate;

import app.logging2.FeatureFlagComponent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LogRoomDatabase_Impl extends LogRoomDatabase {
    /**
     * Written only inside the synchronized block in logDao. Being volatile lets the unsynchronized
     * first read in logDao see a fully constructed object.
     */
    public volatile FeatureFlagComponent logDao;

    public static final int VERSION = 0;

    @Override
    public void clearAllTables() {
        // Empties the one table in a transaction, off the main thread, as Room's generated code does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogEvent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run after the transaction has ended. A full WAL checkpoint moves logged
            // pages into the main file, and then VACUUM shrinks it. VACUUM runs only when no outer
            // transaction is open, because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Tracks changes to the "LogEvent" table; no shadow tables and no views.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> shadowTablesMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, shadowTablesMap2, "LogEvent");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfig) {
        // The two strings are the schema's identity hash and legacy hash.
        RoomOpenHelper callback = new RoomOpenHelper(databaseConfig, new SchemaDelegate(this, 1, 2), "ebb197e510338d23f9b0ec299b6d1704", "d52c94ded74abbd4e6e43e72dc2bd1cc");
        Context context = databaseConfig.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both flags are false: no no-backup storage, and no data loss allowed on recovery.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfig.name, callback, false, false);
        // The factory in the configuration decides the concrete helper. The RoomOpenHelper
        // callback handles create, upgrade and open events using the delegate and the two hashes.
        SupportSQLiteOpenHelper helper = databaseConfig.sqliteOpenHelperFactory.create(openHelperConfiguration);
        return helper;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty fixed-size list because the schema defines no auto-migrations, so the
        // spec map argument is not used.
        List<Migration> migrationList = Arrays.asList();
        return migrationList;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new empty mutable set on each call, since no auto-migration spec class is
        // required.
        Set<Class<? extends AutoMigrationSpec>> migrationSpecsSet = new HashSet<>();
        return migrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers the DAO class with an empty list, meaning it needs no type converters.
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();

        // Putting the FeatureFlagComponent class as key and an empty list as value in the typeConvertersMap.
        typeConvertersMap.put(FeatureFlagComponent.class, Collections.emptyList());

        return typeConvertersMap;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final FeatureFlagComponent logDao() {
        FeatureFlagComponent featureFlagComponent;
        // This is the fast path without locking once the DAO exists. The second null check inside
        // the lock stops two threads that both saw null from creating two instances.
        if (this.logDao != null) {
            return this.logDao;
        } else {
            synchronized (this) {
                if (this.logDao == null) {
                    this.logDao = new FeatureFlagComponent(this);
                }

                featureFlagComponent = this.logDao;
            }
        }
        return featureFlagComponent;
    }
}

/*
 * Room database implementation that tracks six tables, builds its SQLite open helper from the
 * given configuration through a SchemaDelegate, declares no auto migrations and lists four classes
 * as required type converters. clearAllTables empties the same six tables the invalidation tracker
 * watches. The DAO is created on first request and then shared by every caller.
 */
package com.drarivia.sdk;

import android.content.Context;

import app.db.AppComponentHolder;
import app.db.DateTimeFormatUtils;
import app.db.DialogHelper;
import app.db.DualLargeButtonBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import app.db.schema.SchemaDelegate;


public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO set under the lock in getUploadDao is seen by threads that read it
     * without locking.
     */
    public volatile DualLargeButtonBinding uploadDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // There are no shadow or view tables, only the six tables that clearAllTables empties.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"Upload", "Media", "Applicant", "member_id_mapping", "booking_id_mapping", "message_id_mapping"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new SchemaDelegate(this, 4, 1), "39458c87b045278113995d414fad3cca", "f1b7fbeeb1ab7804872543edc42a2be6");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, callback, false, false);
        // The factory supplied in the configuration builds the actual helper, so which helper is
        // used depends on how the database was built.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        Migration[] migrations = new Migration[0];
        // The empty list means no automatic migrations, so specs goes unused.
        return Arrays.asList(migrations);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Each class maps to an empty list of converter classes.
        converters.put(DualLargeButtonBinding.class, Collections.emptyList());
        converters.put(DialogHelper.class, Collections.emptyList());
        converters.put(AppComponentHolder.class, Collections.emptyList());
        converters.put(DateTimeFormatUtils.class, Collections.emptyList());
        return converters;
    }

    @Override
    public void clearAllTables() {
        // Empties the six tables in a transaction, off the main thread, as Room's generated code does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : new String[]{"Upload", "Media", "Applicant", "member_id_mapping", "booking_id_mapping", "message_id_mapping"}) {
                // Table names are fixed literals quoted with backticks.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a DELETE throws. The WAL checkpoint then writes the
            // deletions to the main file, and VACUUM runs only outside a transaction, since SQLite
            // refuses it inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DualLargeButtonBinding getUploadDao() {
        // Fast path: once the DAO exists it is returned without taking the lock.
        if(this.uploadDao!= null) {
            return this.uploadDao;
        } else {
            DualLargeButtonBinding dao;
            synchronized(this) {
                // The null check is repeated under the lock so that two racing threads create only
                // one DAO.
                if(this.uploadDao == null) {
                    this.uploadDao = new DualLargeButtonBinding(this, 0);
                }


                // Copying the field to a local under the lock returns the instance that was seen
                // there.
                dao = this.uploadDao;
            }

            return dao;
        }
    }
}

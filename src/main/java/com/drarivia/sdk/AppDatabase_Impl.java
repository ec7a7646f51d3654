package com.drarivia.sdk;

import android.content.Context;

import app.db.AppComponentHolder;
import db.AppEntity;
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

import app.task2.ScheduledAction;

import persistence.CloseableCache;
import persistence.DatabaseConfig;
import persistence.OpenHelperCallback;

import runtime.Intrinsics;

import app.db.schema.SchemaDelegate;

import sqlhelper.HelperConfiguration;
import sqlhelper.OpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked read in getUploadDao sees a fully built DAO.
     */
    public volatile DualLargeButtonBinding uploadDao;

    @Override
    public final CloseableCache createTableCache() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // The cache tracks these six tables. There are no shadow or view tables, so both maps stay
        // empty.
        return new CloseableCache(this, shadowTables, viewTables, new String[]{"Upload", "Media", "Applicant", "member_id_mapping", "booking_id_mapping", "message_id_mapping"});
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfig config) {
        OpenHelperCallback callback = new OpenHelperCallback(config, new SchemaDelegate(this, 4, 1), "39458c87b045278113995d414fad3cca", "f1b7fbeeb1ab7804872543edc42a2be6");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        HelperConfiguration configuration = new HelperConfiguration(context, config.name, callback, false);
        return config.helperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap specs) {
        // No automatic migrations are declared. The specs argument is not used.
        ScheduledAction[] migrations = new ScheduledAction[0];
        return Arrays.asList(migrations);
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        // Returns a new empty set on every call.
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap converters = new HashMap();
        // Each class is registered with an empty list, so none of them needs a type converter.
        converters.put(DualLargeButtonBinding.class, Collections.emptyList());
        converters.put(DialogHelper.class, Collections.emptyList());
        converters.put(AppComponentHolder.class, Collections.emptyList());
        converters.put(DateTimeFormatUtils.class, Collections.emptyList());
        converters.put(AppEntity.class, Collections.emptyList());
        return converters;
    }

    @Override
    public final DualLargeButtonBinding getUploadDao() {
        // Fast path: once the DAO exists, no lock is taken.
        if(this.uploadDao!= null) {
            return this.uploadDao;
        } else {
            DualLargeButtonBinding dao;
            synchronized(this) {
                // Checked again under the lock so concurrent first calls create only one DAO.
                if(this.uploadDao == null) {
                    this.uploadDao = new DualLargeButtonBinding(this, 0);
                }


                dao = this.uploadDao;
            }

            return dao;
        }
    }
}

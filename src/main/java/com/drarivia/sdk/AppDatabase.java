/*
 * Room database whose only declared DAO is a DualLargeButtonBinding.
 */
package com.drarivia.sdk;

import app.db.DualLargeButtonBinding;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DualLargeButtonBinding getUploadDao();
}

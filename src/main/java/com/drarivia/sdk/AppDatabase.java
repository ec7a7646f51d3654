package com.drarivia.sdk;

import app.db.DualLargeButtonBinding;

import persistence.BaseDatabase;

public abstract class AppDatabase extends BaseDatabase {
    /**
     * Returns the upload DAO. The implementation creates it once and then reuses it.
     */
    public abstract DualLargeButtonBinding getUploadDao();
}

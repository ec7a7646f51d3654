package com.drarivia.community.common.local;

import androidx.room.RoomDatabase;

/** Room's implementation of {@link PaginationDao}, written by hand as the code generator does not run here. */
public final class PaginationDao_Impl implements PaginationDao {
    private final RoomDatabase __db;

    public PaginationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}

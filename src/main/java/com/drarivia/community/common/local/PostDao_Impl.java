package com.drarivia.community.common.local;

import androidx.room.RoomDatabase;

/** Room's implementation of {@link PostDao}, written by hand as the code generator does not run here. */
public final class PostDao_Impl implements PostDao {
    private final RoomDatabase __db;

    public PostDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}

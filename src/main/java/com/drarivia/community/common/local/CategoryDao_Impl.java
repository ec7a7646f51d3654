package com.drarivia.community.common.local;

import androidx.room.RoomDatabase;

/** Room's implementation of {@link CategoryDao}, written by hand as the code generator does not run here. */
public final class CategoryDao_Impl implements CategoryDao {
    private final RoomDatabase __db;

    public CategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}

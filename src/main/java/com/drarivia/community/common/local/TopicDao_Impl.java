package com.drarivia.community.common.local;

import androidx.room.RoomDatabase;

/** Room's implementation of {@link TopicDao}, written by hand as the code generator does not run here. */
public final class TopicDao_Impl implements TopicDao {
    private final RoomDatabase __db;

    public TopicDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}

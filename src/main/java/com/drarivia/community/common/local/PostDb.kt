package com.drarivia.community.common.local

import androidx.room.RoomDatabase

abstract class PostDb : RoomDatabase() {

    abstract fun postDao(): PostDao

    abstract fun categoryDao(): CategoryDao

    abstract fun topicDao(): TopicDao

    abstract fun paginationDao(): PaginationDao

    companion object {
        /**
         * Volatile makes a write to the shared instance visible to other threads at once.
         */
        @Volatile
        var instance: PostDb? = null

    }
}

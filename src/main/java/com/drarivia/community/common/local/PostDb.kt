/*
 * Holds the community posts database and exposes its DAOs. getInstance caches one instance per
 * application context and builds a new database when called from a different application.
 */
package com.drarivia.community.common.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class PostDb : RoomDatabase() {

    abstract fun postDao(): PostDao

    abstract fun categoryDao(): CategoryDao

    abstract fun topicDao(): TopicDao

    abstract fun paginationDao(): PaginationDao

    companion object {
        @Volatile
        var instance: PostDb? = null

        /** The application it was opened for; another application (a new process, a test's) opens its own. */
        private var application: Context? = null

        /**
         * The lock makes the check and the writes to instance and application one step, so two
         * threads cannot each build a database.
         */
        fun getInstance(context: Context): PostDb = synchronized(this) {
            val app = context.applicationContext
            instance?.takeIf { application === app }
                ?: Room.databaseBuilder(app, PostDb::class.java, "community_posts").build().also { instance = it; application = app }
        }
    }
}

package com.drarivia.community.common.local

import androidx.room.Dao

/** Access to the community store's `topics` table (PostDb); no query of it is called in the tree. */
@Dao
interface TopicDao

package com.drarivia.community.common.local

import androidx.room.Dao

/** Access to the community store's `posts` table (PostDb); no query of it is called in the tree. */
@Dao
interface PostDao

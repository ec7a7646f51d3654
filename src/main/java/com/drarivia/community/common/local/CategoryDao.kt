package com.drarivia.community.common.local

import androidx.room.Dao

/** Access to the community store's `categories` table (PostDb); no query of it is called in the tree. */
@Dao
interface CategoryDao

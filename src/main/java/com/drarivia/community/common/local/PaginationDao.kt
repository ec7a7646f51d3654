package com.drarivia.community.common.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.drarivia.community.common.model.Pagination

/** Access to the community store's `pagination` table (PostDb): the pagination of the feed's last page read. */
@Dao
interface PaginationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPagination(pagination: Pagination)
}

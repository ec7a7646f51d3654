package com.drarivia.community.common.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drarivia.community.common.model.Post

/** Access to the community store's `posts` table (PostDb): the feed's pages, each post under its feed's postCategoryType. */
@Dao
interface PostDao {

    @Insert
    fun insertPosts(posts: List<Post>)

    @Query("SELECT COUNT(*) FROM posts WHERE postCategoryType = :categoryType")
    fun countPosts(categoryType: Int): Int

    /** The feed's posts in the order they were kept, from the offset-th, up to limit of them. */
    @Query("SELECT * FROM posts WHERE postCategoryType = :categoryType ORDER BY roomId LIMIT :limit OFFSET :offset")
    fun getPosts(categoryType: Int, offset: Int, limit: Int): List<Post>

    /** Keeps the post's new state over its row (by roomId). */
    @Update
    fun updatePost(post: Post)

    @Query("DELETE FROM posts WHERE hashId = :hashId")
    fun deletePost(hashId: String)

    @Query("DELETE FROM posts WHERE postCategoryType = :categoryType")
    fun deletePosts(categoryType: Int)
}

package app.feature.community.common.repository

import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.CmGenericListResponse
import com.drarivia.community.common.model.CreatePost
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.PostResult
import com.drarivia.community.common.model.Topic
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the community forum, on the app's platform API base URL. Failures come back
 * as HTTP 200 with the app's error JSON (the shared client's ErrorResponseInterceptor), so the post
 * call hands the raw body to the repository to read.
 */
interface CommunityWebService {

    @GET("community/categories/")
    suspend fun fetchCategories(): CmGenericListResponse<Category>

    @POST("community/posts/")
    suspend fun createPost(@Body post: CreatePost): Response<ResponseBody>

    /** The forum's topics, each with its category. */
    @GET("community/topics/")
    suspend fun fetchTopics(): CmGenericListResponse<Topic>

    /** Up to limit of a topic's discussions from the start-th, newest first; pagination.count is all of them. */
    @GET("community/posts/")
    fun fetchPosts(@Query("topic") topicId: String?, @Query("category") categoryId: Int?,
                   @Query("start") start: Int, @Query("limit") limit: Int): retrofit2.Call<PostResult>

    /** One discussion with its replies, as the only item of "objects". */
    @GET("community/posts/{hashId}/")
    suspend fun fetchPost(@Path("hashId") hashId: String): CmGenericListResponse<Post>

    @POST("community/posts/{hashId}/replies/")
    suspend fun reply(@Path("hashId") hashId: String, @Body post: CreatePost): Response<ResponseBody>

    @POST("community/posts/{hashId}/like/")
    suspend fun likePost(@Path("hashId") hashId: String, @Query("liked") liked: Boolean): Response<ResponseBody>

    @POST("community/posts/{hashId}/delete/")
    suspend fun deletePost(@Path("hashId") hashId: String): Response<ResponseBody>
}

package app.feature.community.common.repository

import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.CmGenericListResponse
import com.drarivia.community.common.model.CreatePost
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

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
}

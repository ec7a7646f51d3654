package app.feature.community.common.repository

import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.CreatePost
import com.drarivia.community.common.model.Post
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import com.drarivia.community.common.model.PostResult
import com.drarivia.community.common.model.Topic
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Community calls for the post editor. The web service is taken from its provider on each call,
 * so a screen opens even before the network component is set, and any failure comes back as a
 * failed [Result].
 */
class CommunityRepository @Inject constructor(private val webService: Provider<CommunityWebService>) {

    suspend fun fetchCategories(): Result<List<Category>> = runCatching {
        val objects = webService.get().fetchCategories().objects
        // An error body has no "objects" key, so a missing list is a failure, not an empty one.
        objects ?: throw IOException("No categories in the response")
    }

    suspend fun fetchTopics(): Result<List<Topic>> = runCatching {
        webService.get().fetchTopics().objects ?: throw IOException("No topics in the response")
    }

    /** One page of a topic's (or, without one, a category's) posts; the paging source calls this off the main thread. */
    fun fetchPosts(topicId: String?, categoryId: Int?, start: Int, limit: Int): Result<PostResult> = runCatching {
        val response = webService.get().fetchPosts(topicId, categoryId, start, limit).execute()
        response.body()?.takeIf { it.post != null } ?: throw IOException("Request failed (${response.code()})")
    }

    suspend fun likePost(hashId: String, liked: Boolean): Result<Unit> = runCatching {
        checked(webService.get().likePost(hashId, liked))
    }

    suspend fun deletePost(hashId: String): Result<Unit> = runCatching {
        checked(webService.get().deletePost(hashId))
    }

    suspend fun createPost(post: CreatePost): Result<Unit> = runCatching {
        checked(webService.get().createPost(post))
    }

    /** The discussions read so far, by hash id; DiscussionRefreshRunnable drops them on this executor. */
    private val discussions = ConcurrentHashMap<String, Post>()
    val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    /** A discussion with its replies (children), as kept from an earlier read or else from the server. */
    suspend fun fetchDiscussion(hashId: String): Result<Post> = runCatching {
        discussions[hashId] ?: webService.get().fetchPost(hashId).objects?.firstOrNull()?.also { discussions[hashId] = it }
            ?: throw IOException("No such discussion")
    }

    /** Sends a reply to a discussion; the discussion is read again from the server afterwards. */
    suspend fun reply(rootHashId: String, post: CreatePost): Result<Unit> = runCatching {
        checked(webService.get().reply(rootHashId, post))
        discussions.remove(rootHashId)
    }

    fun clearDiscussions() = discussions.clear()

    private suspend fun checked(response: retrofit2.Response<okhttp3.ResponseBody>) {
        val body = withContext(Dispatchers.IO) { response.body()?.string() ?: response.errorBody()?.string() }
        val error = errorMessage(response.code(), response.isSuccessful, body)
        if (error != null) throw IOException(error)
    }

    /**
     * Reads the app's error shape: {"statusCode":N,"errors":[{"field":["message"]}]}; a statusCode
     * other than 200 or a non-empty errors list is a failure. Returns null for a success.
     */
    private fun errorMessage(code: Int, successful: Boolean, body: String?): String? {
        val json = body?.trim()?.takeIf { it.startsWith("{") }?.let { runCatching { JSONObject(it) }.getOrNull() }
        val statusCode = json?.optInt("statusCode", 200) ?: 200
        val errors = json?.optJSONArray("errors")
        if (successful && statusCode == 200 && (errors == null || errors.length() == 0)) return null
        val first = errors?.optJSONObject(0)
        val field = first?.keys()?.takeIf { it.hasNext() }?.next()
        return field?.let { first?.optJSONArray(it)?.optString(0) }?.takeIf { it.isNotEmpty() }
            ?: "Request failed (${if (statusCode != 200) statusCode else code})"
    }
}

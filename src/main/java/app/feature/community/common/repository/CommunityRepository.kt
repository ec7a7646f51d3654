package app.feature.community.common.repository

import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.CreatePost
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

    suspend fun createPost(post: CreatePost): Result<Unit> = runCatching {
        val response = webService.get().createPost(post)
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

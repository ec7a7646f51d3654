/*
 * Thin layer between the discussion view model and the repository; each call returns the
 * repository's Result as it is.
 */
package app.feature.community.detail.viewmodel

import app.feature.community.common.repository.CommunityRepository
import com.drarivia.community.common.model.CreatePost
import com.drarivia.community.common.model.Post

/** Reading a discussion with its replies and replying to it. */
class DiscussionUseCase(val repository: CommunityRepository) {

    suspend fun discussion(hashId: String): Result<Post> = repository.fetchDiscussion(hashId)

    /**
     * A reply goes out as a CreatePost with no category, no title, not anonymous and an empty
     * list, under the root post's hash id.
     */
    suspend fun reply(rootHashId: String, content: String): Result<Unit> =
        repository.reply(rootHashId, CreatePost(null, content, false, null, emptyList()))
}

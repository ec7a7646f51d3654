package app.feature.community.common.repository

/** Drops the discussions the repository has kept, so the next read of each comes from the server. */
class DiscussionRefreshRunnable(private val repository: CommunityRepository) : Runnable {
    override fun run() = repository.clearDiscussions()
}

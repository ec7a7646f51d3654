/*
 * Builds the community screens' dependencies: a web service derived from the application's
 * Retrofit with a UTC date-aware Moshi converter, a provider that builds that service again on
 * every get, and view-model factories set on the two topic activities. The post editor and
 * discussion detail screens take a new component from here each time they ask.
 */
package app.feature.community.common.di

import app.callback.ApplicationComponentImpl
import app.core.community.feed.viewmodel.CommunityViewModelFactory
import app.db.AppComponentHolder
import app.feature.community.common.repository.CommunityRepository
import app.feature.community.common.repository.CommunityWebService
import app.feature.community.detail.di.DiscussionDetailComponent
import app.feature.community.create.di.CreatePostComponent
import app.feature.community.create.di.DaggerCreatePostComponent
import com.drarivia.community.common.model.MoshiDateAdapter
import com.drarivia.community.list.CmTopicFeedActivity
import com.drarivia.community.list.CmTopicsActivity
import com.squareup.moshi.Moshi
import java.util.Date
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Entry point of the community screens' components. */
object CommunityInjector {

    /**
     * The forum's web service on the application's current Retrofit (platform API base URL, shared
     * OkHttp client); the forum's dates are read in UTC.
     */
    private fun webService(): CommunityWebService {
        // Runs on every provider get, not when the object loads, so
        // AppComponentHolder.networkComponent must already hold an ApplicationComponentImpl by the
        // time a repository call is made.
        val retrofit = (AppComponentHolder.networkComponent as ApplicationComponentImpl).retrofitProvider.get() as Retrofit
        val moshi = Moshi.Builder()
            .add(Date::class.java, MoshiDateAdapter("yyyy-MM-dd'T'HH:mm:ss", "UTC").nullSafe())
            .build()
        val builder = retrofit.newBuilder()
        // Index 0 puts this converter ahead of those the base Retrofit already has; Retrofit uses
        // the first factory that accepts a type, so the forum's dates go through the UTC adapter.
        builder.converterFactories().add(0, MoshiConverterFactory.create(moshi))
        return builder.build().create(CommunityWebService::class.java)
    }

    /**
     * Nothing is cached: each get() builds a new Retrofit and a new service instance.
     */
    internal val webServiceProvider: Provider<CommunityWebService> = Provider { webService() }

    /**
     * Lets Java callers reach the object; it returns the single instance itself.
     */
    @JvmStatic
    fun getInstance(): CommunityInjector = this

    /** A new component for the post editor screen and its two fragments. */
    internal fun createPostComponent(): CreatePostComponent = DaggerCreatePostComponent.create()

    internal fun discussionDetailComponent(): DiscussionDetailComponent = DiscussionDetailComponent()

    /**
     * Each screen gets its own repository, so discussions kept by one repository are never seen by
     * another.
     */
    fun injectTopics(activity: CmTopicsActivity) {
        activity.mViewModelFactory = CommunityViewModelFactory(CommunityRepository(webServiceProvider))
    }

    fun injectTopicFeed(activity: CmTopicFeedActivity) {
        activity.mViewModelFactory = CommunityViewModelFactory(CommunityRepository(webServiceProvider))
    }
}

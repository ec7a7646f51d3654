package app.feature.community.create.di

import app.callback.ApplicationComponentImpl
import app.db.AppComponentHolder
import app.feature.community.common.repository.CommunityRepository
import app.feature.community.common.repository.CommunityWebService
import app.feature.community.create.CreatePostFragment
import app.feature.community.create.TopicFragment
import app.feature.community.create.viewmodel.CreatePostViewModelFactory
import com.drarivia.community.create.CmCreatePostActivity
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The post editor's component, written by hand: the web service comes from the application's
 * Retrofit (platform API base URL, shared OkHttp client), created once per component on first use.
 */
internal class DaggerCreatePostComponent private constructor() : CreatePostComponent {

    private val webService: CommunityWebService by lazy {
        val retrofit = (AppComponentHolder.networkComponent as ApplicationComponentImpl).retrofitProvider.get() as Retrofit
        retrofit.create(CommunityWebService::class.java)
    }

    private val webServiceProvider: Provider<CommunityWebService> = Provider { webService }

    private fun viewModelFactory(): CreatePostViewModelFactory =
        CreatePostViewModelFactory(CommunityRepository(webServiceProvider))

    override fun inject(activity: CmCreatePostActivity) {
        activity.mViewModelFactory = viewModelFactory()
    }

    override fun inject(fragment: CreatePostFragment) {
        fragment.viewModelFactory = viewModelFactory()
    }

    override fun inject(fragment: TopicFragment) {
        fragment.viewModelFactory = viewModelFactory()
    }

    companion object {
        fun create(): CreatePostComponent = DaggerCreatePostComponent()
    }
}

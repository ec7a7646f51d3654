/*
 * Gives each injected screen its own CreatePostViewModelFactory, built around a new
 * CommunityRepository that uses CommunityInjector's web service provider.
 */
package app.feature.community.create.di

import app.feature.community.common.di.CommunityInjector
import app.feature.community.common.repository.CommunityRepository
import app.feature.community.create.CreatePostFragment
import app.feature.community.create.TopicFragment
import app.feature.community.create.viewmodel.CreatePostViewModelFactory
import com.drarivia.community.create.CmCreatePostActivity

/** The post editor's component, written by hand: the web service is the community's (CommunityInjector). */
internal class DaggerCreatePostComponent private constructor() : CreatePostComponent {

    /**
     * A new factory and repository are built per call. The activity-scoped ViewModelProvider uses
     * a factory only when it has no view model yet, so the first screen to create it decides which
     * repository is used.
     */
    private fun viewModelFactory(): CreatePostViewModelFactory =
        CreatePostViewModelFactory(CommunityRepository(CommunityInjector.webServiceProvider))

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
        /**
         * Returns a new component each call; CommunityInjector builds one for each fragment's
         * onCreate.
         */
        fun create(): CreatePostComponent = DaggerCreatePostComponent()
    }
}

package app.feature.community.detail.di

import app.feature.community.common.di.CommunityInjector
import app.feature.community.common.repository.CommunityRepository
import app.feature.community.detail.viewmodel.DiscussionDetailViewModelFactory
import com.drarivia.community.detail.CmDiscussionDetailActivity

/**
 * The discussion screen's component, written by hand; its fragments share the screen's view model.
 */
internal class DiscussionDetailComponent {

    fun inject(activity: CmDiscussionDetailActivity) {
        activity.mDiscussionDetailViewModelFactory =
            DiscussionDetailViewModelFactory(CommunityRepository(CommunityInjector.webServiceProvider))
    }
}

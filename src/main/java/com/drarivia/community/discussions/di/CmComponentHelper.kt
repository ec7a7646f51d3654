/*
 * Gives a discussion-list fragment the factory that builds its CmTopicViewModel. The model sits
 * over a CommunityRepository that uses the community injector's web service provider.
 */
package com.drarivia.community.discussions.di

import app.feature.community.common.di.CommunityInjector
import app.feature.community.common.repository.CommunityRepository
import com.drarivia.community.discussions.viewmodel.CmTopicViewModel
import com.drarivia.community.discussions.viewmodel.CmViewModelFactory
import com.drarivia.community.list.CmDiscussionsFragment

/** Injects the discussion list: its view model over the forum's repository. */
object CmComponentHelper {
    fun onAttach(fragment: CmDiscussionsFragment) {
        val application = fragment.requireActivity().application
        // The maker captures only the application, so the model it builds later holds no reference
        // to the fragment.
        fragment.mViewModelFactory = CmViewModelFactory {
            CmTopicViewModel(application, CommunityRepository(CommunityInjector.webServiceProvider))
        }
    }
}

/*
 * Each create makes a new seeker component. Its lead API, and a LeadApi over an
 * ActionClickListener on its dialog session, feed the accept page's repository and model.
 */
package com.drarivia.scheduling.lead.seeker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eo.ActionClickListener
import io.LeadApi
import ro.AcceptInvitationRepository
import ro.SeekerAcceptInvitationViewModel
import un.DaggerSeekerComponent

/** The accept page's model, over the seeker component's lead calls for the signed-in member. */
class SeekerAcceptInvitationViewModelFactory(private val activity: SeekerAcceptInvitationActivity) : ViewModelProvider.Factory {
    /**
     * Any modelClass gets this model, so the cast holds only for its own class or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val dependencies = DaggerSeekerComponent.create().dependencies
        return SeekerAcceptInvitationViewModel(
            AcceptInvitationRepository(dependencies.leadApi(), LeadApi(ActionClickListener(dependencies.dialog.session())))
        ) as T
    }
}

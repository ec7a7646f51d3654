package po

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The provider's lead invitation, as its screen keeps it over a recreation: whether to go straight on to accepting the
 * one-time-care request, where the invitation came from, its kind and whether a deep link opened it.
 */
class ProviderLeadInvitationViewModel : ViewModel() {
    var proceedToAcceptOTC = false
    var invitationSource = "Regular"
    var invitationType = ""
    var fromDeeplinking = false
}

class ProviderLeadInvitationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderLeadInvitationViewModel() as T
}

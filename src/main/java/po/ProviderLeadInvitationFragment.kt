package po

import androidx.fragment.app.DialogFragment

/** The provider's lead invitation, shown as a modal over its see-through host; its arguments name the invitation and care type. */
class ProviderLeadInvitationFragment : DialogFragment()

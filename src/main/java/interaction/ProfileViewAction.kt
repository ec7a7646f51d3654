package interaction

/** Open the member's own profile. */
class ProfileViewAction : InteractionData

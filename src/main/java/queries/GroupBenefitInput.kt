package queries

/** The benefit group whose benefits are asked for; absent when the member has none. */
data class GroupBenefitInput(val groupId: String?)

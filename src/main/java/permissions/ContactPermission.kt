package permissions

/**
 * What a family may do to reach a caregiver (the provider-details reply's interactionPermissions: message and book):
 * go ahead, only invite to a job, upgrade first, post a job first, or upgrade because the free messages are used up.
 */
enum class ContactPermission {
    ALLOW, INVITE_ONLY, PAY_WALL, POST_A_JOB, PAY_WALL_MSG_LIMIT_EXCEEDED;

    companion object {
        /** The reply's value; anything the app does not know allows contact. */
        @JvmStatic
        fun fromValue(value: String?): ContactPermission = entries.firstOrNull { it.name.equals(value, true) } ?: ALLOW
    }
}

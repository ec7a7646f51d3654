package shared.platform.common.contracts

import permissions.ContactPermission

/** What the seeker's plan lets them do to message a provider: contact freely, only past a pay wall, or not at all. */
class Contract(@JvmField val access: Access) {
    enum class Access { ALLOW, PAY_WALL, DENY }

    companion object {
        /** The contract a message permission of the provider-details reply stands for. */
        @JvmStatic
        fun of(permission: ContactPermission): Contract = Contract(
            when (permission) {
                ContactPermission.ALLOW -> Access.ALLOW
                ContactPermission.PAY_WALL, ContactPermission.PAY_WALL_MSG_LIMIT_EXCEEDED -> Access.PAY_WALL
                else -> Access.DENY
            }
        )
    }
}

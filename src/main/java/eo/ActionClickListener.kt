package eo

import com.drarivia.sdk.caremodules.UserSession

/** The signed-in member's id (UUID), read from the session each time a lead call names the member. */
class ActionClickListener(private val session: UserSession) : () -> String? {
    override fun invoke(): String? = session.getUUID()
}

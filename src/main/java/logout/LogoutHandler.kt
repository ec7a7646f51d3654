package logout

import app.attribute.result.RequestQueue
import app.member.MemberSessionHandler

/** Logs the member out (auth/logout); the session is cleared once the server agrees. */
class LogoutHandler {
    fun logout() {
        MemberSessionHandler.getInstance().logout(RequestQueue()) { _, _ -> }
    }
}

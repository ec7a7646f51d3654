package tracking

import com.drarivia.sdk.caremodules.UserSession

/** The analytics events' member attributes. */
object TrackingUtils {
    /** The member's plan as the events name it: premium or basic. */
    @JvmStatic
    fun subscriptionStatus(): String = if (UserSession.getInstance().isPremiumMember) "premium" else "basic"
}

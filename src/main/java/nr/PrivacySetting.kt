package nr

import java.io.Serializable
import permissions.InteractionPermissions

/** Whether a profile lets the member do a thing (see or write its reviews): the reply's permission, ALLOW or not. */
enum class PrivacySetting {
    ALLOW, DENY;

    companion object {
        /** ALLOW for the reply's "ALLOW", DENY for any other value or none. */
        @JvmStatic
        fun fromValue(value: String?): PrivacySetting = if (ALLOW.name.equals(value, true)) ALLOW else DENY
    }
}

/** A profile's privacy as the recommendations card reads it, from the reply's interaction permissions: whether the
 * member may see, and write, the caregiver's reviews. */
class PrivacySettings(permissions: InteractionPermissions) : Serializable {
    val reviewsVisibility: PrivacySetting = PrivacySetting.fromValue(permissions.viewProviderReviews.value)
    val reviewsWriting: PrivacySetting = PrivacySetting.fromValue(permissions.writeProviderReview.value)
}

package uimodel

import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.Member
import com.drarivia.sdk.models.JobData

/** What a seeker's Message tap on a caregiver's profile leads to, from the caregiver's contact permissions. */
sealed interface MessageAction

/** What the profile's Book tap leads to. */
sealed interface BookingAction

object OpenExistingThread : MessageAction
object CreateThread : MessageAction
object InviteOnlyNoJob : MessageAction
data class InviteWithJobId(val jobId: Long) : MessageAction
data class InviteWithJobRequest(val jobRequest: JobData) : MessageAction
object PostJobRequired : MessageAction
object MessageLimitExceeded : MessageAction

/** The member must upgrade first, to message or to book. */
object PayWallRequired : MessageAction, BookingAction

/** The caregiver takes instant bookings: the booking flow opens on them. */
data class BookNow(val providerUid: String) : BookingAction

/** The scheduler opens on the profile's default window or on the member's own pick. */
enum class OpenScheduler : BookingAction { WITH_DEFAULTS, WITH_SELECTION }

/** The answer to "may a conversation be started with this caregiver". */
sealed class CreateThreadSetup
object CreateThreadPostJob : CreateThreadSetup()
object CreateThreadReady : CreateThreadSetup()
data class CreateThreadError(val message: String?) : CreateThreadSetup()

/** What a tap on a background-check row leads to. */
sealed class BgcClickResponse
object BgcSelectPlan : BgcClickResponse()
object BgcUpgrade : BgcClickResponse()
data class BgcShowDetails(
    val providerProfile: ProviderProfile?,
    val memberProfile: Member?,
    val backgroundCheckType: String?
) : BgcClickResponse()

/** The favourite toggle: shown at once, then kept by the server. */
sealed class FavoriteState
object FavoriteToggled : FavoriteState()
object FavoriteSynced : FavoriteState()

/** Whether the caregiver takes payments through the app. */
sealed class PayAction
object PaymentOptedIn : PayAction()
object PaymentNotOptedIn : PayAction()

/** The seeker's open jobs, as the post-a-job-or-invite prompt reads them. */
sealed class OpenJobs
object NoOpenJobs : OpenJobs()
data class SingleOpenJob(val jobId: Long?) : OpenJobs()

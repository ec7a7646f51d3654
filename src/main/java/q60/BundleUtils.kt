package q60

import app.booking.model.BookingType
import app.booking.model.PetServiceType
import dq.BookingState
import viewmodels.ProfileViewModel
import java.util.Date

/** How the account tab's booking cards read a booking: past or today, its subtitle and its action's label; the app's help content. */
object BundleUtils {
    /** The content-sensitive help [name] (an asset of the app) as JSON; a file that can't be read is no JSON. */
    @JvmStatic
    fun getContentSensitiveHelp(name: String): org.json.JSONObject =
        org.json.JSONObject(assets.BundleUtils.readAsset(name) ?: throw org.json.JSONException("No help content $name"))

    /** A booking whose end is already behind us. */
    @JvmStatic
    fun isPastBooking(booking: ProfileViewModel.Booking): Boolean = booking.endDate.before(Date())

    /** A booking that starts today. */
    @JvmStatic
    fun isToday(booking: ProfileViewModel.Booking): Boolean = app.core.util.DateUtil.isSameDay(booking.startDate, Date())

    /** What kind of booking it is: the interview's kind, or the pet-care service of a job. */
    @JvmStatic
    fun getBookingSubtitle(booking: ProfileViewModel.Booking): String = when (booking.type) {
        BookingType.PHONE -> "Phone interview"
        BookingType.VIDEO -> "Video interview"
        BookingType.IN_PERSON -> "In-person interview"
        BookingType.JOB -> when (booking.petService?.serviceType) {
            PetServiceType.WALKING_ONE_TIME, PetServiceType.WALKING_RECURRING -> "Walk"
            PetServiceType.GROOMING -> "Grooming"
            PetServiceType.SITTING -> "Sitting"
            PetServiceType.BOARDING -> "Boarding"
            else -> "Job"
        }
        else -> ""
    }

    /** The card's action: ending a walk under way, else opening the booking. */
    @JvmStatic
    fun getBookingCTALabel(booking: ProfileViewModel.Booking): String {
        val walk = booking.petService?.serviceType
        val walking = walk == PetServiceType.WALKING_ONE_TIME || walk == PetServiceType.WALKING_RECURRING
        return if (walking && booking.state == BookingState.IN_PROGRESS) "END WALK" else "VIEW BOOKING"
    }
}

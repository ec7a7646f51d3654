/*
 * Groups the home dashboard's screen launches into small navigator classes. Each method builds an
 * explicit Intent for one activity, or calls that activity's own start helper, and passes the
 * caller's arguments on as extras. Screens started with startActivityForResult send their result
 * back to the given requestCode on the fragment or activity that started them. No class holds
 * fields, and MembershipNavigator alone finds its starting screen through the application rather
 * than a parameter.
 */
package navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.community.profile.CmUserProfileActivity
import com.drarivia.enrollment.PostAJobActivity
import com.drarivia.enrollment.hoopla.ProviderProfileCompleteActivity
import com.drarivia.member.view.account.AccountActivity
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.member.view.profile.SeekerProfileActivity
import com.drarivia.payments.ui.CollectPaymentActivity
import com.drarivia.payments.ui.PaymentCenterActivity
import com.drarivia.payments.ui.PaymentTypeActivity
import com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.scheduling.ui.bookings.LDBookingDetailsTriageActivity
import com.drarivia.sdk.caremodules.BookingDestination
import com.drarivia.sdk.caremodules.BookingEntryPoint
import com.drarivia.sdk.careui.views.WebViewActivity

/** The member profiles the home dashboard opens: the seeker's own, completing a caregiver's, a caregiver's. */
class ProfileNavigator {
    /**
     * The Int id is widened to Long for SEEKER_ID, and showCompletion is set to true. The result
     * comes back to the fragment's onActivityResult under requestCode.
     */
    fun showWithCompletionNotification(fragment: Fragment, memberId: Int, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), SeekerProfileActivity::class.java)
            .putExtra(SeekerProfileActivity.SEEKER_ID, memberId.toLong()).putExtra("showCompletion", true), requestCode)
    }

    fun requestCompleteProfile(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), ProviderProfileCompleteActivity::class.java), requestCode)
    }

    fun showProviderProfile(fragment: Fragment, providerId: Long, requestCode: Int) {
        // Calls the profile activity's own helper, which takes the request code before the
        // provider id.
        HooplaProviderProfileActivity.showForResult(fragment, requestCode, providerId)
    }
}

/** The member's own screens: another member, a screen by its name, account settings, the profile. */
class MemberNavigator {
    fun launchScreenForResult(requestCode: Int, screen: String, fragment: Fragment) {
        // Only a screen named profile, in any letter case, opens SeekerProfileActivity. Every
        // other name, unknown ones included, opens AccountActivity. For example, "PROFILE" opens
        // the profile and "billing" the account screen, and either way the name goes on as the
        // screen extra.
        val target = if (screen.equals("profile", ignoreCase = true)) SeekerProfileActivity::class.java else AccountActivity::class.java
        fragment.startActivityForResult(Intent(fragment.requireContext(), target).putExtra("screen", screen), requestCode)
    }

    /**
     * Here memberId is a String, unlike the Int and Long ids the other navigators pass.
     */
    fun viewMember(fragment: Fragment, memberId: String, source: String) {
        fragment.startActivity(Intent(fragment.requireContext(), CmUserProfileActivity::class.java)
            .putExtra("memberId", memberId).putExtra("source", source))
    }

    fun openAccountSettings(fragment: Fragment) {
        fragment.startActivity(Intent(fragment.requireContext(), AccountActivity::class.java))
    }

    fun openMemberProfile(fragment: Fragment) {
        fragment.startActivity(Intent(fragment.requireContext(), SeekerProfileActivity::class.java))
    }
}

/** CareCheck and the safety pages. */
class SafetyNavigator {
    fun openCareCheckIntroduction(activity: Activity?, pending: Boolean) {
        // With a null activity the ?. call skips the launch entirely.
        activity?.startActivity(Intent(activity, CareCheckIntroductionActivity::class.java).putExtra("pending", pending))
    }

    /**
     * Opens the same introduction screen with the same pending flag.
     */
    fun openCareCheck(activity: Activity?, pending: Boolean) = openCareCheckIntroduction(activity, pending)

    fun openSafetyCenter(activity: Activity, memberId: Int) {
        // memberId is put as an Int extra, so the receiver has to read it with getIntExtra.
        activity.startActivity(Intent(activity, com.drarivia.common.ui.FiveSafetyStepsActivity::class.java).putExtra("memberId", memberId))
    }

    fun openWebPage(activity: Activity, titleRes: Int, url: String) {
        // WebViewActivity.start takes the url before titleRes, the reverse of this method's
        // parameters.
        WebViewActivity.start(activity, url, titleRes, false)
    }
}

/** Payment setup, its status, the payments hub and collecting a payment. */
class PaymentsNavigator {
    fun openPaymentSetup(fragment: Fragment) {
        fragment.startActivity(Intent(fragment.requireContext(), PaymentTypeActivity::class.java))
    }

    fun openPaymentStatus(fragment: Fragment) {
        // Both the payment status and the hub open PaymentCenterActivity; the status starts it
        // from a fragment and the hub from an activity.
        fragment.startActivity(Intent(fragment.requireContext(), PaymentCenterActivity::class.java))
    }

    fun openPaymentsHub(activity: Activity) {
        activity.startActivity(Intent(activity, PaymentCenterActivity::class.java))
    }

    fun openCollectPayment(fragment: Fragment, hidePersonalInfo: Boolean) {
        fragment.startActivity(Intent(fragment.requireContext(), CollectPaymentActivity::class.java)
            .putExtra("hidePersonalInfo", hidePersonalInfo))
    }
}

/** The caregiver's job feed, the upgrade offer and the app's own links. */
class AccountNavigator {
    /**
     * Passes 3 and the Jobs tag, the same arguments Navigator's job launches use.
     */
    fun openJobFeed(activity: Activity) = BottomBarHomeActivity.launch(3, activity, "Jobs")

    fun openUpgrade(activity: Activity) {
        activity.startActivity(Intent(activity, SeekerUpgradeOfferActivity::class.java))
    }

    fun openDeepLink(activity: Activity, link: String) {
        // setPackage confines the VIEW intent to this app. A link that no screen here handles
        // throws ActivityNotFoundException instead of opening in another app.
        activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setPackage(activity.packageName))
    }
}

/** A booking's details, and a caregiver's own bookings. */
class BookingNavigator {
    fun openBooking(activity: Activity?, bookingId: String, reservationId: String?, rate: Float, startTime: Long,
                    requestCode: Int, destination: BookingDestination, entryPoint: BookingEntryPoint) {
        val intent = Intent(activity, LDBookingDetailsTriageActivity::class.java)
            .putExtra("bookingId", bookingId).putExtra("reservationId", reservationId)
            .putExtra("destination", destination.name).putExtra("entryPoint", entryPoint.name)
        activity?.startActivityForResult(intent, requestCode)
    }

    fun openProviderBookings(activity: Activity?, providerId: Int, uuid: String?, firstName: String?) {
        // providerId is put as an Int, and a null uuid or firstName is stored as a null extra.
        activity?.startActivity(Intent(activity, LDBookingDetailsTriageActivity::class.java)
            .putExtra("providerId", providerId).putExtra("uuid", uuid).putExtra("firstName", firstName))
    }
}

/** The membership options: the upgrade offer, over the screen the app shows now. */
class MembershipNavigator {
    fun showMembershipOptions() {
        // Returns without launching when the application or its current activity is null.
        val from: Activity = app.resources.CareBaseApplication.application?.currentActivity ?: return
        from.startActivity(Intent(from, SeekerUpgradeOfferActivity::class.java))
    }
}

/** The rewards page, in the app's web screen. */
class RewardsNavigator {
    fun openRewards(fragment: Fragment) {
        // The literal "rewards" is passed as the url and "Rewards" as the title.
        WebViewActivity.start(fragment.requireActivity(), "rewards", "Rewards", false)
    }

    fun openRewardsForResult(fragment: Fragment, requestCode: Int) {
        // Starts WebViewActivity directly under the HtmlUrl key. Unlike openRewards it returns a
        // result to requestCode, and it sets no title.
        fragment.startActivityForResult(Intent(fragment.requireContext(), WebViewActivity::class.java)
            .putExtra("HtmlUrl", "rewards"), requestCode)
    }
}

/** The job screens the dashboard opens: posting a job, picking its attributes. */
object DashboardJobScreens {
    @JvmStatic
    fun postJob(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), PostAJobActivity::class.java), requestCode)
    }

    @JvmStatic
    fun postJobAttributes(fragment: Fragment, serviceId: String, requestCode: Int) {
        // serviceId goes under the capitalised ServiceId key.
        fragment.startActivityForResult(Intent(fragment.requireContext(), PAJAttributesActivity::class.java)
            .putExtra("ServiceId", serviceId), requestCode)
    }
}

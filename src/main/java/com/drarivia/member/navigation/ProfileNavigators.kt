package com.drarivia.member.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drarivia.android.messaging.HooplaConversationActivity
import com.drarivia.matching.ui.hiring.view.HiredContactActivity
import com.drarivia.matching.ui.hiring.view.HiringInformationActivity
import com.drarivia.sdk.caremodules.provider.HireProviderData
import app.care.core.service.ProviderReviews
import com.drarivia.payments.ui.upgrade.SeekerSelectPlan
import app.care.reports.navigation.ReportNavigatorImpl
import app.care.reviews.navigation.ReviewNavigatorImpl
import com.drarivia.patternlib.CalendarEvent
import care.model.ProviderProfile
import com.drarivia.payments.ui.RequestPaymentActivity
import com.drarivia.postajob.PostAJobActivity
import com.drarivia.prematch.ui.payfi.InviteProviderActivity
import com.drarivia.reviews.center.RequestReviewsNthDayActivity
import com.drarivia.reviews.details.ReviewDetailsActivity
import com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity
import com.drarivia.scheduling.bookingCreate.hoopla.HooplaBookingSlotSelectionActivity
import com.drarivia.sdk.careui.views.WebViewActivity
import com.drarivia.sdk.caremodules.Member
import com.drarivia.sdk.caremodules.ReviewSource
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.scheduling.lead.seeker.LeadsRequestActivity
import com.drarivia.sdk.experience.SchedulerInterface
import com.drarivia.sdk.models.JobCategory
import java.time.LocalDateTime

/**
 * The screens a caregiver's profile opens (CareApplication.navigators()): each navigator starts the screen for its
 * step with the extras that screen reads. A screen not in the build yet is started by its name.
 */
class ProfileNavigators {
    val jobNavigator = JobNavigator()
    val messageNavigator = MessageNavigator()
    val safetyNavigator = SafetyNavigator()
    val upgradeNavigator = UpgradeNavigator()
    val schedulerNavigator = SchedulerNavigator()
    val paymentNavigator = PaymentNavigator()
    val reviewNavigator = ReviewNavigator()

    class JobNavigator {
        /** The caregiver's profile for another kind of care (AddProfileActivity, by its name). */
        fun startAddProfile(fragment: Fragment, serviceType: String?, requestCode: Int) {
            val intent = Intent().setClassName(fragment.requireContext(), ADD_PROFILE)
            intent.putExtra("ServiceId", serviceType)
            fragment.startActivityForResult(intent, requestCode)
        }

        /** Invites the caregiver to the family's job jobId (InviteProviderActivity); the answer comes back under requestCode. */
        fun launchFromActivity(activity: Activity, profile: ProviderProfile?, jobId: Long, requestCode: Int) {
            InviteProviderActivity.start(activity, profile, jobId, requestCode)
        }

        /** A job to invite the caregiver to: the post-a-job steps for the caregiver's kind of care; the job comes back as job_id. */
        fun startJobInvite(fragment: Fragment, profile: ProviderProfile?, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), PostAJobActivity::class.java)
                .putExtra("serviceType", ServiceType.toServiceId(profile?.mServiceType))
            fragment.startActivityForResult(intent, requestCode)
        }

        /** The booking request (LeadsRequestActivity, by its name), which asks the family for the rest itself. */
        fun openRequest(activity: Activity, providerId: Long, fromPushNotification: Boolean, jobId: Long) {
            activity.startActivity(Intent().setClassName(activity, LEADS_REQUEST))
        }

        /** Hiring the caregiver for the job (HiringInformationActivity), from the source given. */
        fun openHire(activity: Activity, providerId: Long, jobId: Long, source: String) {
            val intent = Intent(activity, HiringInformationActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("providerId", providerId)
            intent.putExtra("jobId", jobId)
            activity.startActivity(intent)
        }

        /** The contact of the caregiver the family hired (HiredContactActivity). */
        fun showHiredContact(activity: Activity, hired: HireProviderData?) {
            activity.startActivity(Intent(activity, HiredContactActivity::class.java).putExtra("HIRE_PROVIDER_DATA", hired))
        }
    }

    class MessageNavigator {
        /**
         * The conversation with the caregiver (HooplaConversationActivity), known by the member written to ("toId", as
         * ConversationActivity reads it): their thread, or the one their first message starts. Its answer is the
         * favourite state.
         */
        fun openConversation(
            fragment: Fragment, providerId: Long, serviceType: ServiceType?, memberId: Long, uid: String?,
            displayName: String?, jobId: Long
        ) {
            val intent = Intent(fragment.requireContext(), HooplaConversationActivity::class.java)
            intent.putExtra("launched_from_push_notification", false)
            intent.putExtra("JobId", jobId)
            intent.putExtra("toId", memberId)
            intent.putExtra("careType", ServiceType.toLabel(serviceType))
            fragment.startActivityForResult(intent, VIEW_CONVERSATION)
        }

        /** The booking with the caregiver, as the profile's Book item starts it: in the conversation with them (the photo is the conversation's own to load). */
        fun openBookingFlow(
            fragment: Fragment, providerId: Long, serviceType: ServiceType?, memberId: Long, imageUrl: String?,
            displayName: String?, jobId: Long
        ) = openConversation(fragment, providerId, serviceType, memberId, null, displayName, jobId)
    }

    class SafetyNavigator {
        fun openWebPage(title: Int, activity: Activity?, url: String, fullScreen: Boolean) {
            activity?.let { WebViewActivity.start(it, url, title, fullScreen) }
        }

        fun reportMember(
            fragment: Fragment, contentType: String, contentId: String, memberId: Long?, name: String?, requestCode: Int
        ) {
            ReportNavigatorImpl().openReport(fragment.requireActivity(), contentType, contentId, memberId, name, requestCode)
        }

        /** The background check plans a family can buy for the caregiver. */
        fun showBackgroundCheckPlans(fragment: Fragment, providerId: Long) {
            val intent = Intent(fragment.requireContext(), HooplaBgcSelectPlanActivity::class.java)
            intent.putExtra("provider_id", providerId)
            fragment.startActivity(intent)
        }

        fun showBackgroundCheck(
            fragment: Fragment, providerId: Long, member: Member?, profile: ProviderProfile?, checkType: String?
        ) {
            ReportNavigatorImpl().openBackgroundCheck(fragment.requireActivity(), providerId, null, null, checkType ?: "")
        }
    }

    /**
     * A family's plans, headed by the caregiver they want to reach ([prepare] names them); the request code is the
     * feature, whose upgrade (result 100) the fragment hears.
     */
    class UpgradeNavigator {
        private var profile: ProviderProfile? = null

        fun prepare(activity: Activity, profile: ProviderProfile?) {
            this.profile = profile
        }

        fun startUpgrade(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), SeekerSelectPlan::class.java)
                .putExtra("profileImgUrl", profile?.getMImageUrl() ?: "").putExtra("firstName", profile?.firstName() ?: "")
            SeekerSelectPlan.startFromFragment(fragment, requestCode, intent)
        }
    }

    class SchedulerNavigator {
        /** The booking request for the caregiver (LeadsRequestActivity), from the source given. */
        fun startBooking(context: Context, source: SchedulerInterface.OTCSource) {
            val intent = Intent().setClassName(context, LeadsRequestActivity::class.java.name)
            intent.putExtra("otc_source", source)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The booking's day and slots with the caregiver; with a selection the times chosen are taken as they are. The
         * booking is for one child, the preview's own count, until the family picks the children there.
         */
        fun openScheduler(
            fragment: Fragment, selectedDate: LocalDateTime?, slots: List<CalendarEvent>, profile: ProviderProfile,
            zip: String, start: LocalDateTime, end: LocalDateTime, withSelection: Boolean
        ) {
            val intent = Intent(fragment.requireContext(), HooplaBookingSlotSelectionActivity::class.java)
            intent.putExtra("selectedDate", selectedDate)
            intent.putExtra("eventsList", ArrayList(slots))
            intent.putExtra("location", zip)
            intent.putExtra("profile", profile)
            intent.putExtra("startDateTime", start)
            intent.putExtra("endDateTime", end)
            intent.putExtra("forwardToTimeSelection", withSelection)
            intent.putExtra("childrenCount", 1)
            fragment.startActivity(intent)
        }
    }

    class PaymentNavigator {
        /** Paying the caregiver through the app. */
        fun openPayment(fragment: Fragment, profile: ProviderProfile?, optedIn: Boolean) {
            RequestPaymentActivity.startRequestPayment(
                fragment.requireActivity(), "", profile?.getMImageUrl() ?: "", "", profile?.getMDisplayName() ?: "",
                profile?.mProviderId ?: 0L, PAYMENT
            )
        }
    }

    class ReviewNavigator {
        /** The caregiver's reviews, on the Hoopla page of the list, which loads them. */
        fun showReviews(activity: Activity, profile: ProviderProfile?) {
            activity.startActivity(reviewsIntent(activity, profile).putExtra("IsHoopla", true))
        }

        /** The list of the caregiver's reviews (ReviewDetailsActivity), which loads the caregiver by id. */
        private fun reviewsIntent(activity: Activity, profile: ProviderProfile?): Intent {
            val intent = Intent(activity, ReviewDetailsActivity::class.java)
            intent.putExtra("ProviderId", profile?.mProviderId ?: 0L)
            return intent
        }

        fun startReview(
            activity: Activity, providerId: Long, profile: ProviderProfile?, rating: Float, bookingId: Long,
            requestCode: Int, source: ReviewSource, formType: ProviderReviews.Type
        ) {
            ReviewNavigatorImpl().openReviewForm(
                activity, providerId, null, rating, bookingId, requestCode, ProviderReviews.Source.NONE, formType
            )
        }

        /** A caregiver's request for more recommendations from the families they worked for. */
        fun requestReviews(activity: Activity?, providerId: Long, providerUid: String, firstName: String) {
            activity ?: return
            val intent = Intent(activity, RequestReviewsNthDayActivity::class.java)
            intent.putExtra("request_review_directly", "request_more_review_directly")
            activity.startActivity(intent)
        }

        /** The caregiver's reviews (as [showReviews]), for a result under the request code. */
        fun launchReviews(
            activity: Activity, profile: ProviderProfile?, canReview: Boolean, canInvite: Boolean, fromBooking: Boolean,
            jobId: Long, showAll: Boolean, editable: Boolean, requestCode: Int
        ) {
            activity.startActivityForResult(reviewsIntent(activity, profile), requestCode)
        }
    }

    companion object {
        const val ADD_PROFILE = "com.drarivia.prematch.ui.AddProfileActivity"
        const val LEADS_REQUEST = "com.drarivia.scheduling.lead.seeker.LeadsRequestActivity"
        /** The profile's request code for the conversation, whose answer it reads. */
        const val VIEW_CONVERSATION = 10009
        const val PAYMENT = 1001
    }
}

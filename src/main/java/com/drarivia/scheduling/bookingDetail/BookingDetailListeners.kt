package com.drarivia.scheduling.bookingDetail

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.shared.scheduling.type.CaregiverBookingStatus
import com.drarivia.booking.common.BookingUiHelper
import com.drarivia.graphql.type.BookingStatus
import com.drarivia.patternlib.LinkCallback
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCancel.CareGiverBookingCancellationActivity
import com.drarivia.scheduling.bookingDetail.viewmodel.BookingDetailViewModel
import com.drarivia.scheduling.data.BookingDetail
import com.drarivia.uikit.CareMenuDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.android.synthetic.main.activity_booking_detail.*
import network.CareRequestGroup
import org.threeten.bp.Duration

/** The map of the family's place, once the map is there. */
class SeekerLocationMapCallback(private val geoCoords: BookingDetail.GeoCoords?, private val mapView: MapView) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        mapView.isClickable = false
        (mapView.context as? CaregiverBookingDetailActivity)?.onMapReady(googleMap)
    }
}

/** The fee's info icon: what the fee is for, as a tooltip under the icon. */
class FeeInfoClickListener(private val activity: CaregiverBookingDetailActivity, private val fee: Double,
                           private val text: String) : () -> Unit {
    override fun invoke() {
        activity.showTooltip(text, activity.transactionFeeItem)
    }
}

/** The favourite heart follows the favourite state. */
class FavoriteStateObserver(private val activity: CaregiverBookingDetailActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The menu is there once the options menu was made.
        runCatching { activity.activityMenu }.getOrNull()?.findItem(R.id.action_favorite)?.setIcon(
            if (value) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
    }
}

/** The time the caregiver has left to answer the request, ticking on the screen. */
class BookingRequestCountdownTimer(private val activity: CaregiverBookingDetailActivity, remaining: Duration,
                                   millis: Long, interval: Long) : CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        activity.provider_elapsedTime.text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onFinish() {
        activity.provider_elapsedTime.text = "00:00:00"
    }
}

/** The family's cancellation policy link: the policy page. */
class CancelPolicyLinkListener(private val activity: CaregiverBookingDetailActivity) : LinkCallback {
    override fun onAction() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.booking_faq_url))))
    }
}

/** The caregiver's policy links: the same policy page. */
typealias ProviderPolicyLinkListener = CancelPolicyLinkListener

/** The caregiver's add-card prompt: the payment center (named by its class, as navigators name another part's screen), whose answer (101) hides the prompt. */
class AddCardClickListener(private val activity: CaregiverBookingDetailActivity) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        activity.startActivityForResult(
            Intent().setClassName(activity, "com.drarivia.payments.ui.p2p.ProviderPaymentCenterActivity"), 101)
    }
}

/** With the request group: the cancellation of this booking (its answer, 102, reloads the booking). */
class CancelRequestObserver(private val activity: CaregiverBookingDetailActivity) : Observer<CareRequestGroup> {
    override fun onChanged(value: CareRequestGroup) {
        val booking = ViewModelProvider(activity)[BookingDetailViewModel::class.java].bookingDetail.value ?: return
        val other = if (BookingUiHelper.isSeekerApp()) booking.request.caregiver.member else booking.seekerData.seeker.member
        val status = if (booking.status == BookingStatus.REQUESTED) CaregiverBookingStatus.REQUESTED else CaregiverBookingStatus.ACCEPTED
        activity.startActivityForResult(Intent(activity, CareGiverBookingCancellationActivity::class.java)
            .putExtra("bookingId", booking.id).putExtra("bookingStatus", status)
            .putExtra("otherMemberId", other.id).putExtra("otherMemberName", other.displayName)
            .putExtra("bookingStartTime", booking.request.schedule.startDateTime), 102)
    }
}

/** The overflow menu's one item: report the other member. */
class ReportMenuClickListener(private val activity: CaregiverBookingDetailActivity, private val dialog: CareMenuDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.dismiss()
        ViewModelProvider(activity)[BookingDetailViewModel::class.java].reportMember()
    }
}

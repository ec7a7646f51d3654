package app.common.ui.dialogs

import android.app.Activity
import app.attribute.result.ServerStatus
import app.member.EnrollmentManager
import widgets.AddressLookupCallback

/** Takes the city and state of the caregiver's ZIP code, as the server found them, into the sign-up. */
class BookingDetailViewModel(private val activity: Activity) : AddressLookupCallback {
    override fun onAddressResult(status: ServerStatus, city: String?, state: String?, zip: String?) {
        if (status == ServerStatus.OK) {
            EnrollmentManager.singleton().enrollment.city = city
            EnrollmentManager.singleton().enrollment.state = state ?: ""
        }
    }
}

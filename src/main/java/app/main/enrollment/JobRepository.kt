package app.main.enrollment

import android.content.Context
import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerRequest
import lookup.ZipCodeLookup
import network.CareRequestGroup
import org.json.JSONObject
import widgets.AddressLookupCallback

/** The classic enrollment steps' server calls. */
class JobRepository(val context: Context) {
    private val requestGroup = CareRequestGroup("enrollment")

    /** The hours a day of the weekly schedule last posted. */
    @JvmField var hoursPerDay = 0

    /** The city and state of a ZIP code (util/cityStateZipByZip). */
    fun lookUpZip(zip: String, callback: AddressLookupCallback) {
        ZipCodeLookup.lookup(zip, requestGroup, callback)
    }

    /** Makes the seeker's account (enroll/lite/minimal) from the enrollment's answers and the password. */
    fun createAccount(model: EnrollmentDataModel, password: String, queue: RequestQueue, callback: ResponseCallback) {
        val request = ServerRequest("enroll/lite/minimal", 0)
        request.requestBody = JSONObject()
            .put("email", model.email)
            .put("password", password)
            .put("firstName", model.firstName)
            .put("lastName", model.lastName)
            .put("zip", model.memberInfo?.zipCode)
            .put("serviceCode", model.memberInfo?.serviceCode)
            .putOpt("howDidYouHearAboutUs", model.hearAboutUs)
            .put("memberInclination", "SEEKER")
            .toString()
        request.send(queue, callback)
    }
}

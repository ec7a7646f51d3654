/*
 * Handles clicks for two ZipCodeActivity controls, with the mode fixed at construction.
 * USE_CURRENT_LOCATION asks for fine location permission or, when it is already granted, starts a
 * current-location request on the SelectLocationView, then logs an event. NEXT_PAGE moves on using
 * the location fields that the activity's lookup callbacks stored. target is typed Any, but every
 * branch casts it to ZipCodeActivity, so it must be one.
 */
package com.drarivia.enrollment.hoopla

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.drarivia.common.ui.SelectLocationView
import app.main.ViewIds
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import y2.x.l

class ZipCodeClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

    /**
     * Mode values for the constructor, separate from ZipCodeActivity's request codes; any other
     * value throws on click.
     */
    companion object {
        const val NEXT_PAGE = 1
        const val USE_CURRENT_LOCATION = 0
    }

    override fun onClick(view: View) {
        when (mode) {
            USE_CURRENT_LOCATION -> {
                // Below API 23 only the analytics event below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(target as ZipCodeActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in ZipCodeActivity.onRequestPermissionsResult, which
                        // starts the location request if permission was granted.
                        target.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ZipCodeActivity.PERMISSIONS_REQUEST_LOCATION)
                    } else {
                        target.findViewById<SelectLocationView>(ViewIds.select_location)!!.requestCurrentLocation()
                    }
                }

                // Logged whatever the permission outcome.
                val isSeeker = l.isSeeker()
                if (isSeeker) {
                    AnalyticsTracker.getInstance().trackSeekerEvent(
                            "seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Zip Code Entry", "use_current_location",
                            false, EnrollmentManager.ServiceId.forServiceId((target as ZipCodeActivity).enrollmentDataModel.request.serviceId), null)
                } else {
                    AnalyticsTracker.getInstance().trackProviderEventWithAction(
                            "provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.addressInfo", "use_current_location", false, null, null)
                }
            }
            NEXT_PAGE -> {
                // In the l.isSeeker() branch the zip goes to SignUpMapActivity as the ZIP_CODE
                // extra, started for a result so ZipCodeActivity.onActivityResult can forward its
                // answer.
                if (l.isSeeker()) {
                    val zipCode = (target as ZipCodeActivity).zipCode
                    val nextActivity = Intent(target, SignUpMapActivity::class.java)
                    nextActivity.putExtra("ZIP_CODE", zipCode)
                    target.startActivityForResult(nextActivity, ZipCodeActivity.NEXT_PAGE)

                    AnalyticsTracker.getInstance().trackSeekerEvent(
                            "seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Zip Code Entry", "zip_code",
                            false, EnrollmentManager.ServiceId.forServiceId(target.enrollmentDataModel.request.serviceId), null)
                } else {
                    AnalyticsTracker.getInstance().trackProviderEventWithAction(
                            "provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.addressInfo", "find_nearby_families", false, null, null)
                    // Otherwise zipCode, city, state and address are copied into the shared
                    // enrollment before the next screen starts.
                    val enrollment = EnrollmentManager.singleton().enrollment
                    enrollment.zipCode = (target as ZipCodeActivity).zipCode
                    enrollment.city = target.city
                    enrollment.state = target.state
                    enrollment.address = target.address

                    // Started without a result code, so ZipCodeActivity.onActivityResult never
                    // sees this screen's outcome.
                    val intent = Intent(target, ProviderSignUpMatchingNearbyActivity::class.java)
                    target.startActivity(intent)
                }


            }
            else -> throw NullPointerException()
        }
    }


}

/*
 * Routes clicks from several screens through one View.OnClickListener. The integer kind picks a
 * branch, and each branch casts target and extra to the types it needs, so a listener built with
 * mismatched arguments throws ClassCastException when clicked. The branches toggle boolean
 * attributes, show tooltips, expand value lists, find a location for a zip-code field, move barrel
 * selector wheels, pick a single-select option or report a calendar date.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.AttributeMode
import app.attribute2.ResolutionCompleteListener
import app.attribute2.ZipCodeLocationListener
import app.attribute2.ZipCodeRenderer
import app.resources.CareBaseApplication
import app.ui.resources.SingleSelectDialog
import calendar.CalendarDay
import calendar.CalendarMonthAdapter
import com.drarivia.patternlib.Corner
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.TooltipFragment
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueBoolean
import com.drarivia.sdk.models.AttributeValueList
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

class MultiActionClickListener(private val target: Any, private val kind: Int, private val extra: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind not listed, including 0 or anything above 8, falls to the calendar branch,
        // which passes the date of the CalendarDay in extra to the adapter's date-selected
        // handler.
        when (this.kind) {
            // The clicked view's tag holds the boolean it edits. The flipped value is mirrored
            // into the view's selected state, then the fragment is told the attribute changed in
            // the mode passed as extra.
            1 -> {

                val value = view.tag as AttributeValueBoolean
                value.mValue = !value.mValue
                view.isSelected = value.mValue
                (this.target as AttributePageFragment).updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, this.extra as AttributeMode)
            }
            2 -> {
                // The text comes from extra, and the tooltip is anchored at the clicked view's
                // bottom-left corner.
                val tooltip = TooltipFragment()
                tooltip.text = this.extra as String
                tooltip.showAt((this.target as AttributePageFragment).fragmentManager, view, Corner.BOTTOM_LEFT)
            }
            3 -> {

                // The section layout is found through the group stored in the clicked view's tag.
                // Every value is marked shown and every child is made visible.
                val appEvent = this.target as AttributePageFragment
                val listToShow = this.extra as AttributeValueList
                val layout = appEvent.getParentView().findViewWithTag(view.tag as AttributeSectionGroup) as ViewGroup
                for (item in listToShow.mValues) {
                    item.mShown = true
                }
                for (i in 0 until layout.childCount) {
                    layout.getChildAt(i).visibility = View.VISIBLE
                }
                // Removal comes after the loop so child indices do not shift while they are being
                // walked.
                layout.removeView(view)
            }
            4 -> {

                val appEvent = this.target as ZipCodeRenderer
                val appView = this.extra as AttributePageFragment
                // The renderer is stored on the fragment before any permission check, so it is set
                // even when only a permission request follows.
                appView.attributeHandler = appEvent
                // Both fine and coarse permission must be granted. Otherwise both are requested
                // together with request code 101.
                if (ContextCompat.checkSelfPermission(CareBaseApplication.singleton().applicationContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(CareBaseApplication.singleton().applicationContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    val lastNetworkLocation = appEvent.getLastUserLocation(LocationManager.NETWORK_PROVIDER, appView)
                    if (lastNetworkLocation != null) {
                        appEvent.applyUserLocationToViewModel(lastNetworkLocation)
                    }
                    if (lastNetworkLocation == null) {
                        val activity = appView.activity as Activity
                        var location_on = false
                        try {
                            // A nonzero LOCATION_MODE means device location is not off. If the
                            // setting cannot be read, location counts as off, which leads to the
                            // settings-check path.
                            location_on = Settings.Secure.getInt(activity.contentResolver, Settings.Secure.LOCATION_MODE) != 0
                        } catch (e: Settings.SettingNotFoundException) {
                            e.printStackTrace()
                        }

                        var location_coarse = false
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            location_coarse = true
                        }

                        var location_net = false
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            location_net = true
                        }
                        // A cached GPS fix is applied if one exists. GPS updates are requested
                        // either way, with a minimum of 5000 ms and 5 meters between them, and are
                        // delivered to a ZipCodeLocationListener.
                        if (location_on && (location_coarse || location_net)){
                            val gpsLocation = appEvent.getLastUserLocation(LocationManager.GPS_PROVIDER, appView)
                            if (gpsLocation != null) {
                                appEvent.applyUserLocationToViewModel(gpsLocation)
                            }
                            val appCompatActivity = appView.activity as Activity
                            val locationManager =
                                appCompatActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 5.0f, ZipCodeLocationListener(
                                appView, appEvent))
                        } else {
                            // The balanced-power request is kept on the renderer and wrapped in a
                            // settings request with setAlwaysShow(true). The Play services check
                            // then completes into a ResolutionCompleteListener for the fragment.
                            appEvent.locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                            appEvent.settingsBuilder = LocationSettingsRequest.Builder().addLocationRequest(appEvent.locationRequest)
                            appEvent.settingsBuilder.setAlwaysShow(true)
                            val activity2 = appView.activity as Activity
                            val client = LocationServices.getSettingsClient(activity2)

                            val task = client.checkLocationSettings(appEvent.settingsBuilder.build())
                            task.addOnCompleteListener(ResolutionCompleteListener(appView) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>)
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(appView.activity as Activity, arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), 101)
                }

            }
            5 -> {

                // The debug dashboard interface is never assigned, so this always fails.
                throw UninitializedPropertyAccessException("lateinit property debugDashboardInterface has not been initialized")
            }
            6 -> {

                val barrelSelectorDialog = this.target as BarrelSelectorDialog
                val sheetRoot = this.extra as View
                // The index from the tag is set before syncing, so the wheels and the validation
                // state under the root in extra show the new choice.
                barrelSelectorDialog.selectedIndex = view.tag as Int
                barrelSelectorDialog.syncWheelSelections(sheetRoot)
                barrelSelectorDialog.updateSlotValidationState(sheetRoot)

            }
            7 -> {

                val dialog = this.target as HooplaBarrelSelectorDialog
                val rootView = this.extra as View
                // Same order as the previous branch: set the index, then refresh the wheels and
                // the validation state.
                dialog.selectedIndex = view.tag as Int
                dialog.setWheelSelections(rootView)
                dialog.updateValidationState(rootView)
            }
            8 -> {

                val dialog = this.target as SingleSelectDialog
                val item = (this.extra as x4_2).B as TextView
                // The TextView's text is published to the dialog's live event before the dialog is
                // dismissed.
                dialog.liveEvent.setValue(item.text.toString())
                dialog.dismiss()
            }
            else -> (this.target as CalendarMonthAdapter).dateSelectedLiveData.onDateSelected((this.extra as CalendarDay).date)
        }
    }
}

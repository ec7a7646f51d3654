package id

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.drarivia.common.ui.SelectLocationView

/**
 * Base of the backup-care location screen: its "use current location" asks for the location permission first, then
 * fills the screen's location field (rc.ViewIds.location_view) from where the device is.
 */
abstract class LocationBaseActivity : BaseActivity() {

    fun startLocationPermissionFlow() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            useCurrentLocation()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            useCurrentLocation()
        }
    }

    private fun useCurrentLocation() {
        findViewById<SelectLocationView>(rc.ViewIds.location_view)?.requestCurrentLocation()
    }

    private companion object {
        const val LOCATION_REQUEST = 4100
    }
}

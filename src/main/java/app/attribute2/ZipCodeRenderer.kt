package app.attribute2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.resources.CareBaseApplication
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueZipCode
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import java.io.IOException

/**
 * Zip-code attribute that can be filled from the device's location: its pin fields, the location
 * request it checks against the device settings, and the steps that turn a location fix into the
 * attribute's zip code.
 */
class ZipCodeRenderer(attribute: Attribute) : app.attributes.ZipCodeAttributeView(attribute) {
    lateinit var editOne: EditText
    lateinit var editTwo: EditText
    lateinit var editThree: EditText
    lateinit var editFour: EditText
    lateinit var locationRequest: LocationRequest
    lateinit var settingsBuilder: LocationSettingsRequest.Builder

    /** The provider's last fix, or null when there is none or location permission is missing. */
    fun getLastUserLocation(provider: String, fragment: AttributePageFragment): Location? =
        lastKnownLocation(provider, fragment)

    /** A fix, when there is one, is applied as the user's location. */
    fun applyLocation(location: Location?) {
        if (location != null) applyUserLocationToViewModel(location)
    }

    /** The postal code of the address at the fix becomes the attribute's zip code. */
    fun applyUserLocationToViewModel(location: Location) {
        val context = CareBaseApplication.singleton().applicationContext
        @Suppress("DEPRECATION")
        val address = try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        } ?: return
        (attribute as AttributeValueZipCode).mZipCode = address.postalCode
    }

    companion object {
        @JvmStatic
        fun lastKnownLocation(provider: String, fragment: AttributePageFragment): Location? {
            val context = fragment.context ?: return null
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(provider)
        }
    }
}

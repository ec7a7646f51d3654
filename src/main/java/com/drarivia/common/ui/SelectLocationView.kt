package com.drarivia.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.res.DismissAnimationListener
import app.res.ViewIds
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import kotlinx.coroutines.launch

/**
 * Zip-code field with a "use current location" option. The device's last known position is turned
 * into a zip code, which fills the field and goes to the listener.
 */
class SelectLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /** Set while a current-location lookup is under way. */
    @JvmField
    var isProcessing = false

    @JvmField
    var listener: SelectLocationListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(DismissAnimationListener.select_location_view, this, true)
    }

    fun setListener(listener: SelectLocationListener?) {
        this.listener = listener
    }

    fun setValue(zipCode: String?) {
        findViewById<CareAutoCompleteTextInput>(ViewIds.input_query)?.setText(zipCode ?: "")
    }

    fun setError(error: String?) {
        findViewById<CareAutoCompleteTextInput>(ViewIds.input_query)?.setError(error)
    }

    /** Looks up the zip code of the last known position; without location permission nothing is found. */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation() {
        val granted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val location = if (granted && manager != null) {
            manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } else null
        val zipCode = location?.let {
            try {
                Geocoder(context).getFromLocation(it.latitude, it.longitude, 1)?.firstOrNull()?.postalCode
            } catch (e: Exception) {
                null
            }
        }
        isProcessing = false
        if (zipCode != null) {
            setValue(zipCode)
            listener?.onZipCodeSelected(zipCode)
        }
    }

    /** The typed query's places lookup; its last predictions stay for a failed request. */
    @JvmField
    val locationHelper = app.places.PlacesClient()

    /** Limits the predictions to regions (cities, zip codes) rather than addresses. */
    @JvmField
    var enabled = false

    /** The predictions the field last offered. */
    @JvmField
    val entries = ArrayList<app.places.Prediction>()

    /** The views the coroutines write to: the query's input. */
    class Binding(@JvmField val input: CareAutoCompleteTextInput) : un.AddButtonBinding(input)

    @JvmField
    val binding = Binding(findViewById(ViewIds.input_query))

    init {
        // What is typed is offered the place predictions (PlacesPredictionFilter, kind 0); a ZIP code
        // without any goes to the listener.
        binding.input.callback = app.ui.PlacesPredictionFilter(this, 0)
        // A prediction picked has its place details fetched (PlaceDetailsFetchCoroutine), off the main thread.
        binding.input.textLiveData.observeForever { picked ->
            val prediction = entries.firstOrNull { it.description == picked.text } ?: return@observeForever
            app.db.DialogHelper.newScope(kotlinx.coroutines.Dispatchers.IO).launch {
                app.ui.PlaceDetailsFetchCoroutine(this@SelectLocationView, app.location.PlaceAddress(prediction.reference, prediction.description), binding.input, null).invoke(this, null)
            }
        }
    }

    fun getListener(): SelectLocationListener? = listener

    /** The listener as the ZIP code screen gives it: a place picked comes to it as an address with its ZIP code. */
    interface Listener : SelectLocationListener {
        fun onAddressSelected(address: g.a.a.e0.AddressModels.Address, selectedZip: String)

        override fun onLocationSelected(description: location.PlaceDescription, zipCode: String) =
            onAddressSelected(g.a.a.e0.AddressModels.Address(null, null, null), zipCode)
    }
}

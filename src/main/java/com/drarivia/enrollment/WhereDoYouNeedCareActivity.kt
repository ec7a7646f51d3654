/*
 * Collects a five-character ZIP code during enrollment, either typed one character per field or
 * filled from the device location by reverse geocoding. The five EditTexts share one focus
 * listener, one key listener and one text watcher. Focus tracking sets focusedZipField, typing
 * advances focus and stores each digit in enrollmentDataModel, and updateNextButton joins the
 * digits and hands the result to the view model, whose zipValid LiveData drives the error, check
 * mark and Next button. The location path asks for permissions, then for location settings, then
 * reads a cached fix or starts GPS updates. applyLocation writes the geocoded ZIP back through
 * restoreZipFields with the watcher suppressed.
 */
package com.drarivia.enrollment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.drarivia.patternlib.CustomTextView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import app.core.R
import analytics.AnalyticsTracker
import app.member.MemberProfile
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import app.main.enrollment.EnrollmentViewModel
import app.main.enrollment.EnrollmentViewModelFactory
import app.main.enrollment.JobRepository

import java.io.IOException
import java.util.Locale

class WhereDoYouNeedCareActivity : BaseActivity() {


    /**
     * Injected lateinit fields, set by BaseActivity.component.injectActivity in onCreate; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var enrollmentDataModel: EnrollmentDataModel
    lateinit var repository: JobRepository
    private lateinit var viewModel: EnrollmentViewModel
    lateinit var enrollmentViewModelFactory: EnrollmentViewModelFactory
    /**
     * Assigned only inside requestLocationSettings, so settingsBuilder and locationRequest stay
     * uninitialized until the settings check first runs.
     */
    private lateinit var settingsBuilder: LocationSettingsRequest.Builder

    private lateinit var locationRequest: LocationRequest

    /**
     * The digit field that last gained focus; the key listener and text watcher act on it rather
     * than on the view they were called for. onCreate seeds it with field one and nothing sets it
     * back to null.
     */
    private var focusedZipField: EditText? = null

    /**
     * Only gains of focus are recorded; a field losing focus stays in focusedZipField until
     * another field takes focus.
     */
    val focusListener =
        View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusedZipField = view as EditText
                Log.v(TAG, " " + "focus = " + focusedZipField?.tag)
            }
        }

    /**
     * Set while applyLocation fills the fields with setText, so zipTextWatcher ignores those edits
     * instead of moving focus and rewriting model digits one at a time.
     */
    var suppressZipWatcher = false

    /**
     * Digits as typed, one slot per field, indexed by the focused field's tag parsed as an
     * integer; the cleared path of the watcher copies a slot into the model.
     */
    private val zipDigits = arrayOf("", "", "", "", "")

    /**
     * Handles only the key-down of Delete. When the focused field is already empty there is
     * nothing to delete, so focus jumps to another field chosen by tag and the key is consumed. A
     * non-empty field returns false, so the EditText deletes its own character.
     */
    val keyListener =
        View.OnKeyListener { view, keyCode, keyEvent ->
            if (keyEvent?.action == KeyEvent.ACTION_UP) return@OnKeyListener false
            if (keyCode != KeyEvent.KEYCODE_DEL) return@OnKeyListener false
            val fieldContent = focusedZipField?.text
            if (fieldContent.isNullOrEmpty()) {
                // The last two branches consume the key without moving focus.
                val prevFieldFocus =
                    when (focusedZipField?.tag) {
                        "" ->
                            R.id.one
                        "" ->
                            R.id.two
                        "" ->
                            R.id.three
                        "" ->
                            R.id.four
                        "" ->
                            return@OnKeyListener true
                        else ->
                            return@OnKeyListener true
                    }
                findViewById<EditText>(prevFieldFocus).requestFocus()
                return@OnKeyListener true
            }
            false
        }

    /**
     * Shared by all five fields, so it learns which one changed only through focusedZipField; it
     * relies on focus reaching a field before that field's text changes.
     */
    val zipTextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (suppressZipWatcher) {
                    return
                }
                // Records the raw text into zipDigits before branching, so both the cleared and
                // the filled paths can see it.
                zipDigits[Integer.valueOf(focusedZipField
                    ?.tag as String)] = s.toString()
                // Any edit clears a previous validation error and brings back the location link
                // and label, undoing what the zipValid observer set.
                findViewById<CustomTextView>(R.id.zipcode_error).visibility =
                    View.INVISIBLE
                findViewById<CustomTextView>(R.id.uselocation).visibility =
                    View.VISIBLE
                findViewById<CustomTextView>(R.id.label).visibility =
                    View.VISIBLE
                // A cleared field makes the ZIP incomplete, so Next is disabled and the check mark
                // hidden here without consulting the view model.
                if (focusedZipField?.text.isNullOrEmpty()) {
                    findViewById<CustomTextView>(R.id.next).isEnabled =
                        false

                    findViewById<CustomTextView>(R.id.uselocation).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.zipchecked).visibility =
                        View.INVISIBLE
                    when (focusedZipField?.tag) {
                        "" ->
                            enrollmentDataModel.setZipDigit1(zipDigits[0])
                        "" ->
                            enrollmentDataModel.setZipDigit2(zipDigits[1])
                        "" ->
                            enrollmentDataModel.setZipDigit3(zipDigits[2])
                        "" ->
                            enrollmentDataModel.setZipDigit4(zipDigits[3])
                        "" ->
                            enrollmentDataModel.setZipDigit5(zipDigits[4])
                    }
                } else {
                    // Each branch moves focus on and then reads the digit by view id rather than
                    // from focusedZipField, because requestFocus runs focusListener, which
                    // repoints focusedZipField at the following field.
                    when (focusedZipField?.tag) {
                        "" -> {
                            findViewById<EditText>(R.id.two).requestFocus()
                            enrollmentDataModel.setZipDigit1(findViewById<EditText>(R.id.one).text.toString())
                        }
                        "" -> {
                            findViewById<EditText>(R.id.three).requestFocus()
                            enrollmentDataModel.setZipDigit2(findViewById<EditText>(R.id.two).text.toString())
                        }
                        "" -> {
                            findViewById<EditText>(R.id.four).requestFocus()
                            enrollmentDataModel.setZipDigit3(findViewById<EditText>(R.id.three).text.toString())
                        }
                        "" -> {
                            findViewById<EditText>(R.id.five).requestFocus()
                            enrollmentDataModel.setZipDigit4(findViewById<EditText>(R.id.four).text.toString())
                        }
                        "" -> {
                            // The last branch only stores the digit; there is no further field to
                            // advance to.
                            enrollmentDataModel.setZipDigit5(findViewById<EditText>(R.id.five).text.toString())
                        }
                    }

                    // Runs only on the filled path; the cleared path has already disabled Next.
                    updateNextButton()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }

    /**
     * Checks completeness from the model digits but builds the ZIP from the five field texts. It
     * never enables Next itself; in this class only the zipValid observer in onCreate does, after
     * zipValue receives the joined ZIP.
     */
    private fun updateNextButton() {
        val zipDigit1 = enrollmentDataModel.zipDigit1
        val zipDigit2 = enrollmentDataModel.zipDigit2
        val zipDigit3 = enrollmentDataModel.zipDigit3
        val zipDigit4 = enrollmentDataModel.zipDigit4
        val zipDigit5 = enrollmentDataModel.zipDigit5
        if (zipDigit1.isNullOrEmpty() ||
            zipDigit2.isNullOrEmpty() ||
            zipDigit3.isNullOrEmpty() ||
            zipDigit4.isNullOrEmpty() ||
            zipDigit5.isNullOrEmpty()
        ) {
            findViewById<CustomTextView>(R.id.next).isEnabled = false
            return
        }
        // For example, fields holding 9, 4, 1, 0 and 3 join to "94103".
        val zipCode = StringBuffer().append(
            findViewById<EditText>(R.id.one)
                .text
        ).append(
            findViewById<EditText>(R.id.two)
                .text
        ).append(
            findViewById<EditText>(R.id.three)
                .text
        ).append(
            findViewById<EditText>(R.id.four)
                .text
        ).append(
            findViewById<EditText>(R.id.five)
                .text
        ).toString()
        enrollmentDataModel.setZip(zipCode)
        viewModel.zipValue.value = enrollmentDataModel.zip
    }

    /**
     * Copies stored digits back into the fields. With no stored ZIP the first field takes focus
     * for typing; otherwise focus goes to invisibleview and the soft keyboard is kept hidden.
     */
    private fun restoreZipFields() {
        if (enrollmentDataModel.zip.isNullOrEmpty()) {
            findViewById<EditText>(R.id.one).requestFocus()
        } else {
            findViewById<EditText>(R.id.invisibleview)
                .requestFocus()
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
        // Each setText fires zipTextWatcher unless suppressZipWatcher is set, as applyLocation
        // does; setSelection(1) puts the cursor after the single stored character.
        if (!enrollmentDataModel.zipDigit1.isNullOrEmpty()) {
            findViewById<EditText>(R.id.one).setText(
                enrollmentDataModel
                    .zipDigit1
            )
            findViewById<EditText>(R.id.one).setSelection(1)
        }
        if (!enrollmentDataModel.zipDigit2.isNullOrEmpty()) {
            findViewById<EditText>(R.id.two).setText(
                enrollmentDataModel
                    .zipDigit2
            )
            findViewById<EditText>(R.id.two).setSelection(1)
        }
        if (!enrollmentDataModel.zipDigit3.isNullOrEmpty()) {
            findViewById<EditText>(R.id.three).setText(
                enrollmentDataModel
                    .zipDigit3
            )
            findViewById<EditText>(R.id.three).setSelection(1)
        }
        if (!enrollmentDataModel.zipDigit4.isNullOrEmpty()) {
            findViewById<EditText>(R.id.four).setText(
                enrollmentDataModel
                    .zipDigit4
            )
            findViewById<EditText>(R.id.four).setSelection(1)
        }
        if (!enrollmentDataModel.zipDigit5.isNullOrEmpty()) {
            findViewById<EditText>(R.id.five).setText(
                enrollmentDataModel
                    .zipDigit5
            )
            findViewById<EditText>(R.id.five).setSelection(1)
        }
    }


    /**
     * Next is disabled first so a second tap cannot launch CreateAccountActivity again while this
     * one starts.
     */
    fun next(view: View) {
        findViewById<CustomTextView>(R.id.next).isEnabled = false
        // The ZIP goes to memberInfo here and to the default MemberProfile below; when either is
        // null, that write is skipped by the safe call.
        enrollmentDataModel.memberInfo?.zipCode = enrollmentDataModel.zip
        // To Track
        enrollmentDataModel.memberInfo?.serviceCode = "CHILDCARE"
        val zipCode = enrollmentDataModel.zip
        // Payload of the "Member Enrolled" analytics event; zip is null if the model holds none.
        val eventMap = hashMapOf<String, String?>(
            "screen_name" to "Location",
            "enrollment_flow" to ""
        )
        eventMap["enrollment_step"] = "Location"
        eventMap["zip"] = zipCode
        eventMap["cta_clicked"] = "Next"
        eventMap["vertical"] = "Child Care"
        eventMap["final_step"] = "false"
        AnalyticsTracker.getInstance()
            .trackEvent("Member Enrolled", eventMap)
        // To track end
        MemberProfile.getDefaultProfile()?.zipCode = enrollmentDataModel.zip
        // FLAG_ACTIVITY_SINGLE_TOP reuses CreateAccountActivity if it is already on top of the
        // task instead of stacking a second copy; the slide animations replace the default
        // transition.
        startActivity(Intent(this, CreateAccountActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
        overridePendingTransition(
            R.anim.activity_slide_in_right,
            R.anim.activity_slide_out_left
        )
    }

    /**
     * Without both permissions, only the permission request runs and the lookup continues in
     * onRequestPermissionsResult. With them, a cached network fix is used first. When that is
     * missing and location is off, the settings dialog opens; otherwise a cached GPS fix is
     * applied if present and GPS updates start either way, so a newer fix can replace it.
     */
    fun useLocation(view: View) {
        if (!this.hasLocationPermissions()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LocationRequestCode
            )
        } else {
            var location = this.lookupLastLocation(LocationManager.NETWORK_PROVIDER)
            if (location != null) {
                applyLocation(location)
            }
            if (location == null) {
                if (!isLocationEnabled(this)) {
                    requestLocationSettings()
                } else {
                    location = this.lookupLastLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        applyLocation(location)
                    }
                    this.startLocationUpdates()
                }
            }
        }
    }

    /**
     * Asks Play services whether current settings satisfy a balanced-power request, with
     * setAlwaysShow(true) asking for the dialog to be shown. On RESOLUTION_REQUIRED the system
     * dialog opens under request code 1000, which onActivityResult matches. Other status codes and
     * a failed dialog launch end the flow with no feedback.
     */
    private fun requestLocationSettings() {
        locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        settingsBuilder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
        val locationSettingsResponseTask =
            LocationServices.getSettingsClient(this).checkLocationSettings(
                settingsBuilder.build()
            )
        locationSettingsResponseTask.addOnCompleteListener { locationSettingsResponse ->
            try {
                // getResult rethrows the task's failure as ApiException, which is how a settings
                // shortfall reaches the catch block; success needs no action here.
                locationSettingsResponse.getResult(ApiException::class.java)
            } catch (exc: ApiException) {
                when (exc.statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val rae = exc as ResolvableApiException
                            rae.startResolutionForResult(this, 1000)
                        } catch (e: IntentSender.SendIntentException) {
                            // ignore
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the provider's cached fix without waiting for a new one, or null when it has none.
     */
    private fun lookupLastLocation(provider: String): Location? {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.getLastKnownLocation(provider)
    }

    /**
     * Registers locationListener for GPS fixes at most every 5000 ms and 5 metres of movement;
     * onStop removes it, and each fix goes through applyLocation.
     */
    private fun startLocationUpdates() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            5000L,
            5.0f,
            locationListener
        )
    }

    /**
     * Request code 1000 belongs to the settings dialog from requestLocationSettings; only an
     * accepted dialog starts GPS updates.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            startLocationUpdates()
        }
    }

    /**
     * LocationRequestCode comes from useLocation. When both permissions are granted, the flow
     * mirrors useLocation but reads only the GPS cache and starts updates only when that cache is
     * empty; a denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LocationRequestCode) {
            if (hasLocationPermissions()) {
                if (!isLocationEnabled(this)) {
                    // location is disabled
                    requestLocationSettings()
                } else {
                    var location = lookupLastLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        applyLocation(location)
                    } else {
                        startLocationUpdates()
                    }
                }
            }
        }
    }

    /**
     * A null fix is ignored, as is a fix the geocoder cannot turn into a postal code.
     */
    private fun applyLocation(location: Location?) {
        location ?: return
        val zipCode = getZipCode(location.latitude, location.longitude)
        if (zipCode != null) {
            // The watcher is suppressed while restoreZipFields calls setText, then
            // updateNextButton runs once on the complete ZIP.
            suppressZipWatcher = true
            enrollmentDataModel.setZip(zipCode)
            // Expects at least five characters in the postal code; characters 0 to 4 become the
            // five digit fields.
            enrollmentDataModel.setZipDigit1(zipCode[0].toString())
            enrollmentDataModel.setZipDigit2(zipCode[1].toString())
            enrollmentDataModel.setZipDigit3(zipCode[2].toString())
            enrollmentDataModel.setZipDigit4(zipCode[3].toString())
            enrollmentDataModel.setZipDigit5(zipCode[4].toString())
            enrollmentDataModel.setZip(zipCode.toString())
            restoreZipFields()
            suppressZipWatcher = false
            updateNextButton()
        }
    }

    /**
     * Return the first postal code, if any, for a latitude/longitude tuple.
     */
    private fun getZipCode(
        latitude: Double,
        longitude: Double
    ): String? {
        val geocoder = Geocoder(
            repository.context.applicationContext,
            Locale.getDefault()
        )
        // getFromLocation runs synchronously for at most one result; an IOException from the
        // geocoder yields null, as do an empty list and an address without a postal code.
        val candidates = try {
            geocoder.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            null
        }
        return candidates?.firstOrNull()?.postalCode
    }

    /**
     * Requires both fine and coarse grants, whereas isLocationEnabled accepts either one.
     */
    fun hasLocationPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True only when the device location setting is on and at least one location permission is
     * granted. From KitKat on it reads LOCATION_MODE and counts a missing setting as off; before
     * that, any non-empty list of allowed providers counts as on.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        var locationMode = 0
        var locationProviders: String
        val isEnabled: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(
                    context.contentResolver, Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }

            isEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            locationProviders = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            isEnabled = !TextUtils.isEmpty(locationProviders)
        }

        var coarse = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        var fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return (isEnabled && (coarse == PackageManager.PERMISSION_GRANTED || fine == PackageManager.PERMISSION_GRANTED))
    }


    /**
     * Injection must come before the view model is built, since enrollmentViewModelFactory is set
     * by it; setContentView must come before every findViewById call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseActivity.component?.injectActivity(this)
        setContentView(R.layout.activity_where_do_you_need_care)

        // All five fields share the same three listeners; the watcher tells them apart through
        // focusedZipField.
        findViewById<EditText>(R.id.one).onFocusChangeListener =
            focusListener
        findViewById<EditText>(R.id.one).setOnKeyListener(keyListener)
        findViewById<EditText>(R.id.two).onFocusChangeListener =
            focusListener
        findViewById<EditText>(R.id.two).setOnKeyListener(keyListener)
        findViewById<EditText>(R.id.three).onFocusChangeListener =
            focusListener
        findViewById<EditText>(R.id.three).setOnKeyListener(keyListener)
        findViewById<EditText>(R.id.four).onFocusChangeListener =
            focusListener
        findViewById<EditText>(R.id.four).setOnKeyListener(keyListener)
        findViewById<EditText>(R.id.five).onFocusChangeListener =
            focusListener
        findViewById<EditText>(R.id.five).setOnKeyListener(keyListener)
        findViewById<EditText>(R.id.one).addTextChangedListener(
            zipTextWatcher
        )
        findViewById<EditText>(R.id.two).addTextChangedListener(
            zipTextWatcher
        )
        findViewById<EditText>(R.id.three).addTextChangedListener(
            zipTextWatcher
        )
        findViewById<EditText>(R.id.four).addTextChangedListener(
            zipTextWatcher
        )
        findViewById<EditText>(R.id.five).addTextChangedListener(
            zipTextWatcher
        )
        // Seeds focusedZipField so the watcher and key listener have a field before any focus
        // event arrives.
        focusedZipField = findViewById<EditText>(R.id.one) as EditText
        findViewById<CustomTextView>(R.id.next).isEnabled = false
        val toolbar = findViewById<Toolbar>(
            R.id
                .toolbar
        )
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // supportActionBar is non-null once setSupportActionBar has been given the Toolbar above,
        // which the !! relies on.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)

        // custom title
        val inflator = LayoutInflater.from(this)
        // custom_toolbar stands in for the default title, which is switched off below.
        val customTitleView = inflator.inflate(R.layout.custom_toolbar, null)
        actionBar.setCustomView(customTitleView)
        actionBar.setDisplayShowTitleEnabled(false)

        viewModel =
            ViewModelProvider(
                this,
                enrollmentViewModelFactory
            ).get(EnrollmentViewModel::class.java)
        // true moves focus off the digits to invisibleview, hides the keyboard, enables Next and
        // swaps the location link for the check mark. false shows the error, hides the label and
        // check mark, disables Next and hides the keyboard. A null value is ignored.
        viewModel.zipValid.observe(this, Observer<Boolean> { status ->
            status ?: return@Observer
            if (status) {
                focusedZipField?.clearFocus()
                findViewById<CustomTextView>(R.id.next).requestFocus()
                findViewById<EditText>(R.id.invisibleview).requestFocus()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    focusedZipField?.windowToken,
                    0
                )

                findViewById<CustomTextView>(R.id.next).isEnabled =
                    true
                findViewById<CustomTextView>(R.id.zipcode_error).visibility =
                    View.INVISIBLE
                findViewById<CustomTextView>(R.id.uselocation).visibility =
                    View.INVISIBLE
                findViewById<ImageView>(R.id.zipchecked).visibility =
                    View.VISIBLE
            } else {
                findViewById<CustomTextView>(R.id.label).visibility =
                    View.INVISIBLE
                findViewById<CustomTextView>(R.id.zipcode_error).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.zipchecked).visibility =
                    View.INVISIBLE
                findViewById<CustomTextView>(R.id.next).isEnabled =
                    false

                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    focusedZipField?.windowToken,
                    0
                )
            }
        })

        // the error code is observed but its value is not used here
        viewModel.errorCode.observe(this, Observer<Int> { })
    }


    /**
     * Drops the errorCode observer added in onCreate.
     */
    override fun onPause() {
        super.onPause()
        viewModel.errorCode.removeObservers(this)
    }

    /**
     * Refills the fields from the model and recomputes Next each time the screen comes back, for
     * example when returning from CreateAccountActivity.
     */
    override fun onResume() {
        super.onResume()
        restoreZipFields()
        updateNextButton()
    }

    /**
     * Stops the GPS updates started by startLocationUpdates once the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.removeUpdates(locationListener)
    }


    /**
     * Routes every callback that can yield a fix into applyLocation, so each new fix overwrites
     * the fields with its geocoded ZIP.
     */
    inner class LocationUpdateListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            applyLocation(location)
        }

        override fun onStatusChanged(
            provider: String?,
            status: Int,
            extras: Bundle?
        ) {
            // This callback carries no location, so on AVAILABLE the provider's cached fix is used
            // instead.
            if (status == LocationProvider.AVAILABLE && provider != null) {
                applyLocation(lookupLastLocation(provider))
            }
        }

        /**
         * A provider being switched on also triggers an attempt with its cached fix.
         */
        override fun onProviderEnabled(provider: String) {
            applyLocation(lookupLastLocation(provider))
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    /**
     * A single instance is kept so onStop unregisters the same listener that startLocationUpdates
     * registered.
     */
    private val locationListener = LocationUpdateListener()

    companion object {
        // Permission request code matched in onRequestPermissionsResult; the settings dialog uses
        // 1000 instead.
        private const val LocationRequestCode = 101
        private val TAG = "WhereDoYouNeedCare"
    }
}

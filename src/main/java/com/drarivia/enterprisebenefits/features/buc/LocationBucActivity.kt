/*
 * Lets the user pick a location in the childcare booking flow and passes the BucInputObject from
 * its intent on to SelectChildActivity. onCreate reads that object and makes this activity the
 * SelectLocationView listener. It pre-fills the zip code and description from UserSession when a
 * session exists, and onLocationSelected overwrites them on a later pick. Submit starts disabled
 * and is enabled only by a selection or by that pre-fill.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.IntentCompat
import analytics.AnalyticsTracker
import com.drarivia.common.ui.LocationSelectionListener
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.sdk.caremodules.UserSession
import id.LocationBaseActivity
import app.ui.resources.StyleRes as BucThemes
import o9.ThemeApplier
import rc.StringIds
import rc.ViewIds
import location.PlaceDescription as LocationDescription
import u8.R

class LocationBucActivity: LocationBaseActivity(), LocationSelectionListener {
    companion object

    private val injector = ThemeApplier(this, 12)
    private var bucInput: BucInputObject? = null

    /**
     * Looked up on first access and then cached, so it must not be touched before the layout is in
     * place.
     */
    val submitButton by lazy {
        findViewById<Button>(ViewIds.submit_button)
    }

    val locationView by lazy {
        findViewById<SelectLocationView>(ViewIds.location_view)
    }

    /**
     * Typing alone changes nothing; only a chosen location in onLocationSelected enables submit.
     */
    override fun onZipCodeChanged(zipCode: String) {}

    override fun onLocationSelected(description: LocationDescription, zipCode: String) {

        hideKeyboard()

        submitButton.isEnabled = true

        // Skipped when no BucInputObject came in the intent; the description has the form "city,
        // state zip".
        bucInput?.let {
            it.zipCode = zipCode
            it.zipDescription = "${description.city}, ${description.state} $zipCode"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf(
            "screen_name" to "BUC location selection",
            "user_flow" to "Childcare BUC"
        ))

        // Set theme
        setTheme(BucThemes.HooplaTheme_TrustBackdrop)
        injector.inject(this)

        val data = intent
        // The key is the class's qualified name, the same key the submit click writes and
        // SelectChildActivity reads.
        bucInput = IntentCompat.getParcelableExtra(
            data,
            BucInputObject::class.qualifiedName ?: "",
            BucInputObject::class.java
        )

        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.location_buc_title)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }

        submitButton.isEnabled = false

        locationView.setListener(this)
        val inputQuery = locationView.findViewById<CareAutoCompleteTextInput>(R.id.input_query)
        inputQuery.setHint(getString(StringIds.ent_zip_code))

        val useCurrentLocation = findViewById<AppCompatTextView>(R.id.text_use_current)
        useCurrentLocation.setOnClickListener {
            startLocationPermissionFlow()
        }

        submitButton.setOnClickListener {
            startActivity(
                Intent(this, SelectChildActivity::class.java)
                    .putExtra(BucInputObject::class.qualifiedName, bucInput)
            )
        }

        // Pre-populate if found
        val session = UserSession.getCurrent()
        // Runs last, so a current session overrides the disabled state set above and fills the
        // same two fields onLocationSelected would.
        session?.let {
            bucInput?.zipCode = it.zipcode
            bucInput?.zipDescription = "${it.city}, ${it.state} ${it.zipcode}"
            locationView.setValue(it.zipcode)
            submitButton.isEnabled = true
        }
    }
}

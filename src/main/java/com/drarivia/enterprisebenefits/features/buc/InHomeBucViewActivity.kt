/*
 * Shows an in-home address with a one-line summary of its services and notes, and opens
 * InHomeBucEditActivity to change them. Observers on InHomeViewBucViewModel's LiveData drive the
 * buttons, the address text, the services text and error popups. When the edit screen returns
 * RESULT_OK, onActivityResult writes the returned objects into the view model and redraws.
 * showAddress and showServices share addressText: the services summary is appended to the last
 * address line, so an address shown later replaces the summary until showServices runs again.
 */
package com.drarivia.enterprisebenefits.features.buc

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import base.InHomeBucViewBaseActivity
import benefits.R
import com.drarivia.common.ui.R as CommonUiR
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.domain.models.PetType
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InHomeViewBucViewModel
import com.google.android.material.textfield.TextInputEditText
import core.R as CoreR
import com.drarivia.common.ui.ErrorPopupDialog as PopupDialog
import hoopla.R as HooplaR
import o9.ThemeApplier
import transport.TransportationType

class InHomeBucViewActivity : InHomeBucViewBaseActivity() {

    private val themeHelper = ThemeApplier(this, 10)
    private val viewModel by viewModels<InHomeViewBucViewModel>()
    private val notesInput by lazy { findViewById<TextInputEditText>(R.id.notes_text_input) }
    private val addressView by lazy { findViewById<TextView>(R.id.address_container) }
    private val nameView by lazy { findViewById<TextView>(R.id.name_view) }
    /**
     * Read only in onCreate, to decide whether loadDetails runs.
     */
    private var bucInput: BucInputObject? = null
    private val editButton by lazy { findViewById<Button>(R.id.edit_button) }
    private val cancelButton by lazy { findViewById<Button>(R.id.cancel_button) }
    private val petsView by lazy { findViewById<TextView>(R.id.pets_view) }
    /**
     * Empty until showAddress runs; if services arrive first, their text stands alone.
     */
    private var addressText = ""

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        AnalyticsTracker.getInstance()
            .recordEvent(
                "Screen Viewed",
                hashMapOf(Pair("screen_name", "BUC in-home details"),
                    Pair("user_flow", "Childcare BUC"))
            )
        setTheme(HooplaR.style.HooplaTheme_TrustBackdrop)
        themeHelper.applyTo(this)
        bucInput = intent.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)
        // isMember and isLoading both drive the edit button; it is enabled only for a member
        // once loading has finished.
        viewModel.isMember.observe(this) { isMember ->
            cancelButton.isVisible = isMember
            editButton.isEnabled = isMember && viewModel.isLoading.value != true
        }
        // The address row is disabled while loading, and disabled views ignore clicks, so the edit
        // screen can't be opened mid-load.
        viewModel.isLoading.observe(this) { isLoading ->
            addressView.isEnabled = !isLoading
            editButton.isEnabled = !isLoading && viewModel.isMember.value == true
        }
        viewModel.addressLiveData.observe(this) { address ->
            showAddress(address)
        }
        viewModel.bucLiveData.observe(this) { inHomeBucObject ->
            showServices(inHomeBucObject)
        }
        // err is a string resource id, resolved here before display.
        viewModel.errorLiveData.observe(this) { err ->
            showErrorPopup(
                getString(
                    err
                )
            )
        }
        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.in_home_buc_screen_header)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // Also fires when showServices sets the notes text, so the loaded notes reach
        // onNotesChanged too.
        notesInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onNotesChanged(s?.toString().orEmpty())
            }
        })
        // Request code 1001 is the one onActivityResult checks. The view model's current address
        // and bucObject are passed as they are, even if null.
        addressView.setOnClickListener {
            startActivityForResult(
                Intent(this, InHomeBucEditActivity::class.java)
                    .putExtra(MemberAddressObject::class.simpleName, viewModel.address)
                    .putExtra(InHomeBucObject::class.simpleName, viewModel.bucObject),
                1001
            )
        }
        cancelButton.setOnClickListener {
            viewModel.onCancelClicked()
        }
        // Without a BucInputObject extra, no details are loaded and the views stay empty.
        if (bucInput != null) {
            viewModel.loadDetails()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each returned extra is applied on its own. A missing one leaves its view-model field and
        // its view unchanged.
        if (requestCode == 1001 &&
            resultCode == RESULT_OK &&
            data != null
        ) {
            data.extras?.let { bundle ->
                val address =
                    bundle.getParcelable<MemberAddressObject>(MemberAddressObject::class.simpleName)
                val inHomeBucObject =
                    bundle.getParcelable<InHomeBucObject>(InHomeBucObject::class.simpleName)
                address?.let {
                    viewModel.address = it
                    showAddress(it)
                }
                inHomeBucObject?.let {
                    viewModel.bucObject = it
                    showServices(it)
                }
            }
        }
    }

    /**
     * Shows the shared error dialog with the error header, the given text and an OK button, under
     * the fragment tag "error_popup".
     */
    fun showErrorPopup(subHeader: String) {
        PopupDialog(
            "",
            CommonUiR.string.error_header,
            subHeader,
            -1,
            Gravity.CENTER,
            "",
            CoreR.string.ok,
            null
        ).show(
            supportFragmentManager,
            "error_popup"
        )
    }

    private fun showAddress(address: MemberAddressObject) {
        nameView.text = address.addressLine1
        // petsView holds the city/state/ZIP line, e.g. "Austin, TX 78701"; showServices then
        // follows this text with the services.
        addressText = address.city + ", " + address.state + " " + address.zip
        petsView.text = addressText
    }

    private fun showServices(inHomeBucObject: InHomeBucObject) {
        // Each item is prefixed with " • ". For example, pets [CAT] with only paidParking set
        // gives " • <cat label> • <paid parking label>". An empty pet list shows the NO_PET label
        // instead. The order is always pets, then free parking, paid parking and public transport.
        var PILL = " \u2022 "
        with(StringBuilder()) {
            if (inHomeBucObject.pets.isNotEmpty()) {
                inHomeBucObject.pets.forEach {
                    append(PILL)
                    append(getString(it.pet))
                }
            } else {
                append(PILL)
                append(getString(PetType.NO_PET.pet))
            }
            if (inHomeBucObject.freeParkingNotDesignated) {
                append(PILL)
                append(getString(TransportationType.FREE_PARKING.label))
            }
            if (inHomeBucObject.paidParking) {
                append(PILL)
                append(getString(TransportationType.PAID_PARKING.label))
            }
            if (inHomeBucObject.isPublicTransportAvailable) {
                append(PILL)
                append(getString(TransportationType.PUBLIC_TRANSPORTATION.label))
            }
            // The services follow the city/state/ZIP line last shown by showAddress.
            petsView.text = addressText + this
        }
        // Notes are set as EDITABLE so the user can keep typing into them.
        notesInput.setText(
            inHomeBucObject.caregiverNotes,
            TextView.BufferType.EDITABLE
        )
    }

    companion object
}

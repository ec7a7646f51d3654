/*
 * Lets the user edit an in-home address and its service details (pets, parking and transport,
 * caregiver notes) and returns the edited objects to the screen that opened it. onCreate
 * configures the inputs and pill groups, then copies the intent extras into InHomeEditBucViewModel
 * and pre-fills the views from them. Only after that does it attach the listeners that forward
 * edits to the view model. Validation errors come back through LiveData and are set on their
 * fields. When saveCompleted fires, the view model's address and bucObject go back as the result,
 * keyed by class simple names, and the screen closes.
 */
package com.drarivia.enterprisebenefits.features.buc

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import base.InHomeBucEditBaseActivity
import benefits.R
import com.drarivia.common.ui.SelectLocationListener
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.common.ui.TextInputWatcher
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.domain.models.PetType
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InHomeEditBucViewModel
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.android.material.textfield.TextInputEditText
import core.R as CoreR
import app.ui.resources.ChoiceItem as FilterChipItem
import hoopla.R as HooplaR
import location.PlaceDescription
import o9.ThemeApplier
import transport.TransportationType

class InHomeBucEditActivity : InHomeBucEditBaseActivity(), SelectLocationListener {
    private val themeHelper = ThemeApplier(this, 9)
    /**
     * The extra key is the class simple name, the same key InHomeBucViewActivity uses when
     * launching this screen. A missing extra yields null, and that null skips the pre-fill block
     * in onCreate.
     */
    private val memberAddressExtra by lazy {
        intent.getParcelableExtra<MemberAddressObject>(MemberAddressObject::class.simpleName)
    }
    private val inHomeBucExtra by lazy {
        intent.getParcelableExtra<InHomeBucObject>(InHomeBucObject::class.simpleName)
    }
    private val viewModel by viewModels<InHomeEditBucViewModel>()
    /**
     * Each of these lazy view lookups runs once, on first access, so each must first be touched
     * only after the layout exists.
     */
    private val saveButton by lazy { findViewById<Button>(R.id.save_button) }
    private val petPillsLayout by lazy { findViewById<SelectionPillsLayout>(R.id.pet_pills) }
    private val firstInput by lazy { findViewById<CareTextInput>(R.id.first_input) }
    private val secondInput by lazy { findViewById<CareTextInput>(R.id.second_input) }
    private val locationView by lazy { findViewById<SelectLocationView>(R.id.location_view) }
    private val parkingPillsLayout by lazy { findViewById<SelectionPillsLayout>(R.id.parking_pills) }
    private val descriptionInput by lazy { findViewById<TextInputEditText>(R.id.description_input) }
    private val titleView by lazy { findViewById<TextView>(R.id.title_view) }
    private val locationTextView by lazy { findViewById<TextView>(R.id.location_text) }

    /**
     * Only hides the keyboard; the ZIP itself is stored by onLocationSelected.
     */
    override fun onZipCodeSelected(zipCode: String) {
        hideKeyboard()
    }

    /**
     * Edits viewModel.address in place. If no address extra arrived, address stays null and
     * nothing is stored, but the label still updates. For example, locality "Austin" and short
     * area "TX" show as "Austin, TX".
     */
    override fun onLocationSelected(description: PlaceDescription, zipCode: String) {
        viewModel.address?.let { obj ->
            obj.zip = zipCode
            obj.city = description.mLocality
            obj.state = description.mAdministrativeAreaShort
        }
        locationTextView.setText(description.mLocality + ", " + description.mAdministrativeAreaShort)
        hideKeyboard()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        AnalyticsTracker.getInstance()
            .recordEvent(
                "Screen Viewed",
                hashMapOf(
                    Pair("screen_name", "BUC edit in-home details"),
                    Pair("user_flow", "Childcare BUC")
                )
            )
        setTheme(HooplaR.style.HooplaTheme_TrustBackdrop)
        themeHelper.applyTo(this)
        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.in_home_buc_screen_header)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        saveButton.text = getString(CoreR.string.save)
        // Both lines are text fields with TYPE_TEXT_FLAG_CAP_WORDS; the first line's NEXT action moves
        // focus on to the second line, whose DONE action closes the keyboard.
        firstInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
        // Starts each line with no error shown; later errors arrive only through the
        // addressLine1Error and addressLine2Error observers.
        firstInput.setError(null)
        secondInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
        secondInput.setError(null)
        locationView.setListener(this)
        // Reaches into SelectLocationView's query field to set the ZIP hint and remove its footer
        // view.
        locationView.findViewById<CareAutoCompleteTextInput>(CoreR.id.input_query).apply {
            setHint(getString(R.string.ent_zip_code))
            removeView(findViewById(HooplaR.id.footerView))
        }
        // Hides the current-location option, so the location is set only through the ZIP query.
        locationView.findViewById<AppCompatTextView>(CoreR.id.text_use_current).visibility = View.GONE
        // Multi-choice: any mix of the four pet ids can be on. PetType.NO_PET is not offered as a
        // pill; the user expresses it by leaving all pills off.
        petPillsLayout.apply {
            isSingleChoiceMode = false
            setItems(
                listOf(
                    FilterChipItem(
                        PetType.CAT.id,
                        getString(PetType.CAT.pet)
                    ),
                    FilterChipItem(
                        PetType.LARGE_DOG.id,
                        getString(PetType.LARGE_DOG.pet)
                    ),
                    FilterChipItem(
                        PetType.SMALL_DOG.id,
                        getString(PetType.SMALL_DOG.pet)
                    ),
                    FilterChipItem(
                        PetType.OTHER.id,
                        getString(PetType.OTHER.pet)
                    )
                )
            )
        }
        parkingPillsLayout.apply {
            isSingleChoiceMode = false
            setItems(
                listOf(
                    FilterChipItem(
                        TransportationType.FREE_PARKING.id,
                        getString(TransportationType.FREE_PARKING.label)
                    ),
                    FilterChipItem(
                        TransportationType.PAID_PARKING.id,
                        getString(TransportationType.PAID_PARKING.label)
                    ),
                    FilterChipItem(
                        TransportationType.PUBLIC_TRANSPORTATION.id,
                        getString(TransportationType.PUBLIC_TRANSPORTATION.label)
                    )
                )
            )
        }
        // Each edit of the notes goes to the view model as a String, with null mapped to "". This
        // watcher is added before the notes are pre-filled, so that pre-fill also reaches
        // onDetailsChanged.
        descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onDetailsChanged(s?.toString().orEmpty())
            }
        })
        // originalAddress is a new object built from the fields. Later in-place edits to address,
        // such as those made in onLocationSelected, therefore do not change it.
        memberAddressExtra?.let {
            viewModel.apply {
                address = it
                originalAddress = MemberAddressObject(
                    it.addressLine1,
                    it.addressLine2,
                    it.city,
                    it.state,
                    it.zip
                )
            }
            firstInput.setText(it.addressLine1)
            secondInput.setText(it.addressLine2)
            locationView.setValue(it.zip)
            locationTextView.setText(it.city + ", " + it.state)
        }
        inHomeBucExtra?.let { bucInput ->
            viewModel.bucObject = bucInput
            // Pets are pre-selected only when the list lacks NO_PET. Each of the three booleans
            // independently selects its own transport pill, so any combination can start selected.
            if (!bucInput.pets.contains(PetType.NO_PET)) {
                bucInput.pets.forEach { selectedId ->
                    petPillsLayout.setSelectedItem(selectedId.id)
                }
            }
            if (bucInput.freeParkingNotDesignated) {
                parkingPillsLayout.setSelectedItem(TransportationType.FREE_PARKING.id)
            }
            if (bucInput.isPublicTransportAvailable) {
                parkingPillsLayout.setSelectedItem(TransportationType.PUBLIC_TRANSPORTATION.id)
            }
            if (bucInput.paidParking) {
                parkingPillsLayout.setSelectedItem(TransportationType.PAID_PARKING.id)
            }
            descriptionInput.setText(
                bucInput.caregiverNotes,
                TextView.BufferType.EDITABLE
            )
        }

        // The text watchers and pill choice listeners are attached after the pre-fill above, so
        // they are not yet registered while the loaded values are set.
        firstInput.addTextWatcher(TextInputWatcher(this, firstInput))
        secondInput.addTextWatcher(TextInputWatcher(this, secondInput))
        petPillsLayout.setChoiceListener { ids: List<String> -> viewModel.onPetsSelected(ids) }
        parkingPillsLayout.setChoiceListener { ids: List<String> -> viewModel.onParkingSelected(ids) }
        saveButton.setOnClickListener {
            viewModel.save()
        }
        viewModel.addressLine1Error.observe(this) {
            firstInput.setError(it)
        }
        viewModel.addressLine2Error.observe(this) { error ->
            secondInput.setError(error)
        }
        viewModel.zipCodeError.observe(this) { error ->
            locationView.setError(error)
        }
        // The extra keys match the ones InHomeBucViewActivity reads in onActivityResult. The
        // result is set before onBackPressed, so the caller receives RESULT_OK with the edited
        // objects.
        viewModel.saveCompleted.observe(this) {
            setResult(RESULT_OK, Intent().putExtra(MemberAddressObject::class.simpleName, viewModel.address)
                .putExtra(InHomeBucObject::class.simpleName, viewModel.bucObject))
            onBackPressed()
        }
    }

    companion object
}

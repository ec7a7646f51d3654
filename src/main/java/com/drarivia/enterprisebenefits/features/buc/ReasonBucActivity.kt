/*
 * Asks why care is needed and starts the next screen for that reason. Choosing a radio button
 * resets the checkboxes and details field, shows the primary checkbox with text for that reason
 * and disables Continue. Checking the primary box enables Continue; for a work-related booking it
 * also shows the hint and details input. Continue shows an error popup while the primary box is
 * unchecked. Otherwise it starts LocationBucActivity or WorkRelatedBookingActivity with a new
 * BucInputObject holding only the reason.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import analytics.AnalyticsTracker
import com.drarivia.common.ui.CommonStringIds
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.ReasonForCare
import com.drarivia.patternlib.hoopla.HooplaCheckBox
import com.google.android.material.textfield.TextInputEditText
import id.ReasonBaseActivity
import app.ui.resources.StyleRes as BucThemes
import com.drarivia.common.ui.ErrorPopupDialog
import o9.ThemeApplier
import rc.StringIds
import rc.ViewIds
import u8.R

class ReasonBucActivity: ReasonBaseActivity() {
    private val injector = ThemeApplier(this, 13)
    /**
     * Stays CHILDCARE_UNAVAILABLE until a radio button is picked, so tapping Continue first shows
     * the primary-checkbox error.
     */
    private var reasonForCare = ReasonForCare.CHILDCARE_UNAVAILABLE

    fun getPrimaryCheckBox(): HooplaCheckBox {
        return primaryCheckBox
    }

    private val continueButton by lazy {
        findViewById<Button>(ViewIds.continue_button)
    }

    private val reasonGroup by lazy {
        findViewById<RadioGroup>(ViewIds.reason_group)
    }

    /**
     * JvmName keeps this property's generated getter from clashing on the JVM with the explicit
     * getPrimaryCheckBox() above.
     */
    @get:JvmName("primaryCheckBoxView")
    private val primaryCheckBox by lazy {
        findViewById<HooplaCheckBox>(ViewIds.primary_checkbox)
    }

    private val secondaryCheckBox by lazy {
        findViewById<HooplaCheckBox>(ViewIds.secondary_checkbox)
    }

    private val tertiaryCheckBox by lazy {
        findViewById<HooplaCheckBox>(ViewIds.tertiary_checkbox)
    }

    /**
     * Same getter renaming as primaryCheckBox, keeping it apart from getDetailsInput() below.
     */
    @get:JvmName("detailsInputView")
    private val detailsInput by lazy {
        findViewById<TextInputEditText>(ViewIds.details_input)
    }

    private val hintText by lazy {
        findViewById<TextView>(ViewIds.help_text)
    }

    /**
     * Header and OK label come from string resources; the dialog is added to the fragment manager
     * under the tag "error_popup".
     */
    fun showErrorPopup(errorMsg: String) {
        val errorHeader = CommonStringIds.error_header
        val ok = R.string.ok
        val popup = ErrorPopupDialog("", errorHeader, errorMsg, -1, 17, "", ok, null)
        popup.show(supportFragmentManager, "error_popup")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf(
            "screen_name" to "BUC reason selection",
            "user_flow" to "Childcare BUC"
        ))

        setTheme(BucThemes.HooplaTheme_TrustBackdrop)
        injector.inject(this)

        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.reason_buc_title)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }

        // Everything starts hidden, and the primary checkbox appears only after a radio button is
        // chosen.
        resetSelections()

        reasonGroup.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener{
            // RadioGroup passes the checked button's id here, or -1 when the group is cleared. A
            // value equal to neither index falls to else, which sets CHILDCARE_UNAVAILABLE and
            // leaves the views as they are.
            override fun onCheckedChanged(group: RadioGroup?, selectedIndex: Int) {
                // reasonForCare is assigned only after the chosen branch has run, so the
                // resetSelections call inside a branch still sees the previous reason.
                reasonForCare = when(selectedIndex) {
                    ReasonForCare.CHILDCARE_UNAVAILABLE.index -> {

                        // Reset for radio button selection
                        resetSelections()

                        // Show primary checkbox
                        primaryCheckBox.apply {
                            visibility = View.VISIBLE
                            text = getString(StringIds.emergency_buc)
                        }

                        // Disable continue button
                        continueButton.isEnabled = false

                        ReasonForCare.CHILDCARE_UNAVAILABLE
                    }
                    ReasonForCare.WORK_RELATED_BOOKING.index -> {

                        // Reset for radio button selection
                        resetSelections()

                        // Show primary checkbox
                        primaryCheckBox.apply {
                            visibility = View.VISIBLE
                            text = getString(StringIds.work_related_buc)
                        }

                        // CTA button in disabled state
                        continueButton.isEnabled = false

                        ReasonForCare.WORK_RELATED_BOOKING
                    }
                    else -> {
                        ReasonForCare.CHILDCARE_UNAVAILABLE
                    }
                }
            }
        })

        // Unchecking a checked box in resetSelections also fires this listener, so a reset
        // disables Continue. The hint and details field are toggled only for WORK_RELATED_BOOKING
        // and stay hidden for the other reason.
        getPrimaryCheckBox().setOnCheckedChangeListener { _, isChecked ->
            continueButton.isEnabled = isChecked

            if(reasonForCare == ReasonForCare.WORK_RELATED_BOOKING) {
                when(isChecked) {
                    true -> {
                        hintText.visibility = View.VISIBLE
                        detailsInput.visibility = View.VISIBLE
                    }
                    false -> {
                        hintText.visibility = View.GONE
                        detailsInput.visibility = View.GONE
                    }
                }
            }
        }

        continueButton.setOnClickListener {
            var errorMsg = ""
            // For the unavailable-childcare reason the visible primary box must be checked;
            // resetSelections hides secondary and tertiary and nothing here shows them again.
            if(reasonForCare == ReasonForCare.CHILDCARE_UNAVAILABLE &&
                !primaryCheckBox.isChecked)
                errorMsg = getString(StringIds.error_reason_for_care_primary)

            // The two checks never both match, so at most one message is set; an empty message
            // lets the click go on.
            if(reasonForCare == ReasonForCare.WORK_RELATED_BOOKING && !primaryCheckBox.isChecked)
                errorMsg = getString(StringIds.error_reason_for_care_work_related)

            if(errorMsg.isNotEmpty()) {
                showErrorPopup(errorMsg)
                return@setOnClickListener
            }

            // Each target gets the reason under the qualified-name key: LocationBucActivity reads
            // it, and WorkRelatedBookingActivity copies its extras forward.
            when(reasonForCare) {
                ReasonForCare.CHILDCARE_UNAVAILABLE -> startActivity(Intent(this, LocationBucActivity::class.java)
                    .putExtra(BucInputObject::class.qualifiedName, BucInputObject(reason = reasonForCare)))
                ReasonForCare.WORK_RELATED_BOOKING -> startActivity(Intent(this, WorkRelatedBookingActivity::class.java)
                    .putExtra(BucInputObject::class.qualifiedName, BucInputObject(reason = reasonForCare)))
                else -> {}
            }
        }
    }

    fun getDetailsInput(): TextInputEditText {
        return detailsInput
    }

    /**
     * Hides and unchecks all three checkboxes and hides the hint and details field; text already
     * typed into the details field is left as it is.
     */
    fun resetSelections() {
        hintText.visibility = View.GONE

        tertiaryCheckBox.apply {
            visibility = View.GONE
            isChecked = false
        }
        secondaryCheckBox.apply {
            visibility = View.GONE
            isChecked = false
        }

        getPrimaryCheckBox().apply {
            visibility = View.GONE
            isChecked = false
        }

        getDetailsInput().visibility = View.GONE
    }
}

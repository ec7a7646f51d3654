/*
 * Shows care options for the BucInputObject that the intent carries: a trusted-centers card with
 * its in-center co-pay and matches count, an in-home care section, and a care-reimbursement
 * section. onCreate finds the views, hides the option sections and fills the co-pay texts with
 * dashes. It then subscribes to BucOptionsViewModel LiveData, so each emission either rewrites a
 * text or recomputes section visibility. Loading starts only after every observer is attached, and
 * only when an input object arrived; all four navigation actions pass that same object on.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.BucOptionsViewModel

import g.parcelableExtra

import id.BaseBucActivity

import app.ui.resources.StyleRes as BucThemes

import o9.ThemeApplier

@Suppress("RedundantVisibilityModifier")
public class BucOptionsActivity : BaseBucActivity() {

    //ui components
    private lateinit var trustedCard: CardView
    private lateinit var inCenterCoPayText: TextView
    private lateinit var viewMatchesButton: Button
    private lateinit var otherOptionsText: TextView
    private lateinit var centersNotAvailableLayout: ConstraintLayout
    private lateinit var careReimbursementLayout: ConstraintLayout
    private lateinit var learnMoreButton: Button

    private lateinit var inHomeCareLayout: ConstraintLayout
    private lateinit var inHomeCoPayText: TextView
    private lateinit var inHomeTotalEstimatedCopayText: TextView
    private lateinit var requestButton: Button

    /**
     * Read once from the intent in onCreate; while it is null, no click handler navigates and no
     * loading is started.
     */
    private var inputObject: BucInputObject? = null

    //viewModels
    private val viewModelLazy = viewModels<BucOptionsViewModel>()
    /**
     * The viewModels delegate is lazy, so the view model is created on first access in onCreate,
     * once the activity is attached.
     */
    private val viewModel: BucOptionsViewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme_TrustBackdrop)
        ThemeApplier(this, 7).applyTo(this)

        inputObject =
            intent.parcelableExtra<BucInputObject>()

        //header
        findViewById<TextView>(rc.ViewIds.tvHeader).text =
            getString(rc.StringIds.buc_options_title)
        findViewById<ImageView>(rc.ViewIds.ivBack).setOnClickListener {
            finish()
        }

        //center views
        trustedCard = findViewById(rc.ViewIds.cvTrusted)
        inCenterCoPayText = findViewById(rc.ViewIds.tvInCenterCoPay)
        viewMatchesButton = findViewById(rc.ViewIds.btnViewMatches)
        otherOptionsText = findViewById(rc.ViewIds.tvOtherOptions)
        centersNotAvailableLayout = findViewById(rc.ViewIds.clCentersNotAvailable)
        careReimbursementLayout = findViewById(rc.ViewIds.clCareReimbursement)
        learnMoreButton = findViewById(rc.ViewIds.btnLearnMore)

        //in home views
        inHomeCareLayout = findViewById(rc.ViewIds.clInHomeCare)
        inHomeCoPayText = findViewById(rc.ViewIds.tvInHomeCoPay)
        inHomeTotalEstimatedCopayText = findViewById(rc.ViewIds.tvInHomeTotalEstimatedCopay)
        requestButton = findViewById(rc.ViewIds.btnRequest)

        //hide the option sections initially
        centersNotAvailableLayout.visibility = View.GONE
        inHomeCareLayout.visibility = View.GONE
        careReimbursementLayout.visibility = View.GONE

        // The two-slot rate text and the one-slot estimate text start out with a dash in every
        // slot, and the matching observers below overwrite them.
        inCenterCoPayText.text = String.format(
            getString(rc.StringIds.buc_options_trusted_centers_rate),
            "–", "–"
        )
        inHomeCoPayText.text = String.format(
            getString(rc.StringIds.in_home_care_subHeader),
            "–", "–"
        )
        inHomeTotalEstimatedCopayText.text = String.format(
            getString(rc.StringIds.in_home_care_estimated_co_pay),
            "–"
        )

        // Observers use the activity as lifecycle owner, so updates are delivered only while it is
        // at least started and are dropped after it is destroyed.
        viewModel.matchesCount.observe(this) { matches ->
            viewMatchesButton.text = String.format(
                getString(rc.StringIds.buc_options_view_matches_button_title),
                matches
            )
        }
        viewModel.inCenterCoPay.observe(this) {
            inCenterCoPayText.text = it
        }
        viewModel.inHomeCoPay.observe(this) {
            inHomeCoPayText.text = it
        }
        viewModel.inHomeTotalEstimatedCopay.observe(this) {
            inHomeTotalEstimatedCopayText.text = it
        }
        // The emitted value is ignored; updateVisibility reads isLoading and hasError straight
        // from the view model.
        viewModel.sectionsVisibility.observe(this) {
            updateVisibility()
        }

        // Each of the four navigation handlers hands over the same input object and does nothing
        // when it is null.
        learnMoreButton.setOnClickListener {
            inputObject?.let {
                showTrustedCareCentersList(this, it)
            }
        }

        requestButton.setOnClickListener {
            inputObject?.let {
                showRequestConfirmation(this, it)
            }
        }

        viewMatchesButton.setOnClickListener {
            inputObject?.let {
                showCurrentCareShowFragment(this, it)
            }
        }

        otherOptionsText.setOnClickListener {
            inputObject?.let {
                showOtherCareOptions(this, it)
            }
        }

        // This runs last, so emissions from the first calls already have observers; refreshMyZip
        // is called before initialCalls.
        inputObject?.let {
            viewModel.refreshMyZip()
            viewModel.initialCalls(it)
        }
    }

    private fun updateVisibility(){
        // The in-home section is shown once loading ends without an error and hidden otherwise; the
        // trailing read of visibility just keeps the run block non-null so the elvis branch is
        // skipped.
        inHomeCareLayout.takeIf { !viewModel.isLoading && !viewModel.hasError }?.run {
            visibility = View.VISIBLE
            visibility
        } ?: kotlin.run {
            inHomeCareLayout.visibility = View.GONE
        }
        // Reimbursement depends only on hasError. Error: in-home hidden, reimbursement shown.
        // Loading with no error: both hidden. Done with no error: in-home shown, reimbursement
        // hidden.
        careReimbursementLayout.takeIf { viewModel.hasError }?.run {
            visibility = View.VISIBLE
            visibility
        } ?: kotlin.run {
            careReimbursementLayout.visibility = View.GONE
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

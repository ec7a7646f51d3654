/*
 * Shows the claim summary for a reimbursement. It reads the claim input from the launching intent,
 * asks the view model to update or create the claim, and fills the payment lines from that input.
 * Clicks on the checkbox and the four action buttons go to index-tagged listeners. Five view-model
 * LiveData streams go to index-tagged ReviewStateObserver instances, so the screen's reactions
 * live in those classes rather than here.
 */
package com.drarivia.enterprisebenefits.features.reimburse.review

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import bindings.ReimburseReviewBinding
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.review.viewmodel.ReimburseReviewViewModel
import app.ui.resources.StyleRes as BucThemes
import payment.PaymentType
import resources.LayoutIds
import resources.StringIds
import reviewscreen.ActionClickListener
import reviewscreen.CheckedChangeListener
import reviewscreen.ReimburseBaseActivity
import reviewscreen.ReviewStateObserver

class ReimburseReviewActivity : ReimburseBaseActivity() {

    /**
     * Null when the intent carries no ReimburseInputObject extra; every later read goes through
     * safe calls or a fallback.
     */
    var inputObject: ReimburseInputObject? = null
    lateinit var binding: ReimburseReviewBinding
    val viewModel: ReimburseReviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf("screen_name" to "Claim summary", "user_flow" to "Enterprise Personal Network")
        )
        // Applied after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        setTheme(BucThemes.Theme_HooplaBeige_NoActionBar)
        binding = DataBindingUtil.setContentView(this, LayoutIds.enterprise_reimburse_review_activity)
        // Lets LiveData expressions in the bound layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        inputObject = IntentCompat.getParcelableExtra(
            intent,
            ReimburseInputObject::class.qualifiedName ?: "",
            ReimburseInputObject::class.java
        )
        // A claim that already carries an id is updated, otherwise a new one is created
        if (!inputObject?.id.isNullOrBlank()) {
            viewModel.updateClaim(inputObject ?: ReimburseInputObject())
        } else {
            // Also reached when the extra is missing, in which case a blank ReimburseInputObject
            // is sent for creation.
            viewModel.createClaim(inputObject ?: ReimburseInputObject())
        }
        // A null input falls to the else branch, so the screen then shows the check wording.
        if (inputObject?.paymentType == PaymentType.EFT) {
            binding.paymentDetailText.text = inputObject?.accountNumber
        } else {
            binding.paymentModeText.text = getString(StringIds.reimburse_review_mode)
            binding.paymentDetailText.text = getString(StringIds.reimburse_review_check)
        }
        binding.confirmCheckBox.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        binding.firstAction.setOnClickListener(ActionClickListener(this, 0))
        binding.secondAction.setOnClickListener(ActionClickListener(this, 1))
        binding.thirdAction.setOnClickListener(ActionClickListener(this, 2))
        binding.fourthAction.setOnClickListener(ActionClickListener(this, 3))
        // Observers are attached after the claim call; LiveData still hands each one the latest
        // value once the activity starts.
        viewModel.claimSubmitted.observe(this, Observer(ReviewStateObserver(this, 0)))
        viewModel.isLoading.observe(this, Observer(ReviewStateObserver(this, 2)))
        viewModel.reviewDetails.observe(this, Observer(ReviewStateObserver(this, 3)))
        viewModel.errorMessage.observe(this, Observer(ReviewStateObserver(this, 4)))
        viewModel.receipts.observe(this, Observer(ReviewStateObserver(this, 5)))
    }

    companion object
}

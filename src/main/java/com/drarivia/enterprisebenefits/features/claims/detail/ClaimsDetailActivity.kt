package com.drarivia.enterprisebenefits.features.claims.detail

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.drarivia.common.ui.CommonStrings
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import com.drarivia.enterprisebenefits.features.claims.detail.viewmodel.ClaimsDetailViewModel
import com.drarivia.common.ui.ErrorPopupDialog
import app.ui.resources.SingleLiveEvent
import app.ui.resources.StyleRes as StyleIds
import app.res.StringResources as DialogStrings
import databinding.ClaimsDetailBinding
import rc.LayoutIds
import util.HashUtil

class ClaimsDetailActivity : BaseActivity() {
    companion object {
        /**
         * Function to show a popup error screen for the Enterprise Benefits flow.
         *
         */
        @JvmStatic
        fun showErrorPopup(activity: ClaimsDetailActivity, error: String) {
            // The observer is tied to the activity's lifecycle, so dismissing the dialog finishes
            // this screen only while the activity is still alive.
            val callback = SingleLiveEvent<Any>()
            callback.observe(activity) { activity.finish() }
            ErrorPopupDialog(
                "",
                CommonStrings.error_header,
                error,
                -1,
                Gravity.CENTER,
                "",
                DialogStrings.ok,
                callback
            ).show(activity.supportFragmentManager, "error_popup")
        }
    }

    /**
     * The view model for the Claims Detail View.
     */
    private val viewModel: ClaimsDetailViewModel by viewModels()

    /**
     * The claim detail being displayed.
     */
    private lateinit var claimDetail: ClaimModel

    /**
     * The view binding for the Activity.
     */
    private lateinit var binding: ClaimsDetailBinding

    /**
     * Flag for whether the claims list in the backstack should refresh the claim list since
     * a change in status for the claim has occurred.
     */
    private var shouldRefreshClaims = false

    /**
     * Function to define what happens when the user presses back from this screen.
     *
     */
    override fun onBackPressed() {
        // RESULT_OK tells the claims list behind this screen to reload; RESULT_CANCELED leaves it
        // as it was.
        val result = if (this.shouldRefreshClaims) {
            RESULT_OK
        } else {
            RESULT_CANCELED
        }
        // The result must be set before finish(), or the caller never receives it.
        setResult(result)
        finish()
    }

    /**
     * Function to show a popup error screen for the Enterprise Benefits flow.
     *
     */
    private fun showErrorPopup(error: String) {
        // The companion function is used so the popup and its finish-on-dismiss behaviour stay the
        // same wherever they are shown.
        Companion.showErrorPopup(this, error)
    }

    /**
     * Function create the activity and set values.
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // picks up its attributes.
        setTheme(StyleIds.Theme_HooplaBeige_NoActionBar)
        binding = DataBindingUtil.setContentView(this, LayoutIds.claims_detail_activity)
        binding.lifecycleOwner = this

        //Read the claim detail passed in the intent, falling back to an empty claim
        claimDetail = HashUtil.getParcelableExtra(ClaimModel::class.java, this.intent) ?: ClaimModel()

        //Observe the view model
        viewModel.claim.observe(this) { claim -> claim?.let { claimDetail = it } }
        // The root view is disabled while a load is in progress and re-enabled when the value is
        // false or null.
        viewModel.isLoading.observe(this) { isLoading -> binding.root.isEnabled = isLoading != true }
        // The flag is only ever raised here, never cleared, so one successful update is enough to
        // make back press return RESULT_OK.
        viewModel.claimUpdated.observe(this) { updated -> if (updated == true) shouldRefreshClaims = true }
        // A null value shows no popup; any error message shows one, and dismissing it closes the
        // screen.
        viewModel.errorMessage.observe(this) { error -> error?.let { showErrorPopup(it) } }

        //Set-up on click listeners
        binding.cvViewEob.setOnClickListener { viewModel.viewEob() }
        binding.tvFileAppealHeader.setOnClickListener { viewModel.fileAppeal() }
        binding.tvUpdateCoverage.setOnClickListener { viewModel.updateCoverage() }
        binding.tvAddReceipt.setOnClickListener { viewModel.addReceipt() }
        binding.cbClaimDetailConfirmNotDone.setOnClickListener { viewModel.completeUpdateCoverage(false) }
        binding.cbClaimDetailConfirmDone.setOnClickListener { viewModel.completeUpdateCoverage(true) }

        //Load details
        loadClaimDetail()
    }

    /**
     * Function to handle the activity result for update of coverage.
     *
     * @param requestCode the int code of the inbound request.
     * @param resultCode the int code indicating if the call was successful.
     * @param data the response intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request codes 2001, 2002 and 2003 are handled the same way: a RESULT_OK reloads the
            // claim and marks the list for refresh, while any other result leaves everything
            // unchanged.
            2001 -> {
                if (resultCode == RESULT_OK) {
                    loadClaimDetail()
                    shouldRefreshClaims = true
                }
            }
            2002 -> {
                if (resultCode == RESULT_OK) {
                    loadClaimDetail()
                    shouldRefreshClaims = true
                }
            }
            2003 -> {
                if (resultCode == RESULT_OK) {
                    loadClaimDetail()
                    shouldRefreshClaims = true
                }
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Function to load the claim detail.
     *
     */
    private fun loadClaimDetail() {
        // The claim id comes from the claim passed in the intent, or from the latest value the
        // view model emitted. If the intent had no claim, this is the id of an empty ClaimModel.
        viewModel.loadClaimDetail(claimDetail.id)

        //Hide the detail title and subtitle for past claims
        binding.textViewDetailTitle.visibility = if(!claimDetail.isPastClaim) { View.VISIBLE } else { View.GONE }
        binding.textViewDetailSubtitle.visibility = if(!claimDetail.isPastClaim) { View.VISIBLE } else { View.GONE }
    }
}

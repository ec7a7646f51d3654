/*
 * Shows the reimbursement start screen and sends the user either to
 * ReimbursePersonalNetworkActivity or back out of this screen. onCreate inflates the bound layout,
 * sets the view model's loading and submitting flags, starts loadReimburseMain, and then attaches
 * observers. Each observer maps a flag to the enabled state of one submit button. Two buttons open
 * the personal network screen and two close this screen.
 */
package com.drarivia.enterprisebenefits.features.reimburse.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.drarivia.enterprisebenefits.features.reimburse.main.viewmodel.ReimburseMainViewModel
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import fe.ValueObserver
import app.base.BaseActivity
import rc.LayoutIds
import zc.ReimburseMainBinding

class ReimburseMainActivity : BaseActivity() {
    lateinit var binding: ReimburseMainBinding
    /**
     * viewModels returns a Lazy. Reading value creates the activity-scoped view model or reuses
     * it, so its state survives configuration changes.
     */
    private val viewModel = viewModels<ReimburseMainViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, before the listeners and observers below dereference
        // the lateinit field.
        binding = DataBindingUtil.setContentView(this, LayoutIds.enterprise_reimburse_main_activity)
        binding.lifecycleOwner = this

        // viewModelScope runs on Dispatchers.Main.immediate, so loadReimburseMain called from
        // onCreate sets loading back to false before launch returns. The loading observer
        // therefore first sees false, not this true.
        viewModel.value.loading(true)
        viewModel.value.isSubmitting(false)

        viewModel.value.loadReimburseMain()

        // Neither submit button puts extras on the intent, so the next screen finds no
        // ReimburseInputObject and takes its else branch to load caregiver details.
        binding.mbSubmitNow.setOnClickListener {
            startActivity(Intent(this, ReimbursePersonalNetworkActivity::class.java))
        }
        // mbLater and mbMyAccount both simply finish this screen.
        binding.mbLater.setOnClickListener {
            finish()
        }
        binding.mbMyAccount.setOnClickListener {
            finish()
        }

        binding.mbPnSubmitNow.setOnClickListener {
            startActivity(Intent(this, ReimbursePersonalNetworkActivity::class.java))
        }


        // LiveData hands each observer the latest value once the activity is started. This means
        // the initial flags set above reach the buttons even though they were set before
        // observing.
        viewModel.value.loading.observe(this, ValueObserver(::showLoading))
        viewModel.value.isSubmitting.observe(this, ValueObserver(::showSubmitting))
        viewModel.value.error.observe(this, ValueObserver(::showError))
    }

    private fun showLoading(loading: Boolean) {
        binding.mbSubmitNow.isEnabled = !loading
    }

    private fun showSubmitting(isSubmitting: Boolean) {
        binding.mbPnSubmitNow.isEnabled = !isSubmitting
    }

    /**
     * Any payload type is shown through its toString.
     */
    private fun showError(error: Any?) {
        Toast.makeText(this, error?.toString(), Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun newInstance(context: Context): Intent {
            return Intent(context, ReimburseMainActivity::class.java)
        }
    }
}

/*
 * Hosts the personal-info verification screen. onCreate obtains the view model and flags whether
 * the launching intent's "flow" extra is GI_UPDATE. It then attaches success and error observers
 * before setUpBinding inflates the layout and binds the view model into it. The view model must be
 * assigned before setUpBinding runs, since the binding reads it.
 */
package com.drarivia.visitor.ui.ebureau

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.core.LayoutIds
import com.drarivia.databinding.PersonalInfoVerificationBinding
import com.drarivia.sdk.general.Flow
import com.drarivia.verification.ebureau.pages.EBureauBaseActivity
import com.drarivia.verification.ebureau.pages.ErrorObserver
import app.core.feature.verification.ebureau.PersonalInfoVerificationViewModel as PersonalInfoViewModel
import com.drarivia.verification.ebureau.pages.ViewStateObserver

open class EBureauPersonalInfoVerfification : EBureauBaseActivity() {

    lateinit var viewModel: PersonalInfoViewModel
    private lateinit var binding: PersonalInfoVerificationBinding

    open fun setUpBinding() {
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.personal_info_verfication, null, false)
        binding.viewModel = viewModel
        setContentView(binding.root)

        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PersonalInfoViewModel::class.java)
        // A missing extras bundle, or a value that is not a Flow, gives null; null never equals
        // GI_UPDATE, so isGiUpdate stays false.
        viewModel.isGiUpdate = intent.extras?.let { it.getSerializable("flow") as? Flow } == Flow.GI_UPDATE
        viewModel.let{
            it.successLiveData.observe(this, ViewStateObserver(this))
            it.errorLiveData.observe(this, ErrorObserver(this))
        }

        setUpBinding()
    }


}

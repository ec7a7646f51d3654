/*
 * Presents four reimbursement type options, inflating the layout with data binding and wiring each
 * option to a TypeClickListener tagged 0 to 3, so the choice is handled outside this class.
 */
package com.drarivia.enterprisebenefits.features.reimburse.type

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import bindings.ReimburseTypeBinding
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import app.ui.resources.StyleRes as BucThemes
import resources.LayoutIds
import typescreen.ReimburseTypeBaseActivity
import typescreen.TypeClickListener

class ReimburseTypeActivity : ReimburseTypeBaseActivity() {

    lateinit var binding: ReimburseTypeBinding
    /**
     * Built empty with each activity instance instead of being read from the intent, unlike the
     * review and who screens.
     */
    val inputObject: ReimburseInputObject = ReimburseInputObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.Theme_HooplaBeige_NoActionBar)
        binding = DataBindingUtil.setContentView(this, LayoutIds.enterprise_reimburse_type_activity)
        binding.lifecycleOwner = this
        binding.firstOption.setOnClickListener(TypeClickListener(this, 0))
        binding.secondOption.setOnClickListener(TypeClickListener(this, 1))
        binding.thirdOption.setOnClickListener(TypeClickListener(this, 2))
        binding.fourthOption.setOnClickListener(TypeClickListener(this, 3))
    }

    companion object
}

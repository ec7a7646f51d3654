/*
 * A success screen that only supplies its own layout resource to the shared SuccessActivity base.
 */
package com.drarivia.matching.ui.hiring.view

import com.drarivia.common.ui.SuccessActivity
import com.drarivia.matching.R

class PreHireGuideSavedSuccessActivity : SuccessActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_prehire_guide_saved_success
    }
}

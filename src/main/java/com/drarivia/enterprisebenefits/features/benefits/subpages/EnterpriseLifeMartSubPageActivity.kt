/*
 * Sets up the LifeMart subpage. It applies a theme, fills the header from a string resource and
 * makes the back icon use a BackClickListener holding this activity and index 0.
 */
package com.drarivia.enterprisebenefits.features.benefits.subpages

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import benefitsresources.StringIds
import benefitsresources.ViewIds
import benefitsubpages.BackClickListener
import benefitsubpages.BaseLifeMartActivity
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import app.ui.resources.StyleRes as BucThemes
import util.HashUtil
import o9.ThemeApplier

class EnterpriseLifeMartSubPageActivity : BaseLifeMartActivity() {

    /**
     * Built with this activity and the value 3, and applied right after setTheme.
     */
    private val screenTracker = ThemeApplier(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme_FreshBackdrop)
        screenTracker.applyTo(this)
        val benefitsModules = HashUtil.readExtra(BenefitsModulesModel::class, intent)
        val tvHeader = findViewById<TextView>(ViewIds.tvHeader)
        // The header text comes from a string resource, so it follows the device locale and not
        // the intent extra.
        tvHeader.text = getString(StringIds.lifemart_subpage_title)
        val initialIndex = 0
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(BackClickListener(this, initialIndex))
    }

    companion object
}

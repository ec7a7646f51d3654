/*
 * Opens the claims screen: adds a style over the theme, then inflates the data-bound layout with
 * the activity as lifecycle owner.
 */
package com.drarivia.enterprisebenefits.features.claims

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.resources.StyleRes as BucThemes
import app.base.BaseActivity
import rc.LayoutIds
import bindings.ClaimsListActivityBinding

class ClaimsListActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val newTheme = BucThemes.HooplaTheme_TrustBackdrop
        // Applied before the layout is inflated so its views get the style; true lets it override
        // attributes already set.
        theme.applyStyle(newTheme, true)
        val binding = DataBindingUtil.setContentView<ClaimsListActivityBinding>(this, LayoutIds.claims_list_activity)
        binding.lifecycleOwner = this
    }

}

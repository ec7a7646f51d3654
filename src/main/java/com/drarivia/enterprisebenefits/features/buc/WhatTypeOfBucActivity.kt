/*
 * Lets the user choose the kind of booking and shows a day count inside a linked sub-header. The
 * first and second options both open ReasonBucActivity and stay hidden until typesState reports
 * SUCCESS. The third opens WorkRelatedBookingActivity and is not hidden here. loadData starts the
 * load after the observers are attached, and each daysState emission rewrites the sub-header.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.features.buc.viewmodel.WhatTypeOfBucViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import id.WhatTypeBaseActivity
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ColorIds as Colors
import app.ui.resources.Fonts
import o9.ThemeApplier
import rc.Plurals
import rc.StringIds
import rc.ViewIds

class WhatTypeOfBucActivity: WhatTypeBaseActivity() {
    companion object

    private val injector = ThemeApplier(this, 15)
    val viewModel: WhatTypeOfBucViewModel by viewModels()
    /**
     * The last day count as text; the sub-header shows "-" until daysState emits.
     */
    private var selectedCount = ""

    private val backButton by lazy {
        findViewById<AppCompatImageView>(ViewIds.back_button)
    }

    private val secondOption by lazy {
        findViewById<ConstraintLayout>(ViewIds.second_option)
    }

    private val firstOption by lazy {
        findViewById<ConstraintLayout>(ViewIds.first_option)
    }

    private val thirdOption by lazy {
        findViewById<ConstraintLayout>(ViewIds.third_option)
    }

    private val subHeaderText by lazy {
        findViewById<LinkEnabledTextView>(ViewIds.sub_header_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf(
            "screen_name" to "BUC vertical selection",
            "user_flow" to "Childcare BUC"
        ))

        setTheme(BucThemes.HooplaTheme_LushSurface)
        injector.inject(this)

        backButton.setOnClickListener {
            finish()
        }

        firstOption.setOnClickListener {
            startActivity(Intent(this, ReasonBucActivity::class.java))
        }

        subHeaderText.setLinkColor(ContextCompat.getColor(this, Colors.brand_green_900))
        subHeaderText.setLinkFont(ResourcesCompat.getFont(this, Fonts.proximanova_bold))
        updateSubHeader("-")

        viewModel.typesState.observe(this) { response ->
            when(response) {
                WhatTypeOfBucViewModel.State.LOADING -> {
                    startBlocking(true)
                }
                WhatTypeOfBucViewModel.State.SUCCESS -> {
                    startBlocking(false)
                    firstOption.visibility = View.VISIBLE
                    secondOption.visibility = View.VISIBLE
                }
                WhatTypeOfBucViewModel.State.ERROR -> {
                    // On ERROR the back button is hidden, and the first two options keep the
                    // hidden state set at the end of onCreate.
                    backButton.visibility = View.GONE
                    startBlocking(false)
                }
                else -> {}
            }
        }

        thirdOption.setOnClickListener {
            startActivity(Intent(this, WorkRelatedBookingActivity::class.java))
        }

        secondOption.setOnClickListener {
            startActivity(Intent(this, ReasonBucActivity::class.java))
        }

        viewModel.daysState.observe(this) { days ->
            selectedCount = days.toString()
            updateSubHeader(selectedCount)
        }

        // LiveData delivers a held value only once the activity is started, after onCreate, so a
        // SUCCESS already in the view model still shows these options.
        firstOption.visibility = View.GONE
        secondOption.visibility = View.GONE
        viewModel.loadData()
    }

    fun updateSubHeader(count: String) {
        // "-" maps to quantity 0 for the plural, and any other count must parse as an Int. For
        // "3", the plural is chosen for 3, the format gets "3" and that plural, and the linked
        // text is "3 " followed by the plural.
        val quantityString = resources.getQuantityString(Plurals.buc_days, if(count == "-") 0 else count.toInt())
        val combined = String.format(getString(StringIds.type_buc_subHeader), count, quantityString)
        val link = count + " " + quantityString

        // Removes the spans kept from the previous call before the new text and link are set.
        subHeaderText.linkSpans.clear()

        subHeaderText.setLinkedText(combined, listOf(link))
    }
}

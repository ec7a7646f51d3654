/*
 * Hosts the day care lead flow in a single fixed layout.
 */
package com.drarivia.seeker.scheduling.features.dayCare

import android.os.Bundle
import app.base.BaseActivity
import com.drarivia.seeker.scheduling.R

class DayCareLeadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the theme before `setContentView` lets the inflated layout take its styling.
        setTheme(R.style.HooplaTheme_FreshBackdrop)
        setContentView(R.layout.day_care_lead_activity)
    }
}

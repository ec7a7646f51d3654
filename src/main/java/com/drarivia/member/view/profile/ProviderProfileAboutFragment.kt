package com.drarivia.member.view.profile

import androidx.fragment.app.Fragment
import app.care.dialog.CareDialog

/**
 * A caregiver's "about" page of the profile. Its badge and household rows show their popups
 * (CareCheckBadgeClickListener, CovidHouseholdClickListener); the popup shown last is kept here so
 * that a link inside it can close it.
 */
class ProviderProfileAboutFragment : Fragment() {
    var mCareDialog: CareDialog? = null
}

package com.drarivia.search.view.fragment

/** The caregiver list of the new filtering and presentation (ABTestingManager's USE_NEW_FILTERING_AND_PRESENTATION_SEEKER). */
class ProviderListFragmentV2 : ProviderListFragment()

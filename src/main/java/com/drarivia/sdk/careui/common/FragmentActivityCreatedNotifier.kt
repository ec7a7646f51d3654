package com.drarivia.sdk.careui.common

import androidx.fragment.app.Fragment

/** Told when a fragment's activity has been created, so its host can fill the fragment's views. */
fun interface FragmentActivityCreatedNotifier {
    fun onFragmentActivityCreated(fragment: Fragment)
}

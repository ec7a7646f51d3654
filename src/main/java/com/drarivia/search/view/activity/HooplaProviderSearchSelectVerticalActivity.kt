/*
 * Hosts a fragment for choosing a vertical and sends its selection to a VerticalSelectHandler
 * through a VerticalObserver. The fragment is created with showBackButton on first launch. Across
 * recreation, the same instance is saved and restored through the fragment manager under its class
 * name.
 */
package com.drarivia.search.view.activity

import android.os.Bundle
import app.base.BaseActivity
import es.HooplaProviderSearchSelectVerticalFragment
import pp.VerticalSelectHandler
import ro.VerticalObserver
import rr.Ids
import rr.Layouts

class HooplaProviderSearchSelectVerticalActivity : BaseActivity() {

    lateinit var verticalFragment: HooplaProviderSearchSelectVerticalFragment

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_vertical_select_provider_search_hoopla);

        // On recreation, the restored instance is reused so the observer below watches the
        // attached fragment rather than a new one.
        verticalFragment = if (savedInstanceState == null) {
            //Create a bundle to pass as arguments
            val bundle = Bundle()
            bundle.putBoolean("showBackButton", true)

            //Create the fragment and pass the args bundle
            HooplaProviderSearchSelectVerticalFragment().apply {
                arguments = bundle
            }
        } else {
            supportFragmentManager.getFragment(savedInstanceState, HooplaProviderSearchSelectVerticalFragment::class.java.simpleName)
        } as HooplaProviderSearchSelectVerticalFragment

        if (savedInstanceState == null) verticalFragment.let { fragment ->
            supportFragmentManager.beginTransaction().run {
                // The fragment is added only on first launch; after recreation it is already
                // attached, restored from the saved state.
                add(Ids.container, fragment)
                commit()
            }
        }

        // The activity is the lifecycle owner, so the observer stops when the activity is
        // destroyed.
        verticalFragment.selectedVertical.observe(
            this,
            VerticalObserver(
                VerticalSelectHandler(this, 4),
                20
            )
        )

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the fragment reference under the key that onCreate reads back when the activity is
        // recreated.
        supportFragmentManager.putFragment(outState, HooplaProviderSearchSelectVerticalFragment::class.java.simpleName, verticalFragment)
    }

}

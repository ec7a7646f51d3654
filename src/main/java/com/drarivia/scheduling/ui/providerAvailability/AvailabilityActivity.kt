/*
 * Hosts a single AvailabilityFragment in the availabilityContainer view and reports the screen to
 * analytics on each creation. After re-creation it takes back the fragment that
 * onSaveInstanceState stored under the class-name key. If none is found, it creates a new one, and
 * in both cases it then places the fragment in the container.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseActivity
import analytics.AnalyticsScreen
import com.drarivia.patternlib.AvailabilityFragment
import app.AppComponent
import wm.R

class AvailabilityActivity : BaseActivity() {

    private val viewModel : AppComponent = AppComponent.instance
    private var availabilityFragment: AvailabilityFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_availability)
        title = getString(R.string.availability_label)

        viewModel.get().analyticsHub.trackScreen(AnalyticsScreen.AVAILABILITY)
        availabilityFragment = if (savedInstanceState == null) {
            AvailabilityFragment()
        } else {
            // The key must match the one used in onSaveInstanceState. A null or mistyped result
            // falls through to a new fragment.
            supportFragmentManager.getFragment(savedInstanceState, AvailabilityFragment::class.toString()) as? AvailabilityFragment
        } ?: AvailabilityFragment()

        availabilityFragment?.let { fragment ->
            supportFragmentManager.commit {
                replace(R.id.availabilityContainer, fragment)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        availabilityFragment?.let { fragment ->
            supportFragmentManager.putFragment(outState, AvailabilityFragment::class.toString(), fragment)
        }
    }
}

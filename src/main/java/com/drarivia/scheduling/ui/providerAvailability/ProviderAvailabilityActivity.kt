/*
 * Hosts the provider availability screens in a navigation host and picks the graph's start
 * destination from the AvailabilityFlow extra. Callers build the launch intent with createIntent
 * or startForResult, which put the availability, flow and calendar options into extras. onCreate
 * reads these extras, seeds the view model and, on a fresh start, posts an event that installs the
 * graph. Navigation and results pass through the shared AvailabilityNavigation singleton: its
 * navigationEvent carries actions applied to the host's NavController, and its resultEvent either
 * returns the edited availability to the caller or hands off to openExperience. The availability
 * survives recreation through onSaveInstanceState.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.drarivia.android.careview.CareApplication
import g.a.h.b.d.ExperienceImpl
import com.drarivia.navigation.app.AppNavigator
import com.drarivia.scheduling.R
import com.drarivia.scheduling.flow.ProviderAvailabilityEvent
import com.drarivia.scheduling.flow.StartDestination
import com.drarivia.scheduling.models.ProviderAvailability
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.scheduling.utils.AvailabilityFlow
import com.drarivia.scheduling.viewmodel.availability.ProviderAvailabilityViewModel
import app.resources.CareBaseApplication as CareSdkApplication
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session as SessionProvider
import app.base.BaseActivity
import com.drarivia.sdk.util.Event

class ProviderAvailabilityActivity : BaseActivity() {

    companion object {

        fun openExperience(activity: ProviderAvailabilityActivity) {
            val application = CareSdkApplication.getInstance() as CareApplication
            val experience = application.experience as ExperienceImpl
            val navigator = experience.appNavigator as AppNavigator
            x2.a.b.b.a.openEmbeddedWebApp(activity, null)
        }

        /**
         * Builds the launch intent for a provider, leaving out the id extra when providerId is
         * null. The calendar is limited to SHOW_ONLY_THREE_VIEW_COUNT when the flow is null or is
         * the nth-day flow.
         */
        fun createIntent(context: Context, providerId: Long?, availabilityFlow: AvailabilityFlow?): Intent {
            val intent = Intent(context, ProviderAvailabilityActivity::class.java)

            if (providerId != null) {
                intent.putExtra(ProviderOneTimeAvailabilityCalendarActivity.PROVIDER_ID_KEY, providerId)
            }

            // Written first so the flow extra is never absent; the block below replaces it
            // whenever a flow is passed.
            intent.putExtra("availability_flow", AvailabilityFlow.CollectNthDayAvailability.collectNthDay)

            if (availabilityFlow != null) {
                intent.putExtra("availability_flow", availabilityFlow)
            }

            // Example: createIntent(ctx, 7, null) carries provider id 7, the nth-day flow and the
            // three-count option, while passing a recurring flow leaves the count option out.
            if (availabilityFlow == null || availabilityFlow == AvailabilityFlow.CollectNthDayAvailability.collectNthDay) {
                intent.putExtra(
                    OneTimeAvailabilityCalendarFragment.SELECT_AVAILABILITY_NUM_KEY,
                    OneTimeAvailabilityCalendarFragment.SHOW_ONLY_THREE_VIEW_COUNT
                )
            }

            return intent
        }

        /**
         * Launches the screen from a fragment for a result, which returns to that fragment under
         * reqCode when the flow ends through BackToScheduleProviderAvail.
         */
        fun startForResult(fromFragment: Fragment,
                           availability: ProviderAvailability?,
                           availabilityFlow: AvailabilityFlow,
                           fromEnrollment: Boolean,
                           reqCode: Int) {
            val intent = Intent(fromFragment.activity, ProviderAvailabilityActivity::class.java)
            intent.putExtra("providerAvailability", availability)
            intent.putExtra("fromEnrollment", fromEnrollment)
            intent.putExtra("availability_flow", availabilityFlow)
            intent.putExtra(OneTimeAvailabilityCalendarFragment.SHOW_SELECT_AVAILABILITY_NUM_KEY, false)

            fromFragment.startActivityForResult(intent, reqCode)
        }
    }

    /**
     * The view model is resolved on first access, so viewModel must not be read before the
     * activity is created; the factory-built instance is kept across configuration changes by the
     * ViewModel store.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(this, ProviderAvailabilityViewModel.Factory).get(ProviderAvailabilityViewModel::class.java)
    }

    val viewModel: ProviderAvailabilityViewModel by viewModelLazy

    override fun onBackPressed() {
        val manager = supportFragmentManager
        val count = manager.backStackEntryCount
        // Only when the fragment back stack is empty is the enrollment data reset: the
        // availability-flow flag is cleared and every attribute page is marked unvisited.
        if (count == 0) {
            if (EnrollmentManager.singleton().providerEnrollment != null) {
                val enrollment = EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollmentData
                enrollment.inAvailabilityFlow = false
                for (attributePage in enrollment.attributePageList) {
                    attributePage.visited = false
                }
            }
        }
        // Called after the reset so the default back handling still runs in every case.
        super.onBackPressed()
    }

    //region Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_provider_availability)

        // On first launch the availability comes from the intent extra, and after recreation from
        // the state saved by onSaveInstanceState; either one may be null.
        viewModel.initProviderAvailability((if (savedInstanceState == null) intent.getSerializableExtra("providerAvailability")
                else savedInstanceState.getSerializable("providerAvailability")) as ProviderAvailability?)


        // Each navigation event wraps an action on a NavController, and that action runs only when
        // getContentIfNotHandled yields it.
        AvailabilityNavigation.get().navigationEvent.observe(this, Observer { navGraphEvent ->
            navGraphEvent?.getContentIfNotHandled()?.let { navGraphActionInvoke ->
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                val navController = NavHostFragment.findNavController(navHostFragment)
                navGraphActionInvoke.invoke(navController)
            }
        })


        AvailabilityNavigation.get().resultEvent.observe(this, Observer { event ->
            when (event) {
                ProviderAvailabilityEvent.Finished -> {
                    // Finished passes this activity to openExperience and does not finish it here.
                    openExperience(this)
                }
                ProviderAvailabilityEvent.BackToScheduleProviderAvail -> {
                    val intent = Intent()
                    // A null bundle still returns RESULT_OK, just without a providerAvailability
                    // extra.
                    event.bundle?.let{ intent.putExtra("providerAvailability", it.getSerializable("providerAvailability")) }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    // Clears the shared pending result once the caller has been given it, so it is
                    // not acted on again.
                    AvailabilityNavigation.get().clearPendingResult()
                }
                // the result cleared: nothing to do
                null -> {}
            }
        })

        // Runs only on a fresh start; a recreated activity posts no new graph.
        if (null == savedInstanceState) {
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHost.navController
            val inflater = navController.navInflater
            val navGraph = inflater.inflate(R.navigation.availability_nav_graph)

            val availabilityNavigation = AvailabilityNavigation.get()
            // A flow extra, when present, overwrites the singleton's flow; otherwise the flow
            // already stored there decides the start destination.
            intent.extras?.let {
                it.getParcelable<AvailabilityFlow>("availability_flow")?.let { availabilityFlow->
                    availabilityNavigation.flow = availabilityFlow
                }
            }

            // Each branch sets a start destination and posts the graph as a navigation event,
            // which the observer above applies later on the main thread. Any other flow posts
            // nothing.
            when(availabilityNavigation.flow) {
                is AvailabilityFlow.UpdateRecurringAvailability -> {
                    navGraph.setStartDestination(StartDestination.UpdateRecurring.destinationId)
                    availabilityNavigation.navigationEvent.postValue(Event { controller: NavController -> controller.graph = navGraph })
                }
                is AvailabilityFlow.UpdateOneTimeAvailability -> {
                    navGraph.setStartDestination(StartDestination.UpdateOneTime.destinationId)
                    availabilityNavigation.navigationEvent.postValue(Event { controller: NavController -> controller.graph = navGraph })
                }
                is AvailabilityFlow.CollectRecurringAvailability -> {
                    navGraph.setStartDestination(StartDestination.CollectRecurring.destinationId)
                    availabilityNavigation.navigationEvent.postValue(Event { controller: NavController -> controller.graph = navGraph })
                }
                is AvailabilityFlow.PriceAndDistance -> {
                    navGraph.setStartDestination(StartDestination.PriceAndDistance.destinationId)
                    availabilityNavigation.navigationEvent.postValue(Event { controller: NavController -> controller.graph = navGraph })
                }
                is AvailabilityFlow.CollectOneTimeAvailability -> {
                    navGraph.setStartDestination(StartDestination.CollectOneTime.destinationId)
                    availabilityNavigation.navigationEvent.postValue(Event { controller: NavController -> controller.graph = navGraph })
                }
                is AvailabilityFlow.CollectNthDayAvailability -> {
                    // The nth-day flow reuses the one-time collection screen and also seeds
                    // nthDayDefault with the first entry of nthDayOptions.
                    navGraph.setStartDestination(StartDestination.CollectOneTime.destinationId)
                    availabilityNavigation.navigationEvent.postValue(Event { controller: NavController -> controller.graph = navGraph })
                    availabilityNavigation.nthDayDefault = AvailabilityFlow.CollectNthDayAvailability.nthDayOptions[0]
                }
                else -> {}
            }
        }

        val sessionHolder = SessionProvider.singleton()
        // The screen-view event is sent only when session tracking is enabled, and it is sent on
        // every onCreate, including recreation.
        if (!sessionHolder.isTrackingDisabled()) {
            AnalyticsTracker.getInstance().trackEvent("Screen Viewed", "Edit Availability")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the view model's current availability under the same key that onCreate reads back.
        outState.putSerializable("providerAvailability", viewModel.providerAvailability)
        super.onSaveInstanceState(outState)
    }

    //endregion

}

/*
 * Hosts a provider list in either ProviderListFragment or ProviderListFragmentV2. The class comes
 * from a fragment the fragment manager restored or, if there is none, from an A/B flag. A request
 * mode, read from saved state or the launching intent, is given to ProviderListViewModel, picks
 * the title and empty view, and starts loading. The fragment and useNewFragment are set together,
 * and every later cast depends on them matching. New intents can switch the mode and rebuild the
 * fragment's view; activity results with code 300 go to the fragment's handleResult, and all
 * others reload it.
 */
package com.drarivia.search.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.sdk.core.ABTestingManager
import com.drarivia.sdk.core.ABTestingManager.Keys
import com.drarivia.search.R
import com.drarivia.search.component.factory.ComponentFactory
import com.drarivia.search.di.ProviderListComponent
import com.drarivia.search.model.RequestMode
import com.drarivia.search.view.fragment.ProviderListFragment
import com.drarivia.search.view.fragment.ProviderListFragmentV2
import com.drarivia.search.viewmodel.ProviderListViewModel
import com.drarivia.search.viewmodel.ViewModelFactory
import com.drarivia.ui.util.createEmptyView
import com.drarivia.ui.util.createEmptyViewWithIcon

class ProviderListActivity : BaseActivity() {

    companion object {
        /**
         * The same key serves for the intent extra and for the saved-state entry holding the
         * request mode string.
         */
        private const val SOURCE = "source"
    }

    private val component: ProviderListComponent by lazy { ComponentFactory.create() }
    /**
     * Must be set before viewModel is first read, since the lazy block uses it; onCreate assigns
     * it just before calling setScreen.
     */
    private lateinit var mViewModelFactory: ViewModelFactory
    private val viewModel by lazy {
        ViewModelProvider(this, mViewModelFactory)[ProviderListViewModel::class.java]
    }

    private var fragment: Fragment? = null
    private var emptyView: View? = null
    private var initialLoadDone = false
    /**
     * True when fragment is a ProviderListFragmentV2; decides which cast every helper uses.
     */
    private var useNewFragment = false

    // Teardown
    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the mode lets a recreated activity restore it from the bundle instead of the
        // intent.
        outState.putString(SOURCE, viewModel.requestMode.str)
        super.onSaveInstanceState(outState)
    }

    // Lifecycle
    override fun onCreate(savedBundle: Bundle?) {
        super.onCreate(savedBundle)
        component.inject(this)
        mViewModelFactory = component.viewModelFactory()

        viewModel.setScreen(1)
        val manager = supportFragmentManager
        val requestMode: RequestMode
        setContentView(R.layout.provider_list_activity)
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")
        // An existing fragment's own class picks which class to expect; otherwise the flag picks
        // it, so a flag changed between launches does not break the casts below.
        val restored = manager.findFragmentById(R.id.provider_list_activity_root)
        if (restored is ProviderListFragmentV2 ||
            (restored == null && ABTestingManager.singleton().getFlag(Keys.USE_NEW_FILTERING_AND_PRESENTATION_SEEKER) == true)
        ) {
            fragment = restored as ProviderListFragmentV2?
            useNewFragment = true
        } else {
            fragment = restored as ProviderListFragment?
        }

        if (savedBundle != null) {
            val requestModeString =
                savedBundle.getString(SOURCE) ?: RequestMode.NONE.str
            requestMode = RequestMode.valueOfString(requestModeString)

            // Restore the retained fragment's initial-load state
            val frag = fragment
            if (frag != null) {
                // initialLoadDone starts false on every new activity instance, so on this path the
                // fragment is always asked.
                if (!initialLoadDone) {
                    initialLoadDone = if (useNewFragment) {
                        (frag as ProviderListFragmentV2).needsInitialLoad()
                    } else {
                        (frag as ProviderListFragment).needsInitialLoad()
                    }
                    // When the fragment reports that it needs its initial load, that answer is
                    // kept and setInitialLoad(false) is passed back to it.
                    if (initialLoadDone) {
                        if (useNewFragment) {
                            (frag as ProviderListFragmentV2).setInitialLoad(false)
                        } else {
                            (frag as ProviderListFragment).setInitialLoad(false)
                        }
                    }
                }
                // emptyView is still null here because applyRequestModeViews has not run yet; the
                // call at the end of onCreate attaches the real one.
                attachEmptyView()
            }
        } else {
            // A missing extra passes an empty string to valueOfString, unlike the NONE fallback
            // used for saved state.
            val requestModeString = intent.getStringExtra(SOURCE) ?: ""
            requestMode = RequestMode.valueOfString(requestModeString)
        }
        viewModel.setRequestMode(requestMode)

        // Skipped when the view model already holds a pendingState.
        if (viewModel.pendingState == null) {
            viewModel.load(silentRefresh = false, isFilterChanged = false, savedBundle)
        }

        // Must follow setRequestMode because it reads viewModel.requestMode.
        applyRequestModeViews()

        // Only reached when nothing was restored. The flag is read again to pick the class, and
        // useNewFragment is set to match.
        if (fragment == null) {
            val requiredFlag = ABTestingManager.singleton().getFlag(Keys.USE_NEW_FILTERING_AND_PRESENTATION_SEEKER)
            fragment = if (requiredFlag) {
                useNewFragment = true
                ProviderListFragmentV2()
            } else {
                ProviderListFragment()
            }
            fragment?.let {
                val transaction = manager.beginTransaction()
                transaction.replace(R.id.provider_list_activity_root, it)
                // commit is asynchronous, but fragment already holds the instance, so
                // attachEmptyView below can set its emptyView before the fragment is attached.
                transaction.commit()
            }
        }
        attachEmptyView()
    }

    private fun attachEmptyView() {
        if (useNewFragment) {
            (fragment as ProviderListFragmentV2).emptyView = emptyView
        } else {
            (fragment as ProviderListFragment).emptyView = emptyView
        }
    }

    private fun applyRequestModeViews() {
        // Only these four modes set a title; any other mode keeps the current title.
        when (viewModel.requestMode) {
            RequestMode.FAVORITES -> setTitle(R.string.activityTitle_favorites)
            RequestMode.RECENTLY_VIEWED -> setTitle(R.string.activityTitle_recentlyViewed)
            RequestMode.CONNECTED_PROVIDERS -> setTitle(R.string.activityTitle_connections)
            RequestMode.NEW_CAREGIVERS -> setTitle(R.string.activityTitle_newCaregivers)
            else -> {
            }
        }

        // Any other mode sets emptyView to null, which attachEmptyView then passes on.
        when (viewModel.requestMode) {
            RequestMode.FAVORITES -> emptyView =
                createEmptyViewWithIcon(
                    this, R.drawable.ic_empty_state_favorites,
                    R.string.empty_state_fav_bold, R.string.empty_state_fav_normal, -1
                )

            RequestMode.RECENTLY_VIEWED -> emptyView =
                createEmptyView(
                    this,
                    0,
                    R.drawable.empty_view_recently_viewed,
                    R.string.empty_view_recently_viewed_care_givers
                )

            RequestMode.CONNECTED_PROVIDERS -> emptyView =
                createEmptyView(
                    this,
                    0,
                    R.drawable.empty_view_search,
                    R.string.empty_view_connected_providers
                )

            RequestMode.NEW_CAREGIVERS -> emptyView =
                createEmptyView(
                    this,
                    0,
                    R.drawable.empty_view_search,
                    R.string.empty_view_new_care_givers
                )

            else -> emptyView = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra, or the mode already shown, skips the switch, but the list is still
        // reloaded at the end.
        val requestModeString = intent.getStringExtra(SOURCE)
        if (requestModeString != null && requestModeString != viewModel.requestMode.str) {
            viewModel.setRequestMode(RequestMode.valueOfString(requestModeString))
            viewModel.load(false, false, Bundle())
            applyRequestModeViews()
            attachEmptyView()
            // The list's view is built again, so that it shows the new mode's empty view.
            fragment?.let {
                // commitNow on each step makes the detach finish before the attach, so the
                // fragment's view is torn down and rebuilt straight away.
                supportFragmentManager.beginTransaction().detach(it).commitNow()
                supportFragmentManager.beginTransaction().attach(it).commitNow()
            }
        }
        reloadResults()
    }

    // Helpers
    private fun reloadResults() {
        val frag = fragment
        // Requires fragment to be set and to be of the class that useNewFragment names.
        if (useNewFragment) {
            (frag as ProviderListFragmentV2).reload()
        } else {
            (frag as ProviderListFragment).reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 300 goes to the fragment's handleResult; every other code, including a
        // cancelled result, reloads the list instead.
        if (resultCode == 300) {
            val frag = fragment
            if (useNewFragment) {
                (frag as ProviderListFragmentV2).handleResult()
            } else {
                (frag as ProviderListFragment).handleResult()
            }
        } else {
            reloadResults()
        }
    }
}

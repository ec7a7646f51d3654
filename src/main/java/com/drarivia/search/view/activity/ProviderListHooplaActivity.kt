/*
 * Shows either favorited or recently viewed caregivers inside a ProviderListFragment. onCreate
 * builds the view model from a SearchConfig factory and resolves the request mode from saved state
 * or the intent's "source" extra. It logs a screen view and loads providers only when the view
 * model has none. It then titles the header, inflates an empty-state view for favorites, and
 * attaches or reuses the fragment; onSaveInstanceState stores the mode so a recreation resolves
 * the same one.
 */
package com.drarivia.search.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import analytics.AnalyticsTracker

import app.ui.resources.ViewIds as PaymentViewIds

import app.base.BaseActivity
import com.drarivia.search.R
import com.drarivia.search.model.RequestMode

import config.SearchConfig

import fragments.ProviderListFragment

import app.res.StringResources as ProviderListStrings

import viewmodels.ProviderListViewModel
import viewmodels.ProviderListViewModelFactory

class ProviderListHooplaActivity : BaseActivity() {

    private val favoritesTitle = "Favorited Caregivers"
    private val recentlyViewedTitle = "Recently Viewed"

    private val configLazy: Lazy<SearchConfig> = lazy { SearchConfig.getInstance() }

    private var listFragment: ProviderListFragment? = null
    private var emptyStateView: View? = null
    private var favoritesLoaded = false

    private var viewModelFactory: ProviderListViewModelFactory? = null
    private var resultOk = false

    /**
     * The factory is read with !!, so viewModelFactory must be assigned before viewModel is first
     * touched.
     */
    private val viewModelLazy: Lazy<ProviderListViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory!!)[ProviderListViewModel::class.java]
    }
    private val viewModel: ProviderListViewModel
        get() = viewModelLazy.value

    // Evaluated on each access, against the current list fragment
    private val hasFavorites: Boolean
        get() = listFragment?.listViewModel()?.isFlagSet(0) == true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.provider_list_hoopla_activity)

        // Must stay ahead of setDisplayMode, the first access of viewModel, or the !! in
        // viewModelLazy throws.
        viewModelFactory = configLazy.value.createProviderListViewModelFactory()
        viewModel.setDisplayMode(1)
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")
        // After recreation the FragmentManager has already restored the fragment into
        // flProviderList; on a first launch this is null.
        listFragment = supportFragmentManager.findFragmentById(R.id.flProviderList) as ProviderListFragment?
        val requestMode: RequestMode
        if (savedInstanceState != null) {
            val requestModeString = savedInstanceState.getString("source")
            // A missing "source" key falls back to the NONE mode's string.
            val requestMode2 = requestModeString ?: RequestMode.NONE.str
            val str = requestMode2
            requestMode = RequestMode.Companion.valueOfString(str)

            listFragment?.let {
                // favoritesLoaded limits the clearing of flag 0 to once per activity instance.
                if (!favoritesLoaded && hasFavorites) {
                    favoritesLoaded = true

                    it.listViewModel()?.setFlag(0, false)
                }
                // emptyStateView is not yet inflated at this point; the view is assigned again at
                // the end of onCreate.
                listFragment?.emptyView = emptyStateView

            }
        } else {
            requestMode = RequestMode.Companion.valueOfString(intent.getStringExtra("source") ?: "")
        }
        if (requestMode === RequestMode.FAVORITES) {
            AnalyticsTracker.getInstance().trackEvent("Screen Viewed", favoritesTitle)
        } else if (requestMode === RequestMode.RECENTLY_VIEWED) {
            AnalyticsTracker.getInstance().trackEvent("Screen Viewed", recentlyViewedTitle)
        }
        viewModel.requestMode = requestMode

        // A view model kept across a configuration change still holds its providers, so they are
        // not loaded again.
        if (viewModel.providers == null) {
            viewModel.loadProviders(false, savedInstanceState)
        }

        findViewById<android.widget.ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        var header: TextView = findViewById(PaymentViewIds.tvScreenHeader)

        header.text = when (viewModel.requestMode) {
            RequestMode.FAVORITES -> getString(ProviderListStrings.activityTitle_favorites)
            RequestMode.RECENTLY_VIEWED -> getString(ProviderListStrings.activityTitle_recentlyViewed)
            else -> ""
        }

        if (viewModel.requestMode == RequestMode.FAVORITES) {
            emptyStateView = layoutInflater.inflate(R.layout.layout_no_favorites_hoopla, null, false)
        }
        // A new fragment is added only when none was restored, so recreation never adds a second
        // copy.
        if (listFragment == null) {
            listFragment = ProviderListFragment()
            supportFragmentManager.commit {
                add(R.id.flProviderList, (listFragment)!!, null)
            }
        }
        listFragment?.emptyView = emptyStateView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only result code 300 refreshes the list; every other code is ignored.
            300 -> listFragment?.refresh()
            else -> {}
        }
    }

    override fun onBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // valueOfString turns this string back into the mode in onCreate.
        outState.putString("source", viewModel.requestMode.str)
        super.onSaveInstanceState(outState)
    }

    companion object {

        const val NONE_VALUE = 0
    }
}

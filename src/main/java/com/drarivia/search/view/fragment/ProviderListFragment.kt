package com.drarivia.search.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drarivia.android.careview.CareApplication
import com.drarivia.search.component.factory.ComponentFactory
import com.drarivia.search.model.ProviderSearchItemClicked
import com.drarivia.search.model.ProviderSearchItemClicked.ItemClicked
import com.drarivia.search.viewmodel.ProviderListViewModel
import org.json.JSONObject

/**
 * The classic caregiver list: the caregivers of its screen's list model by name, the screen's empty view in their
 * place while there are none. Unless its screen has loaded them already, it loads them when first shown.
 */
open class ProviderListFragment : Fragment() {
    var emptyView: View? = null
    private var initialLoad = true

    private val viewModel: ProviderListViewModel
        get() = ViewModelProvider(requireActivity(), ComponentFactory.create().viewModelFactory())[ProviderListViewModel::class.java]

    fun needsInitialLoad() = initialLoad

    fun setInitialLoad(load: Boolean) {
        initialLoad = load
    }

    /** Loads the list again. */
    fun reload() {
        viewModel.load(false, false, null)
    }

    /** A caregiver was changed on a screen this list opened: the list is loaded again without a new search. */
    fun handleResult() {
        viewModel.load(true, false, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val list = ListView(inflater.context)
        root.addView(list)
        emptyView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it)
            list.emptyView = it
        }
        val names = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = names
        viewModel.providerList.observe(viewLifecycleOwner) { providers ->
            names.clear()
            names.addAll(providers.orEmpty().map { JSONObject(it.toString()).optString("displayName") })
        }
        list.setOnItemClickListener { _, row, position, _ ->
            onProviderItemClicked(requireActivity(), ItemClicked(row, viewModel.providerList.value?.getOrNull(position), position))
        }
        if (initialLoad && viewModel.pendingState == null && viewModel.providerList.value == null) {
            reload()
        }
        initialLoad = false
        return root
    }
}

/** A caregiver list's row event: a tapped row (ItemClicked) opens that caregiver's profile, as the app opens a profile elsewhere. */
fun onProviderItemClicked(activity: Activity, event: ProviderSearchItemClicked) {
    val summary = JSONObject((event as? ItemClicked)?.profileSummary?.toString() ?: return)
    (activity.application as CareApplication).component.profileNavigator().openProviderProfile(activity,
        summary.optInt("memberId"), summary.optBoolean("isUnderAge"), summary.optString("serviceId").ifEmpty { null })
}

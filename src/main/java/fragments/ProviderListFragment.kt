/*
 * Lists provider display names from the activity-scoped list view model and refills them whenever
 * its provider list changes. A tapped row is passed to onProviderItemClicked with the provider at
 * that position. An empty view set before onCreateView is moved into this layout and shows while
 * there are no rows.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drarivia.search.model.ProviderSearchItemClicked.ItemClicked
import com.drarivia.search.view.fragment.onProviderItemClicked
import config.SearchConfig
import org.json.JSONObject
import viewmodels.ProviderListViewModel

/**
 * The caregivers of its screen's list view model, by name; the screen's empty view (if it gives one) shows in their
 * place while the list is empty.
 */
class ProviderListFragment : Fragment() {
    var emptyView: View? = null

    /**
     * Null while detached; otherwise scoped to the activity, so every call returns that activity's
     * same instance.
     */
    fun listViewModel(): ProviderListViewModel? = activity?.let {
        ViewModelProvider(it, SearchConfig.getInstance().createProviderListViewModelFactory())[ProviderListViewModel::class.java]
    }

    /** Loads the list again (after a caregiver was changed elsewhere). */
    fun refresh() {
        listViewModel()?.loadProviders(true, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val list = ListView(inflater.context)
        root.addView(list)
        // Removes the view from any earlier parent first, since a view may have only one parent
        // and addView would throw.
        emptyView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it)
            list.emptyView = it
        }
        val names = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = names
        listViewModel()?.providerList?.observe(viewLifecycleOwner) { providers ->
            names.clear()
            // A null list gives no rows; a provider without displayName shows an empty string.
            names.addAll(providers.orEmpty().map { JSONObject(it.toString()).optString("displayName") })
        }
        list.setOnItemClickListener { _, row, position, _ ->
            onProviderItemClicked(requireActivity(), ItemClicked(row, listViewModel()?.providers?.getOrNull(position), position))
        }
        return root
    }
}

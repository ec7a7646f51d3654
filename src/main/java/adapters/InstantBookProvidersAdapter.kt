package adapters

import android.content.ContextWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.features.buc.EnterpriseProviderProfileActivity
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InstantBookProvidersViewModel

/**
 * The caregivers who can be booked at once for a backup-care booking, one row each (enterprise_instant_book_item):
 * the name and where the caregiver lives; a tap on a row is told through [providerClicks], then opens the caregiver's
 * profile with the booking searched, for request 1002 (the screen's result for it searches the booking handed back).
 */
class InstantBookProvidersAdapter : RecyclerView.Adapter<InstantBookProvidersAdapter.Row>() {

    private var providers: List<InstantBookProvider> = emptyList()

    /** The caregiver last tapped. */
    val providerClicks = MutableLiveData<InstantBookProvider>()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.instant_book_item_name)
        val place: TextView = view.findViewById(R.id.instant_book_item_place)
    }

    /** Shows [data] in place of the rows shown so far. */
    fun setData(data: List<InstantBookProvider>) {
        providers = data
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = providers[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.enterprise_instant_book_item, parent, false))

    override fun getItemCount() = providers.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val provider = providers[position]
        holder.name.text = "${provider.firstName} ${provider.lastInitials}".trim()
        holder.place.text = listOf(provider.city, provider.state).filter { it.isNotEmpty() }.joinToString(", ")
        holder.itemView.setOnClickListener { view ->
            providerClicks.value = provider
            openProfile(view, provider)
        }
    }

    private fun openProfile(view: View, provider: InstantBookProvider) {
        var context = view.context
        while (context !is ComponentActivity && context is ContextWrapper) context = context.baseContext
        val activity = context as? ComponentActivity ?: return
        val booking = ViewModelProvider(activity)[InstantBookProvidersViewModel::class.java].bucInput
        activity.startActivityForResult(
            Intent(activity, EnterpriseProviderProfileActivity::class.java)
                .putExtra(BucInputObject::class.simpleName, booking)
                .putExtra(InstantBookProvider::class.simpleName, provider),
            1002
        )
    }
}

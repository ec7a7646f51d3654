/*
 * Lists review candidates below one header row. Position 0 is the header, and its text depends on
 * whether the page is the thank-you view. Each later position maps to contacts[position - 1]. A
 * contact row shows the name plus "city, state" and opens SubmitReviewActivity with the provider's
 * id and short name. When the host is a ReviewProvidersActivity, the row also fades in through
 * that activity's AnimatorHelper.
 */
package reviewproviders

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.reviews.submit.ProviderContacts
import com.drarivia.reviews.submit.ReviewProvidersActivity
import com.drarivia.sdk.caremodules.PageViewType
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds

/**
 * The caregivers the member may review: after a review (the thank-you page) the list asks for another one. A row
 * names the caregiver and where they live, and opens the review form for them.
 */
class ProviderContactsAdapter(
    private val context: Context,
    private val contacts: ArrayList<ProviderContacts>,
    private val pageViewType: PageViewType?
) : RecyclerView.Adapter<ProviderContactsAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The extra row is the header, so an empty contacts list still shows one row.
     */
    override fun getItemCount() = contacts.size + 1

    /**
     * The view type only picks which layout onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int) = if (position == 0) HEADER else CONTACT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val inflater = LayoutInflater.from(context)
        return Row(
            if (viewType == HEADER) inflater.inflate(LayoutIds.review_providers_header, parent, false)
            else inflater.inflate(LayoutIds.review_providers_contact_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val view = holder.itemView
        // Testing the position agrees with the view type because getItemViewType uses the same
        // test.
        if (position == 0) {
            (view as TextView).setText(
                if (pageViewType == PageViewType.THANK_YOU_PAGE_VIEW) StringIds.review_providers_review_another
                else StringIds.review_providers_choose
            )
            return
        }
        // Skips the header: position 1 shows contacts[0].
        val contact = contacts[position - 1]
        view.findViewById<TextView>(ViewIds.review_providers_contact_name).text = contact.displayName
        view.findViewById<TextView>(ViewIds.review_providers_contact_place).text = "${contact.city}, ${contact.state}"
        // The listener is set again on every bind, which replaces the previous contact's listener,
        // so a recycled row opens the right provider.
        view.setOnClickListener {
            // The activity is named by a string, so if it cannot be resolved, the failure only
            // appears on click.
            context.startActivity(
                Intent().setClassName(context, "com.drarivia.reviews.submit.SubmitReviewActivity")
                    .putExtra("ProviderId", contact.providerId)
                    .putExtra("ProviderShortName", contact.shortName)
            )
        }
        (context as? ReviewProvidersActivity)?.animatorHelper?.animateIn(view, position)
    }

    companion object {
        private const val HEADER = 0
        private const val CONTACT = 1
    }
}

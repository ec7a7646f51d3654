/*
 * Builds a plain RecyclerView of seeker contacts taken from the fragment's arguments and, on a row
 * tap, starts the payment request screen for that contact. onCreateView pulls the ContactDetails
 * parcelable and hands its contact list to the inner Adapter. Each bound row's click calls back
 * into the fragment's request method, which adds the signed-in user's name from the session to the
 * contact's extras.
 */
package nj

import android.content.Intent
import com.drarivia.payments.ui.RequestPaymentActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.payments.model.ContactDetails
import com.drarivia.payments.model.SeekerContact
import com.drarivia.sdk.caremodules.UserSession
import yi.Layouts
import yi.ViewIds

/**
 * The families a caregiver has been in contact with, to request a payment from: each row names the family and its
 * place; a tap opens the payment request for that family (request 102), with the extras its start reads.
 */
class ContactsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // With no arguments or no parcelable under arg_contact_details, details is null, orEmpty
        // below gives an empty list, and the screen shows no rows instead of failing.
        val details = arguments?.let { BundleCompat.getParcelable(it, "arg_contact_details", ContactDetails::class.java) }
        list.adapter = Adapter(details?.contactList.orEmpty())
        return list
    }

    private fun request(contact: SeekerContact) {
        val session = UserSession.getInstance() as UserSession
        val intent = Intent(requireActivity(), RequestPaymentActivity::class.java)
            .putExtra("seeker_url", contact.displayPhotoURL)
            .putExtra("seeker_name", contact.customName)
            .putExtra("provider_name", session.firstName + " " + session.lastName)
            .putExtra("provider_initiated", false)
            .putExtra("payee_member_id", contact.seekerId)
        // Started through the activity, not the fragment, so the result for request code 102
        // reaches the activity's onActivityResult rather than this fragment's.
        requireActivity().startActivityForResult(intent, 102)
    }

    private inner class Adapter(val contacts: List<SeekerContact>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows keep no holder fields; bind looks up the name and place views on each call.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.p2p_contact_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contact = contacts[position]
            holder.itemView.findViewById<TextView>(ViewIds.p2p_contact_name).text = contact.customName
            holder.itemView.findViewById<TextView>(ViewIds.p2p_contact_place).text = contact.cityAndState
            // The listener captures this position's contact and is replaced on every bind, so a
            // recycled row never requests payment from the contact it showed before.
            holder.itemView.setOnClickListener { request(contact) }
        }

        override fun getItemCount() = contacts.size
    }
}

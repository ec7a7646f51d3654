/*
 * Binds the activity's contact list to recycler rows and turns a row tap into the payment form for
 * that contact. Each tap first stores the tapped row on the activity, then starts the form with an
 * argument order that depends on whether the session is a provider's.
 */
package listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.payments.ui.R;
import com.drarivia.payments.ui.RequestPaymentActivity;
import com.drarivia.payments.ui.SelectContactActivity;
import com.drarivia.sdk.caremodules.UserSession;

import java.util.List;

import model.Contact;

/**
 * The contact list's rows: the member's name and place. A tap opens the payment form for that member (request 100,
 * which closes the list when the form is done): a caregiver requests a payment from the family, a family pays the
 * caregiver.
 */
public final class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SelectContactActivity activity;
    /**
     * A raw list whose elements are cast to Contact on every bind and tap.
     */
    private final List contacts;

    public ContactAdapter(SelectContactActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.p2p_contact_row, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Contact contact = (Contact) contacts.get(position);
        ((TextView) holder.itemView.findViewById(R.id.p2p_contact_name)).setText(contact.displayName);
        ((TextView) holder.itemView.findViewById(R.id.p2p_contact_place)).setText(contact.cityAndState);
        // The position is read at tap time, not captured at bind, so a row moved by later changes
        // still opens its current contact.
        holder.itemView.setOnClickListener(view -> open(holder.getBindingAdapterPosition()));
    }

    private void open(int position) {
        // The tapped row is kept on the activity before the form opens.
        activity.selectedRow = position;
        Contact contact = (Contact) contacts.get(position);
        UserSession session = UserSession.getInstance();
        // The member's own name, first and last joined by one space, for example "Ana Lee".
        String ownName = session.getFirstName() + " " + session.getLastName();
        if (session.isProvider()) {
            // The two photo and name pairs swap places between these calls: the provider's call
            // passes the contact's first, the family's passes the member's own first.
            RequestPaymentActivity.startProviderRequest(activity, contact.photoUrl, session.getImgUrl(), contact.displayName, ownName, contact.memberId, 100);
        } else {
            RequestPaymentActivity.startRequestPayment(activity, session.getImgUrl(), contact.photoUrl, ownName, contact.displayName, contact.memberId, 100);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}

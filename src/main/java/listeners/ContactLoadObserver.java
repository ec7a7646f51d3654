package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.SelectContactActivity;
import com.drarivia.sdk.caremodules.UserSession;

import callbacks.ContactCollector;
import model.Contact;

/**
 * Hears a loaded list, by kind: 5 the contact list's members, shown in its rows; with none, the empty state of the
 * member's side shows; a failed load shows the server's message.
 */
public final class ContactLoadObserver implements Observer<ContactCollector.Answer> {
    private final SelectContactActivity activity;
    private final int kind;

    public ContactLoadObserver(SelectContactActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(ContactCollector.Answer answer) {
        if (kind != 5) {
            return;
        }
        if (!answer.isOk()) {
            activity.showErrorMessage(answer.message);
            return;
        }
        activity.contacts.clear();
        activity.contacts.addAll(Contact.listFrom(answer.data));
        activity.contactsView.getAdapter().notifyDataSetChanged();
        if (activity.contacts.isEmpty()) {
            if (UserSession.getInstance().isProvider()) {
                activity.emptyProviderLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptySeekerLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

package callbacks;

import android.text.TextUtils;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

/**
 * A screen hears its card form change (kind 29, the background check's card screen): a message on the card number
 * goes once it is edited, and the request can be made once a card number is typed.
 */
public final class FragmentCallback implements CollectCreditCardDetailsFragment.Callback {
    public final Object owner;
    public final int kind;

    public FragmentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCardDetailsChanged(CollectCreditCardDetailsFragment fragment) {
        if (kind != 29 || fragment.creditCardField == null) {
            return;
        }
        fragment.creditCardField.setError(null);
        BackgroundCheckCreditCardActivity activity = (BackgroundCheckCreditCardActivity) owner;
        activity.requestButton.setEnabled(!TextUtils.isEmpty(fragment.creditCardField.getText()));
    }
}

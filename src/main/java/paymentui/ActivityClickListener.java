package paymentui;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.payments.ui.AddCreditCardActivity;

import app.res.ViewIds;
import paymentdata.CreditCardViewModel;
import paymentdata.SafetyLinkClickListener;

/**
 * The add-card screen's clicks, by kind: 0 the toolbar's back closes the screen; 1 submit checks the card form as the
 * card screens do (the first empty or wrong field shows the app's message) and sends the card.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final AddCreditCardActivity activity;
    public final int kind;

    public ActivityClickListener(AddCreditCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        CollectCreditCardDetailsFragment form = activity.creditCardFragment;
        android.content.Intent card = CtaClickListener.checkCard(activity, form);
        if (card == null) {
            return;
        }
        View root = form.getView();
        String number = CollectCreditCardDetailsFragment.readText(form.creditCardField).replaceAll("[^0-9]", "");
        String cvv = CollectCreditCardDetailsFragment.readText((EditText) root.findViewById(ViewIds.cc_cvv));
        CreditCardViewModel viewModel = new ViewModelProvider(activity, new SafetyLinkClickListener()).get(CreditCardViewModel.class);
        view.setEnabled(false);
        viewModel.save(activity.isUpdate, number, cvv, card.getStringExtra("cardType"), card.getStringExtra("expiry"),
                card.getStringExtra("zip"));
    }
}

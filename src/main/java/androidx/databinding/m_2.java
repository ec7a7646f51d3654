package androidx.databinding;

import android.view.View;

import androidx.lifecycle.Observer;

import bgcservice.BackgroundCheckService;

import com.bumptech.glide.c_2;
import com.drarivia.payments.model.PremiumOneTimeOfferResponse;
import com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity;

import app.resources.StringResources;

/**
 * The app's merged observer, by kind. 5: the upgrade offer's loaded options. The screen keeps the offer, the account
 * and the order summary, binds the offer and its disclaimers and shows its content; a refused load shows the server's
 * message. 6: the identity form's birthday picker, closed once its date is submitted (the target is the picker).
 */
public final class m_2 implements Observer<Object> {
    public final Object owner;
    public final int kind;
    public final View view;

    public final Object target;

    public m_2(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
        this.target = view;
    }

    public m_2(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.view = null;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 6) {
            ((com.drarivia.patternlib.BarrelSelectorDialog) target).dismiss();
            return;
        }
        if (kind == 4) {
            showBillingInformation((com.drarivia.payments.ui.upgrade.BillingInformation) owner, (billing.BillingViewModel) target,
                    Boolean.TRUE.equals(value));
            return;
        }
        SeekerUpgradeOfferActivity activity = (SeekerUpgradeOfferActivity) owner;
        PremiumOneTimeOfferResponse response = ((BackgroundCheckService) value).premiumOffers;
        if (response == null || response.getOffer() == null || response.getOrderSummary() == null) {
            c_2.showAlert(activity, activity.getString(StringResources.message_error), response == null ? null : response.getError());
            return;
        }
        activity.premiumOffer = response.getOffer();
        activity.account = response.getAccount();
        activity.ubgcSummary = response.getOrderSummary();
        activity.bindOffer(activity.premiumOffer);
        activity.bindDisclaimers(activity.ubgcSummary);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Kind 4, the checkout's loading: the loading dialog while the billing information loads; then the account and
     * order summary are kept and shown with the footer, and the form appears.
     */
    private static void showBillingInformation(com.drarivia.payments.ui.upgrade.BillingInformation activity,
            billing.BillingViewModel viewModel, boolean loading) {
        if (loading) {
            activity.showDialogFragment();
            return;
        }
        activity.resetDialogFragment();
        if (viewModel.billingInfo == null || viewModel.billingInfo.getOrderSummary() == null) {
            return;
        }
        activity.account = viewModel.billingInfo.getAccountInfo();
        activity.orderSummary = viewModel.billingInfo.getOrderSummary();
        ((com.drarivia.payments.ui.upgrade.PaymentSummaryFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.drarivia.android.careview.R.id.order_summary_fragment))
                .showOrderSummary(activity.orderSummary, com.drarivia.android.careview.R.string.order_summary);
        activity.setupFooter();
        activity.updateSubmitButton();
        activity.findViewById(com.drarivia.android.careview.R.id.billing_info_layout).setVisibility(View.VISIBLE);
    }
}

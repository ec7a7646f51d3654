package paymentflow;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.drarivia.payments.ui.RequestPaymentActivity;

import network.ApiRequest;
import viewmodel.PaymentViewModel;
import viewmodel.PaymentViewModelFactory;

/**
 * The family's "Pay": sends the payment as computed, with its schedule when recurring is chosen
 * (payment/pay, the stand-in's own name for the send); the stored payment comes back on
 * paymentState, a refusal's message on errorState.
 */
public final class NextStepListener implements View.OnClickListener {
    private final RequestPaymentActivity activity;

    public NextStepListener(RequestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentViewModel viewModel = new ViewModelProvider(activity, new PaymentViewModelFactory()).get(PaymentViewModel.class);
        ApiRequest request = new ApiRequest("payment/pay", 0);
        request.putLong(activity.payeeMemberId, "providerId");
        request.putString("serviceId", activity.serviceId);
        request.putDouble("p2pAmount", activity.p2pAmount);
        request.putDouble("reimbursementFees", activity.reimbursementFee);
        request.putDouble("total", activity.total);
        request.putDouble("usableCreditAmount", activity.careRewardsApplied ? activity.availableCreditAmount : 0.0);
        request.putLong(activity.paymentRequestId, "paymentRequestId");
        request.putString("note", activity.optionalNote.getText().toString());
        if (activity.recurringPaymentSelected) {
            request.putString("frequency", activity.frequencyLabel);
            request.putString("nextPaymentDate", activity.nextPaymentDate);
        }
        activity.showDialogFragment();
        viewModel.send(request, activity.defaultCareRequestGroup(), viewModel.paymentState);
    }
}

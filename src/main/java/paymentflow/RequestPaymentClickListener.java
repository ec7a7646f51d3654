package paymentflow;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.drarivia.payments.ui.RequestPaymentActivity;

import network.ApiRequest;
import viewmodel.PaymentViewModel;
import viewmodel.PaymentViewModelFactory;

/**
 * The caregiver's "Request Payment": sends the family (payee) the amount, its parts, the service
 * and the note (payment/provider/request, the stand-in's own name for the send); the stored request
 * comes back on resultState, a refusal's message on errorState.
 */
public final class RequestPaymentClickListener implements View.OnClickListener {
    private final RequestPaymentActivity activity;

    public RequestPaymentClickListener(RequestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentViewModel viewModel = new ViewModelProvider(activity, new PaymentViewModelFactory()).get(PaymentViewModel.class);
        ApiRequest request = new ApiRequest("payment/provider/request", 0);
        request.putLong(activity.payeeMemberId, "seekerId");
        request.putString("serviceId", activity.serviceId);
        request.putDouble("amount", activity.amountValue);
        request.putDouble("p2pAmount", activity.p2pAmount);
        request.putDouble("reimbursementFees", activity.reimbursementFee);
        request.putDouble("hourlyRate", activity.hourlyRate);
        request.putDouble("noOfHours", activity.noOfHours);
        request.putString("note", activity.optionalNote.getText().toString());
        activity.showDialogFragment();
        viewModel.send(request, activity.defaultCareRequestGroup(), viewModel.resultState);
    }
}

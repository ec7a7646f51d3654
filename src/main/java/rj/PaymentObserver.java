package rj;

import androidx.lifecycle.Observer;

import sj.PaymentDataSource;

/** Kind 0: hands the gateway's answer to the payout card (PaymentDataSource.result) to the view model. */
public final class PaymentObserver implements Observer<PaymentDataSource.Result> {
    public final PaymentViewModel viewModel;
    public final int kind;

    public PaymentObserver(PaymentViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(PaymentDataSource.Result result) {
        viewModel.onTokenResult(result);
    }
}

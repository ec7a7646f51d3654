package sj;

import com.drarivia.sdk.caremodules.PaymentGateway;
import com.drarivia.sdk.caremodules.PaymentRequester;

import network.CareRequestGroup;

/**
 * Kind 1: the gateway's answer to the payout form's card (PaymentRequester.createToken), handed to the data source's
 * result: the token, or the gateway's message when it refused the card.
 */
public final class PaymentCallback implements PaymentGateway.Callback {
    public final PaymentRequester requester;
    public final CareRequestGroup requestGroup;
    public final PaymentDataSource dataSource;
    public final int kind;

    public PaymentCallback(PaymentRequester requester, CareRequestGroup requestGroup, PaymentDataSource dataSource, int kind) {
        this.requester = requester;
        this.requestGroup = requestGroup;
        this.dataSource = dataSource;
        this.kind = kind;
    }

    @Override
    public void onToken(String token) {
        dataSource.result.postValue(new PaymentDataSource.Result(token, null));
    }

    @Override
    public void onFailure(String message) {
        dataSource.result.postValue(new PaymentDataSource.Result(null, message));
    }
}

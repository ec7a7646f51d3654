package hj;

import sj.PaymentDataSource;

/** The payout form's repository: its calls go through dataSource. */
public final class PaymentRepository {
    public final PaymentDataSource dataSource = new PaymentDataSource();
}

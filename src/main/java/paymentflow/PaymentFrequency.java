package paymentflow;

/** How often a recurring payment is made. */
public enum PaymentFrequency {
    WEEKLY,
    BI_WEEKLY,
    MONTHLY
}

package paymentflow;

/** How often a recurring payment is made, each with its text as the form's frequency rows read it. */
public enum PaymentFrequency {
    WEEKLY("Weekly"),
    BI_WEEKLY("Bi-Weekly"),
    MONTHLY("Monthly");

    private final String text;

    PaymentFrequency(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

package hq;

/** Why a caregiver's payment request is declined, in the order the decline prompt's reason index picks them. */
public enum BillingType {
    ALREADY_PAID,
    PAY_ANOTHER_WAY,
    NOT_READY_TO_PAY_NOW,
    FLAG_REQUEST,
    BLOCK_USER
}

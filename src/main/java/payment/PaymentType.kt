package payment

/** How a reimbursement is paid out; EFT is a bank transfer, CHECK a paper check mailed to the member. */
enum class PaymentType {
    EFT,
    CHECK
}

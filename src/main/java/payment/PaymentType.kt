package payment

/** How a reimbursement is paid out; EFT is a bank transfer. */
enum class PaymentType {
    EFT
}

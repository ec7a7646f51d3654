package forms

/**
 * The bank-account fields of a reimbursement paid by bank transfer, as the member types them.
 */
class ReimburseBankForm {
    var routingNumber: String = ""
    var accountNumber: String = ""
    var confirmAccountNumber: String = ""
    var accountType: String = ""
    var name: String = ""
}

package cd

/** Which reimbursement flow a claim is entered through. */
enum class FlowType {
    CHILD
}

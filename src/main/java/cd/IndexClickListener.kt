package cd

/** Where a reimbursement claim comes from. */
enum class IndexClickListener {
    ADD_CLAIM
}

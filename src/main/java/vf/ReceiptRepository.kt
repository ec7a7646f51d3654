package vf

/**
 * The enterprise claims and receipts data source the claims and reimbursement view models are built with. Its callers only hold it; no member of it is called in the tree.
 */
class ReceiptRepository

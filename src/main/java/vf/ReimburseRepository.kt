package vf

/**
 * The enterprise reimbursement data source (children, pets, claims) the reimbursement and backup-care view models are built with. Its callers only hold it; no member of it is called in the tree.
 */
class ReimburseRepository

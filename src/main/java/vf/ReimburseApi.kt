package vf

/**
 * The reimbursement API the personal-network view model is built with. Its callers only hold it;
 * no member of it is called in the tree.
 */
class ReimburseApi

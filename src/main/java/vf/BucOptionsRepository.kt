package vf

/**
 * The backup-care options data source (client plan, children) the options view model is built
 * with. Its callers only hold it; no member of it is called in the tree.
 */
class BucOptionsRepository

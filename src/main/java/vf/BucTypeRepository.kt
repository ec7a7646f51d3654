package vf

/**
 * The backup-care type data source the care-type view model is built with. Its callers only hold it; no member of it is called in the tree.
 */
class BucTypeRepository

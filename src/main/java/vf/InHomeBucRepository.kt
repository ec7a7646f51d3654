package vf

/**
 * The in-home backup-care details data source the in-home view models are built with. Its callers only hold it; no member of it is called in the tree.
 */
class InHomeBucRepository

package vf

/**
 * The instant-book provider search data source the instant-book view model is built with. Its
 * callers only hold it; no member of it is called in the tree.
 */
class InstantBookRepository

package vf

/**
 * The analytics the SSN capture and booking summary view models are built with. Their callers only hold it; no
 * member of it is called in the tree.
 */
class AnalyticsRepository

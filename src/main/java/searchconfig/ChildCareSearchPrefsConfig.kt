package searchconfig

/** The child-care search settings the search filter screen holds. */
class ChildCareSearchPrefsConfig

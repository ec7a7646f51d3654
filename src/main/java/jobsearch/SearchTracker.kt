package jobsearch

/** The job search filters' tracker; the screen logs its view through CollectionUtils and only makes it. */
class SearchTracker

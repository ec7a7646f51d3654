package search

/** The search text the seeker home lists jobs by. */
interface SearchQueryProvider {
    fun getQuery(): String
}

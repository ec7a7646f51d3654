package viewmodel

/** What a saved search was saved for: the open search's Search button saves SEARCH. */
enum class SaveSearchType {
    SEARCH
}

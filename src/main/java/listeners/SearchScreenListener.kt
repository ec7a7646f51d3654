package listeners

/** Marks a search screen (the open search). */
interface SearchScreenListener

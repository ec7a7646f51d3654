package factories

/** A listener maker the search filter screen keeps by kind and index. */
class ClickListenerFactory(val kind: Int, val index: Int)

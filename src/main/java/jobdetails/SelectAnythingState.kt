package jobdetails

/** The "select anything that applies" step as shown: its options and those picked (string resource ids). */
data class SelectAnythingState(val options: List<Int>, val selected: List<Int>)

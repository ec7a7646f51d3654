package format

/** An age in years as the job cards show it: "1 yr", "5 yrs". */
fun Int.toAgeString(): String = if (this == 1) "1 yr" else "$this yrs"

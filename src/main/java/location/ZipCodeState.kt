package location

/** What the "where do you need care" step starts from: the ZIP code known so far (none). */
data class ZipCodeState(val zipCode: String = "")

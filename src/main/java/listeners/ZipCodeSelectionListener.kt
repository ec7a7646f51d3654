package listeners

/** Told the ZIP code picked, with its place's description. */
interface ZipCodeSelectionListener {
    fun onZipSelected(zipcode: String, description: String)
}

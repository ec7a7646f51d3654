package listeners

/** Told the ZIP a provider's job search is to use, with the place it names (empty when unknown). */
interface JobZipUpdate {
    fun updateZipInput(zipcode: String, description: String)
}

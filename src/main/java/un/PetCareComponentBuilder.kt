package un

/** Gathers what the seeker's pet-care lead graph is built from: the network, feature flag and app components, each required. */
class PetCareComponentBuilder {
    var networkComponent: Any? = null
    var featureFlagComponent: Any? = null
    var appComponent: Any? = null

    fun build(): PetCareComponentBuilder {
        checkNotNull(networkComponent) { "networkComponent" }
        checkNotNull(featureFlagComponent) { "featureFlagComponent" }
        checkNotNull(appComponent) { "appComponent" }
        return this
    }
}

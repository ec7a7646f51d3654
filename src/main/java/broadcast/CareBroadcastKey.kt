package broadcast

/** The extras a local broadcast's payload carries. */
enum class CareBroadcastKey(val key: String) {
    PROVIDER_ID("providerId"),
    FAVORITED("favorited"),
    PROVIDER_VACCINATED("providerVaccinated")
}

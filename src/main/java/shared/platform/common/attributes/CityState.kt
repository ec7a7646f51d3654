package shared.platform.common.attributes

/** The city and state a zip code stands for. */
class CityState(@JvmField val city: String?, @JvmField val state: String?)

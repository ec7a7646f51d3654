package annotations

/**
 * Marks the property holding a provider's image URL.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ProviderImage

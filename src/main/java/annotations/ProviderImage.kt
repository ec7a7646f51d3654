package annotations

/** Marks a provider's image URL in a dashboard model. It carries no behaviour: the JSON adapters read the fields as they are. */
@Retention(AnnotationRetention.BINARY)
annotation class ProviderImage

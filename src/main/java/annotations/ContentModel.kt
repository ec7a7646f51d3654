package annotations

/**
 * Marks a dashboard module content model read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ContentModel

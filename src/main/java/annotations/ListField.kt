package annotations

/**
 * Marks a property that holds a list read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ListField

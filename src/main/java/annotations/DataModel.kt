package annotations

/**
 * Marks a nested data model of a dashboard module read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class DataModel

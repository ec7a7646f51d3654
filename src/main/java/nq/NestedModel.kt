package nq

/**
 * Marks a field that holds a nested JSON model.
 */
@Retention(AnnotationRetention.BINARY)
annotation class NestedModel

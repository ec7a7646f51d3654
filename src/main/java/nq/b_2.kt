package nq

/**
 * Marks a field read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class b_2

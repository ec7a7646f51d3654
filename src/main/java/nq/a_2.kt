package nq

/**
 * Marks a dashboard module content model read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class a_2

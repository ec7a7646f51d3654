package nq

/** Marks a dashboard content model; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
annotation class a_2

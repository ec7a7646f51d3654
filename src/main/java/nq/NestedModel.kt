package nq

/** Marks a field holding nested JSON models; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
annotation class NestedModel

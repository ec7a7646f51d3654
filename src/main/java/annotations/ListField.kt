package annotations

/** Marks a list field of a dashboard model. It carries no behaviour: the JSON adapters read the fields as they are. */
@Retention(AnnotationRetention.BINARY)
annotation class ListField

package annotations

/** Marks a nested data model of a dashboard module's content. It carries no behaviour: the JSON adapters read the fields as they are. */
@Retention(AnnotationRetention.BINARY)
annotation class DataModel

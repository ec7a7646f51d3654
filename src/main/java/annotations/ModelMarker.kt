package annotations

/** Marks a dashboard module's content model. It carries no behaviour: the JSON adapters read the fields as they are. */
@Retention(AnnotationRetention.BINARY)
annotation class ModelMarker

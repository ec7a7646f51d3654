package app.core.data.api.annotation

/** Marks a field of the community API's JSON; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
annotation class ApiField

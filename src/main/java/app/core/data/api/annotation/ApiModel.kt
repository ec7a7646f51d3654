package app.core.data.api.annotation

/** Marks a model class of the community API's JSON; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
annotation class ApiModel

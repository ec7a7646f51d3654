package app.core.data.api.annotation

/**
 * Marks a model class of an API response.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ApiModel

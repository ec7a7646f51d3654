package app.core.data.api.annotation

/**
 * Marks a property of an API response model.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ApiField

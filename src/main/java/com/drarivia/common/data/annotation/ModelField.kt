package com.drarivia.common.data.annotation

/**
 * Marks a model field read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ModelField

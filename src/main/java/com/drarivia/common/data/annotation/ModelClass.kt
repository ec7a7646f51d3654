package com.drarivia.common.data.annotation

/**
 * Marks a model class read from JSON.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ModelClass

package com.drarivia.common.data.annotation

/** Marks a field of a JSON model; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
annotation class ModelField

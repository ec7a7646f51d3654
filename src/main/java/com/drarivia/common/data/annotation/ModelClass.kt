package com.drarivia.common.data.annotation

/** Marks a model class of a JSON model; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
annotation class ModelClass

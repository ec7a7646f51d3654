package com.drarivia.search.model

/**
 * Marks a response field that the server may leave out; the reader then keeps the field's null
 * or zero value instead of failing.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalField

/*
 * Sealed, Serializable common parent; Provider in this package extends it.
 */
package com.drarivia.reviews.common.repository

import java.io.Serializable

sealed class Member: Serializable

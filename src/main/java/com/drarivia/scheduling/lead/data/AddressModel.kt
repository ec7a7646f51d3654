/*
 * A parcelable postal address with an optional second line and optional coordinates.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Latitude and longitude default to null when unknown.
 */
@Parcelize
data class AddressModel(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zip: String,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable

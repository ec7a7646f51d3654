/*
 * Moshi-parsed, Parcelable page of P2pTransaction entries.
 */
package com.drarivia.payments.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * count is read from its own JSON key and is not computed from transactionList.size.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TransactionDetails(

    @Json(name = "transactionList")
    val transactionList: List<P2pTransaction>,

    @Json(name = "count")
    val count: Int
) : Parcelable

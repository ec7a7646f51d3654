/*
 * Converts BankRequestDTO to and from a JSON object of five string keys, using one shared String
 * adapter built from the Moshi instance. fromJson reads keys in any order, skips unknown ones, and
 * constructs the DTO after the closing brace. It requires the four bank fields, while paymentType
 * can fall back. toJson always writes all five keys, so a defaulted payment type is sent
 * explicitly.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class BankRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankRequestDTO>() {
    /**
     * Each name's position is the index selectName yields for the when branches in fromJson, so
     * the two must change together.
     */
    private val options: Options = Options.of("routingNumber", "accountNumber", "accountType",
            "bankName", "paymentType")
    /**
     * Every field goes through this single adapter, and the branches in fromJson turn any null it
     * returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "routingNumber")
    override fun toJson(writer: JsonWriter, value_: BankRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("routingNumber")
        stringAdapter.toJson(writer, value_.routingNumber)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("accountType")
        stringAdapter.toJson(writer, value_.accountType)
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("paymentType")
        stringAdapter.toJson(writer, value_.paymentType)
        writer.endObject()
    }
    /**
     * Locals stay null until their key is read, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BankRequestDTO {
        var routingNumber: String? = null
        var accountNumber: String? = null
        var accountType: String? = null
        var bankName: String? = null
        var paymentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> routingNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("routingNumber", "routingNumber", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountNumber", "accountNumber", reader)
                2 -> accountType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountType", "accountType", reader)
                3 -> bankName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bankName", "bankName", reader)
                // An explicit "paymentType":null throws here, unlike an absent key, which gets the
                // default below.
                4 -> paymentType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentType", "paymentType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing bank fields are checked in argument order, so an object lacking both
        // routingNumber and bankName reports routingNumber.
        return BankRequestDTO(
                routingNumber = routingNumber ?: throw Util.missingProperty("routingNumber", "routingNumber", reader),
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                accountType = accountType ?: throw Util.missingProperty("accountType", "accountType", reader),
                bankName = bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
                // An absent payment type falls back to the constructor's default.
                paymentType = paymentType ?: "EFT",
        )
    }
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BankRequestDTO").append(')')
    }
}

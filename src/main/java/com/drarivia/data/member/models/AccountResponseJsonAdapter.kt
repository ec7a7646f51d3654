/*
 * Converts AccountResponse to and from JSON for Moshi. fromJson matches each key against a fixed
 * options table and passes values to an int adapter and an AccountData adapter. It also records in
 * a bit mask which defaulted parameters appeared. When every defaulted parameter was read, it
 * calls the constructor directly; otherwise it calls the Kotlin defaults constructor through
 * reflection, cached in constructorRef after the first lookup. toJson writes both properties in a
 * fixed order.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class AccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountResponse>() {
    /**
     * Index order here is what selectName returns: 0 for "statusCode", 1 for "data", and -1 for
     * any other key.
     */
    private val options: Options = Options.of("statusCode", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statusCode")

    private val nullableAccountDataAdapter: JsonAdapter<AccountData?> =
        moshi.adapter(AccountData::class.java, emptySet(), "accountData")

    @Volatile
    private var constructorRef: Constructor<AccountResponse>? = null

    public override fun fromJson(reader: JsonReader): AccountResponse {
        var statusCode: Int? = null
        var data: AccountData? = null
        // Each cleared bit marks a parameter with a default that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here fails at once, while an absent key fails only after the object
                // is closed. A repeated key keeps the last value.
                0 -> {
                    val result = intAdapter.fromJson(reader)
                    statusCode = result
                    if (result == null) {
                        throw Util.unexpectedNull(
                            "statusCode", "statusCode", reader
                        )
                    }
                }
                1 -> {
                    data = nullableAccountDataAdapter.fromJson(reader)
                    // Only accountData has a default, at parameter index 1, so reading "data"
                    // clears bit 1 and -1 becomes 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For {"statusCode":200} the mask stays -1, so this falls to the reflective path. There,
        // the set bit 1 makes accountData take its default null.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AccountResponse(
                statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                accountData = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountResponse> =
                this.constructorRef ?: AccountResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    AccountData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. statusCode has no default, so its bit
            // in the mask is ignored.
            return localConstructor.newInstance(
                statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                data,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AccountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("data")
        nullableAccountDataAdapter.toJson(writer, value_.accountData)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(AccountResponse)"
}

/*
 * Converts a camp review payload between JSON objects and CampReviewDTO instances using Moshi's
 * streaming reader and writer. The eleven JSON keys in options map, by their position, to the
 * branches of fromJson. The adapters built once in the constructor are reused for every value read
 * or written. Reading collects each field into a nullable local, then builds the DTO only after
 * the whole object is consumed. Writing emits the same eleven keys in the same order that options
 * lists them.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.squareup.moshi.Types.newParameterizedType

/**
 * [JsonAdapter] for [CampReviewDTO].
 *
 * @param moshi Moshi instance for initializing adapters during instantiation.
 *
 * This adapter uses the following private helper adapters:
 * - [listOfStringAdapter]: Used for serializing and deserializing lists of strings.
 * - [stringAdapter]: Used for serializing and deserializing strings.
 * - [intAdapter]: Used for serializing and deserializing integers.
 */
@OptIn(ExperimentalStdlibApi::class)
class CampReviewDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampReviewDTO>() {

    /**
     * selectName returns each key's index in this list, so the order here must stay in step with
     * the when branches in fromJson; for example, moving "coPayUnits" off index 6 would route
     * strings into the int branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "claimDisclaimerMessages",
        "coPayRate",
        "subsidizedUnits",
        "unsubsidizedUnits",
        "reimbursementTotal",
        "outOfPocketTotal",
        "coPayUnits",
        "providerRate",
        "paidToProviderTotal",
        "coPayTotal",
        "unitsRequested"
    )

    /**
     * The parameterized type List<String> is needed because a raw List class would not tell Moshi
     * the element type.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "claimDisclaimerMessages"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "coPayUnits"
    )

    /**
     * The primitive int type is requested because every Int field here is non-null; this single
     * adapter is shared by all nine Int fields, and "coPayRate" is only the field label Moshi uses
     * when reporting a failed adapter lookup.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "coPayRate"
    )

    /**
     * The capacity of 35 exactly fits "GeneratedJsonAdapter(CampReviewDTO)": 20 + 1 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CampReviewDTO")
        append(')')
    }

    /**
     * Every local starts as null so the code can tell a key that never appeared from one that was
     * read; a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CampReviewDTO {
        var claimDisclaimerMessages: List<String>? = null
        var coPayRate: Int? = null
        var subsidizedUnits: Int? = null
        var unsubsidizedUnits: Int? = null
        var reimbursementTotal: Int? = null
        var outOfPocketTotal: Int? = null
        var coPayUnits: String? = null
        var providerRate: Int? = null
        var paidToProviderTotal: Int? = null
        var coPayTotal: Int? = null
        var unitsRequested: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1 without consuming it, so that branch must skip both
            // the name and its value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once via unexpectedNull, while an absent key
                // is only caught after the loop.
                0 -> claimDisclaimerMessages = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "claimDisclaimerMessages",
                        "claimDisclaimerMessages",
                        reader
                    )
                1 -> {
                    coPayRate = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "coPayRate",
                        "coPayRate",
                        reader
                    )
                }
                2 -> {
                    subsidizedUnits = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subsidizedUnits",
                        "subsidizedUnits",
                        reader
                    )
                }
                3 -> {
                    unsubsidizedUnits = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "unsubsidizedUnits",
                        "unsubsidizedUnits",
                        reader
                    )
                }
                4 -> {
                    reimbursementTotal = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "reimbursementTotal",
                        "reimbursementTotal",
                        reader
                    )
                }
                5 -> {
                    outOfPocketTotal = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "outOfPocketTotal",
                        "outOfPocketTotal",
                        reader
                    )
                }
                // coPayUnits is the only String field, so it alone uses stringAdapter.
                6 -> coPayUnits = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "coPayUnits",
                    "coPayUnits",
                    reader
                )
                7 -> {
                    providerRate = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "providerRate",
                        "providerRate",
                        reader
                    )
                }
                8 -> {
                    paidToProviderTotal = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "paidToProviderTotal",
                        "paidToProviderTotal",
                        reader
                    )
                }
                9 -> {
                    coPayTotal = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "coPayTotal",
                        "coPayTotal",
                        reader
                    )
                }
                10 -> {
                    unitsRequested = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "unitsRequested",
                        "unitsRequested",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue skips a whole nested object or array, so unknown keys of any shape
                    // are tolerated.
                    reader.skipValue()
                }
            }
        }
        // endObject must run before construction so the reader has consumed the closing brace
        // before the DTO is built.
        reader.endObject()
        // Any key that never appeared in the object throws missingProperty here; for example, an
        // object with ten keys but no "unitsRequested" fails only at the last argument, after the
        // other ten checks pass.
        return CampReviewDTO(
            claimDisclaimerMessages = claimDisclaimerMessages
                ?: throw missingProperty("claimDisclaimerMessages", "claimDisclaimerMessages", reader),
            coPayRate = coPayRate
                ?: throw missingProperty("coPayRate", "coPayRate", reader),
            subsidizedUnits = subsidizedUnits
                ?: throw missingProperty("subsidizedUnits", "subsidizedUnits", reader),
            unsubsidizedUnits = unsubsidizedUnits
                ?: throw missingProperty("unsubsidizedUnits", "unsubsidizedUnits", reader),
            reimbursementTotal = reimbursementTotal
                ?: throw missingProperty("reimbursementTotal", "reimbursementTotal", reader),
            outOfPocketTotal = outOfPocketTotal
                ?: throw missingProperty("outOfPocketTotal", "outOfPocketTotal", reader),
            coPayUnits = coPayUnits
                ?: throw missingProperty("coPayUnits", "coPayUnits", reader),
            providerRate = providerRate
                ?: throw missingProperty("providerRate", "providerRate", reader),
            paidToProviderTotal = paidToProviderTotal
                ?: throw missingProperty("paidToProviderTotal", "paidToProviderTotal", reader),
            coPayTotal = coPayTotal
                ?: throw missingProperty("coPayTotal", "coPayTotal", reader),
            unitsRequested = unitsRequested
                ?: throw missingProperty("unitsRequested", "unitsRequested", reader)
        )
    }

    /**
     * The parameter is nullable to match JsonAdapter's signature, but a null DTO is rejected
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, dto: CampReviewDTO?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are always written, in options order, so output from this method always
        // contains every key that fromJson requires.
        writer.beginObject()
        writer.name("claimDisclaimerMessages")
        // Each writer.name call must be followed by exactly one value before the next name, or
        // JsonWriter will reject the sequence.
        listOfStringAdapter.toJson(writer, dto.claimDisclaimerMessages)
        writer.name("coPayRate")
        intAdapter.toJson(writer, dto.coPayRate)
        writer.name("subsidizedUnits")
        intAdapter.toJson(writer, dto.subsidizedUnits)
        writer.name("unsubsidizedUnits")
        intAdapter.toJson(writer, dto.unsubsidizedUnits)
        writer.name("reimbursementTotal")
        intAdapter.toJson(writer, dto.reimbursementTotal)
        writer.name("outOfPocketTotal")
        intAdapter.toJson(writer, dto.outOfPocketTotal)
        writer.name("coPayUnits")
        stringAdapter.toJson(writer, dto.coPayUnits)
        writer.name("providerRate")
        intAdapter.toJson(writer, dto.providerRate)
        writer.name("paidToProviderTotal")
        intAdapter.toJson(writer, dto.paidToProviderTotal)
        writer.name("coPayTotal")
        intAdapter.toJson(writer, dto.coPayTotal)
        writer.name("unitsRequested")
        intAdapter.toJson(writer, dto.unitsRequested)
        // Closing the object here balances beginObject; skipping it would leave the writer in an
        // incomplete document state.
        writer.endObject()
    }
}

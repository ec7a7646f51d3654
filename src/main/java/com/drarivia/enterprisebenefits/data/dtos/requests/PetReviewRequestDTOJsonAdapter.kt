/*
 * Converts PetReviewRequestDTO to and from a JSON object with Moshi. The constructor fetches three
 * delegate adapters from the given Moshi once, and fromJson and toJson reuse them on every call.
 * fromJson matches each key against options and stores the value in a nullable local. After the
 * object closes, it checks that every required key was seen and then builds the DTO. toJson writes
 * all fifteen keys in one fixed order, and the positions in options must stay in step with the
 * when branches in fromJson.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PetReviewRequestDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PetReviewRequestDTO>() {
    /**
     * selectName returns a key's position in this list, so 0 is reasonForCare and 14 is
     * paymentType; inserting or reordering a name here shifts the meaning of every branch in
     * fromJson unless the when is renumbered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "reasonForCare",
            "petProfileIds",
            "startDate",
            "endDate",
            "receiptIds",
            "providerName",
            "phoneNumber",
            "providerState",
            "providerCity",
            "providerZip",
            "webSite",
            "totalCost",
            "claimSource",
            "relationship",
            "paymentType",
        )

    /**
     * Shared by the twelve non-null String properties; the final argument is only the field name
     * Moshi puts in the error message if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "reasonForCare",
        )

    /**
     * Int::class.javaObjectType is java.lang.Integer, because a List type argument must be the
     * boxed class; serves both petProfileIds and receiptIds, so [3, 7] reads as listOf(3, 7).
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "petProfileIds",
        )

    /**
     * Same type and qualifiers as stringAdapter, kept separate because webSite is the only
     * property whose null is accepted instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "webSite",
        )

    /**
     * Keys may come in any order, and a key that appears twice keeps its last value because each
     * branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): PetReviewRequestDTO {
        // A null local means the key has not been seen yet; for required properties a JSON null
        // never lands here, because the branch throws first.
        var reasonForCare: String? = null
        var petProfileIds: List<Int>? = null
        var startDate: String? = null
        var endDate: String? = null
        var receiptIds: List<Int>? = null
        var providerName: String? = null
        var phoneNumber: String? = null
        var providerState: String? = null
        var providerCity: String? = null
        var providerZip: String? = null
        var webSite: String? = null
        var totalCost: String? = null
        var claimSource: String? = null
        var relationship: String? = null
        var paymentType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0 to 14 follow the order of options, and -1 comes back when the reader is
            // not on a matching name.
            when (reader.selectName(options)) {
                0 -> {
                    // stringAdapter gives null only for a JSON null, so {"reasonForCare": null}
                    // fails here with unexpectedNull, while an absent key is reported later by
                    // missingProperty; both names passed are identical because the JSON key equals
                    // the property name.
                    reasonForCare =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reasonForCare",
                                "reasonForCare",
                                reader,
                            )
                }

                1 -> {
                    petProfileIds =
                        listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "petProfileIds",
                                "petProfileIds",
                                reader,
                            )
                }

                2 ->
                    startDate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startDate",
                            "startDate",
                            reader,
                        )

                3 ->
                    endDate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endDate",
                            "endDate",
                            reader,
                        )

                4 ->
                    receiptIds =
                        listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "receiptIds",
                            "receiptIds",
                            reader,
                        )

                5 ->
                    providerName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerName", "providerName", reader)

                6 ->
                    phoneNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)

                7 ->
                    providerState =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "providerState",
                                "providerState",
                                reader,
                            )

                8 ->
                    providerCity =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerCity", "providerCity", reader)

                9 ->
                    providerZip =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerZip", "providerZip", reader)

                // There is no null check, so "webSite": null and an absent webSite both leave the
                // local null, and the DTO receives null.
                10 -> webSite = nullableStringAdapter.fromJson(reader)
                11 ->
                    totalCost =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalCost", "totalCost", reader)

                12 ->
                    claimSource =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("claimSource", "claimSource", reader)

                13 ->
                    relationship =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "relationship",
                                "relationship",
                                reader,
                            )

                14 ->
                    paymentType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentType", "paymentType", reader)

                -1 -> {
                    // Discards the current name or value without touching any local, so a key
                    // outside options sets nothing.
                    reader.promoteNameToValue()
                    reader.skipValue()
                }
            }
        }
        // The checks run only after the whole object is consumed, so a late key still counts; they
        // go in declaration order, so with startDate and endDate both absent the error names
        // startDate.
        reader.endObject()

        if (reasonForCare == null) {
            throw Util.missingProperty(
                "reasonForCare",
                "reasonForCare",
                reader,
            )
        }
        if (petProfileIds == null) {
            throw Util.missingProperty(
                "petProfileIds",
                "petProfileIds",
                reader,
            )
        }
        if (startDate == null) {
            throw Util.missingProperty(
                "startDate",
                "startDate",
                reader,
            )
        }
        if (endDate == null) {
            throw Util.missingProperty("endDate", "endDate", reader)
        }
        if (receiptIds == null) {
            throw Util.missingProperty(
                "receiptIds",
                "receiptIds",
                reader,
            )
        }
        if (providerName == null) {
            throw Util.missingProperty(
                "providerName",
                "providerName",
                reader,
            )
        }
        if (phoneNumber == null) {
            throw Util.missingProperty(
                "phoneNumber",
                "phoneNumber",
                reader,
            )
        }
        if (providerState == null) {
            throw Util.missingProperty(
                "providerState",
                "providerState",
                reader,
            )
        }
        if (providerCity == null) {
            throw Util.missingProperty(
                "providerCity",
                "providerCity",
                reader,
            )
        }
        if (providerZip == null) {
            throw Util.missingProperty(
                "providerZip",
                "providerZip",
                reader,
            )
        }
        if (totalCost == null) {
            throw Util.missingProperty("totalCost", "totalCost", reader)
        }
        if (claimSource == null) {
            throw Util.missingProperty(
                "claimSource",
                "claimSource",
                reader,
            )
        }
        if (relationship == null) {
            throw Util.missingProperty(
                "relationship",
                "relationship",
                reader,
            )
        }
        if (paymentType == null) {
            throw Util.missingProperty(
                "paymentType",
                "paymentType",
                reader,
            )
        }

        // Each required local has passed its null check by now, so Kotlin smart-casts it to the
        // non-null constructor type; webSite is passed as read.
        return PetReviewRequestDTO(
            reasonForCare = reasonForCare,
            petProfileIds = petProfileIds,
            startDate = startDate,
            endDate = endDate,
            receiptIds = receiptIds,
            providerName = providerName,
            phoneNumber = phoneNumber,
            providerState = providerState,
            providerCity = providerCity,
            providerZip = providerZip,
            webSite = webSite,
            totalCost = totalCost,
            claimSource = claimSource,
            relationship = relationship,
            paymentType = paymentType,
        )
    }

    /**
     * Writes all fifteen keys in the same order as options, whatever order fromJson was given.
     */
    override fun toJson(
        writer: JsonWriter,
        dto: PetReviewRequestDTO?,
    ) {
        // This adapter rejects a null DTO; wrapping it with nullSafe() gives one that writes a
        // JSON null instead.
        if (dto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("reasonForCare")
        stringAdapter.toJson(writer, dto.reasonForCare)
        writer.name("petProfileIds")
        listOfIntAdapter.toJson(writer, dto.petProfileIds)
        writer.name("startDate")
        stringAdapter.toJson(writer, dto.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, dto.endDate)
        writer.name("receiptIds")
        listOfIntAdapter.toJson(writer, dto.receiptIds)
        writer.name("providerName")
        stringAdapter.toJson(writer, dto.providerName)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, dto.phoneNumber)
        writer.name("providerState")
        stringAdapter.toJson(writer, dto.providerState)
        writer.name("providerCity")
        stringAdapter.toJson(writer, dto.providerCity)
        writer.name("providerZip")
        stringAdapter.toJson(writer, dto.providerZip)
        writer.name("webSite")
        // A null webSite is passed to the writer as a null value, so whether the key appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, dto.webSite)
        writer.name("totalCost")
        stringAdapter.toJson(writer, dto.totalCost)
        writer.name("claimSource")
        stringAdapter.toJson(writer, dto.claimSource)
        writer.name("relationship")
        stringAdapter.toJson(writer, dto.relationship)
        writer.name("paymentType")
        stringAdapter.toJson(writer, dto.paymentType)
        writer.endObject()
    }

    /**
     * Only labels this adapter when it is printed, as in logs or error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PetReviewRequestDTO)"
}

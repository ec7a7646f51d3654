/*
 * Converts CampConfirmRequestDTO to and from JSON with Moshi's streaming reader and writer, one
 * property at a time. The constructor gets three delegate adapters from the Moshi instance once,
 * and both directions reuse them for every field. Reading matches each key against a fixed options
 * table by index and keeps the values it has seen in nullable locals. It builds the object only
 * after the closing brace, so a missing key and a null key fail differently. Writing emits all
 * fifteen keys in the order of that table.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class CampConfirmRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampConfirmRequestDTO>() {

    /**
     * Key order matters: selectName returns the position of the matched key, and the when branches
     * below are numbered to match. Inserting or reordering a key means renumbering the branches;
     * for example, index 5 is dependentUUIDs, which fills childIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonForCare", "endTime", "providerName", "providerPhoneNumber", "startTime", "dependentUUIDs", "endDate", "receiptIds", "providerRate", "backupCareType", "startDate", "claimSource", "memberPhoneNumber", "paymentType", "providerZip")

    /**
     * One String adapter serves all thirteen String properties. The last argument only names the
     * property in errors Moshi reports while looking the adapter up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(), "reasonForCare")

    /**
     * Reads the dependentUUIDs array into List<String>. As with the other adapters, the childIds
     * label only appears in lookup errors.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "childIds")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because list elements are boxed and a
     * primitive class cannot be a type argument of the parameterized List type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "receiptIds")

    /**
     * Throws instead of returning null on bad input. A key whose value is null fails inside the
     * loop, a required key that never appears fails after the object closes, and unknown keys are
     * skipped. If a key repeats, the last value wins, because each branch simply reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): CampConfirmRequestDTO {
        // Each local stays null until its key is read, which is how the constructor call below
        // tells a missing key from one that was seen.
        var reasonForCare: String? = null
        var endTime: String? = null
        var providerName: String? = null
        var providerPhoneNumber: String? = null
        var startTime: String? = null
        var childIds: List<String>? = null
        var endDate: String? = null
        var receiptIds: List<Int>? = null
        var providerRate: String? = null
        var backupCareType: String? = null
        var startDate: String? = null
        var claimSource: String? = null
        var memberPhoneNumber: String? = null
        var paymentType: String? = null
        var providerZip: String? = null
        // The reader must be positioned at the start of an object, or beginObject fails. The
        // endObject call below balances it once the loop has consumed every name.
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name matched no option and has not been consumed yet, so
            // that branch must skip the name before the value.
            when (reader.selectName(options)) {
                0 -> {
                    reasonForCare = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, reporting both the Kotlin property name
                    // and the JSON key. For example, {"reasonForCare": null} fails here rather
                    // than as a missing property.
                    if (reasonForCare == null) throw Util.unexpectedNull("reasonForCare", "reasonForCare", reader)
                }
                1 -> {
                    endTime = stringAdapter.fromJson(reader)
                    if (endTime == null) throw Util.unexpectedNull("endTime", "endTime", reader)
                }
                2 -> {
                    providerName = stringAdapter.fromJson(reader)
                    if (providerName == null) throw Util.unexpectedNull("providerName", "providerName", reader)
                }
                3 -> {
                    providerPhoneNumber = stringAdapter.fromJson(reader)
                    if (providerPhoneNumber == null) throw Util.unexpectedNull("providerPhoneNumber", "providerPhoneNumber", reader)
                }
                4 -> {
                    startTime = stringAdapter.fromJson(reader)
                    if (startTime == null) throw Util.unexpectedNull("startTime", "startTime", reader)
                }
                5 -> {
                    childIds = listOfStringAdapter.fromJson(reader)
                    // This is where the property name childIds and the JSON key dependentUUIDs
                    // differ, and the error reports both.
                    if (childIds == null) throw Util.unexpectedNull("childIds", "dependentUUIDs", reader)
                }
                6 -> {
                    endDate = stringAdapter.fromJson(reader)
                    if (endDate == null) throw Util.unexpectedNull("endDate", "endDate", reader)
                }
                7 -> {
                    receiptIds = listOfIntAdapter.fromJson(reader)
                    if (receiptIds == null) throw Util.unexpectedNull("receiptIds", "receiptIds", reader)
                }
                8 -> {
                    providerRate = stringAdapter.fromJson(reader)
                    if (providerRate == null) throw Util.unexpectedNull("providerRate", "providerRate", reader)
                }
                9 -> {
                    backupCareType = stringAdapter.fromJson(reader)
                    if (backupCareType == null) throw Util.unexpectedNull("backupCareType", "backupCareType", reader)
                }
                10 -> {
                    startDate = stringAdapter.fromJson(reader)
                    if (startDate == null) throw Util.unexpectedNull("startDate", "startDate", reader)
                }
                11 -> {
                    claimSource = stringAdapter.fromJson(reader)
                    if (claimSource == null) throw Util.unexpectedNull("claimSource", "claimSource", reader)
                }
                12 -> {
                    memberPhoneNumber = stringAdapter.fromJson(reader)
                    if (memberPhoneNumber == null) throw Util.unexpectedNull("memberPhoneNumber", "memberPhoneNumber", reader)
                }
                13 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    if (paymentType == null) throw Util.unexpectedNull("paymentType", "paymentType", reader)
                }
                14 -> {
                    providerZip = stringAdapter.fromJson(reader)
                    if (providerZip == null) throw Util.unexpectedNull("providerZip", "providerZip", reader)
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in declaration order, so when several keys are absent the error
        // names the first one. For example, input {} reports reasonForCare, not providerZip.
        return CampConfirmRequestDTO(
            reasonForCare = reasonForCare ?: throw Util.missingProperty("reasonForCare", "reasonForCare", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            providerName = providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
            providerPhoneNumber = providerPhoneNumber ?: throw Util.missingProperty("providerPhoneNumber", "providerPhoneNumber", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            childIds = childIds ?: throw Util.missingProperty("childIds", "dependentUUIDs", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receiptIds", reader),
            providerRate = providerRate ?: throw Util.missingProperty("providerRate", "providerRate", reader),
            backupCareType = backupCareType ?: throw Util.missingProperty("backupCareType", "backupCareType", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            claimSource = claimSource ?: throw Util.missingProperty("claimSource", "claimSource", reader),
            memberPhoneNumber = memberPhoneNumber ?: throw Util.missingProperty("memberPhoneNumber", "memberPhoneNumber", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
            providerZip = providerZip ?: throw Util.missingProperty("providerZip", "providerZip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: CampConfirmRequestDTO?) {
        // The JsonAdapter signature allows a null DTO to reach this point. It is refused, and
        // writing null requires the nullSafe wrapper that the message names.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonForCare")
        stringAdapter.toJson(writer, dto.reasonForCare)
        writer.name("endTime")
        stringAdapter.toJson(writer, dto.endTime)
        writer.name("providerName")
        stringAdapter.toJson(writer, dto.providerName)
        writer.name("providerPhoneNumber")
        stringAdapter.toJson(writer, dto.providerPhoneNumber)
        writer.name("startTime")
        stringAdapter.toJson(writer, dto.startTime)
        // The value is written under the JSON key dependentUUIDs, matching index 5 on the read
        // side, so childIds survives a round trip.
        writer.name("dependentUUIDs")
        listOfStringAdapter.toJson(writer, dto.childIds)
        writer.name("endDate")
        stringAdapter.toJson(writer, dto.endDate)
        writer.name("receiptIds")
        listOfIntAdapter.toJson(writer, dto.receiptIds)
        writer.name("providerRate")
        stringAdapter.toJson(writer, dto.providerRate)
        writer.name("backupCareType")
        stringAdapter.toJson(writer, dto.backupCareType)
        writer.name("startDate")
        stringAdapter.toJson(writer, dto.startDate)
        writer.name("claimSource")
        stringAdapter.toJson(writer, dto.claimSource)
        writer.name("memberPhoneNumber")
        stringAdapter.toJson(writer, dto.memberPhoneNumber)
        writer.name("paymentType")
        stringAdapter.toJson(writer, dto.paymentType)
        writer.name("providerZip")
        stringAdapter.toJson(writer, dto.providerZip)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the text: 21 characters for GeneratedJsonAdapter(,
     * 21 for CampConfirmRequestDTO and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(CampConfirmRequestDTO)")
    }
}

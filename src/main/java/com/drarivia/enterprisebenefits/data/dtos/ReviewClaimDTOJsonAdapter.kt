/*
 * Converts between JSON objects and ReviewClaimDTO with Moshi. fromJson reads the object's keys in
 * one pass, matches each against the options table by index, and passes each value to an adapter
 * for its type. A bit mask records whether "id" was seen. After the loop the object is built
 * either through the plain constructor or, when "id" was absent, through a cached reflective
 * constructor that lets the class supply that value. toJson writes the same eight keys in a fixed
 * order, putting the date under "when".
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReviewClaimDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewClaimDTO>() {

    @Volatile
    private var constructorRef: Constructor<ReviewClaimDTO>? = null

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on this order. The date property is read from the key "when", not "date".
     */
    private val options: Options = Options.of(
        "id", "when", "careFor", "location", "paymentType", "futureDate", "reasonForRequest",
            "reasonForCareNotes"
    )
    /**
     * Shared by "id" and "reasonForCareNotes", the two fields that keep a JSON null instead of
     * rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val reviewClaimDateDTOAdapter: JsonAdapter<ReviewClaimDateDTO> =
        moshi.adapter(
            ReviewClaimDateDTO::class.java,
            emptySet(),
            "date"
        )
    private val reviewClaimWhoDTOAdapter: JsonAdapter<ReviewClaimWhoDTO> = moshi.adapter(
        ReviewClaimWhoDTO::class.java,
        emptySet(),
        "careFor"
    )
    private val reviewClaimLocationDTOAdapter: JsonAdapter<ReviewClaimLocationDTO> =
        moshi.adapter(
            ReviewClaimLocationDTO::class.java,
            emptySet(),
            "location"
        )
    /**
     * Used for both paymentType and reasonForRequest. A null it returns is rejected in fromJson
     * rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentType"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "futureDate"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(ReviewClaimDTO)")
    }

    override fun fromJson(reader: JsonReader): ReviewClaimDTO {
        var id: String? = null
        var date: ReviewClaimDateDTO? = null
        var careFor: ReviewClaimWhoDTO? = null
        var location: ReviewClaimLocationDTO? = null
        var paymentType: String? = null
        var futureDate: Boolean? = null
        var reasonForRequest: String? = null
        var reasonForCareNotes: String? = null
        // Bit 0 stays set while "id" is absent, so the constructor's default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that "id" appeared, even as an explicit JSON null, so
                    // that null is passed on instead of a default. For example, -1 and 0xfffffffe
                    // gives 0xfffffffe, which is -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A JSON null for a required field throws here at once, naming both the property
                // "date" and the key "when". An absent key is only caught after the loop.
                1 -> date = reviewClaimDateDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "when", reader)
                2 -> careFor = reviewClaimWhoDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("careFor",
                        "careFor", reader)
                3 -> location = reviewClaimLocationDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location", "location", reader)
                4 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
                        "paymentType", reader)
                5 -> futureDate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("futureDate",
                        "futureDate", reader)
                6 -> reasonForRequest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reasonForRequest", "reasonForRequest", reader)
                // An absent key leaves this null, and no mask bit tracks it.
                7 -> reasonForCareNotes = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key (-1), both the name and its whole value, nested or not,
                    // are skipped so the next hasNext starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffe only when "id" was read, so every argument is known and no
        // reflection is needed. Any required value still null throws missingProperty, naming the
        // first one in argument order.
        if (mask0 == 0xfffffffe.toInt()) {
            return ReviewClaimDTO(
                    id = id,
                    date = date ?: throw Util.missingProperty("date", "when", reader),
                    careFor = careFor ?: throw Util.missingProperty("careFor", "careFor", reader),
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                    futureDate = futureDate ?: throw Util.missingProperty("futureDate", "futureDate", reader),
                    reasonForRequest = reasonForRequest ?: throw Util.missingProperty("reasonForRequest",
                            "reasonForRequest", reader),
                    reasonForCareNotes = reasonForCareNotes
            )
        } else {
            // Looks up Kotlin's default-arguments constructor. It takes the eight properties in
            // declaration order, then an int whose set bits mark parameters to default, then the
            // marker type. futureDate uses the primitive boolean type.
            val localConstructor: Constructor<ReviewClaimDTO> = this.constructorRef
                ?: ReviewClaimDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    ReviewClaimDateDTO::class.java,
                    ReviewClaimWhoDTO::class.java,
                    ReviewClaimLocationDTO::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 is still -1 here, so bit 0 is set and the constructor substitutes its default
            // for the null id. The final null fills the marker parameter.
            return localConstructor.newInstance(
                    id,
                    date ?: throw Util.missingProperty("date", "when", reader),
                    careFor ?: throw Util.missingProperty("careFor", "careFor", reader),
                    location ?: throw Util.missingProperty("location", "location", reader),
                    paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                    futureDate ?: throw Util.missingProperty("futureDate", "futureDate", reader),
                    reasonForRequest ?: throw Util.missingProperty("reasonForRequest", "reasonForRequest", reader),
                    reasonForCareNotes,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes keys under the same names fromJson reads, so its output parses back through this
     * adapter. A null value throws; wrap the adapter with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: ReviewClaimDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("when")
        reviewClaimDateDTOAdapter.toJson(writer, value.date)
        writer.name("careFor")
        reviewClaimWhoDTOAdapter.toJson(writer, value.careFor)
        writer.name("location")
        reviewClaimLocationDTOAdapter.toJson(writer, value.location)
        writer.name("paymentType")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("futureDate")
        booleanAdapter.toJson(writer, value.futureDate)
        writer.name("reasonForRequest")
        stringAdapter.toJson(writer, value.reasonForRequest)
        writer.name("reasonForCareNotes")
        nullableStringAdapter.toJson(writer, value.reasonForCareNotes)
        writer.endObject()
    }
}

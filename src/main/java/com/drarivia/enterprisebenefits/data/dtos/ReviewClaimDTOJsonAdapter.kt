package com.drarivia.enterprisebenefits.data.dtos

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2
import f40.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ReviewClaimDTO using the JSON key "when" for the date property. Every other key
 * matches its property name.
 */
internal class ReviewClaimDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewClaimDTO>() {

    /**
     * The constructor lookup is cached here after first use. Two threads may both look it up, and
     * whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewClaimDTO>? = null

    /**
     * The order of these names fixes the branch indexes in fromJson, so reordering them breaks the
     * when branches.
     */
    private val options: x_2 = x_2.a(
        "id", "when", "careFor", "location", "paymentType", "futureDate", "reasonForRequest",
            "reasonForCareNotes"
    )
    /**
     * Shared by "id" and "reasonForCareNotes", the two properties that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "id"
    )
    private val reviewClaimDateDTOAdapter: JsonAdapter<ReviewClaimDateDTO> =
        moshi.b(
            ReviewClaimDateDTO::class.java,
            emptySet(),
            "date"
        )
    private val reviewClaimWhoDTOAdapter: JsonAdapter<ReviewClaimWhoDTO> = moshi.b(
        ReviewClaimWhoDTO::class.java,
        emptySet(),
        "careFor"
    )
    private val reviewClaimLocationDTOAdapter: JsonAdapter<ReviewClaimLocationDTO> =
        moshi.b(
            ReviewClaimLocationDTO::class.java,
            emptySet(),
            "location"
        )
    /**
     * Shared by "paymentType" and "reasonForRequest". A null read for either one is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.b(
        String::class.java,
        emptySet(),
        "paymentType"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.b(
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
        reader.c()
        while (reader.hasNext()) {
            // 0 to 7 follow the order of options. -1 is a name not in that list, whose value is
            // skipped so the rest of the object still parses.
            when (reader.B(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 of -1 leaves 0xfffffffe, which is the value the check after
                    // the loop tests for.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // "date" is the Kotlin property and "when" is the JSON key, matching what toJson
                // writes.
                1 -> date = reviewClaimDateDTOAdapter.fromJson(reader) ?: throw Util.m("date",
                    "when", reader)
                2 -> careFor = reviewClaimWhoDTOAdapter.fromJson(reader) ?: throw Util.m("careFor",
                        "careFor", reader)
                3 -> location = reviewClaimLocationDTOAdapter.fromJson(reader) ?: throw Util.m(
                    "location", "location", reader)
                4 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.m("paymentType",
                        "paymentType", reader)
                5 -> futureDate = booleanAdapter.fromJson(reader) ?: throw Util.m("futureDate",
                        "futureDate", reader)
                6 -> reasonForRequest = stringAdapter.fromJson(reader) ?: throw Util.m(
                        "reasonForRequest", "reasonForRequest", reader)
                // A null here is kept, not rejected, because reasonForCareNotes is nullable. It
                // takes no mask bit, so a missing key also gives null.
                7 -> reasonForCareNotes = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.J()
                    reader.skipValue()
                }
            }
        }
        reader.f()
        // Equality means "id" was present, so every argument is known and the plain constructor is
        // called. Otherwise the mask is passed on so the class applies its own default for id.
        if (mask0 == 0xfffffffe.toInt()) {
            return ReviewClaimDTO(
                    id = id,
                    date = date ?: throw Util.g("date", "when", reader),
                    careFor = careFor ?: throw Util.g("careFor", "careFor", reader),
                    location = location ?: throw Util.g("location", "location", reader),
                    paymentType = paymentType ?: throw Util.g("paymentType", "paymentType", reader),
                    futureDate = futureDate ?: throw Util.g("futureDate", "futureDate", reader),
                    reasonForRequest = reasonForRequest ?: throw Util.g("reasonForRequest",
                            "reasonForRequest", reader),
                    reasonForCareNotes = reasonForCareNotes
            )
        } else {
            // The parameter list ends with the property types, then the Int mask, then one extra
            // parameter, in that order. A change to ReviewClaimDTO's properties must be mirrored
            // here.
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
                    Util.c
                ).also { this.constructorRef = it }
            // The trailing null fills the last constructor parameter. Required properties still
            // fail here if their key never appeared.
            return localConstructor.newInstance(
                    id,
                    date ?: throw Util.g("date", "when", reader),
                    careFor ?: throw Util.g("careFor", "careFor", reader),
                    location ?: throw Util.g("location", "location", reader),
                    paymentType ?: throw Util.g("paymentType", "paymentType", reader),
                    futureDate ?: throw Util.g("futureDate", "futureDate", reader),
                    reasonForRequest ?: throw Util.g("reasonForRequest", "reasonForRequest", reader),
                    reasonForCareNotes,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is refused outright rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ReviewClaimDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the date goes out under "when".
        writer.c()
        writer.k("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.k("when")
        reviewClaimDateDTOAdapter.toJson(writer, value.date)
        writer.k("careFor")
        reviewClaimWhoDTOAdapter.toJson(writer, value.careFor)
        writer.k("location")
        reviewClaimLocationDTOAdapter.toJson(writer, value.location)
        writer.k("paymentType")
        stringAdapter.toJson(writer, value.paymentType)
        writer.k("futureDate")
        booleanAdapter.toJson(writer, value.futureDate)
        writer.k("reasonForRequest")
        stringAdapter.toJson(writer, value.reasonForRequest)
        writer.k("reasonForCareNotes")
        nullableStringAdapter.toJson(writer, value.reasonForCareNotes)
        writer.j()
    }
}

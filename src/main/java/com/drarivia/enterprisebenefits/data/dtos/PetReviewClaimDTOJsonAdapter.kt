/*
 * Converts PetReviewClaimDTO to and from JSON with Moshi, passing each field to an adapter taken
 * from the Moshi instance given to the constructor. fromJson matches each name against a fixed
 * option list by position and keeps the values in locals. Only after the object closes does it
 * check that every required field arrived and build the DTO. It uses the plain constructor when
 * "id" was present and otherwise a default-arguments constructor, found by reflection and cached
 * in a volatile field. toJson writes all seven keys in a fixed order, with date under "when".
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PetReviewClaimDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PetReviewClaimDTO>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson; reordering or inserting a name without changing those cases would route values to
     * the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "when", "petDetails",
        "providerDetails", "paymentType", "reasonForRequest", "reasonForCareNotes")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val petReviewClaimDateDTOAdapter: JsonAdapter<PetReviewClaimDateDTO> =
            moshi.adapter<PetReviewClaimDateDTO>(PetReviewClaimDateDTO::class.java, emptySet(),
                    "date")

    private val listOfPetReviewClaimWhoChildDTOAdapter:
            JsonAdapter<List<PetReviewClaimWhoChildDTO>> =
            moshi.adapter<List<PetReviewClaimWhoChildDTO>>(Types.newParameterizedType(List::class.java, PetReviewClaimWhoChildDTO::class.java), emptySet(), "petDetails")

    private val petReviewClaimLocationDTOAdapter: JsonAdapter<PetReviewClaimLocationDTO> =
            moshi.adapter<PetReviewClaimLocationDTO>(PetReviewClaimLocationDTO::class.java,
                    emptySet(), "providerDetails")

    /**
     * Shared by paymentType and reasonForRequest; a JSON null for either makes fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "paymentType")

    /**
     * Filled on the first read that lacks "id" and reused afterwards; two first calls at the same
     * time may each look it up before one reference is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PetReviewClaimDTO>? = null

    override fun toString(): String =
            buildString(39) {
                append("GeneratedJsonAdapter(").append("PetReviewClaimDTO").append(')')
            }

    override fun fromJson(reader: JsonReader): PetReviewClaimDTO {
        var id: String? = null
        var date: PetReviewClaimDateDTO? = null
        var petDetails: List<PetReviewClaimWhoChildDTO>? = null
        var providerDetails: PetReviewClaimLocationDTO? = null
        var paymentType: String? = null
        var reasonForRequest: String? = null
        var reasonForCareNotes: String? = null
        // Mask of parameters still to be defaulted: it starts with every bit set, and only bit 0,
        // for id, is ever cleared.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. A
            // JSON null for a required field throws unexpectedNull here at once rather than
            // reaching the missing-property checks.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present, so id becomes null rather
                    // than its default.
                    id = nullableStringAdapter.fromJson(reader)
                    // A cleared bit 0 marks id as present for the default-arguments constructor.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    date = petReviewClaimDateDTOAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "when", reader)
                    }
                }
                2 -> {
                    petDetails = listOfPetReviewClaimWhoChildDTOAdapter.fromJson(reader)
                    if (petDetails == null) {
                        throw Util.unexpectedNull("petDetails", "petDetails", reader)
                    }
                }
                3 -> {
                    providerDetails = petReviewClaimLocationDTOAdapter.fromJson(reader)
                    if (providerDetails == null) {
                        throw Util.unexpectedNull("providerDetails", "providerDetails",
                                reader)
                    }
                }
                4 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    if (paymentType == null) {
                        throw Util.unexpectedNull("paymentType", "paymentType", reader)
                    }
                }
                5 -> {
                    reasonForRequest = stringAdapter.fromJson(reader)
                    if (reasonForRequest == null) {
                        throw Util.unexpectedNull("reasonForRequest", "reasonForRequest",
                                reader)
                    }
                }
                6 -> reasonForCareNotes = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: an object containing "id" clears bit 0, so -1 and 1.inv() gives -2, and this
        // branch calls the primary constructor. Without "id", mask0 stays -1 and the else branch
        // lets the constructor supply id's default. Absent required fields raise missingProperty
        // on either path.
        return if (mask0 == -2) {
            if (date == null) {
                throw Util.missingProperty("date", "when", reader)
            }
            if (petDetails == null) {
                throw Util.missingProperty("petDetails", "petDetails", reader)
            }
            if (providerDetails == null) {
                throw Util.missingProperty("providerDetails", "providerDetails", reader)
            }
            if (paymentType == null) {
                throw Util.missingProperty("paymentType", "paymentType", reader)
            }
            if (reasonForRequest == null) {
                throw Util.missingProperty("reasonForRequest", "reasonForRequest", reader)
            }
            PetReviewClaimDTO(
                id = id,
                date = date,
                petDetails = petDetails,
                providerDetails = providerDetails,
                paymentType = paymentType,
                reasonForRequest = reasonForRequest,
                reasonForCareNotes = reasonForCareNotes
            )
        } else {
            // The signature is the seven properties followed by the Int mask and the marker type,
            // the form Kotlin uses for a constructor with default arguments, so this list must
            // follow the DTO's parameter order.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            PetReviewClaimDTO::class.java.getDeclaredConstructor(String::class.java,
                    PetReviewClaimDateDTO::class.java, List::class.java,
                    PetReviewClaimLocationDTO::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Bit 0 set in mask0 tells the constructor to replace the null id argument with its
            // default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                    id,
                    date ?: throw Util.missingProperty("date", "when", reader),
                    petDetails ?: throw Util.missingProperty("petDetails", "petDetails",
                            reader),
                    providerDetails ?: throw Util.missingProperty("providerDetails",
                            "providerDetails", reader),
                    paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
                        reader),
                    reasonForRequest ?: throw Util.missingProperty("reasonForRequest",
                            "reasonForRequest", reader),
                    reasonForCareNotes,
                    mask0,
                null
            )
        }
    }

    /**
     * Every key is written even when its value is null; whether null id or reasonForCareNotes
     * pairs reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PetReviewClaimDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("when")
        petReviewClaimDateDTOAdapter.toJson(writer, value.date)
        writer.name("petDetails")
        listOfPetReviewClaimWhoChildDTOAdapter.toJson(writer, value.petDetails)
        writer.name("providerDetails")
        petReviewClaimLocationDTOAdapter.toJson(writer, value.providerDetails)
        writer.name("paymentType")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("reasonForRequest")
        stringAdapter.toJson(writer, value.reasonForRequest)
        writer.name("reasonForCareNotes")
        nullableStringAdapter.toJson(writer, value.reasonForCareNotes)
        writer.endObject()
    }
}

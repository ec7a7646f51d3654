/*
 * Converts InCenterBucRequestObject to and from JSON with Moshi, mapping each property to its JSON
 * key. fromJson reads the keys in any order into local nullable variables and records in a bit
 * mask which defaulted parameters appeared. It then builds the object in one of two ways. If both
 * defaulted values were read, it calls the primary constructor. Otherwise it calls Kotlin's
 * synthetic default-arguments constructor through reflection, and that lookup is cached in
 * constructorRef.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class InCenterBucRequestObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<InCenterBucRequestObject>() {
    /**
     * Index positions here are the numbers returned by selectName below, so reordering this list
     * changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "dropOffTime", "endDate", "pickUpTime", "childIds", "centerNumbers", "reasonForCare", "bookingType", "creditCard")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startDate")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "childIds")

    private val nullableEnterpriseCreditCardAdapter: JsonAdapter<EnterpriseCreditCard?> =
        moshi.adapter(EnterpriseCreditCard::class.java, emptySet(), "enterpriseCreditCard")

    /**
     * Volatile so a constructor found on one thread is seen by others. Two threads may both do the
     * lookup, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<InCenterBucRequestObject>? = null

    override fun fromJson(reader: JsonReader): InCenterBucRequestObject {
        // All 32 bits start set, meaning "use the default". Reading bookingType clears bit 7 and
        // reading creditCard clears bit 8.
        var mask0 = -1
        var startDate: String? = null
        var startTime: String? = null
        var endDate: String? = null
        var endTime: String? = null
        var childIds: List<String>? = null
        var selectedCenters: List<String>? = null
        var reason: String? = null
        var bookingType: String? = null
        var enterpriseCreditCard: EnterpriseCreditCard? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here with unexpectedNull. An
                // absent key is caught later by missingProperty. A repeated key keeps its last
                // value.
                0 -> startDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                1 -> startTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "dropOffTime", reader)
                2 -> endDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                3 -> endTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "pickUpTime", reader)
                4 -> childIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("childIds", "childIds", reader)
                5 -> selectedCenters = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selectedCenters", "centerNumbers", reader)
                6 -> reason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason", "reasonForCare", reader)
                7 -> {
                    bookingType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookingType", "bookingType", reader)
                    // Clear the default-value bit of bookingType
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // An explicit null is accepted and still clears bit 8, so null is passed on
                    // rather than the default.
                    enterpriseCreditCard = nullableEnterpriseCreditCardAdapter.fromJson(reader)
                    // Clear the default-value bit of enterpriseCreditCard
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()

        // Both defaulted parameters were present, so the primary constructor can be used
        if (mask0 == -385) {
            // Example: -1 with bits 7 (128) and 8 (256) cleared is -1 - 384 = -385. The cast of
            // bookingType cannot fail, because bit 7 is cleared only after a non-null read.
            return InCenterBucRequestObject(
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "dropOffTime", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "pickUpTime", reader),
                childIds = childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
                selectedCenters = selectedCenters ?: throw Util.missingProperty("selectedCenters", "centerNumbers", reader),
                reason = reason ?: throw Util.missingProperty("reason", "reasonForCare", reader),
                bookingType = bookingType as String,
                enterpriseCreditCard = enterpriseCreditCard
            )
        } else {
            // The parameter list is the nine properties, then the int mask, then the
            // DefaultConstructorMarker, matching the synthetic constructor Kotlin generates for a
            // class with default arguments.
            val localConstructor: Constructor<InCenterBucRequestObject> = this.constructorRef
                ?: InCenterBucRequestObject::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, String::class.java, String::class.java,
                    EnterpriseCreditCard::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor applies the default for each defaulted parameter whose bit
            // is still set. If only creditCard was read, mask0 is -1 and not 256, which is -257.
            // Bit 7 is then still set, so bookingType becomes "IN_CENTER_CHILD" and the null
            // placeholder passed for it is ignored.
            return localConstructor.newInstance(
                startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                startTime ?: throw Util.missingProperty("startTime", "dropOffTime", reader),
                endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                endTime ?: throw Util.missingProperty("endTime", "pickUpTime", reader),
                childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
                selectedCenters ?: throw Util.missingProperty("selectedCenters", "centerNumbers", reader),
                reason ?: throw Util.missingProperty("reason", "reasonForCare", reader),
                bookingType,
                enterpriseCreditCard,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine keys under their JSON names in a fixed order, including bookingType even
     * when it holds its default value.
     */
    override fun toJson(writer: JsonWriter, value_: InCenterBucRequestObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("dropOffTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("pickUpTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("childIds")
        listOfStringAdapter.toJson(writer, value_.childIds)
        writer.name("centerNumbers")
        listOfStringAdapter.toJson(writer, value_.selectedCenters)
        writer.name("reasonForCare")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("bookingType")
        stringAdapter.toJson(writer, value_.bookingType)
        writer.name("creditCard")
        nullableEnterpriseCreditCardAdapter.toJson(writer, value_.enterpriseCreditCard)
        writer.endObject()
    }

    /**
     * The capacity 46 only presizes the builder; the text is
     * "GeneratedJsonAdapter(InCenterBucRequestObject)".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("InCenterBucRequestObject").append(')')
    }
}

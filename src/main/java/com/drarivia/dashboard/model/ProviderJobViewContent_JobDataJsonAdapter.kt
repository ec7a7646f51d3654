/*
 * Converts ProviderJobViewContent.JobData to and from a JSON object with ten keys, using Moshi
 * adapters that are built once in the constructor. toJson writes every property in a fixed order.
 * fromJson accepts the keys in any order and matches each one to an index in options. A bit mask
 * records whether isJobMatch appeared. If it did, JobData is built through its normal constructor;
 * if not, a reflected constructor that fills in defaults is used and cached in constructorRef.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.ProviderJobViewContent.JobData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProviderJobViewContent_JobDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JobData>() {
    /**
     * selectName returns the position of a key in this list, so 0 is jobId and 9 is isJobMatch.
     * Reordering this list means renumbering the when branches in fromJson.
     */
    private val options: Options = Options.of("jobId",
            "seekerId", "jobTitle", "location", "displayText", "distance", "details",
            "whenCreated", "seekerCustomName", "isJobMatch")

    /**
     * The trailing name only labels lookup errors; whenCreated uses this same adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "jobId")

    /**
     * Used for the non-null strings seekerId, jobTitle and seekerName; the nullable ones go
     * through nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "seekerId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "distance")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isJobMatch")

    /**
     * Holds the reflected constructor once the first lookup finds it. It is volatile so other
     * threads see the write. Two threads that race would both resolve the same constructor, so a
     * second lookup changes nothing.
     */
    @Volatile
    private var constructorRef: Constructor<JobData>? = null

    override fun toJson(writer: JsonWriter, value_: JobData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. A null location, displayText or details
        // is passed to the writer, and the writer's serializeNulls setting decides whether that
        // key appears.
        writer.beginObject()
        writer.name("jobId")
        longAdapter.toJson(writer, value_.jobId)

        writer.name("seekerId")
        stringAdapter.toJson(writer, value_.seekerId)

        writer.name("jobTitle")
        stringAdapter.toJson(writer, value_.jobTitle)

        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)

        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value_.displayText)

        writer.name("distance")
        intAdapter.toJson(writer, value_.distance)

        writer.name("details")
        nullableStringAdapter.toJson(writer, value_.details)

        writer.name("whenCreated")
        longAdapter.toJson(writer, value_.whenCreated)

        // The property is seekerName, but it is written under seekerCustomName, which is the key
        // that index 8 reads back.
        writer.name("seekerCustomName")
        stringAdapter.toJson(writer, value_.seekerName)

        writer.name("isJobMatch")
        booleanAdapter.toJson(writer, value_.isJobMatch)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JobData {
        // Each variable starts as null so that an absent key can be told apart from one that was
        // read. isJobMatch starts as false, and mask records whether it was present.
        var jobId: Long? = null
        var seekerId: String? = null
        var jobTitle: String? = null
        var location: String? = null
        var displayText: String? = null
        var distance: Int? = null
        var details: String? = null
        var whenCreated: Long? = null
        var seekerName: String? = null
        var isJobMatch: Boolean = false
        // Starts with all 32 bits set. Reading isJobMatch clears bit 9 (0x200, which is 512),
        // leaving -513.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null in a required field throws unexpectedNull here. If a
                    // key repeats, the later value overwrites the earlier one.
                    jobId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "jobId",
                        reader)

                }
                1 -> {
                    seekerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seekerId",
                        "seekerId", reader)

                }
                2 -> {
                    jobTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobTitle",
                        "jobTitle", reader)

                }
                3 -> {
                    location = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
                        "distance", reader)

                }
                6 -> {
                    details = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    whenCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whenCreated",
                        "whenCreated", reader)

                }
                8 -> {
                    seekerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seekerName",
                        "seekerCustomName", reader)

                }
                9 -> {
                    isJobMatch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isJobMatch",
                        "isJobMatch", reader)

                    // Clear the bit of the defaulted isJobMatch parameter
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Example: when isJobMatch is read, -1 and 0x200.inv() gives -513, so this branch runs.
        // When the key never appears, mask stays -1 and the else branch runs. Only bit 9 is ever
        // cleared.
        if (mask == -513) {
            // Every defaulted parameter was read: call the constructor directly
            return JobData(
                jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                seekerId = seekerId ?: throw Util.missingProperty("seekerId", "seekerId", reader),
                jobTitle = jobTitle ?: throw Util.missingProperty("jobTitle", "jobTitle", reader),
                location = location,
                displayText = displayText,
                distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
                details = details,
                whenCreated = whenCreated ?: throw Util.missingProperty("whenCreated", "whenCreated",
                    reader),
                seekerName = seekerName ?: throw Util.missingProperty("seekerName", "seekerCustomName",
                    reader),
                isJobMatch = isJobMatch
            )
        } else {
            // Some defaulted parameters are absent: use the constructor that fills in defaults
            val localConstructorRefCopy = constructorRef
            // The first use looks up a constructor that takes the ten property types, then an Int
            // mask, then the marker type, and stores it in constructorRef.
            val localConstructorRef = if (localConstructorRefCopy == null) {
                JobData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            } else {
                localConstructorRefCopy
            }

            // A set bit 9 in mask makes isJobMatch take its declared default instead of the local
            // false. The trailing null fills the marker slot. Required fields are still checked in
            // this branch.
            return localConstructorRef.newInstance(
                jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                seekerId ?: throw Util.missingProperty("seekerId", "seekerId", reader),
                jobTitle ?: throw Util.missingProperty("jobTitle", "jobTitle", reader), location,
                displayText, distance ?: throw Util.missingProperty("distance", "distance", reader), details,
                whenCreated ?: throw Util.missingProperty("whenCreated", "whenCreated", reader),
                seekerName ?: throw Util.missingProperty("seekerName", "seekerCustomName", reader),
                isJobMatch, mask,

                null
            )
        }
    }

    override fun toString(): String {
        // 52 is the exact length of the result: 21 for the prefix, 30 for the class name and 1 for
        // the closing parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("ProviderJobViewContent.JobData").append(')')
        }
    }
}

/*
 * Converts a LegalInfo to and from a JSON object with twelve fixed keys using Moshi. fromJson
 * reads keys in any order and records each one it sees by clearing a bit in an int mask. When all
 * twelve arrived it calls the constructor directly; otherwise it uses a cached reflective
 * constructor so the class's declared defaults fill the missing ones. toJson writes all twelve
 * keys in one fixed order, and the cached constructor is the only state kept between calls.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class LegalInfoJsonAdapter(moshi: Moshi): JsonAdapter<LegalInfo>()
{
	/**
	 * The order of these names fixes the index returned by reader.selectName, so it must match the when
	 * branches and bit positions below.
	 */
	private val options: Options = Options.of("legalFirstName", "legalMiddleName", "legalLastName", "legalMaidenName", "legalFullName", "legalAddressLine1", "legalAddressLine2", "legalCity", "legalState", "legalZIP", "legalDateOfBirth", "legalInfoVerified")

    /**
     * Serves all ten required string keys; Moshi's String adapter yields null for a JSON null, so
     * each caller rejects null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "legalFirstName")

    /**
     * Same String lookup as stringAdapter; the separate field marks legalDateOfBirth as the one
     * string key whose null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "legalDateOfBirth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "legalInfoVerified")

    /**
     * The defaults constructor is looked up on first use and then reused; volatile so a reference
     * stored by one thread is seen by others, and concurrent first calls at most repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LegalInfo>? = null

    override fun fromJson(reader: JsonReader): LegalInfo {
        reader.beginObject()
        // Starts with every bit set, and the key at options index i clears bit i, so a bit still
        // set at the end means the key was absent.
        var mask0 = -1
        var legalFirstName: String? = null
        var legalMiddleName: String? = null
        var legalLastName: String? = null
        var legalMaidenName: String? = null
        var legalFullName: String? = null
        var legalAddressLine1: String? = null
        var legalAddressLine2: String? = null
        var legalCity: String? = null
        var legalState: String? = null
        var legalZipCode: String? = null
        var legalDateOfBirth: String? = null
        // False rather than null so an absent key can still be unboxed into the primitive boolean
        // slot of the defaults constructor, where the set bit makes Kotlin ignore it.
        var legalInfoVerified: Boolean? = false

        while (reader.hasNext())
        {
            // Returns the key's index in options, or -1 for an unknown key; a repeated key is
            // handled again and its later value replaces the earlier one.
            when (reader.selectName(options))
            {
                0 ->
                {
                    // A JSON null for a required key throws here with an exception naming both the
                    // property and the JSON key, before the bit is cleared.
                    legalFirstName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalFirstName", "legalFirstName", reader)

                    mask0 = mask0 and 1.inv()
                }

                1 ->
                {
                    legalMiddleName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalMiddleName", "legalMiddleName", reader)

                    mask0 = mask0 and 2.inv()
                }

                2 ->
                {
                    legalLastName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalLastName", "legalLastName", reader)

                    mask0 = mask0 and 4.inv()
                }

                3 ->
                {
                    legalMaidenName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalMaidenName", "legalMaidenName", reader)

                    mask0 = mask0 and 8.inv()
                }

                4 ->
                {
                    legalFullName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalFullName", "legalFullName", reader)

                    mask0 = mask0 and 16.inv()
                }

                5 ->
                {
                    legalAddressLine1 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalAddressLine1", "legalAddressLine1", reader)

                    mask0 = mask0 and 32.inv()
                }

                6 ->
                {
                    legalAddressLine2 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalAddressLine2", "legalAddressLine2", reader)

                    mask0 = mask0 and 64.inv()
                }

                7 ->
                {
                    legalCity = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalCity", "legalCity", reader)

                    mask0 = mask0 and 128.inv()
                }

                8 ->
                {
                    legalState = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalState", "legalState", reader)

                    mask0 = mask0 and 256.inv()
                }

                9 ->
                {
                    // The property and the JSON key differ here (legalZipCode versus legalZIP), so
                    // the error names both.
                    legalZipCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalZipCode", "legalZIP", reader)

                    mask0 = mask0 and 512.inv()
                }

                10 ->
                {
                    // No null check: an explicit JSON null is stored and clears the bit, so it
                    // overrides the default instead of falling back to it.
                    legalDateOfBirth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 ->
                {
                    legalInfoVerified = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalInfoVerified", "legalInfoVerified", reader)

                    mask0 = mask0 and 2048.inv()
                }

                -1 ->
                {
                    // selectName does not consume an unmatched name, so the name is skipped first,
                    // then its whole value however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -4096 is -1 with its low 12 bits cleared, meaning every key was read; input with only
        // legalFirstName and legalLastName leaves -1 and 1.inv() and 4.inv() = -6, which takes the
        // reflective path.
        return if (mask0 == -4096)
        {
            // These !! calls cannot fail, because every required value was null-checked when it
            // was read.
            LegalInfo(legalFirstName!!, legalMiddleName!!, legalLastName!!, legalMaidenName!!, legalFullName!!, legalAddressLine1!!, legalAddressLine2!!, legalCity!!, legalState!!, legalZipCode!!, legalDateOfBirth, legalInfoVerified!!)
        }
        else
        {
            var constructorRef = constructorRef
            if (constructorRef == null)
            {
                // This is the synthetic defaults constructor: the 12 parameters, then an int
                // bitmask, then a marker type from Util.DEFAULT_CONSTRUCTOR_MARKER.
                constructorRef = LegalInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }

            // Set bits in mask0 make Kotlin use the declared default at those positions and ignore
            // the null or false passed in; the trailing null fills the marker parameter.
            constructorRef.newInstance(legalFirstName, legalMiddleName, legalLastName, legalMaidenName, legalFullName, legalAddressLine1, legalAddressLine2, legalCity, legalState, legalZipCode, legalDateOfBirth, legalInfoVerified, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LegalInfo?)
    {
        if (value_ == null)
        {
            // The adapter itself does not handle null, so a null value fails before any output is
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, with legalZipCode under legalZIP, so the
        // output reads back through fromJson under the same names.
        writer.beginObject()
        writer.name("legalFirstName")
        stringAdapter.toJson(writer, value_.legalFirstName)
        writer.name("legalMiddleName")
        stringAdapter.toJson(writer, value_.legalMiddleName)
        writer.name("legalLastName")
        stringAdapter.toJson(writer, value_.legalLastName)
        writer.name("legalMaidenName")
        stringAdapter.toJson(writer, value_.legalMaidenName)
        writer.name("legalFullName")
        stringAdapter.toJson(writer, value_.legalFullName)
        writer.name("legalAddressLine1")
        stringAdapter.toJson(writer, value_.legalAddressLine1)
        writer.name("legalAddressLine2")
        stringAdapter.toJson(writer, value_.legalAddressLine2)
        writer.name("legalCity")
        stringAdapter.toJson(writer, value_.legalCity)
        writer.name("legalState")
        stringAdapter.toJson(writer, value_.legalState)
        writer.name("legalZIP")
        stringAdapter.toJson(writer, value_.legalZipCode)
        writer.name("legalDateOfBirth")
        nullableStringAdapter.toJson(writer, value_.legalDateOfBirth)
        writer.name("legalInfoVerified")
        // Boxes the primitive property for the generic Boolean adapter.
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.legalInfoVerified))
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String
    {
        val string: String = "GeneratedJsonAdapter(LegalInfo)".toString()
        return string
    }
}

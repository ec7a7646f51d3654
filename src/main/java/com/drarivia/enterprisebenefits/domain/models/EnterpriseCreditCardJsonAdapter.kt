/*
 * Converts between a ten-key JSON object and EnterpriseCreditCard. fromJson reads the keys in any
 * order into nullable locals, then checks that all ten were present before it calls the
 * constructor. toJson writes the same ten keys in the fixed order of options. Moshi supplies one
 * string adapter and one boolean adapter once at construction, and each is shared by every field
 * of its type.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnterpriseCreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<EnterpriseCreditCard>() {
    /**
     * selectName returns the position in this list, so branch 0 is billingZIP and branch 9 is
     * validateCreditCard. Reordering this list without the when branches would put values into the
     * wrong fields.
     */
    private val options = JsonReader.Options.of(
        "billingZIP",
        "expirationMonth",
        "expirationYear",
        "firstNameOnCard",
        "lastNameOnCard",
        "firstSixDigits",
        "lastFourDigits",
        "payPageResponseRegistrationId",
        "usingVantivEprotectIframe",
        "validateCreditCard"
    )
    /**
     * This adapter is shared by all eight string fields, so the name passed at lookup is only the
     * first property's.
     */
    private val stringAdapter: JsonAdapter<String>
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "billingZip")
        // javaPrimitiveType asks Moshi for the primitive boolean adapter rather than the boxed
        // one. For Boolean it is never null, so the !! does not fire.
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet, "useVantivProtect")
    }

    override fun fromJson(reader: JsonReader): EnterpriseCreditCard {
        reader.beginObject()
        // Each local starts as null, so after the loop a null means the key never appeared.
        var billingZip: String? = null
        var expirationMonth: String? = null
        var expirationYear: String? = null
        var firstNameOnCard: String? = null
        var lastNameOnCard: String? = null
        var firstSixDigits: String? = null
        var lastFourDigits: String? = null
        var registrationId: String? = null
        var useVantivProtect: Boolean? = null
        var validateCreditCard: Boolean? = null
        // A repeated key overwrites its earlier value. Keys outside options are skipped with their
        // values, so extra fields in the JSON do not fail parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null fails here at once. The error gives the
                // property name first and the JSON key second.
                0 -> billingZip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "billingZip",
                    "billingZIP",
                    reader
                )

                1 -> expirationMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expirationMonth",
                    "expirationMonth",
                    reader
                )

                2 -> expirationYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expirationYear",
                    "expirationYear",
                    reader
                )

                // The error here names both firstName and firstNameOnCard, because the property
                // and the key differ.
                3 -> firstNameOnCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName",
                    "firstNameOnCard",
                    reader
                )

                4 -> lastNameOnCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName",
                    "lastNameOnCard",
                    reader
                )

                5 -> firstSixDigits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstSixDigits",
                    "firstSixDigits",
                    reader
                )

                6 -> lastFourDigits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastFourDigits",
                    "lastFourDigits",
                    reader
                )

                7 -> registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "registrationId",
                    "payPageResponseRegistrationId",
                    reader
                )

                // A null flag throws just like a null string, so neither boolean ever gets a
                // default value.
                8 -> useVantivProtect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "useVantivProtect",
                    "usingVantivEprotectIframe",
                    reader
                )

                9 -> validateCreditCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "validateCreditCard",
                    "validateCreditCard",
                    reader
                )
            }
        }
        // endObject runs before the presence checks, so the reader has already left the object
        // when a missing-property error is raised.
        reader.endObject()
        // Arguments are checked in constructor order, so the first absent key is the one reported.
        // For example, if both expirationYear and lastFourDigits are missing, the error names
        // expirationYear.
        return EnterpriseCreditCard(
            billingZip = billingZip ?: throw Util.missingProperty(
                "billingZip",
                "billingZIP",
                reader
            ),
            expirationMonth = expirationMonth ?: throw Util.missingProperty(
                "expirationMonth",
                "expirationMonth",
                reader
            ),
            expirationYear = expirationYear ?: throw Util.missingProperty(
                "expirationYear",
                "expirationYear",
                reader
            ),
            firstName = firstNameOnCard ?: throw Util.missingProperty(
                "firstName",
                "firstNameOnCard",
                reader
            ),
            lastName = lastNameOnCard ?: throw Util.missingProperty(
                "lastName",
                "lastNameOnCard",
                reader
            ),
            firstSixDigits = firstSixDigits ?: throw Util.missingProperty(
                "firstSixDigits",
                "firstSixDigits",
                reader
            ),
            lastFourDigits = lastFourDigits ?: throw Util.missingProperty(
                "lastFourDigits",
                "lastFourDigits",
                reader
            ),
            registrationId = registrationId ?: throw Util.missingProperty(
                "registrationId",
                "payPageResponseRegistrationId",
                reader
            ),
            useVantivProtect = useVantivProtect ?: throw Util.missingProperty(
                "useVantivProtect",
                "usingVantivEprotectIframe",
                reader
            ),
            validateCreditCard = validateCreditCard ?: throw Util.missingProperty(
                "validateCreditCard",
                "validateCreditCard",
                reader
            )
        )
    }

    /**
     * Writing a null card throws at once; to write a null, the adapter has to be wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: EnterpriseCreditCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written under their JSON names, in the same order as options; for example,
        // firstName is written under firstNameOnCard.
        writer.name("billingZIP")
        stringAdapter.toJson(writer, value.billingZip)
        writer.name("expirationMonth")
        stringAdapter.toJson(writer, value.expirationMonth)
        writer.name("expirationYear")
        stringAdapter.toJson(writer, value.expirationYear)
        writer.name("firstNameOnCard")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastNameOnCard")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("firstSixDigits")
        stringAdapter.toJson(writer, value.firstSixDigits)
        writer.name("lastFourDigits")
        stringAdapter.toJson(writer, value.lastFourDigits)
        writer.name("payPageResponseRegistrationId")
        stringAdapter.toJson(writer, value.registrationId)
        writer.name("usingVantivEprotectIframe")
        booleanAdapter.toJson(writer, value.useVantivProtect)
        writer.name("validateCreditCard")
        booleanAdapter.toJson(writer, value.validateCreditCard)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the label: 20 characters before the parenthesis, 20 for
     * the class name, and the two parentheses.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(EnterpriseCreditCard)") }

}

/*
 * Moshi adapter that turns JSON objects into AccountData and back. fromJson reads names in any
 * order, skips unknown ones, and tracks in a bitmask which optional properties appeared. When all
 * of them did, it calls the primary constructor; otherwise it calls the Kotlin default-arguments
 * constructor through cached reflection so absent properties get their declared defaults. toJson
 * writes all eight names in fixed order.
 */
package com.drarivia.data.member.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccountData>() {
    /**
     * The index of each name here is the branch number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("general", "subscriptionDetails",
            "freeGated", "enrollmentEntry", "legalInfo", "ssnTrace", "priorToCareCheckExpiration",
            "careAssistant")

    /**
     * Each delegate adapter is built once from moshi; the last argument is the property name Moshi
     * uses in its error messages.
     */
    private val accountGeneralAdapter: JsonAdapter<AccountGeneral> = moshi.adapter(AccountGeneral::class.java,
            emptySet(), "general")

    private val subscriptionDetailsAdapter: JsonAdapter<SubscriptionDetails> = moshi.adapter(SubscriptionDetails::class.java,
            emptySet(), "subscriptionDetails")

    private val nullableFreeGatedAdapter: JsonAdapter<FreeGated?> = moshi.adapter(FreeGated::class.java,
            emptySet(), "freeGated")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "enrollmentEntry")

    private val nullableLegalInfoAdapter: JsonAdapter<LegalInfo?> = moshi.adapter(LegalInfo::class.java,
            emptySet(), "legalInfo")

    private val nullableSSNTraceAdapter: JsonAdapter<SSNTrace?> = moshi.adapter(SSNTrace::class.java,
            emptySet(), "ssnTrace")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "priorToCareCheckExpiration")

    private val nullableCareAssistantAdapter: JsonAdapter<CareAssistant?> = moshi.adapter(CareAssistant::class.java,
            emptySet(), "careAssistant")

    @Volatile
    private var constructorRef: Constructor<AccountData>? = null

    override fun fromJson(reader: JsonReader): AccountData {
        var accountGeneral: AccountGeneral? = null
        var subscriptionDetails: SubscriptionDetails? = null
        var freeGated: FreeGated? = null
        var enrollmentEntry: String? = null
        var legalInfo: LegalInfo? = null
        var ssnTrace: SSNTrace? = null
        // false is only a placeholder; if the name is absent, bit 6 stays set and the constructor
        // applies its own default.
        var priorToCareCheckExpiration: Boolean? = false
        var careAssistant: CareAssistant? = null
        // Starts with all bits set; each optional property read clears its bit, from 0x4 for
        // freeGated up to 0x80 for careAssistant, while bits 0 and 1 for the required properties
        // are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required properties reject an explicit JSON null as well as a missing name.
                0 -> accountGeneral = accountGeneralAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "general", "general", reader)
                1 -> subscriptionDetails = subscriptionDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriptionDetails", "subscriptionDetails", reader)
                2 -> {
                    // An explicit null is accepted and still clears the bit, so it counts as
                    // present and overrides the default.
                    freeGated = nullableFreeGatedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    enrollmentEntry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    legalInfo = nullableLegalInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    ssnTrace = nullableSSNTraceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // A null boolean throws even though the property is optional.
                    priorToCareCheckExpiration = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "priorToCareCheckExpiration", "priorToCareCheckExpiration", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    careAssistant = nullableCareAssistantAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // An unknown name and its whole value are consumed so reading can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: call the primary constructor directly.
        if (mask0 == 0xffffff03.toInt()) {
            return AccountData(
                    general = accountGeneral ?: throw Util.missingProperty("general", "general", reader),
                    subscriptionDetails = subscriptionDetails ?: throw Util.missingProperty("subscriptionDetails",
                            "subscriptionDetails", reader),
                    freeGated = freeGated,
                    enrollmentEntry = enrollmentEntry,
                    legalInfo = legalInfo,
                    ssnTrace = ssnTrace,
                    priorToCareCheckExpiration = priorToCareCheckExpiration as Boolean,
                    careAssistant = careAssistant
            )
        } else {
            // The extra Int is the mask, where a set bit tells the constructor to use that
            // parameter's default, and the trailing marker type tells this constructor apart from
            // the primary one.
            val constructorRef = this.constructorRef ?:
                    AccountData::class.java.getDeclaredConstructor(
                            AccountGeneral::class.java, SubscriptionDetails::class.java,
                            FreeGated::class.java, String::class.java, LegalInfo::class.java,
                            SSNTrace::class.java, Boolean::class.javaPrimitiveType,
                            CareAssistant::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
            // Missing required properties throw here, before any instance is made.
            return constructorRef.newInstance(
                    accountGeneral ?: throw Util.missingProperty("general", "general", reader),
                    subscriptionDetails ?: throw Util.missingProperty("subscriptionDetails", "subscriptionDetails",
                            reader),
                    freeGated,
                    enrollmentEntry,
                    legalInfo,
                    ssnTrace,
                    priorToCareCheckExpiration,
                    careAssistant,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping with nullSafe() is the
     * way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: AccountData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("general")
        accountGeneralAdapter.toJson(writer, value.general)
        writer.name("subscriptionDetails")
        subscriptionDetailsAdapter.toJson(writer, value.subscriptionDetails)
        writer.name("freeGated")
        // A null property goes through nullValue, so whether the name appears in the output
        // depends on the writer's serializeNulls setting.
        nullableFreeGatedAdapter.toJson(writer, value.freeGated)
        writer.name("enrollmentEntry")
        nullableStringAdapter.toJson(writer, value.enrollmentEntry)
        writer.name("legalInfo")
        nullableLegalInfoAdapter.toJson(writer, value.legalInfo)
        writer.name("ssnTrace")
        nullableSSNTraceAdapter.toJson(writer, value.ssnTrace)
        writer.name("priorToCareCheckExpiration")
        booleanAdapter.toJson(writer, value.priorToCareCheckExpiration)
        writer.name("careAssistant")
        nullableCareAssistantAdapter.toJson(writer, value.careAssistant)
        writer.endObject()
    }

    /**
     * The capacity 33 matches the output exactly: 21 characters for the prefix, 11 for AccountData
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AccountData").append(')')
    }
}

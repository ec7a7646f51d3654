/*
 * Converts SubscriptionDetails to and from a JSON object with eleven keys. fromJson clears one bit
 * of mask0 for each key read and accepts JSON null only for the five string keys. When any key is
 * missing it builds the object through a cached reflective defaults constructor, so declared
 * defaults apply, including the computed formerPremium. toJson writes every key in the options
 * order.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class SubscriptionDetailsJsonAdapter(moshi: Moshi): JsonAdapter<SubscriptionDetails>()
{
	/**
	 * Index order here must match the when branches and bit positions; index 7 is the JSON name
	 * hasActiveIOSPaidBasicSubscription, not the property name.
	 */
	private val options: Options = Options.of("nextPaymentDate", "premium", "appleSubscriptionPremium", "nextPaymentDateAction", "premiumDowngradeDate", "monthlyBilling", "freeTrialPremium", "hasActiveIOSPaidBasicSubscription", "status", "premiumSignUpDate", "formerPremium")

    /**
     * Serves the five nullable string keys; an explicit JSON null is accepted for each.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextPaymentDate")

    /**
     * Serves the six boolean keys; Moshi's boolean adapter yields null for JSON null, which each
     * caller turns into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "premium")

    /**
     * The defaults constructor is cached after its first lookup; volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionDetails>? = null

    override fun fromJson(reader: JsonReader): SubscriptionDetails {
        reader.beginObject()
        var mask0 = -1
        var nextPaymentDate: String? = null
        // Booleans start as false, not null, so an absent key can still be unboxed into the
        // primitive parameter of the defaults constructor, whose set bit then discards it.
        var premium: Boolean? = false
        var appleSubscriptionPremium: Boolean? = false
        var nextPaymentDateAction: String? = null
        var premiumDowngradeDate: String? = null
        var monthlyBilling: Boolean? = false
        var freeTrialPremium: Boolean? = false
        var appleSubscriptionPaidBasic: Boolean? = false
        var status: String? = null
        var premiumSignUpDate: String? = null
        var formerPremium: Boolean? = false

        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    nextPaymentDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 ->
                {
                    // A JSON null for a boolean key throws with an exception naming the property
                    // and the key, before its bit is cleared.
                    premium = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("premium", "premium", reader)

                    mask0 = mask0 and 2.inv()
                }

                2 ->
                {
                    appleSubscriptionPremium = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appleSubscriptionPremium", "appleSubscriptionPremium", reader)

                    mask0 = mask0 and 4.inv()
                }

                3 ->
                {
                    nextPaymentDateAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 ->
                {
                    premiumDowngradeDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 ->
                {
                    monthlyBilling = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("monthlyBilling", "monthlyBilling", reader)

                    mask0 = mask0 and 32.inv()
                }

                6 ->
                {
                    freeTrialPremium = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("freeTrialPremium", "freeTrialPremium", reader)

                    mask0 = mask0 and 64.inv()
                }

                7 ->
                {
                    // The error names the property appleSubscriptionPaidBasic and the JSON key
                    // hasActiveIOSPaidBasicSubscription, since they differ.
                    appleSubscriptionPaidBasic = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appleSubscriptionPaidBasic", "hasActiveIOSPaidBasicSubscription", reader)

                    mask0 = mask0 and 128.inv()
                }

                8 ->
                {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 ->
                {
                    // This value, whether an explicit null or the absent default null, feeds the
                    // computed default of formerPremium when that key is missing.
                    premiumSignUpDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 ->
                {
                    // A present formerPremium overrides the computed default even against
                    // premiumSignUpDate; for example, false with a sign-up date stays false.
                    formerPremium = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("formerPremium", "formerPremium", reader)

                    mask0 = mask0 and 1024.inv()
                }

                -1 ->
                {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2048 is -1 with its low 11 bits cleared, so all keys were read and no default is
        // needed; the !! calls cannot fail, because each boolean was null-checked.
        return if (mask0 == -2048)
        {
            SubscriptionDetails(nextPaymentDate, premium!!, appleSubscriptionPremium!!, nextPaymentDateAction, premiumDowngradeDate, monthlyBilling!!, freeTrialPremium!!, appleSubscriptionPaidBasic!!, status, premiumSignUpDate, formerPremium!!)
        }
        else
        {
            var constructorRef = constructorRef
            if (constructorRef == null)
            {
                constructorRef = SubscriptionDetails::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }

            // For example, JSON with only premiumSignUpDate gives -1 and 512.inv() = -513; bit 10
            // stays set, so the constructor computes formerPremium as true, and the other absent
            // fields take their defaults.
            constructorRef.newInstance(nextPaymentDate, premium, appleSubscriptionPremium, nextPaymentDateAction, premiumDowngradeDate, monthlyBilling, freeTrialPremium, appleSubscriptionPaidBasic, status, premiumSignUpDate, formerPremium, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionDetails?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, with appleSubscriptionPaidBasic under its @Json name, so the
        // output reads back under the same names.
        writer.beginObject()
        writer.name("nextPaymentDate")
        nullableStringAdapter.toJson(writer, value_.nextPaymentDate)
        writer.name("premium")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.premium))
        writer.name("appleSubscriptionPremium")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.appleSubscriptionPremium))
        writer.name("nextPaymentDateAction")
        nullableStringAdapter.toJson(writer, value_.nextPaymentDateAction)
        writer.name("premiumDowngradeDate")
        nullableStringAdapter.toJson(writer, value_.premiumDowngradeDate)
        writer.name("monthlyBilling")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.monthlyBilling))
        writer.name("freeTrialPremium")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.freeTrialPremium))
        writer.name("hasActiveIOSPaidBasicSubscription")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.appleSubscriptionPaidBasic))
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("premiumSignUpDate")
        nullableStringAdapter.toJson(writer, value_.premiumSignUpDate)
        writer.name("formerPremium")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.formerPremium))
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String
    {
        val string: String = "GeneratedJsonAdapter(SubscriptionDetails)".toString()
        return string
    }
}

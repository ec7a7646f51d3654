/*
 * Converts InstantBookPromotionObject to and from a JSON object whose keys differ from its
 * property names, for example billingZIP for billingZip and usingVantivEprotectIframe for
 * useVantivProtect. fromJson maps each key to a case number through options and reads the value
 * with a String or Boolean delegate. It also records in a bit mask which optional keys appeared,
 * and that mask picks either the plain constructor or the reflective defaults constructor. toJson
 * writes all eleven properties back under their JSON names.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InstantBookPromotionObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstantBookPromotionObject>() {
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InstantBookPromotionObject").append(')')
  }

  /**
   * A name's index here is both the case number selectName returns in fromJson and, for indexes 1
   * to 10, the bit cleared in mask0. The list, the cases and the constructor arguments must
   * therefore change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selectedProviderProfileId", "billingZIP",
      "expirationMonth", "expirationYear", "firstNameOnCard", "lastNameOnCard", "firstSixDigits",
      "lastFourDigits", "payPageResponseRegistrationId", "usingVantivEprotectIframe",
      "validateCreditCard")

  /**
   * Used only for selectedProviderProfileId, the one property that rejects a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerProfileId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "billingZip")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "useVantivProtect")

  @Volatile
  private var constructorRef: Constructor<InstantBookPromotionObject>? = null

  public override fun fromJson(reader: JsonReader): InstantBookPromotionObject {
    var providerProfileId: String? = null
    var billingZip: String? = null
    var expirationMonth: String? = null
    var expirationYear: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var firstSixDigits: String? = null
    var lastFourDigits: String? = null
    var registrationId: String? = null
    var useVantivProtect: Boolean? = null
    var validateCreditCard: Boolean? = null
    // Starts as all ones, and each optional key found clears its bit, so any of bits 1 to 10 still
    // set marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue is needed too, since skipName consumes only the key; without it the unknown
          // value would still be next when the loop reads again.
          reader.skipValue()
        }
        0 -> {
          providerProfileId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providerProfileId", "selectedProviderProfileId", reader)
        }
        1 -> {
          // An explicit JSON null still clears the bit, so the property ends up null instead of
          // taking its default; only a missing key keeps the default.
          billingZip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          expirationMonth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          expirationYear = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          firstSixDigits = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          lastFourDigits = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          registrationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          useVantivProtect = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          validateCreditCard = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
      }
    }
    reader.endObject()
    // Every optional property was present, so the primary constructor can be used directly.
    if (mask0 == -2047) {
        val selectedProviderProfileId0 = providerProfileId ?:
            throw Util.missingProperty("providerProfileId", "selectedProviderProfileId", reader)
        return InstantBookPromotionObject(
            selectedProviderProfileId0,
            billingZip,
            expirationMonth,
            expirationYear,
            firstName,
            lastName,
            firstSixDigits,
            lastFourDigits,
            registrationId,
            useVantivProtect,
            validateCreditCard) }
    // Otherwise the defaults constructor fills the properties whose bits are still set.
    @Suppress("UNCHECKED_CAST") val localConstructor0 = this.constructorRef ?:
        InstantBookPromotionObject::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the getDeclaredConstructor signature: the eleven properties, then mask0
    // marking which parameters take defaults, then null for the marker slot. A missing
    // selectedProviderProfileId throws missingProperty before the call.
    return localConstructor0.newInstance(
        providerProfileId ?: throw Util.missingProperty("providerProfileId",
        "selectedProviderProfileId", reader),
        billingZip,
        expirationMonth,
        expirationYear,
        firstName,
        lastName,
        firstSixDigits,
        lastFourDigits,
        registrationId,
        useVantivProtect,
        validateCreditCard,
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: InstantBookPromotionObject?) {
    // Null is rejected outright; callers that must write null need the nullSafe wrapper the
    // message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in a fixed order, and for nullable properties the writer's serializeNulls
    // setting decides whether a null-valued key appears.
    writer.beginObject()
    writer.name("selectedProviderProfileId")
    stringAdapter.toJson(writer, value.providerProfileId)
    writer.name("billingZIP")
    nullableStringAdapter.toJson(writer, value.billingZip)
    writer.name("expirationMonth")
    nullableStringAdapter.toJson(writer, value.expirationMonth)
    writer.name("expirationYear")
    nullableStringAdapter.toJson(writer, value.expirationYear)
    writer.name("firstNameOnCard")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastNameOnCard")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("firstSixDigits")
    nullableStringAdapter.toJson(writer, value.firstSixDigits)
    writer.name("lastFourDigits")
    nullableStringAdapter.toJson(writer, value.lastFourDigits)
    writer.name("payPageResponseRegistrationId")
    nullableStringAdapter.toJson(writer, value.registrationId)
    writer.name("usingVantivEprotectIframe")
    nullableBooleanAdapter.toJson(writer, value.useVantivProtect)
    writer.name("validateCreditCard")
    nullableBooleanAdapter.toJson(writer, value.validateCreditCard)
    writer.endObject()
  }
}

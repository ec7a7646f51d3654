/*
 * Converts Data to and from a JSON object through Moshi. The field adapters are fetched once from
 * the Moshi instance at construction and shared by reading and writing, and one Boolean adapter
 * serves both flags. Reading matches each key by index against a fixed name list and skips unknown
 * keys, while writing puts out all four names in a fixed order.
 */
package com.drarivia.safety.hoopla.bgc.model

import java.util.ArrayList

class DataJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<com.drarivia.safety.hoopla.bgc.model.Data>() {

  /**
   * Each name's position is the case number in the when inside fromJson, so reordering this list
   * means changing those cases too.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options
        .of("backgroundCheckOptionsList",
        "isIdentityExists",
        "isTrustedSeeker",
        "providerFirstName")

  private val nullableArrayListOfBackgroundCheckOptionsAdapter: com.squareup.moshi.JsonAdapter<java.util.ArrayList<com.drarivia.safety.hoopla.bgc.model.BackgroundCheckOptions>?> =
        moshi.adapter<java.util.ArrayList<com.drarivia.safety.hoopla.bgc.model.BackgroundCheckOptions>?>(com.squareup.moshi.Types.newParameterizedType(java.util.ArrayList::class.java, com.drarivia.safety.hoopla.bgc.model.BackgroundCheckOptions::class.java), emptySet(), "backgroundCheckOptionsList")

  /**
   * Used for both isIdentityExists and isTrustedSeeker; javaObjectType asks for the boxed Boolean,
   * so a JSON null can be read.
   */
  private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean?> =
        moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType, emptySet(),
        "isIdentityExists")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "providerFirstName")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.drarivia.safety.hoopla.bgc.model.Data {
    var backgroundCheckOptionsList: java.util.ArrayList<com.drarivia.safety.hoopla.bgc.model.BackgroundCheckOptions>? = null
    var isIdentityExists: kotlin.Boolean? = null
    var isTrustedSeeker: kotlin.Boolean? = null
    var providerFirstName: kotlin.String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched name or -1; for example "isTrustedSeeker" gives
      // 2 and assigns that flag.
      when (reader.selectName(this.options)) {
        0 -> backgroundCheckOptionsList =
                this.nullableArrayListOfBackgroundCheckOptionsAdapter.fromJson(reader)
        1 -> isIdentityExists = this.nullableBooleanAdapter.fromJson(reader)
        2 -> isTrustedSeeker = this.nullableBooleanAdapter.fromJson(reader)
        3 -> providerFirstName = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the next hasNext and selectName would land on
          // it instead of on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the input stay null, and for a repeated key the last value read wins.
    return com.drarivia.safety.hoopla.bgc.model.Data(
        backgroundCheckOptionsList = backgroundCheckOptionsList,
        isIdentityExists = isIdentityExists,
        isTrustedSeeker = isTrustedSeeker,
        providerFirstName = providerFirstName
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: com.drarivia.safety.hoopla.bgc.model.Data?) {
    // A null Data can't be written here; the message points callers to nullSafe().
    if (value_ == null) {
      throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("backgroundCheckOptionsList")
    this.nullableArrayListOfBackgroundCheckOptionsAdapter.toJson(writer,
        value_.backgroundCheckOptionsList)
    writer.name("isIdentityExists")
    this.nullableBooleanAdapter.toJson(writer, value_.isIdentityExists)
    writer.name("isTrustedSeeker")
    this.nullableBooleanAdapter.toJson(writer, value_.isTrustedSeeker)
    writer.name("providerFirstName")
    this.nullableStringAdapter.toJson(writer, value_.providerFirstName)
    writer.endObject()
  }

  /**
   * A capacity of 26 is exactly the length of "GeneratedJsonAdapter(Data)", which is 21 plus 4
   * plus 1 characters.
   */
  override fun toString(): kotlin.String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }
}

/*
 * Maps ComponentWrapper to and from JSON with one nullable Component adapter shared by all four
 * fields, since they all have the same type. fromJson matches each key against the options table
 * and stores the value in the matching local, so a missing or null key stays null. toJson writes
 * all four keys in table order. None of the four fields is required here.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ComponentWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentWrapper>() {

  /**
   * These positions must match the when branches and the toJson order: 0 is subsidized, 1
   * unsubsidized, 2 flatFee and 3 consumer.
   */
  private val options: JsonReader.Options =
          JsonReader.Options.of("subsidized", "unsubsidized", "flatFee", "consumer")

  /**
   * The "subsidisedComponent" name is given only at lookup, and the same instance also reads and
   * writes the other three fields.
   */
  private val nullableComponentAdapter: JsonAdapter<Component?> = moshi.adapter(Component::class.java,
      emptySet(), "subsidisedComponent")

  override fun fromJson(reader: JsonReader): ComponentWrapper? {
    reader.beginObject()

    var subsidisedComponent: Component? = null
    var unSubsidisedComponent: Component? = null
    var flatFeeComponent: Component? = null
    var consumerComponent: Component? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A nested component that lacks label or rows throws from the Component adapter, so one
        // bad component makes the whole wrapper fail.
        0 -> subsidisedComponent = nullableComponentAdapter.fromJson(reader)
        1 -> unSubsidisedComponent = nullableComponentAdapter.fromJson(reader)
        2 -> flatFeeComponent = nullableComponentAdapter.fromJson(reader)
        3 -> consumerComponent = nullableComponentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // For {} this gives a wrapper whose four components are all null.
    return ComponentWrapper(
        subsidisedComponent = subsidisedComponent,
        unSubsidisedComponent = unSubsidisedComponent,
        flatFeeComponent = flatFeeComponent,
        consumerComponent = consumerComponent
    )
  }

  override fun toJson(writer: JsonWriter, value: ComponentWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subsidized")
    nullableComponentAdapter.toJson(writer, value.subsidisedComponent)
    writer.name("unsubsidized")
    nullableComponentAdapter.toJson(writer, value.unSubsidisedComponent)
    writer.name("flatFee")
    nullableComponentAdapter.toJson(writer, value.flatFeeComponent)
    writer.name("consumer")
    nullableComponentAdapter.toJson(writer, value.consumerComponent)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("ComponentWrapper").append(')')
    }
  }
}

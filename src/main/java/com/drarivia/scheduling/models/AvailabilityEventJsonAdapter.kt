/*
 * Reads and writes AvailabilityEvent as a JSON object with the keys "eventId", "start" and "end".
 * A String adapter and a single LocalDateTime adapter, shared by both times, are fetched from the
 * Moshi instance at construction, so that instance must be able to supply a LocalDateTime adapter.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDateTime

class AvailabilityEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilityEvent>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "start", "end")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "eventId")

  private val nullableLocalDateTimeAdapter:
      JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  override fun toJson(writer: JsonWriter, value: AvailabilityEvent?): Unit {
    // A null event is refused here, and wrapping the adapter with nullSafe() writes JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("eventId")
    nullableStringAdapter.toJson(writer, value.eventId)
    writer.name("start")
    nullableLocalDateTimeAdapter.toJson(writer, value.startDate)
    writer.name("end")
    nullableLocalDateTimeAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AvailabilityEvent? {
    // Keys missing from the input leave these null, and a key repeated in the object keeps its
    // last value.
    var eventId: String? = null
    var startDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventId = nullableStringAdapter.fromJson(reader)

        1 -> startDate = nullableLocalDateTimeAdapter.fromJson(reader)

        2 -> endDate = nullableLocalDateTimeAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailabilityEvent(
        eventId = eventId,
        startDate = startDate,
        endDate = endDate
    )
  }

  /**
   * The capacity of 39 matches "GeneratedJsonAdapter(AvailabilityEvent)", which is 20 + 1 + 17 + 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append('(').append("AvailabilityEvent").append(')')
  }
}

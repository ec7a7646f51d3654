/*
 * Converts DashboardList to and from a JSON object whose dashboard key holds an array of modules.
 * The array is read and written by the adapter Moshi supplies for List<DashboardModule>, so each
 * element goes through whatever adapter that Moshi instance resolves for DashboardModule. A null
 * or absent dashboard key throws, and other keys are skipped.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DashboardListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DashboardList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dashboard")

  /**
   * Built from a parameterized type, so Moshi keeps DashboardModule as the element type rather
   * than producing an untyped list.
   */
  private val listOfNullableDashboardModuleAdapter: JsonAdapter<List<DashboardModule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DashboardModule::class.java),
      emptySet(), "dashboardModules")

  override fun fromJson(reader: JsonReader): DashboardList {
    var dashboardModules: List<DashboardModule>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the Kotlin property dashboardModules and the JSON key dashboard, since
        // the two differ.
        0 -> dashboardModules = listOfNullableDashboardModuleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dashboardModules", "dashboard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardList(
        dashboardModules = dashboardModules ?: throw Util.missingProperty("dashboardModules",
            "dashboard", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DashboardList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dashboard")
    listOfNullableDashboardModuleAdapter.toJson(writer, value_.dashboardModules)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DashboardList").append(')') }
}

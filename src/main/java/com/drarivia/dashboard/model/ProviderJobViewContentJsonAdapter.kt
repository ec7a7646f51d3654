/*
 * Converts ProviderJobViewContent to and from a JSON object with the keys label, jobs and search.
 * The label goes through a String adapter, jobs through a List<JobData> adapter and search through
 * a Search adapter, all taken from the Moshi instance passed in. Reading walks the object, keeps
 * the last value seen for each known key and skips all others. It then requires label and jobs but
 * allows search to stay null.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.ProviderJobViewContent.JobData
import com.drarivia.dashboard.model.ProviderJobViewContent.Search
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ProviderJobViewContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderJobViewContent>() {

	/**
	 * selectName returns 0 to 2 in this order and -1 for any other name.
	 */
	private val options = JsonReader.Options.of("label", "jobs", "search")

	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")

	private val listOfJobDataAdapter = moshi.adapter<List<JobData>>(
		Types.newParameterizedType(List::class.java, JobData::class.java), emptySet(), "jobs"
	)

	/**
	 * Search is nullable in the model, so a JSON null here is stored rather than rejected.
	 */
	private val nullableSearchAdapter = moshi.adapter<Search?>(Search::class.java, emptySet(), "search")

	override fun toJson(writer: JsonWriter, value_: ProviderJobViewContent?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("label")
		stringAdapter.toJson(writer, value_.label)
		writer.name("jobs")
		listOfJobDataAdapter.toJson(writer, value_.jobs)
		writer.name("search")
		// The search key is written even when the value is null. Whether it then appears in the
		// output depends on the writer's serializeNulls setting.
		nullableSearchAdapter.toJson(writer, value_.search)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): ProviderJobViewContent {
		var label: String? = null
		var jobs: List<JobData>? = null
		var search: Search? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
				1 -> jobs = listOfJobDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobs", "jobs", reader)
				// There is no null check here, unlike branches 0 and 1.
				2 -> search = nullableSearchAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// For example, {"label":"x","jobs":[]} yields a null search, while {"jobs":[]} throws
		// missingProperty for label.
		return ProviderJobViewContent(
			label ?: throw Util.missingProperty("label", "label", reader),
			jobs ?: throw Util.missingProperty("jobs", "jobs", reader),
			search
		)
	}

	/**
	 * The returned text names the adapter and its target type, which makes it easier to recognise
	 * in Moshi error messages and debugging output.
	 */
	override fun toString(): String {
		return buildString(44) {
			append("GeneratedJsonAdapter").append('(').append("ProviderJobViewContent").append(')')
		}
	}
}

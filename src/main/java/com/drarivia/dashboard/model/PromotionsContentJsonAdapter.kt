/*
 * Converts PromotionsContent to and from a JSON object whose single key "promotions" holds a list
 * of Promotion objects. Both directions hand the list to a Moshi adapter for List<Promotion>,
 * which in turn relies on the Promotion adapter that the same Moshi instance provides. Reading
 * requires the key to be present with a non-null value, and any other keys are skipped.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.PromotionsContent.Promotion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PromotionsContentJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionsContent>() {

	/**
	 * selectName returns 0 for "promotions" and -1 for any other name, which drives the branches
	 * in fromJson.
	 */
	private val options = JsonReader.Options.of("promotions")

	private val listOfPromotionAdapter = moshi.adapter<List<Promotion>>(
		Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(), "mPromotionsList"
	)

	override fun toJson(writer: JsonWriter, value_: PromotionsContent?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("promotions")
		listOfPromotionAdapter.toJson(writer, value_.mPromotionsList)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): PromotionsContent {
		var mPromotionsList: List<Promotion>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null here throws at once, so "promotions": null and a missing key both
				// fail, each with its own message. If the key repeats, the last value wins.
				0 -> mPromotionsList = listOfPromotionAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("mPromotionsList", "promotions", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue discards the whole value, including nested arrays or objects.
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// The elvis check runs after endObject, so the whole object is consumed before a missing
		// list is reported.
		return PromotionsContent(mPromotionsList
			?: throw Util.missingProperty("mPromotionsList", "promotions", reader)
		)
	}

	override fun toString(): String {
		return buildString(39) {
			append("GeneratedJsonAdapter").append('(').append("PromotionsContent").append(')')
		}
	}
}

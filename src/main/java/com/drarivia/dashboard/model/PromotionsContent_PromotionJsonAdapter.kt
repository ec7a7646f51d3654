/*
 * Reads and writes a PromotionsContent.Promotion as a JSON object with four string keys: imageURL,
 * primaryLabel, secondaryLabel and destinationURL. A single String adapter from the Moshi instance
 * serves all four fields. fromJson collects each value into a nullable local while walking the
 * object and builds the Promotion only after endObject, so the key order in the input does not
 * matter.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionsContent_PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionsContent.Promotion>() {

	/**
	 * Indices 0 to 3 follow this order and must match the numbered branches in fromJson.
	 */
	private val options = JsonReader.Options.of("imageURL", "primaryLabel", "secondaryLabel", "destinationURL")

	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mImageUrl")

	override fun toJson(writer: JsonWriter, value_: PromotionsContent.Promotion?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// The keys are always written in this fixed order, each through the shared string adapter.
		writer.beginObject()
		writer.name("imageURL")
		stringAdapter.toJson(writer, value_.mImageUrl)
		writer.name("primaryLabel")
		stringAdapter.toJson(writer, value_.mPrimaryLabel)
		writer.name("secondaryLabel")
		stringAdapter.toJson(writer, value_.mSecondaryLabel)
		writer.name("destinationURL")
		stringAdapter.toJson(writer, value_.mDestinationUrl)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): PromotionsContent.Promotion {
		var mImageUrl: String? = null
		var mPrimaryLabel: String? = null
		var mSecondaryLabel: String? = null
		var mDestinationUrl: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Each key that is present must hold a non-null string. A JSON null throws
				// immediately, and the message names both the property and the JSON key.
				0 -> mImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mImageUrl", "imageURL", reader)
				1 -> mPrimaryLabel = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("mPrimaryLabel", "primaryLabel", reader)
				2 -> mSecondaryLabel = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("mSecondaryLabel", "secondaryLabel", reader)
				3 -> mDestinationUrl = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("mDestinationUrl", "destinationURL", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Calling skipValue after skipName drops the entire value, so an unknown entry
					// such as "extra": {"a": 1} is ignored along with all its contents.
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// The arguments are checked from left to right, so the first missing key is the one
		// reported. For example, an object with only imageURL fails on primaryLabel.
		return PromotionsContent.Promotion(mImageUrl ?: throw Util.missingProperty("mImageUrl", "imageURL", reader),
			mPrimaryLabel ?: throw Util.missingProperty("mPrimaryLabel", "primaryLabel", reader),
			mSecondaryLabel ?: throw Util.missingProperty("mSecondaryLabel", "secondaryLabel", reader),
			mDestinationUrl ?: throw Util.missingProperty("mDestinationUrl", "destinationURL", reader)
		)
	}

	override fun toString(): String {
		return buildString(49) {
			append("GeneratedJsonAdapter").append('(').append("PromotionsContent.Promotion").append(')')
		}
	}
}

/*
 * Maps Gender to and from its API string. Writing uses apiValue and writes null for a null value;
 * reading looks the string up through getGenderStatus.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class GenderAdapter : JsonAdapter<Gender>() {
    override fun toJson(writer: JsonWriter, value: Gender?) {
        writer.value(value?.apiValue())
    }

    override fun fromJson(reader: JsonReader): Gender {
        reader.nextString()?.let {
            return Gender.getGenderStatus(it)
        }
        return Gender.NONE
    }
}

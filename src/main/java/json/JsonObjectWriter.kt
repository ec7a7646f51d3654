/*
 * Walks an org.json value tree recursively and issues the matching Moshi writer calls, so nested
 * objects and arrays are streamed directly.
 */
package json

import com.squareup.moshi.JsonWriter
import org.json.JSONArray
import org.json.JSONObject

/** Writes an org.json object, with its nested objects and arrays, through a Moshi [JsonWriter]. */
class JsonObjectWriter(private val writer: JsonWriter) {

    fun write(value: Any?) {
        when (value) {
            // JSONObject.NULL must be caught here; otherwise the else branch would write its
            // toString as the string "null".
            null, JSONObject.NULL -> writer.nullValue()
            is JSONObject -> {
                writer.beginObject()
                for (key in value.keys()) {
                    writer.name(key)
                    write(value.get(key))
                }
                writer.endObject()
            }
            is JSONArray -> {
                writer.beginArray()
                for (i in 0 until value.length()) write(value.get(i))
                writer.endArray()
            }
            is Boolean -> writer.value(value)
            is Number -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }
}

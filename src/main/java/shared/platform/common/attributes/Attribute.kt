package shared.platform.common.attributes

import org.json.JSONObject

/**
 * One item of an attribute page: its key, type ("placeholder", "action", "label"), label and
 * description; a disabled action is shown but not enabled.
 */
open class Attribute(
    @JvmField val key: String,
    @JvmField val type: String,
    @JvmField var label: String,
    @JvmField var description: String?,
    @JvmField var disabled: Boolean,
) {
    companion object {
        /** Placeholders become [AttributePlaceHolder]s, which the page's binder fills itself. */
        @JvmStatic
        fun parse(json: JSONObject): Attribute {
            val key = json.optString("key")
            val type = json.optString("type")
            val label = json.optString("label")
            val description = if (json.has("description")) json.optString("description") else null
            val disabled = json.optBoolean("disabled", false)
            return if (type == "placeholder") AttributePlaceHolder(key, label, description, disabled)
            else Attribute(key, type, label, description, disabled)
        }

        @JvmStatic
        fun parseList(json: JSONObject): MutableList<Attribute> {
            val list = ArrayList<Attribute>()
            val array = json.optJSONArray("attributes") ?: return list
            for (i in 0 until array.length()) list.add(parse(array.getJSONObject(i)))
            return list
        }
    }
}

package shared.platform.common.attributes

import org.json.JSONObject

/** One section of an attribute page: its key, title and attributes, top to bottom. */
class Section(@JvmField val key: String, @JvmField val title: String, @JvmField val attributes: MutableList<Attribute>) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject): Section = Section(json.optString("key"), json.optString("title"), Attribute.parseList(json))
    }
}

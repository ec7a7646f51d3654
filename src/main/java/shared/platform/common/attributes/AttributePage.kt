/*
 * Holds a parsed attribute page and looks up attributes by key, searching its sections first and
 * then its footer blocks.
 */
package shared.platform.common.attributes

import org.json.JSONObject

/** A page of attributes: sections shown in order and a footer; page[key] finds an attribute anywhere on it. */
class AttributePage(@JvmField val key: String, @JvmField val sections: MutableList<Section>, @JvmField val footer: Footer) {
    operator fun get(key: String): Attribute? {
        // The first match wins, so a key found in both a section and the footer returns the
        // section's attribute. A key found nowhere gives null.
        for (section in sections) section.attributes.find { it.key == key }?.let { return it }
        for (block in footer.blocks) block.attributes.find { it.key == key }?.let { return it }
        return null
    }

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): AttributePage {
            val sections = ArrayList<Section>()
            val array = json.optJSONArray("sections")
            // A missing sections array gives an empty list. A missing footer reaches Footer.parse
            // as null.
            if (array != null) for (i in 0 until array.length()) sections.add(Section.parse(array.getJSONObject(i)))
            return AttributePage(json.optString("key"), sections, Footer.parse(json.optJSONObject("footer")))
        }
    }
}

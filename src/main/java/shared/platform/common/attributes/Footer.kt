package shared.platform.common.attributes

import org.json.JSONObject

/** The page's footer: blocks of call-to-action attributes, each block one row. */
class Footer(@JvmField val blocks: MutableList<Block>) {
    /** One row of the footer. */
    class Block(@JvmField val attributes: MutableList<Attribute>)

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): Footer {
            val blocks = ArrayList<Block>()
            val array = json?.optJSONArray("blocks")
            if (array != null) for (i in 0 until array.length()) blocks.add(Block(Attribute.parseList(array.getJSONObject(i))))
            return Footer(blocks)
        }
    }
}

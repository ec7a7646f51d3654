package wh

import attributes.Attribute2
import attributes.AttributeMap
import attributes.AttributeType2

/**
 * The edit a skills pop-over saves: under "boolean", the labels picked among yes/no attributes (each of the list's
 * yes/no attributes is sent "true" when picked, "false" when not); under an attribute id, the option labels picked of
 * that list attribute (sent by their option ids, as ExperienceModel.buildAttributes does).
 */
object AttributeMapper {
    @JvmStatic
    fun buildAttributeMap(attributes: List<Attribute2>, picked: Map<String, List<String>>): AttributeMap {
        val edit = ExperienceModel.buildAttributes(attributes, picked.filterKeys { it != BOOLEAN })
        picked[BOOLEAN]?.let { labels ->
            attributes.filter { it.type == AttributeType2.BOOLEAN }.forEach { edit.put(it.id, (it.label in labels).toString()) }
        }
        return edit
    }

    /** The same edit, as the bio card's highlights name it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun map(attributes: List<Attribute2>, picked: Map<String, Any>): AttributeMap =
        buildAttributeMap(attributes, picked.mapValues { it.value as List<String> })

    private const val BOOLEAN = "boolean"
}

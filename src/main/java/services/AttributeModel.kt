package services

import attributes.AttributeMap
import attributes.ListAttribute

object AttributeModel {
    /**
     * The profile's list attributes as an edit, each with the ids of its options that are set, but those named in
     * modified, which take the options whose labels it gives (a label the attribute doesn't list goes as it is).
     */
    @JvmStatic
    fun mergeAttributes(profileAttributes: List<*>, modified: Map<String, List<String>>): AttributeMap {
        val merged = AttributeMap()
        for (attribute in profileAttributes.filterIsInstance<ListAttribute>()) {
            val id = "attr-" + attribute.id.removePrefix("attr-")
            val picked = modified[id]
            merged.clearValues(id)
            if (picked == null) {
                attribute.attributesToBePersistedInListFormat.forEach { merged.addValue(id, it.id) }
            } else {
                picked.forEach { label -> merged.addValue(id, attribute.groupValues.firstOrNull { it.label == label }?.id ?: label) }
            }
        }
        return merged
    }
}

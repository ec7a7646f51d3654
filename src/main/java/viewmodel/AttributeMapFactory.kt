package viewmodel

import attributes.Attribute2
import attributes.AttributeMap
import wh.ExperienceModel

/** The experience card's name for ExperienceModel.buildAttributes: the edit that sets each attribute to the option labels picked. */
object AttributeMapFactory {
    @JvmStatic
    fun toAttributeMap(attributes: List<Attribute2>, picked: Map<String, Any>): AttributeMap =
        ExperienceModel.buildAttributes(attributes, picked)
}

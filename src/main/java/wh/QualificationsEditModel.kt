package wh

import attributes.Attribute2
import attributes.AttributeType2
import attributes.ListAttribute
import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * A caregiver's qualifications (the profile's "qualifications" attributes) as the qualifications card and its skills
 * pop-over read them: the labels of the yes/no qualifications and of the options of the care type's own lists, all of
 * them in EDIT mode and only those the caregiver has in VIEW mode.
 */
class QualificationsEditModel(private val qualifications: List<Attribute2>, private val mode: ExperienceEditMode) {

    fun getAttributes(type: ServiceType): MutableList<String> {
        val typeKey = "service." + type.name.lowercase().split('_')
            .mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }.joinToString("") + "."
        val lists = qualifications.filterIsInstance<ListAttribute>().filter { it.id.removePrefix("attr-").startsWith(typeKey) }
        val options = lists.flatMap { if (mode == ExperienceEditMode.EDIT) it.groupValues else it.attributesToBePersistedInListFormat }
        return (booleanLabels(qualifications, mode) + options.map { it.label }).toMutableList()
    }
}

/** The labels of the yes/no attributes: every one in EDIT mode, those set to "true" in VIEW mode. */
internal fun booleanLabels(attributes: List<Attribute2>, mode: ExperienceEditMode): List<String> =
    attributes.filter { it.type == AttributeType2.BOOLEAN && (mode == ExperienceEditMode.EDIT || it.value.toBoolean()) }
        .map { it.label }

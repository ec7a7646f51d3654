package wh

import attributes.Attribute2
import attributes.AttributeMap
import attributes.ListAttribute

/** Whether the experience is read for showing (the options that are set) or for editing (every option). */
enum class ExperienceEditMode {
    VIEW,
    EDIT
}

/**
 * A caregiver's experience attributes (the profile's "experience" list) as the experience pop-overs read them: each
 * errand category is a list attribute, and gives the labels of its options, all of them in EDIT mode and only the
 * ones that are set in VIEW mode.
 */
class ExperienceViewData(private val experience: List<Attribute2>, private val mode: ExperienceEditMode) {
    fun generalErrands(): MutableList<String> = labels("service.careGigs.generalErrands")

    fun shopping(): MutableList<String> = labels("service.careGigs.shopping")

    fun vacationServices(): MutableList<String> = labels("service.careGigs.vacationServices")

    fun partiesEvents(): MutableList<String> = labels("service.careGigs.partiesEvents")

    fun movingHelp(): MutableList<String> = labels("service.careGigs.movingHelp")

    private fun labels(id: String): MutableList<String> {
        val group = group(experience, "attr-$id") ?: return mutableListOf()
        val options = if (mode == ExperienceEditMode.EDIT) group.groupValues else group.attributesToBePersistedInListFormat
        return options.map { it.label }.toMutableList()
    }
}

/** The list attribute of the experience under id, with or without the app's "attr-" prefix. */
private fun group(experience: List<Attribute2>, id: String): ListAttribute? =
    experience.firstOrNull { it.id.removePrefix("attr-") == id.removePrefix("attr-") } as? ListAttribute

/**
 * The edit that sets the categories given (each attribute id with the option labels picked): the picked options of
 * each, by the option ids of its list attribute in the experience (a label it doesn't list goes as it is).
 */
fun ExperienceViewData.buildAttributeMap(experience: List<Attribute2>, picked: Map<String, List<String>>): AttributeMap {
    val attributes = AttributeMap()
    for ((id, labels) in picked) {
        val options = group(experience, id)?.groupValues.orEmpty()
        for (label in labels) {
            attributes.addAttribute(id, options.firstOrNull { it.label == label }?.id ?: label)
        }
    }
    return attributes
}

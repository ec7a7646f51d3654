package wh

import attributes.Attribute2
import attributes.AttributeMap
import attributes.ListAttribute
import com.drarivia.sdk.caremodules.provider.ServiceType

/** Whether the experience is read for showing (the options that are set) or for editing (every option). */
enum class ExperienceEditMode {
    VIEW,
    EDIT
}

/**
 * A caregiver's experience attributes (the profile's "experience" list) as the experience pop-overs read them: each
 * list attribute gives the labels of its options, all of them in EDIT mode and only the ones that are set in VIEW
 * mode. A service's own list is its "careServices" attribute (servicesName), as "attr-service.specialNeeds.careServices".
 */
open class ExperienceViewData(
    private val experience: List<Attribute2>,
    private val mode: ExperienceEditMode,
    private val servicesName: String = "careServices"
) {
    /** The option labels of each list attribute by its "attr-" id; the pop-overs put their picks here. */
    val attributes: MutableMap<String, Any> = experience.filterIsInstance<ListAttribute>().associateTo(LinkedHashMap()) {
        val options = if (mode == ExperienceEditMode.EDIT) it.groupValues else it.attributesToBePersistedInListFormat
        "attr-" + it.id.removePrefix("attr-") to options.map { option -> option.label }
    }

    fun generalErrands(): MutableList<String> = labels("service.careGigs.generalErrands")

    fun shopping(): MutableList<String> = labels("service.careGigs.shopping")

    fun vacationServices(): MutableList<String> = labels("service.careGigs.vacationServices")

    fun partiesEvents(): MutableList<String> = labels("service.careGigs.partiesEvents")

    fun movingHelp(): MutableList<String> = labels("service.careGigs.movingHelp")

    /** The experience card's names for the parties-and-events and vacation-services errands. */
    fun parties(): MutableList<String> = partiesEvents()

    fun services(): MutableList<String> = vacationServices()

    /** The special needs the caregiver is comfortable with: the diagnoses, as selectedValues. */
    fun comfortableWith(): MutableList<String> = selectedValues()

    /** Where a tutor is willing to work. */
    fun tutoringLocations(): MutableList<String> = labels("service.tutoring.location")

    /** A special-needs caregiver's own services (the care type's careServices list, as getValues). */
    fun specialNeedsFor(type: ServiceType): MutableList<String> = getValues(type)

    /**
     * The list the experience card shows for a care type: the ages cared for (child care, special needs), the
     * housekeeping services, the subjects tutored or the animals.
     */
    open fun attributesFor(type: ServiceType): MutableList<String> = labels("service.${typeKey(type)}." + when (type) {
        ServiceType.HOUSEKEEPING -> "services"
        ServiceType.TUTORING -> "subjectAreas"
        ServiceType.PET_CARE -> "animals"
        else -> "ageGroups"
    })

    /** The most children a child-care provider cares for at once (the numberOfChildren value), "0" without it. */
    val childCount: String = experience.firstOrNull { it.id.endsWith("numberOfChildren") }?.value ?: "0"

    /** The special-needs diagnoses (the needs pop-over's picks). */
    fun selectedValues(): MutableList<String> = labels("service.specialNeeds.sub.diagnoses")

    /** The services of the care type's own list, as "attr-service.specialNeeds.careServices" for SPECIAL_NEEDS. */
    fun getValues(type: ServiceType): MutableList<String> {
        return labels("service.${typeKey(type)}.$servicesName")
    }

    /** The care type as the attribute ids name it, as "specialNeeds" for SPECIAL_NEEDS. */
    private fun typeKey(type: ServiceType): String =
        type.name.lowercase().split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }.joinToString("")

    /** The labels of the yes/no experience attributes (a senior caregiver's skills): all, or those set. */
    fun getAttributes(type: ServiceType): MutableList<String> = booleanLabels(experience, mode).toMutableList()

    /** The label of the experience with twins, in EDIT [mode] or where it is set; "" otherwise. */
    fun getTwinsAttribute(mode: ExperienceEditMode): String = flag("experienceWithTwins", mode)

    /** The label of the experience with special-needs children, in EDIT [mode] or where it is set; "" otherwise. */
    fun getSpecialNeedsAttribute(mode: ExperienceEditMode): String = flag("expSpecialNeedsChildren", mode)

    private fun flag(id: String, mode: ExperienceEditMode): String =
        experience.firstOrNull { it.id.endsWith(id) }?.takeIf { mode == ExperienceEditMode.EDIT || it.value.toBoolean() }?.label ?: ""

    @Suppress("UNCHECKED_CAST")
    protected fun labels(id: String): MutableList<String> = (attributes["attr-$id"] as? List<String>).orEmpty().toMutableList()
}

/** The list attribute of the experience under id, with or without the app's "attr-" prefix. */
private fun group(experience: List<Attribute2>, id: String): ListAttribute? =
    experience.firstOrNull { it.id.removePrefix("attr-") == id.removePrefix("attr-") } as? ListAttribute

/**
 * The edit that sets the categories given (each attribute id with the option labels picked): the picked options of
 * each, by the option ids of its list attribute in the experience (a label it doesn't list goes as it is).
 */
fun ExperienceViewData.buildAttributeMap(experience: List<Attribute2>, picked: Map<String, List<String>>): AttributeMap =
    ExperienceModel.buildAttributes(experience, picked)

object ExperienceModel {
    /** The edit that sets each attribute given (its id with the option labels picked), as buildAttributeMap. */
    @JvmStatic
    fun buildAttributes(experience: List<Attribute2>, picked: Map<String, Any>): AttributeMap {
        val attributes = AttributeMap()
        for ((id, labels) in picked) {
            val options = group(experience, id)?.groupValues.orEmpty()
            for (label in labels as List<*>) {
                attributes.addAttribute(id, options.firstOrNull { it.label == label }?.id ?: label.toString())
            }
        }
        return attributes
    }
}

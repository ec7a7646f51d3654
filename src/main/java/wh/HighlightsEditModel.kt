package wh

import attributes.Attribute2

/**
 * A caregiver's highlights (the profile's "highlights" attributes) as the profile's cards read them; the COVID-19
 * vaccine status is the highlight "sitter.covid.vaccine.status", "true" for vaccinated and "false" for not.
 */
class HighlightsEditModel(private val highlights: List<Attribute2>, private val mode: ExperienceEditMode) {

    private fun covid19Status(): String? =
        highlights.firstOrNull { it.id.removePrefix("attr-") == COVID19_STATUS }?.value

    /** Whether the caregiver gave their vaccine status at all. */
    fun hasCovid19Status(): Boolean = !covid19Status().isNullOrEmpty()

    fun isCovid19Vaccinated(): Boolean = covid19Status().toBoolean()

    /** The labels of the yes/no highlights (the pet-care skills), the vaccine status apart: all, or those set. */
    /** The labels of the yes/no highlights in this model's mode, as the bio card shows and edits them. */
    fun items(): MutableList<String> = getAttributes(mode)

    fun getAttributes(mode: ExperienceEditMode): MutableList<String> =
        booleanLabels(highlights.filter { it.id.removePrefix("attr-") != COVID19_STATUS }, mode).toMutableList()

    private companion object {
        const val COVID19_STATUS = "sitter.covid.vaccine.status"
    }
}

package wh

import attributes.ListAttribute

/**
 * The languages a caregiver speaks (the profile's languagesSpoken: one list attribute of languages) as the bio card and
 * its languages edit read them: the labels of all the languages in EDIT mode, of those the caregiver speaks in VIEW.
 */
class LanguagesEditModel(private val languages: List<*>, private val mode: ExperienceEditMode) {
    fun items(): MutableList<String> = languages.filterIsInstance<ListAttribute>()
        .flatMap { if (mode == ExperienceEditMode.EDIT) it.groupValues else it.attributesToBePersistedInListFormat }
        .map { it.label }.toMutableList()
}

package languages

/** The languages a caregiver search can ask for: each name and the value the filter keeps for it. */
object LanguageUtils {
    @JvmField
    val languages: Map<String, String> = linkedMapOf(
        "English" to "English", "Spanish" to "Spanish", "French" to "French", "Chinese" to "Chinese",
        "German" to "German", "Italian" to "Italian", "Portuguese" to "Portuguese", "Russian" to "Russian",
        "Arabic" to "Arabic", "Sign Language (ASL)" to "Sign Language (ASL)"
    )

    /** The name [value] is kept under, or the value itself for a language the list lacks. */
    @JvmStatic
    fun getKeyByValue(value: String, map: Map<String, String>): String =
        map.entries.firstOrNull { it.value == value }?.key ?: value
}

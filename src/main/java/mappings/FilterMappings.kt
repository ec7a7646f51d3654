package mappings

/**
 * The search filter screen's labels (its option lists) and the codes the search parameters keep for
 * them; "Any" (or no label) is the empty code, no filter.
 */
object FilterMappings {
    @JvmField
    val genders: Map<String, String> = linkedMapOf("" to "", "Male" to "M", "Female" to "F")

    @JvmField
    val languages: Map<String, String> = linkedMapOf("" to "", "English" to "English", "Spanish" to "Spanish",
        "French" to "French", "German" to "German", "Chinese" to "Chinese")

    @JvmField
    val providerChildrenCounts: Map<String, String> = linkedMapOf("Any" to "", "1" to "1", "2" to "2", "3+" to "3")

    @JvmField
    val jobChildrenCounts: Map<String, String> = linkedMapOf("Any" to "", "1" to "1", "2" to "2", "3+" to "3")

    /** The job search's age groups (those of jobsearch.SearchViewModel). */
    @JvmField
    val childAgeGroups: Map<String, String> = linkedMapOf("Any" to "", "Newborn" to "newborn", "Toddler" to "toddler",
        "Early School" to "earlyschool", "Elementary School" to "elementaryschool", "Pre-teen" to "preteen")

    /** The care types the screen shows (odd jobs and special needs by their short names) and their service ids. */
    @JvmField
    val serviceVerticals: Map<String, String> = linkedMapOf("Child Care" to "CHILDCARE", "Senior Care" to "SENIRCARE",
        "Special Needs" to "SPCLNEEDS", "Pet Care" to "PETCAREXX", "Housekeeping" to "HOUSEKEEP", "Tutoring" to "TUTORINGX",
        "Errands" to "CAREGIGSX")

    /** The first label whose code is value; empty when no label has it. */
    @JvmStatic
    fun getKeyByValue(value: String, map: Map<String, String>): String =
        map.entries.firstOrNull { it.value == value }?.key ?: ""
}

package util

object ServiceNames {
    /** A service's name as the pickers list it: without surrounding spaces; null for none. */
    @JvmStatic
    fun normalize(name: String?): String? = name?.trim()?.takeIf { it.isNotEmpty() }
}

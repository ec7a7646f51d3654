package listeners

/**
 * Told once when the user first edits a range selector (the selector holds none yet).
 */
fun interface OneTimeEditedListener {
    fun onEdited()
}

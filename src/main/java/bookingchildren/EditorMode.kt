package bookingchildren

/** How a child editor asks: the full child (name and date of birth) or only the date of birth. */
enum class EditorMode {
    FULL,
    DOB
}

package ng

/** The emergency-contact relationship as the backend names it. */
enum class ContactRelationship {
    PARENT,
    GRANDPARENT,
    FRIEND,
    RELATIVE,
    OTHER
}

package childmodels

/** A child the day-care lead is for: its id, the label shown (name), its date of birth as typed (MMyyyy) and its place in the list. */
class ChildModel(val id: String, val name: String, var dob: String, val order: String)

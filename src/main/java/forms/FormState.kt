package forms

/** What an employer's enrollment form asks for beyond the employee's details: whether a role must be picked. */
data class FormState(val requiresRole: Boolean = false)

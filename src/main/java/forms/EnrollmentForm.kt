package forms

/**
 * The employee details entered during enterprise (employer) enrollment; its callers only hold it.
 */
class EnrollmentForm

package repository

/**
 * The enterprise (employer) enrollment data source the enrollment view models are built with. Its callers only hold it; no member of it is called in the tree.
 */
class EnrollmentRepository

package enrollmentdata

import javax.inject.Inject

/** The child-care enrollment's data source. Its view model only holds it; no member of it is called in the tree. */
class EnrollmentRepository @Inject constructor()

package enrollmentconfig

import javax.inject.Inject

/** The child-care enrollment's settings. Its view model only holds it; no member of it is called in the tree. */
class EnrollmentConfig @Inject constructor()

package app.main.enrollment

import app.member.ServiceType

/**
 * The answers of the enrollment under way, one instance shared by its screens (ActivityInterceptor hands it to each).
 */
class EnrollmentDataModel {
    /** The kind of care the enrollment is for. */
    var serviceId: ServiceType = ServiceType.UNKNOWN
}

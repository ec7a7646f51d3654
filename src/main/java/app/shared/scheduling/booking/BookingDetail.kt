package app.shared.scheduling.booking

import app.shared.scheduling.type.CaregiverBookingStatus

/** A booking as the caregiver's booking screens read it: its status, the care session and the family. */
class BookingDetail(
    val bookingId: String,
    val bookingStatus: CaregiverBookingStatus,
    val session: Session,
    val seeker: Seeker
) {
    class Member(val profile: Person, val account: Person)
    class Person(val id: String?, val name: String?)
    class Schedule(val startTime: String)
    class Session(val member: Member, val schedule: Schedule)
    class Seeker(val member: Member)
}

package app.main.enrollment

import app.member.ServiceType
import java.util.Date

/**
 * The answers of the enrollment under way, one instance shared by its screens (ActivityInterceptor hands it to each).
 */
class EnrollmentDataModel {
    /** The kind of care the enrollment is for. */
    var serviceId: ServiceType = ServiceType.UNKNOWN

    /** The kind of care within the service (the button's label, e.g. "Nannies"), as the classic steps take it. */
    var careType = ""

    /** How soon the seeker needs care, as the answer's text reads. */
    var howSoon = ""

    /** The kind of care, under the name the choice of care screens give it. */
    var vertical: ServiceType
        get() = serviceId
        set(value) {
            serviceId = value
        }

    /** The enrollment's request, as the ZIP code screen reads its kind of care from it. */
    val request: EnrollmentDataModel get() = this

    /** The account step's answers: the name, the e-mail address and how the member heard about us. */
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var hearAboutUs: String? = null

    /** The member's answers that go with the account: where and what kind of care. */
    val memberInfo: MemberInfo? = MemberInfo()

    /** The ZIP code where care is needed, as the job post sends it. */
    @JvmField var jobZip: String? = null
    private val zipDigits = arrayOfNulls<String>(5)

    /** The ZIP code where care is needed, and its five digits as the location step's fields hold them. */
    val zip: String? get() = jobZip
    val zipDigit1: String? get() = zipDigits[0]
    val zipDigit2: String? get() = zipDigits[1]
    val zipDigit3: String? get() = zipDigits[2]
    val zipDigit4: String? get() = zipDigits[3]
    val zipDigit5: String? get() = zipDigits[4]

    fun setZip(zip: String?) {
        jobZip = zip
    }

    fun setZipDigit1(digit: String?) {
        zipDigits[0] = digit
    }

    fun setZipDigit2(digit: String?) {
        zipDigits[1] = digit
    }

    fun setZipDigit3(digit: String?) {
        zipDigits[2] = digit
    }

    fun setZipDigit4(digit: String?) {
        zipDigits[3] = digit
    }

    fun setZipDigit5(digit: String?) {
        zipDigits[4] = digit
    }

    /** The child-care job the classic steps post: its kind, description, wishes, rates, date and times, children and days. */
    @JvmField var jobType: String? = null
    @JvmField var jobDescription: String? = null
    @JvmField var collegeDegree = false
    @JvmField var ownTransportation = false
    @JvmField var nonSmoker = false
    @JvmField var comfortableWithPets = false
    @JvmField var firstAidOrCpr = false
    @JvmField var mealPreparation = false
    @JvmField var lightHousekeeping = false
    @JvmField var dropPickupChildren = false
    @JvmField var hourlyRateFrom = 0
    @JvmField var hourlyRateTo = 0
    @JvmField var jobDate: Date? = null
    @JvmField var startTime: String? = null
    @JvmField var endTime: String? = null
    @JvmField var ageGroup1Count = 0
    @JvmField var ageGroup2Count = 0
    @JvmField var ageGroup3Count = 0
    @JvmField var ageGroup4Count = 0
    @JvmField var day1Selected = false
    @JvmField var day2Selected = false
    @JvmField var day3Selected = false
    @JvmField var day4Selected = false
    @JvmField var day5Selected = false
    @JvmField var day6Selected = false
    @JvmField var day7Selected = false
    @JvmField var firstTimeSlotSelected = false
    @JvmField var secondTimeSlotSelected = false
    @JvmField var thirdTimeSlotSelected = false
    @JvmField var fourthTimeSlotSelected = false

    fun selectVertical(serviceId: ServiceType) {
        vertical = serviceId
    }

    fun selectHowSoon(answer: String) {
        howSoon = answer
    }

    /** Where and what kind of care the member enrolling needs. */
    class MemberInfo {
        var zipCode: String? = null
        var serviceCode: String? = null
    }
}

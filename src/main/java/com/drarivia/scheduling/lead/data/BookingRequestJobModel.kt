/*
 * A parcelable booking-request job that bundles its time block, address, seeker, children, service
 * details and pay, with two flags derived from them.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcelable

import com.drarivia.graphql.models.job.TimeBlockParsed

import booking.InstantBookingType
import com.drarivia.graphql.type.JobType
import com.drarivia.graphql.type.SubServiceType

import kotlinx.parcelize.Parcelize

import no.ServiceType

@Parcelize
data class BookingRequestJobModel(
    val id: String,
    val timeBlock: TimeBlockModel?,
    val address: AddressModel,
    val seeker: SeekerModel,
    val children: List<ChildCareChildModel>?,
    val serviceDetails: ServiceDetailsModel?,
    val payRange: PayRangeModel? = null,
    val careType: String = "",
    val subServiceType: SubServiceType = SubServiceType.UNKNOWN,
    var jobType: JobType = JobType.NONE,
    val instantBookingType: InstantBookingType = InstantBookingType.UNKNOWN__,
    val recurrenceRules: List<RecurrenceRule> = emptyList(),
    var jobDuration: Double = 0.0,
    val dogWalkingDuration: String = "0",
    var recurringPreciseTimeBlock: TimeBlockParsed? = null,
    val isTripleOptInFulfillment: Boolean = false
) : Parcelable {
    /**
     * False when serviceDetails is null, because the safe call then compares null with
     * CHILD_CARE_SERVICE.
     */
    val isChildCareService =
        serviceDetails?.serviceType == ServiceType.CHILD_CARE_SERVICE

    /**
     * True only for pet care whose jobType is IB_RECURRING_CARE. It is computed once at
     * construction, so later assigning the var jobType does not change it.
     */
    val isPetCareRecurring =
        serviceDetails?.serviceType == ServiceType.PET_CARE_SERVICE &&
                jobType == JobType.IB_RECURRING_CARE
}

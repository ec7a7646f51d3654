/*
 * Parcelable UI model of a provider's payment details for a job. The boarding-or-daycare,
 * dog-walking, walk-duration and one-time fields are public vars, but init recomputes them from
 * subServiceType and jobType, so constructor arguments for them are overwritten.
 */
package com.drarivia.scheduling.lead.uimodel

import android.os.Parcelable
import com.drarivia.scheduling.segments.ProviderPaymentSummaryLineItem
import com.drarivia.graphql.type.JobType
import com.drarivia.graphql.type.SubServiceType
import kotlinx.parcelize.Parcelize
import com.drarivia.graphql.type.PaymentMode

@Parcelize
class ProviderPaymentDetailsUiModel(
        val baseRate: Double,
        val durationHours: Double,
        val extraFee: Double,
        val paymentMode: PaymentMode = PaymentMode.UNKNOWN,
        val paymentLineItems: List<ProviderPaymentSummaryLineItem> = emptyList(),
        val careType: String = "",
        val subServiceType: SubServiceType = SubServiceType.UNKNOWN,
        val jobType: JobType = JobType.NONE,
        val seekerFirstName: String = "",
        var boardingOrDaycare: Boolean = false,
        var dogWalking: Boolean = false,
        var dogWalkingDuration: String = "0",
        var oneTime: Boolean = false
) : Parcelable {
    // The derived flags always follow the service and job type, whatever was passed in
    init {
        boardingOrDaycare =
                subServiceType == SubServiceType.BOARDING || subServiceType == SubServiceType.PET_DAYCARE

        dogWalking = (subServiceType == SubServiceType.DOG_WALKING)
        dogWalkingDuration =
            when (subServiceType) {
                SubServiceType.DOG_WALKING -> {
                    // Hours become whole minutes, truncated: 0.5 gives "30", and 1.26 gives 75.6
                    // and then "75".
                    val durInMins = durationHours * 60
                    durInMins.toInt().toString()
                }
                else -> "0"
            }
        oneTime =
                jobType == JobType.ONE_TIME || jobType == JobType.IB_ONE_TIME_CARE
    }
}

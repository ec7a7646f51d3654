/*
 * Holds a member's account profile so that Moshi can read it from JSON and it can be passed
 * between Android components as a Parcelable. Every constructor parameter has a default. A JSON
 * object missing any key still decodes: absent strings and numbers become null, and absent flags
 * become false. Nested business model details are carried by BusinessModel, which decodes the same
 * way. The one renamed property reads and writes the JSON key "lastFour" rather than its own name.
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both annotations act on the constructor. Moshi fills its parameters from JSON keys of the same
 * names, and Parcelize writes and restores each property, including the nested BusinessModel,
 * which is itself Parcelable.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class AccountGeneral(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val fullLegalName: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val timeZone: String? = null,
    val email: String? = null,
    val overallStatus: String? = null,
    val hasMemberEverFilledOneTimeAvailability: Boolean = false,
    val homePhone: String? = null,
    val workPhone: String? = null,
    val mobilePhone: String? = null,
    val primaryPhone: String? = null,
    val dateOfBirth: String? = null,
    val providerId: Int? = null,
    val hasStripeAccount: Boolean = false,
    val personalInfoCompleted: Boolean = false,
    val bankInfoCompleted: Boolean = false,
    val additionalInfoNeeded: Boolean = false,
    val bankInfoDated: Boolean = false,
    val bankAccountNumber: String? = null,
    val firstNameOnCard: String? = null,
    val lastNameOnCard: String? = null,
    val isUnderAge: Boolean = false,
    val memberType: String? = null,
    val memberSubType: String? = null,
    val memberSubscriptionType: String? = null,
    val nextPaymentDateAction: String? = null,
    val status: String? = null,
    val featured: Boolean = false,
    val paidBasic: Boolean = false,
    val isFacebookConnected: Boolean = false,
    val facebookUserId: Int? = null,
    val showConnections: Boolean = false,
    val showCareConnections: Boolean = false,
    val fetchBookingTakeovers: Boolean = false,
    val externalId: Long? = null,
    val isPaused: Boolean = false,
    val businessModel: BusinessModel? = null,
    val showOnline: Boolean = false,
    val showReadReceipt: Boolean = false,
    val shortName: String? = null,
    val federalDisclosureAccepted: Boolean = false,
    val stateDisclosureRequired: Boolean = false,
    val stateDisclosureAccepted: Boolean = false,
    val sitterRequestCopyOfBGCAccepted: Boolean = false,
    val sitterRequestCopyOfBGCRequired: Boolean = false,
    val securityCode: String? = null,
    val gender: String? = null,
    val ssnTraceRetryCount: Int? = null,
    val eligibleForGIUpdate: Boolean = false,
    val smsOptedIn: Boolean = false,
    val userUUID: String? = null,
    val primaryService: String? = null,
    val isVaccinated: Boolean = false,
    val videoCallOptedIn: Boolean = false,
    @Json(name = "lastFour")
    val lastFourDebitCardDigits: String? = null
): Parcelable

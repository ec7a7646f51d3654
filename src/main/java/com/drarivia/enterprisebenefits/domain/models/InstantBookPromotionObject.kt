/*
 * Holds a request body that Moshi serializes through a generated adapter. The selected provider
 * profile ID is required, while the ten other fields default to null, so callers can send only
 * what they have. Several Kotlin names differ from their JSON keys, such as billingZip for
 * billingZIP.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantBookPromotionObject(
	@Json(name = "selectedProviderProfileId")
	val providerProfileId: String,
	@Json(name = "billingZIP")
	val billingZip: String? = null,
	@Json(name = "expirationMonth")
	val expirationMonth: String? = null,
	@Json(name = "expirationYear")
	val expirationYear: String? = null,
	@Json(name = "firstNameOnCard")
	val firstName: String? = null,
	@Json(name = "lastNameOnCard")
	val lastName: String? = null,
	@Json(name = "firstSixDigits")
	val firstSixDigits: String? = null,
	@Json(name = "lastFourDigits")
	val lastFourDigits: String? = null,
	@Json(name = "payPageResponseRegistrationId")
	val registrationId: String? = null,
	@Json(name = "usingVantivEprotectIframe")
	val useVantivProtect: Boolean? = null,
	@Json(name = "validateCreditCard")
	val validateCreditCard: Boolean? = null,
)

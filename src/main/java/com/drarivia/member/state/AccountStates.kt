package com.drarivia.member.state

import android.os.Bundle
import attributes.AttributeMap
import com.drarivia.sdk.caremodules.CareAccount
import service.AccountResult

/** What the account screen's load (the account, and for the primary member the card on file) came to. */
sealed class AccountLoadState

/** The account could not be had. */
object NoAccountState : AccountLoadState()

/** The account as loaded (details.account) and, when it was asked for, the card on file (creditCardDetails). */
class AccountLoaded(val details: AccountResult, val creditCardDetails: CreditCardDetails?) : AccountLoadState()

/** The card on file as its load answered it: wrapper.profile is the card, when there is one. */
class CreditCardDetails(val wrapper: Wrapper?) {
    class Wrapper(val profile: AccountResult.CreditCard?)
}

/** What a Done on the account form came to. */
sealed class SaveState

/** Nothing was changed. */
object NoChanges : SaveState()

/** The email and its confirmation differ. */
object EmailMismatch : SaveState()

/** The phone number was emptied. */
object PhoneRequired : SaveState()

/** Nothing was sent; showError tells whether a field was wrong. */
class SaveOutcome(val showError: Boolean) : SaveState()

/** The changes were sent: the server's answer, whether a new phone number went with them, and what was sent. */
class SaveSent(val response: AccountResult, val phoneChanged: Boolean, val attributes: AttributeMap) : SaveState()

/** The fields of the account form as typed, when Done is tapped. */
class AccountFormValues {
    var firstName: String = ""
    var lastName: String = ""
    var middleName: String = ""
    var address: String = ""
    var addressLine2: String = ""
    var city: String = ""
    var state: String = ""
    var zip: String = ""
    var primaryPhone: String = ""
    var email: String = ""
    var confirmEmail: String = ""
    var isFbConnected: Boolean = false
    var showConnections: Boolean = false
    var dateOfBirth: String = ""

    /** The birth date as typed (MM/dd/yyyy), as the save reads it. */
    val dateOfBirthText: String get() = dateOfBirth

    /** The first name, trimmed; null when it was emptied. */
    fun effectiveFirstName(): String? = firstName.trim().ifEmpty { null }

    /** The email, trimmed. */
    fun effectiveEmail(): String = email.trim()
}

/** What the identity check (eBureau) that a legal-information change needs came to. */
sealed class EBureauResult

/** The check refused the change, with its message. */
class EBureauFailure(val message: String?) : EBureauResult()

/** The check passed: the account and the changes to save with the check's answer (bundle). */
class EBureauSuccess(
    val invalidateAccount: Boolean,
    val account: CareAccount,
    val accountChanges: AttributeMap,
    val bundle: Bundle?,
) : EBureauResult()

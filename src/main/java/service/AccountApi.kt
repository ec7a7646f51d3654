package service

import androidx.lifecycle.LiveData
import attributes.AttributeMap
import com.drarivia.sdk.caremodules.CareAccount
import app.attribute.result.ServerStatus
import network.CareRequestGroup

/**
 * The member's account on the server: fetching it and saving changes to it.
 */
interface AccountApi {
    /** The account of the member signed in; null when it could not be fetched. */
    fun loadAccount(group: CareRequestGroup): LiveData<AccountResult>

    /** Saves the changed fields; the answer holds the account as now stored. */
    fun updateAccount(account: CareAccount, changes: AttributeMap, verified: Boolean, group: CareRequestGroup): LiveData<AccountResult>

    /** updateAccount as a caregiver's settings toggles name it. */
    fun updateProviderAccount(account: CareAccount, changes: AttributeMap, verified: Boolean, group: CareRequestGroup): LiveData<AccountResult> =
        updateAccount(account, changes, verified, group)
}

/** An account call's answer: the account (null on failure), the card on file, the server's message and status. */
class AccountResult(
    @JvmField val account: CareAccount?, @JvmField val message: String?, @JvmField val creditCard: CreditCard? = null,
    @JvmField val status: ServerStatus? = null,
) {
    /** The card on file as the account rows show it ("Visa 1111"). */
    class CreditCard(@JvmField val type: String?, @JvmField val lastFourDigits: String?) : java.io.Serializable {
        val mType: String get() = type ?: ""
        val mLastFourDigits: String get() = lastFourDigits ?: ""
    }
}

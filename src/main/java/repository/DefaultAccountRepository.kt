package repository

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.drarivia.member.state.CreditCardDetails
import attributes.AttributeMap
import com.drarivia.sdk.caremodules.CareAccount
import network.CareRequestGroup
import profile.ProfileUpdate
import service.AccountApi
import service.AccountResult

/**
 * The account screens' repository: the member's account through the account API.
 */
class DefaultAccountRepository(@JvmField val dataSource: AccountApi) {
    /** The data source, as the account screen's toggles reach it. */
    val accountService: AccountApi
        get() = dataSource

    fun loadAccount(group: CareRequestGroup): LiveData<AccountResult> = dataSource.loadAccount(group)

    /** Saves the form's values. */
    fun saveAccount(account: CareAccount, update: ProfileUpdate, group: CareRequestGroup): LiveData<AccountResult> {
        val changes = AttributeMap()
        for ((id, value) in update.toParams()) changes.setAttribute(id, value)
        return dataSource.updateAccount(account, changes, false, group)
    }

    /** Saves the given fields as they are. */
    fun updateAccount(account: CareAccount, changes: AttributeMap, verified: Boolean, group: CareRequestGroup): LiveData<AccountResult> =
        dataSource.updateAccount(account, changes, verified, group)

    /**
     * Saves changes that an identity check (eBureau) has verified; the check's answer goes along with them.
     */
    fun updateVerifiedAccount(account: CareAccount, changes: AttributeMap, eBureau: Bundle?, group: CareRequestGroup): LiveData<AccountResult> {
        eBureau?.keySet()?.forEach { key -> eBureau.getString(key)?.let { changes.setAttribute("eBureau." + key, it) } }
        return dataSource.updateAccount(account, changes, true, group)
    }

    /** The account, as the older account screen asks for it (refresh: the load is always fresh here). */
    fun loadProfile(refresh: Boolean, group: CareRequestGroup): LiveData<AccountResult> = loadAccount(group)

    /** The same account, as the older account screen re-reads it after a change made elsewhere. */
    fun fetchAccount(group: CareRequestGroup): LiveData<AccountResult> = loadAccount(group)

    /** The account again, for a screen coming back to it. */
    fun observeAccount(owner: androidx.lifecycle.LifecycleOwner): LiveData<AccountResult> = dataSource.loadAccount(CareRequestGroup("account"))

    /** The card on file, which comes with the account. */
    fun loadCreditCard(group: CareRequestGroup): LiveData<CreditCardDetails> {
        val card = MediatorLiveData<CreditCardDetails>()
        card.addSource(loadAccount(group)) { card.value = CreditCardDetails(CreditCardDetails.Wrapper(it.creditCard)) }
        return card
    }

    /** Connects the member's Facebook account with its access token; the answer holds the account as now stored. */
    fun loginFacebook(group: CareRequestGroup, token: String?): LiveData<AccountResult> {
        val changes = AttributeMap()
        changes.put("facebookToken", token ?: "")
        changes.put("isFacebookConnected", "true")
        return dataSource.updateAccount(CareAccount(), changes, false, group)
    }

    /** Saves changes that an identity check (eBureau) has verified, as the older account screen names it. */
    fun updateAccountFromBureau(account: CareAccount, changes: AttributeMap, eBureau: Bundle?, group: CareRequestGroup): LiveData<AccountResult> =
        updateVerifiedAccount(account, changes, eBureau, group)

    /** The city and state of a ZIP code (util/cityStateZipByZip), as an AccountResult-free pair; null when unknown. */
    fun lookupZip(group: CareRequestGroup, zip: String): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        lookup.ZipCodeLookup.lookup(zip, group) { status, city, state, _ ->
            result.value = if (status == app.attribute.result.ServerStatus.OK) Pair(city, state) else null
        }
        return result
    }
}

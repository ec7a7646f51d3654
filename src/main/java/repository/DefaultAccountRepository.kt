package repository

import android.os.Bundle
import androidx.lifecycle.LiveData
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
}

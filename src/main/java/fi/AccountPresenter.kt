package fi

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import attributes.AttributeMap
import com.drarivia.sdk.caremodules.CareAccount
import network.CareRequestGroup
import repository.DefaultAccountRepository
import service.AccountResult
import wh.HooplaFormState

/** The Hoopla account form's presenter: the form's values being saved and the account repository they go through. */
class AccountPresenter(@JvmField val repository: DefaultAccountRepository) : ViewModel() {
    var updatedValue = HooplaFormState()

    /** Saves changes that an identity check (eBureau) has verified. */
    fun updateAccountAfterVerification(account: CareAccount, changes: AttributeMap, eBureau: Bundle?, group: CareRequestGroup): LiveData<AccountResult> =
        repository.updateVerifiedAccount(account, changes, eBureau, group)
}

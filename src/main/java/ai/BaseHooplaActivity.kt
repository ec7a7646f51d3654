package ai

import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.c_2
import fi.AccountPresenter
import fi.AccountPresenterFactory
import profile.ProfileUpdate
import service.AccountResult
import settings.BaseAccountActivity
import uh.ComponentProvider
import wh.HooplaFormState

/**
 * The Hoopla account form's base: the account settings base (fetch, Edit / Save, the server's refusal shown) with
 * the form filled by bindAccount, switched by setEditMode and saved from its typed fields (saveAccount) through the
 * account presenter.
 */
abstract class BaseHooplaActivity : BaseAccountActivity() {
    lateinit var presenterFactory: AccountPresenterFactory
    val componentLazy: Lazy<Any> = lazy { ComponentProvider() }
    val accountPresenter: AccountPresenter by lazy {
        ViewModelProvider(this, presenterFactory)[AccountPresenter::class.java]
    }

    abstract fun setEditMode(editEnable: Boolean)
    abstract fun bindAccount()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        accountRepository = accountPresenter.repository
        super.onCreate(savedInstanceState)
    }

    override fun setFieldsEnabled(enabled: Boolean) = setEditMode(enabled)

    override fun populateAccountFields() = bindAccount()

    // The Hoopla form has no loading row, no separate card row and no section to scroll to: bindAccount shows it all.
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun refreshPaymentCard() {}
    override fun scrollToRequestedSection() {}

    /** The Edit / Save action saves what the form's fields hold. */
    override fun saveAccountChanges(profile2: ProfileUpdate) = saveAccount(HooplaFormState())

    /** Sends the form's values; the stored account fills the form again and leaves edit mode. */
    open fun saveAccount(accountEditView: HooplaFormState) {
        val current = account ?: return
        isLoading = true
        accountPresenter.repository.updateAccount(current, accountEditView.toChanges(), false, defaultCareRequestGroup())
            .observe(this) { result -> onAccountSaved(result) }
    }

    /** A save's answer: the stored account shown, or the server's message. */
    fun onAccountSaved(result: AccountResult) {
        isLoading = false
        if (result.account == null) {
            c_2.showAlert(this, "", result.message ?: "")
            return
        }
        account = result.account
        changeEditMode(false)
        bindAccount()
    }
}

package fi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.DefaultAccountRepository

/** Makes the Hoopla account form's presenter over the account repository. */
class AccountPresenterFactory(private val repository: DefaultAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountPresenter(repository) as T
}

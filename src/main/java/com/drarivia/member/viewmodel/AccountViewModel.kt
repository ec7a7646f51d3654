package com.drarivia.member.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.DefaultAccountRepository

/** The account screen's view model: the account repository its loads and saves go through. */
class AccountViewModel(val repository: DefaultAccountRepository) : ViewModel()

/** Makes the account screen's view model over the repository. */
class AccountViewModelFactory(private val repository: DefaultAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountViewModel(repository) as T
}

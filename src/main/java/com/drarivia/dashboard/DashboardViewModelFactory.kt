package com.drarivia.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.DashboardViewModel

/** Makes the dashboard's view model over its last-action repository. */
class DashboardViewModelFactory(private val repository: LastActionRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DashboardViewModel(repository) as T
}

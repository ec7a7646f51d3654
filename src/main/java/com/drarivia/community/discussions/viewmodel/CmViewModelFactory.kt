package com.drarivia.community.discussions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the discussion list's view model with the given maker. */
class CmViewModelFactory<VM : ViewModel>(private val maker: () -> VM) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = maker() as T
}

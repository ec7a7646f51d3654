/*
 * Creates each requested view model reflectively through its no-argument constructor.
 */
package com.drarivia.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the search screens' view models. */
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * A model class without such a constructor throws NoSuchMethodException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}

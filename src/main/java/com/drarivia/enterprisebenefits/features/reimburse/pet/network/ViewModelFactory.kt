package com.drarivia.enterprisebenefits.features.reimburse.pet.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** Makes a view model with [args] as its constructor's arguments, or through [provider] when there are none. */
class ViewModelFactory(private val provider: ViewModelProvider.Factory, private val args: Array<Any>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (args.isEmpty()) provider.create(modelClass, extras)
        else modelClass.constructors.first { it.parameterCount == args.size }.newInstance(*args) as T
}

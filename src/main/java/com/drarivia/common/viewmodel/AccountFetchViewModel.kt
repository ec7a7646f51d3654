/*
 * ViewModel built from a KeysetWrapper that keeps private live-data holders for an account
 * response and an error message.
 */
package com.drarivia.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import keyset.KeysetWrapper

class AccountFetchViewModel(
    keyset: KeysetWrapper,
) : ViewModel() {

    private val accountResponse = MutableLiveData<Any>()
    private val errorResponse = MutableLiveData<String>()

}

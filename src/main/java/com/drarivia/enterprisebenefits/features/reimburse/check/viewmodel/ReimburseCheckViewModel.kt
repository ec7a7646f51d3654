/*
 * Shows the member's mailing address, taken from the session singleton, through the success
 * stream. Loading is switched on before the read and off after it.
 */
package com.drarivia.enterprisebenefits.features.reimburse.check.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.member.SessionState
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject

import vf.ReimburseRepository

class ReimburseCheckViewModel(private val repository: ReimburseRepository) : ViewModel() {
    private val mutableSuccess = MutableLiveData<Any>()
    val success: LiveData<Any> = mutableSuccess

    private val mutableError = MutableLiveData<Any>()
    val error: LiveData<Any> = mutableError

    private val mutableLoading = MutableLiveData<Any>()
    val loading: LiveData<Any> = mutableLoading

    /** Loads the member's mailing address, as the session keeps it, into success; loading is on meanwhile. */
    fun load() {
        mutableLoading.value = true
        // The cast throws ClassCastException if getInstance returns another type. Each null
        // address field becomes an empty string, so success never holds null parts.
        val session = SessionState.getInstance() as SessionState
        mutableSuccess.value = MemberAddressObject(
            session.addressLine1.orEmpty(), session.addressLine2.orEmpty(), session.city.orEmpty(),
            session.state.orEmpty(), session.zipcode.orEmpty()
        )
        // setValue delivers to observers at once, so active observers see true, then the address,
        // then false. It also means load must run on the main thread.
        mutableLoading.value = false
    }
}

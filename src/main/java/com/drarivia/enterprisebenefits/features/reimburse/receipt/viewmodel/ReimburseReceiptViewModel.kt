/*
 * Holds the receipt screen's state: a receipt name, a loaded flag, and receipts, error and loading
 * LiveData, each published as the very MutableLiveData behind it.
 */
package com.drarivia.enterprisebenefits.features.reimburse.receipt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import vf.ReceiptRepository

class ReimburseReceiptViewModel(
    private val repository: ReceiptRepository
) : ViewModel() {
    var receiptName: String = ""
    var receiptsLoaded = false

    private val mutableReceipts = MutableLiveData<Any>()
    val receipts = mutableReceipts

    private val mutableError = MutableLiveData<Any>()
    val error = mutableError

    private val mutableLoading = MutableLiveData<Any>()
    val loading = mutableLoading
}

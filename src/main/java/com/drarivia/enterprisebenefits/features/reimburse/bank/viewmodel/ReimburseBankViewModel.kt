/*
 * Holds the bank reimbursement form, which starts with empty fields and type CHECKING, and
 * publishes whether it may be sent. setAccountType stores the mapped account type and then
 * republishes validity through updateValidity.
 */
package com.drarivia.enterprisebenefits.features.reimburse.bank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import forms.ReimburseBankForm
import vf.ReceiptRepository

class ReimburseBankViewModel(
    val repository: ReceiptRepository
) : ViewModel() {
    val form =  ReimburseBankForm().apply {
        routingNumber = ""
        accountNumber = ""
        confirmAccountNumber = ""
        accountType = "CHECKING"
        name = ""
    }
    val accountTypeView: MutableLiveData<String> = MutableLiveData()
    val routingNumberView: MutableLiveData<String> = MutableLiveData()
    val accountNumberView: MutableLiveData<String> = MutableLiveData()
    val isValidView: MutableLiveData<Boolean> = MutableLiveData()
    fun updateValidity() {
        // Valid only with a 9-character routing number, a non-blank account number, type and name,
        // and a confirmation equal to the account number. For example, "123456789", "4400",
        // "4400", "X" gives true; an 8-character routing number or a confirmation of "4401" gives
        // false.
        isValidView.value = !form.routingNumber.isBlank() && form.routingNumber.length == 9 &&
                !form.accountNumber.isBlank() && !form.accountType.isBlank() &&
                !form.name.isBlank() && !form.confirmAccountNumber.isBlank() &&
                form.confirmAccountNumber == form.accountNumber

    }
    fun setAccountType(accountType: String) {
        val type = if (accountType == "Checking account") "CHECKING" else "SAVINGS"
        form.accountType = type
        updateValidity()
    }
}

package com.drarivia.enterprisebenefits.features.buc.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vf.ReimburseRepository

class AddChildViewModel(private val repository: ReimburseRepository) : ViewModel() {
    
    var isConfirmed = false
    var firstName = ""
    var lastName = ""
    var dateOfBirth = ""
    var relationship = ""

    private val nameLiveData = MutableLiveData<String>()
    val nameLiveDataView: LiveData<String> = nameLiveData
    
    private val submitLiveData = MutableLiveData<Any>()
    val submitLiveDataView: LiveData<Any> = submitLiveData
    
    private val isSubmitEnabledLiveData = MutableLiveData<Boolean>()
    val isSubmitEnabledLiveDataView: LiveData<Boolean> = isSubmitEnabledLiveData
    
    /**
     * Enables submit only when both names are non-empty, the date of birth parses as MM/dd/yyyy
     * and the confirmation flag is set.
     */
    fun updateSubmitEnabled() {
        // The length check rejects short forms like "1/2/2020" up front, since the parser
        // would otherwise accept them.
        val isValidDate = if (dateOfBirth.length == 10) {
            val format = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            format.isLenient = false
            var date: Date? = null
            if (!TextUtils.isEmpty(dateOfBirth)) {
                try {
                    // Parsing is strict, so an exact-length value such as "13/45/2020"
                    // fails to parse and counts as invalid.
                    date = format.parse(dateOfBirth)
                } catch (e: ParseException) {
                    // an unparsable date stays null
                }
            }
            date != null
        } else {
            false
        }
        // An empty relationship does not block submission.
        val valid = firstName.isNotEmpty() &&
                lastName.isNotEmpty() &&
                isValidDate &&
                isConfirmed
        isSubmitEnabledLiveData.value = valid
    }
}

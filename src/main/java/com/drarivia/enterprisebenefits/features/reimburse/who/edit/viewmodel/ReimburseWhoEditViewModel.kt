/*
 * Checks that every child in the list has a first name, a last name and a ten-character birth date
 * that parses as yyyy-MM-dd, and publishes the answer through the valid LiveData. Callers fill
 * children and then call validate, and observers of valid see the result; validate writes only
 * mutableValid, not the entries or errors streams.
 */
package com.drarivia.enterprisebenefits.features.reimburse.who.edit.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import vf.ReimburseRepository
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ReimburseWhoEditViewModel(val repository: ReimburseRepository = ReimburseRepository()): ViewModel() {

    val children = ArrayList<EnterpriseChildObject>()

    val mutableEntries = MutableLiveData<Any>()
    val entries: LiveData<Any> = mutableEntries

    val mutableErrors = MutableLiveData<Map<String,String?>>()
    val errors: LiveData<Map<String,String?>> = mutableErrors

    val mutableValid = MutableLiveData<Boolean>()
    val valid: LiveData<Boolean> = mutableValid

    fun validate() {
        var isValid = true
        // An empty children list skips the loop, so valid is reported as true.
        for (child in children) {
            var hasValidDate = false
            // A date of any other length, such as "2020-1-5", fails here without being parsed.
            if (child.dateOfBirth.length == 10) {
                val dateStr = child.dateOfBirth
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                var date: Date? = null
                if (!TextUtils.isEmpty(dateStr)) {
                    try {
                        date = format.parse(dateStr)
                    } catch (e: ParseException) {
                        // an unparsable date leaves the child invalid
                    }
                }
                hasValidDate = date != null
            }
            // isValid is overwritten for each child, so breaking on the first failure is what
            // keeps a later valid child from turning the result back to true.
            isValid = child.firstName.isNotEmpty() && child.lastName.isNotEmpty() && hasValidDate
            if (!isValid) {
                break
            }
        }
        // Setting value directly requires the main thread; calling validate from a background
        // thread would throw.
        mutableValid.value = isValid
    }

}

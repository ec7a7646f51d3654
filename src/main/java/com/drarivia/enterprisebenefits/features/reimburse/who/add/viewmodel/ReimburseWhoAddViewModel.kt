package com.drarivia.enterprisebenefits.features.reimburse.who.add.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import vf.ReimburseRepository
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReimburseWhoAddViewModel(
    private val repository: ReimburseRepository = ReimburseRepository()
) : ViewModel() {

    private val fieldsLive = MutableLiveData<ReimburseFields>()
    val fields: LiveData<ReimburseFields> = fieldsLive

    private val stateLive = MutableLiveData<ReimburseState>()
    val state: LiveData<ReimburseState> = stateLive

    var name = ""

    var relation = ""

    var dateText = ""

    val saveEnabledLive = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = saveEnabledLive

    // Saving is allowed once both text fields are filled and the date parses as MM/dd/yyyy.
    fun updateSaveEnabled() {
        // "MM/dd/yyyy" is exactly 10 characters, so any other length is rejected before parsing;
        // e.g. "1/2/2020" fails here.
        val validDate = if (dateText.length != 10) {
            false
        } else {
            // Locale.US keeps the digits and parsing the same whatever the device locale is.
            val format: DateFormat = SimpleDateFormat(
                "MM/dd/yyyy",
                Locale.US
            )
            format.isLenient = false
            // Parsing is strict, so a 10-character value such as "13/01/2020" fails instead of
            // rolling over into the next year.
            val date: Date? = if (TextUtils.isEmpty(dateText)) null else try {
                format.parse(dateText)
            } catch (e: ParseException) {
                null
            }
            date != null
        }

        // All three conditions must hold; whitespace-only names and relations still count as
        // filled.
        saveEnabledLive.value =
            name.isNotEmpty() && relation.isNotEmpty() && validDate
    }

}

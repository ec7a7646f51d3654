package com.drarivia.enterprisebenefits.features.specialist.recepient.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRecipient
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SpecialistRecipientViewModel : ViewModel() {
    val requestState = mutableStateOf(SpecialistRequestModel())
    val recipientState = mutableStateOf(SpecialistRecipient())
    val submitted = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val failed = mutableStateOf(false)
    val saved = mutableStateOf(false)
    val helper = LiveDataHolder<Any>()
    // Same instance as helper, exposed under a second name
    val helperEvents: LiveDataHolder<Any> = helper
    /** Whom the help can be for: the member, or someone in the family. */
    val recipients = listOf(SpecialistRecipient(familyMember = false), SpecialistRecipient(familyMember = true))

    /** Continue is on once a recipient is picked. */
    var isPrimaryButtonEnabled by mutableStateOf(false)

    fun updatePrimary(recipient: SpecialistRecipient) {
        recipientState.value = recipient
        isPrimaryButtonEnabled = true
    }

    /** The picked recipient goes into the request, and the request on to the next step. */
    fun onPrimaryButtonClicked() {
        requestState.value.recipient = recipientState.value
        helper.value = Unit
    }

    fun getRequestModel(): SpecialistRequestModel {
        return requestState.value
    }
    fun getRecipient(): SpecialistRecipient {
        return recipientState.value
    }
    companion object {
        @JvmStatic
        fun isValidPastDate(dateStr: String): Boolean {
            // Only exactly eight characters are accepted, so "1012024" is rejected before parsing
            // while "01012024" is parsed.
            if (dateStr.length != 8) return false
            // The pattern is month, day, four-digit year, so "03152020" is March 15, 2020;
            // Locale.US keeps digit parsing independent of the device locale.
            val sdf = SimpleDateFormat("MMddyyyy", Locale.US)
            sdf.isLenient = false
            // Leniency is off, so a value such as "13012020" fails instead of rolling over to
            // January 2021; unparseable text throws ParseException, which is treated as not
            // valid.
            val date = try { sdf.parse(dateStr) } catch (e: ParseException) { null } ?: return false
            // The parsed date is midnight at the start of that day, so today's date counts as past
            // once any time of day has elapsed.
            return date.before(Calendar.getInstance().time)
        }
    }
}

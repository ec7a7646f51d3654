package com.drarivia.enterprisebenefits.features.buc.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vf.ReimburseRepository

class EditChildrenViewModel(
    private val repository: ReimburseRepository
) : ViewModel() {

    val children = ArrayList<EnterpriseChildObject>()

    private val childrenLiveData = MutableLiveData<Any>()
    val childrenLiveDataView: LiveData<Any> = childrenLiveData

    private val errorLiveData = MutableLiveData<Any>()
    val errorLiveDataView: LiveData<Any> = errorLiveData

    private val isValidLiveData = MutableLiveData<Boolean>()
    val isValidLiveDataView: LiveData<Boolean> = isValidLiveData

    /**
     * Valid only if every child has both names and a yyyy-MM-dd birth date. An empty list counts
     * as valid.
     */
    fun validateChildren() {
        var isValid = true

        for (child in children) {
            // The fixed length of 10 rejects unpadded dates. Parsing is strict, so out-of-range
            // values such as "2020-13-40" fail.
            val dateValid = if (child.dateOfBirth.length == 10) {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                format.isLenient = false
                var date: Date? = null
                if (!TextUtils.isEmpty(child.dateOfBirth)) {
                    try {
                        date = format.parse(child.dateOfBirth)
                    } catch (e: ParseException) {
                        // an unparsable date stays null
                    }
                }
                date != null
            } else {
                false
            }
            isValid = child.firstName.isNotEmpty() &&
                    child.lastName.isNotEmpty() &&
                    dateValid

            // Stops at the first invalid child so a later valid child cannot overwrite the false
            // result.
            if (!isValid) {
                break
            }
        }

        isValidLiveData.value = isValid
    }

    constructor() : this(ReimburseRepository())

    /** The rows as shown, one a child. */
    val viewData = ArrayList<ChildViewData>()

    /** A row to add (its position), or -1 to close the editor. */
    val addChildEvent = MutableLiveData<Int>()

    /** The row to redraw, or null to redraw them all. */
    val childUpdated = MutableLiveData<Int?>()

    /** The children as the server keeps them after a save. */
    val childrenSaved = MutableLiveData<List<EnterpriseChildObject>>()

    fun trackScreenViewed() {
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf("screen_name" to "BUC edit children", "user_flow" to "Childcare BUC"))
    }

    /** Takes the children to edit and shows them all. */
    fun onReceive(received: List<EnterpriseChildObject>) {
        children.clear()
        children.addAll(received)
        viewData.clear()
        children.forEachIndexed { index, child -> viewData.add(ChildViewData(index + 1, child)) }
        childUpdated.value = null
    }

    /** Adds a blank child; its position. */
    fun addNewItem(): Int? {
        val child = EnterpriseChildObject("", "", "", "", "", "", false, "")
        children.add(child)
        viewData.add(ChildViewData(children.size, child))
        return children.size - 1
    }

    /** Saves the children once each has both names and a birth date. */
    fun onSaveClick() {
        validateChildren()
        if (isValidLiveData.value != true) return
        viewModelScope.launch {
            repository.updateChildren(children)
                .onSuccess { childrenSaved.value = it }
                .onFailure { errorLiveData.value = it }
        }
    }
}

/** A child's row: its number (from 1) and the child. */
class ChildViewData(val childNumber: Int, val child: EnterpriseChildObject)

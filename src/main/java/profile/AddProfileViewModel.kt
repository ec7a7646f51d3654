package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import com.drarivia.prematch.ui.Result2
import com.drarivia.sdk.models.AttributePages
import jw.TypesUtil

/**
 * The add-profile screen's state: the kind of care's pages as the server gave them, the caregiver's name and whether
 * the kind is in their profile already; the profile is added with the pages' values.
 */
class AddProfileViewModel : ViewModel() {
    private val repository: ProfileRepository = TypesUtil.getComponent().profileRepositoryProvider.get()

    val providerName = MutableLiveData<String?>()
    val isInHerProfile = MutableLiveData<Boolean>()
    /** Set once the profile was added. */
    val profileAdded = MutableLiveData<Boolean>()
    /** The add's error: its code and the server's message. */
    val addError = MutableLiveData<Result2.Error>()

    var serviceId = ""
        private set
    var attributePages: AttributePages? = null
        private set

    /** The kind's pages, asked of the server; an answer without pages is an Error with the server's code. */
    fun getAttributesPage(serviceId: String): LiveData<Result2<AttributePages>> {
        this.serviceId = serviceId
        val result = MutableLiveData<Result2<AttributePages>>()
        repository.getAttributesPage(serviceId) { data, status, message ->
            if (status == ServerStatus.OK && data != null) {
                providerName.value = data.optString("providerName").ifEmpty { null }
                isInHerProfile.value = data.optBoolean("inHerProfile")
                val pages = AttributePages(data)
                attributePages = pages
                result.value = Result2.Success(pages)
            } else {
                result.value = Result2.Error((status ?: ServerStatus.GENERAL_ERROR).value, message)
            }
        }
        return result
    }

    /** Adds the profile with the pages' values. */
    fun addProfile() {
        val pages = attributePages ?: return
        repository.addProfile(serviceId, pages) { status, message ->
            if (status == ServerStatus.OK) profileAdded.value = true
            else addError.value = Result2.Error((status ?: ServerStatus.GENERAL_ERROR).value, message)
        }
    }
}

package tk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributePages
import com.drarivia.sdk.models.BackAction
import network.ApiRequest
import network.CareRequestGroup

/**
 * Posting a job through its attribute pages: the pages of the care type (asked of job/post/setup/KIND/2.0), one shown
 * at a time; each page's action checks its values and goes on, and after the last the job is posted with them all
 * (job/post/KIND/MEMBER).
 */
class PAJAttributesViewModel : ViewModel() {
    var isHoopla = false
    var serviceId = ""
    var attributePages: AttributePages? = null
    private var pageIndex = 0

    val pageLiveData = MutableLiveData<AttributePage>()
    val backAction = MutableLiveData<BackAction>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<String>()
    /** Set once the pages came. */
    val setupState = MutableLiveData<Boolean>()
    /** Set once the job was posted. */
    val jobPosted = MutableLiveData<Boolean>()

    val currentPageId: String? get() = pageLiveData.value?.mPageId

    fun currentIndex(): Int = pageIndex

    fun setupPageData(group: CareRequestGroup, serviceId: String) {
        this.serviceId = serviceId
        loadingState.value = true
        ApiRequest("job/post/setup/$serviceId/2.0", 1).execute(group) { json, status, _, error ->
            loadingState.value = false
            val data = json?.optJSONObject("data")
            if (status == ServerStatus.OK && data != null) {
                setAttributePage(AttributePages(data))
                setupState.value = true
            } else {
                errorState.value = error
            }
        }
    }

    /** The pages to walk, shown from the first. */
    fun setAttributePage(pages: AttributePages) {
        attributePages = pages
        goToPage(0)
    }

    private fun goToPage(index: Int) {
        pageIndex = index
        pageLiveData.value = attributePages!!.pages[index]
    }

    /** A page's action: its values checked, then the next page, or after the last the job posted. */
    fun onAction(group: CareRequestGroup) {
        val pages = attributePages ?: return
        val message = pages.pages[pageIndex].isValid()
        if (message.isNotEmpty()) {
            errorState.value = message
        } else if (pageIndex + 1 < pages.pages.size) {
            goToPage(pageIndex + 1)
        } else {
            val userId = (UserSession.getInstance() as UserSession).userId
            val request = ApiRequest("job/post/$serviceId/$userId", 0)
            request.addParam("attributes", pages.toJSON().toString())
            loadingState.value = true
            request.execute(group) { _, status, _, error ->
                loadingState.value = false
                if (status == ServerStatus.OK) jobPosted.value = true else errorState.value = error
            }
        }
    }

    /** Back goes to the page before, or, on the first page or one that says so, out of the pages. */
    fun handleBackAction() {
        val pages = attributePages ?: return backAction.setValue(BackAction.BACK_OUT)
        val page = pages.pages[pageIndex]
        when {
            page.mBackAction == BackAction.NONE -> {}
            page.mBackAction == BackAction.BACK_OUT || pageIndex == 0 -> backAction.value = BackAction.BACK_OUT
            else -> goToPage(pageIndex - 1)
        }
    }
}

class PAJAttributesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PAJAttributesViewModel() as T
}

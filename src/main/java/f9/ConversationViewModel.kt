package f9

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The Hoopla conversation's title bar: which of its views show, by view id (their visibility). */
class ConversationViewModel : ViewModel() {
    val viewIdToLayoutId = MutableLiveData<Map<Int, Int>>()
}

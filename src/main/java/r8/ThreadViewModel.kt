package r8

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.care.core.data.network.Severity
import app.care.core.model.ConversationItem
import app.care.core.model.ConversationState
import app.care.messaging.conversation.MessageThread
import app.care.messaging.conversation.MessageThreadStore

/**
 * The Hoopla conversation's thread, shared by the screen and its pages: it loads the thread (message/thread), sends
 * the member's replies (message/create) and asks for a video call with the member written to.
 */
class ThreadViewModel : ViewModel(), MessageThread.Listener {
    /** Whether the thread is loading. */
    val loadState = MutableLiveData<Boolean>()

    /** The thread as last loaded or changed. */
    val threadUpdates = MutableLiveData<ConversationState>()

    /** The server's message when a load or a send failed. */
    val errorEvent = MutableLiveData<String>()

    /** The thread whose member is to be called. */
    val callState = MutableLiveData<ConversationState>()

    var thread: MessageThread? = null
        private set

    var jobId: Long = 0L
        private set

    fun loadThread(threadId: String, jobId: Long) = load(MessageThreadStore.get().forThread(threadId), jobId)

    /** The thread with the member written to: the one they have, or none until the first message starts it. */
    fun loadWith(memberId: Long, jobId: Long) = load(MessageThreadStore.get().forMember(memberId), jobId)

    private fun load(current: MessageThread, jobId: Long) {
        this.jobId = jobId
        thread = current
        loadState.value = true
        current.setListener(this)
        if (current.threadId != null || current.state != null) current.reload()
    }

    /** Puts the reply in the thread as sending and sends it. */
    fun send(text: String) {
        val current = thread ?: return
        val state = current.state ?: return
        state.messages.add(ConversationItem(text, null, "outgoing", "", current.threadId, ConversationItem.Status.SENDING, null))
        threadUpdates.value = state
        current.send(text, state.messages.size - 1, false)
    }

    /** A call is asked for once the thread, and so the member in it, is known and not blocked. */
    fun startCall() {
        val state = thread?.state ?: return
        if (state.profile != null && !state.blocked) {
            callState.value = state
        }
    }

    override fun onCleared() {
        thread?.setListener(null)
    }

    override fun onConversationLoaded(state: ConversationState) {
        loadState.value = false
        threadUpdates.value = state
    }

    override fun onLoadFailed(severity: Severity, errorMessage: String?) {
        loadState.value = false
        errorEvent.value = errorMessage ?: ""
    }

    override fun onItemRangeInserted(start: Int, count: Int) {
        threadUpdates.value = thread?.state
    }

    override fun onItemRangeChanged(start: Int, count: Int) {
        threadUpdates.value = thread?.state
    }

    override fun onItemRangeRemoved(start: Int, count: Int) {
        threadUpdates.value = thread?.state
    }

    override fun onSendFailed(message: String?, error: String?) {
        errorEvent.value = error ?: ""
    }

    override fun onBlockedChanged(blocked: Boolean) {
        threadUpdates.value = thread?.state
    }

    override fun updateVideoCallButton() {
        threadUpdates.value = thread?.state
    }

    override fun sendText(message: String) {
        send(message)
    }

    override fun onSendRequested() {
    }
}

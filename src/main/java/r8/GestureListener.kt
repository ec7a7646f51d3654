package r8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.care.core.model.ConversationState
import i8.R

/**
 * The conversation's thread page (with the booking and job it is about, by its arguments BOOKINGID, JOBID and
 * CONVERSATIONID, or without a thread id the member written to, the screen's "toId"): the thread's messages, oldest
 * first, and the reply box with its send button.
 */
class GestureListener : Fragment() {

    /** The thread's view model, which the screen shares with this page. */
    fun workingMode(): ThreadViewModel = ViewModelProvider(requireActivity()).get(ThreadViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hoopla_thread_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = workingMode()
        val messages = view.findViewById<LinearLayout>(R.id.thread_messages)
        val reply = view.findViewById<EditText>(R.id.thread_reply)
        model.threadUpdates.observe(viewLifecycleOwner) { state -> showMessages(messages, state) }
        view.findViewById<View>(R.id.thread_send).setOnClickListener {
            val text = reply.text.toString().trim()
            if (text.isNotEmpty()) {
                reply.setText("")
                model.send(text)
            }
        }
        val threadId = arguments?.getString("CONVERSATIONID")
        val memberId = requireActivity().intent.getLongExtra("toId", 0L)
        if (threadId != null && model.thread?.threadId != threadId) {
            model.loadThread(threadId, arguments?.getLong("JOBID") ?: 0L)
        } else if (threadId == null && memberId != 0L && model.thread == null) {
            model.loadWith(memberId, arguments?.getLong("JOBID") ?: 0L)
        }
    }

    private fun showMessages(messages: LinearLayout, state: ConversationState?) {
        messages.removeAllViews()
        for (item in state?.messages ?: emptyList()) {
            val row = TextView(messages.context)
            row.text = item.text
            row.textAlignment = if (item.kind == "outgoing") View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
            messages.addView(row)
        }
    }
}

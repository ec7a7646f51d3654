package k8

import android.view.View
import android.widget.TextView
import app.care.core.model.ConversationState
import com.drarivia.android.inbox.videoCall.VideoCallActivity
import com.drarivia.android.messaging.HooplaConversationActivity
import com.drarivia.patternlib.hoopla.Avatar
import i8.R

/**
 * What the Hoopla conversation does with its view models' values, by kind: 0 the thread is loading (the progress
 * shows) or loaded; 1 the thread: the member's name and picture head the screen, and the call menu shows unless the
 * member is blocked; 2 a failed load or send: the server's message; 3 a call asked for: the video call starts
 * (request 5001 reloads the thread after it); 5 the title bar's views to show or hide.
 */
class ConversationCallback(private val activity: HooplaConversationActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (value == true) activity.showProgressDialog() else activity.dismissProgressDialog()
            1 -> {
                val state = value as ConversationState
                val profile = state.profile ?: return
                activity.findViewById<TextView>(R.id.name).text = profile.displayName
                val avatar = activity.findViewById<Avatar>(R.id.image)
                avatar.setDisplayName(profile.displayName)
                avatar.imageUrl = profile.imageUrl
                activity.conversationViewModel.viewIdToLayoutId.value =
                    mapOf(R.id.actionBarMenu to if (state.blocked) View.GONE else View.VISIBLE)
            }
            2 -> activity.showToast(value as String)
            3 -> {
                val state = value as ConversationState
                val profile = state.profile
                VideoCallActivity.launchOutgoingCall(activity, profile.displayName, profile.imageUrl, profile.memberId,
                    false, activity.threadViewModel.thread?.threadId, 5001)
            }
            5 -> for ((viewId, visibility) in value as Map<*, *>) {
                activity.findViewById<View>(viewId as Int)?.visibility = visibility as Int
            }
        }
    }
}

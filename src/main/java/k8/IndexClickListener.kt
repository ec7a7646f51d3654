package k8

import android.view.View
import com.drarivia.android.messaging.HooplaConversationActivity

/** The Hoopla conversation's title bar buttons, by kind: 0 back leaves the screen; 1 the call menu calls the member. */
class IndexClickListener(private val activity: HooplaConversationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.threadViewModel.startCall()
        }
    }
}

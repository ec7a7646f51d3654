/*
 * Feeds the conversation's pager its fragments. The page count depends on whether the activity has
 * a profile fragment, and only the visible page is resumed.
 */
package k8

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drarivia.android.messaging.HooplaConversationActivity

/** The conversation's pages: the thread, and on tablets the member's profile after it. */
class ChatPagerAdapter(private val activity: HooplaConversationActivity, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = if (activity.profileContainerFragment == null) 1 else 2

    /**
     * Position 1 is asked for only when getCount returned 2, which means the profile fragment was
     * non-null at that check.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) activity.bookingAndJobContainerFragment else activity.profileContainerFragment!!

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Messages" else "Profile"
}

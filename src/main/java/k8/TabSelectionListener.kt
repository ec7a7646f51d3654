package k8

import com.drarivia.android.messaging.HooplaConversationActivity
import com.google.android.material.tabs.TabLayout
import i8.R

/** The conversation's tabs (kind 0): the selected tab's title is set in the bold face, the others in the regular one. */
class TabSelectionListener(private val activity: HooplaConversationActivity, private val kind: Int) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        HooplaConversationActivity.applyTabFont(activity, tab.position, R.font.lato_bold)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        HooplaConversationActivity.applyTabFont(activity, tab.position, R.font.lato)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

package com.drarivia.android.careview.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.hilt.HiltComponentActivity
import app.member.SessionState
import app.modules.community.profile.CmUserProfileFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.resources.StringRes2
import com.drarivia.community.common.data.CmViewData
import com.drarivia.community.common.model.Category
import com.drarivia.community.list.CmDiscussionsFragment
import com.drarivia.member.view.profile.HooplaCareProfileFragment
import com.drarivia.member.view.profile.RainyDayCareProfileFragment
import com.drarivia.patternlib.AvailabilityFragment
import com.drarivia.patternlib.BottomNavigationBar
import com.drarivia.patternlib.DrawableIds
import com.drarivia.prematch.ui.HooplaProviderJobMatchesFragment
import com.drarivia.sdk.caremodules.UserSession
import g.a.a.w.Session

/**
 * Hilt-enabled activity, the home under the classic bottom bar: the bar's taps (through TabClickListener) pick the
 * tab by its tag, and the tab's fragment is shown in the content frame. A tab's fragment is kept
 * in fragments by tab index; a ReusableFragment (and, with a community module, a community
 * fragment) is shown again when its tab is picked again, any other is made anew.
 */
class BottomBarHomeActivity : HiltComponentActivity() {

    /** A tab fragment that is kept when its tab is left and shown again when the tab is picked. */
    interface ReusableFragment

    /** The bar's item listener: the bar reads this screen and itself through it on every tap. */
    class TabClickListener(
        @JvmField val homeActivity: BottomBarHomeActivity,
        @JvmField val navigationBar: BottomNavigationBar
    ) : BottomNavigationBar.ItemClickListener {
        init {
            homeActivity.navigationBar = navigationBar
        }
    }

    @JvmField var navigationMode = BottomNavigationBar.NavMode.NORMAL
    @JvmField var showAltCommunityTabs = false
    @JvmField var communityTabReselected = false

    /** The tab tags in bar order: members, sitters (alternate), and the two community sets. */
    @JvmField val defaultTabTags = arrayOf("Home", "Search", "Messages", "Jobs", "Account")
    @JvmField val alternateTabTags = arrayOf("Home", "Search", "Messages", "Availability", "Account")
    @JvmField val communityTabTags = arrayOf("Home", "Discussions", "Account", "Jobs", "createPostTag")
    @JvmField val altCommunityTabTags = arrayOf("Home", "Discussions", "Account", "Availability", "createPostTag")

    @JvmField var currentTag = "Home"
    @JvmField var currentIndex = 0
    @JvmField val fragments = HashMap<Int, Fragment>()
    @JvmField var shownFragment: Fragment? = null
    @JvmField var navigationBar: BottomNavigationBar? = null

    /**
     * Lays out the content frame above the bar, with the bar's TabClickListener, and shows the tab that the launch's
     * Tag names (Home when none, or when the member's bar has no such tab); a tag of the community set only opens the
     * bar in its community mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.bottom_navigation_activity)
        val bar = findViewById<BottomNavigationBar>(ViewIds.bottom_navigation_bar)
        bar.setItemClickListener(TabClickListener(this, bar))
        if (Session.getInstance().usesAlternateTabs()) {
            bar.replaceItem(3, BottomNavigationBar.TabItem(DrawableIds.availability_selector, StringRes2.navigation_item_availability))
        }
        val tag = intent.getStringExtra("Tag") ?: "Home"
        if (currentTabTags().none { it.equals(tag, ignoreCase = true) } && communityTabTags.any { it.equals(tag, ignoreCase = true) }) {
            navigationMode = BottomNavigationBar.NavMode.COMMUNITY
            bar.setMode(navigationMode)
        }
        currentTag = tag
        currentIndex = getCurrentTabIndex()
        currentTag = currentTabTags()[currentIndex]
        bar.setSelectedIndex(currentIndex)
        getFragment()
        showCurrentFragment()
    }

    /** A post sent from the composer that the bar opened (request 1011) shows in the discussions: their list is read again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            fragments.values.filterIsInstance<CmDiscussionsFragment>().forEach { it.mItemClickListener.onInteraction(CmViewData.Refresh) }
        }
    }

    /** The tags of the tabs the bar shows now. */
    fun currentTabTags(): Array<String> = when {
        navigationMode == BottomNavigationBar.NavMode.COMMUNITY ->
            if (showAltCommunityTabs) altCommunityTabTags else communityTabTags
        Session.getInstance().usesAlternateTabs() -> alternateTabTags
        else -> defaultTabTags
    }

    /** The bar index of the current tag (0, Home, when the tag is not in the bar). */
    fun getCurrentTabIndex(): Int =
        currentTabTags().indexOfFirst { it.equals(currentTag, ignoreCase = true) }.coerceAtLeast(0)

    /** A picked tab has been seen: its news indicator goes. */
    fun onTabSelected(tag: String) {
        val index = currentTabTags().indexOfFirst { it.equals(tag, ignoreCase = true) }
        val bar = navigationBar
        if (bar != null && index >= 0 && bar.items.containsKey(index)) {
            bar.setItemIndicator(index, false)
        }
    }

    /** Takes the fragment on screen away before another tab's is shown; only a kept kind stays. */
    fun prepareFragmentSwitch() {
        val fragment = shownFragment ?: return
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment is ReusableFragment || fragment is CmDiscussionsFragment || fragment is CmUserProfileFragment) {
            transaction.hide(fragment)
        } else {
            transaction.remove(fragment)
            fragments.values.remove(fragment)
        }
        transaction.commitAllowingStateLoss()
        shownFragment = null
    }

    /** Makes the current tab's fragment and keeps it under the tab's index; null for a tab with none. */
    fun getFragment(): Fragment? {
        val fragment: Fragment = when {
            currentTag.equals("Discussions", ignoreCase = true) ->
                CmDiscussionsFragment.newInstance(0, false, Category(id = -1, description = "", title = "All Community"))
            currentTag.equals("Account", ignoreCase = true) && navigationMode == BottomNavigationBar.NavMode.COMMUNITY ->
                CmUserProfileFragment().apply { arguments = ownCommunityProfile() }
            currentTag.equals("Account", ignoreCase = true) ->
                if ((UserSession.getInstance() as UserSession).isProvider()) HooplaCareProfileFragment() else RainyDayCareProfileFragment()
            currentTag.equals("Availability", ignoreCase = true) -> AvailabilityFragment()
            currentTag.equals("Jobs", ignoreCase = true) && !(UserSession.getInstance() as UserSession).isSeeker() ->
                HooplaProviderJobMatchesFragment()
            currentTag.equals("Home", ignoreCase = true) -> com.drarivia.dashboard.DashboardFragment()
            else -> return null
        }
        val old = fragments.put(currentIndex, fragment)
        if (old != null && old.isAdded) {
            supportFragmentManager.beginTransaction().remove(old).commitAllowingStateLoss()
        }
        return fragment
    }

    /** The member's own community profile, under the names the session keeps (the log-in e-mail is the community's user name). */
    private fun ownCommunityProfile(): Bundle {
        val session = SessionState.getInstance() as SessionState
        return Bundle().apply {
            putString("USER_NAME", session.lastLoginName)
            putString("DISPLAY_NAME", listOfNotNull(session.firstName, session.lastName).joinToString(" ").trim())
        }
    }

    /** Shows the current tab's fragment in the content frame. */
    fun showCurrentFragment() {
        val fragment = fragments[currentIndex] ?: return
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(ViewIds.fragment_container, fragment, currentTag)
        }
        transaction.commitAllowingStateLoss()
        shownFragment = fragment
    }

    companion object {
        /** Shows the kept fragment of the tab at index again, hiding the one on screen. */
        @JvmStatic
        fun showExistingFragment(activity: BottomBarHomeActivity, index: Int) {
            val fragment = activity.fragments[index] ?: return
            val transaction = activity.supportFragmentManager.beginTransaction()
            val shown = activity.shownFragment
            if (shown != null && shown !== fragment) {
                transaction.hide(shown)
            }
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(ViewIds.fragment_container, fragment, activity.currentTag)
            }
            transaction.commitAllowingStateLoss()
            activity.shownFragment = fragment
        }

        /** Opens the home over the screens above it, on the tab with the given tag. */
        @JvmStatic
        fun launch(index: Int, from: android.app.Activity, tag: String) {
            from.startActivity(android.content.Intent(from, BottomBarHomeActivity::class.java)
                .putExtra("TagIndex", index).putExtra("Tag", tag)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        /** The same, as the payment screens call it. */
        @JvmStatic
        fun start(index: Int, from: android.app.Activity, tag: String) = launch(index, from, tag)

        /** The same, as the terms-of-use triage calls it. */
        @JvmStatic
        fun openTab(from: android.app.Activity, tag: String, index: Int) = launch(index, from, tag)

        /** The same, as the booking details call it to book again (the zip code the search starts from). */
        @JvmStatic
        fun start(from: android.app.Activity, index: Int, tag: String, zipCode: String?) = launch(index, from, tag)

        /** The same, as the pay-and-benefits screen's find-a-job calls it for the signed-in member (Home is every bar's first tab). */
        @JvmStatic
        fun startHome(from: android.app.Activity, index: Int, memberId: Int, memberType: String?) = launch(index, from, "Home")
    }
}

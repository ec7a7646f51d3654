/*
 * Hosts a conversation screen: it inflates the layout, checks that each required view exists,
 * wraps them in a binding and shows a tabbed ViewPager whose pages come from ChatPagerAdapter. On
 * a fresh start, launch extras (booking, job, thread and care type) become arguments of a new
 * GestureListener fragment, and tablets also get a ProfileContainerFragment. After recreation both
 * fragments come back from the state that onSaveInstanceState writes, and if they are missing the
 * activity relaunches itself with its original intent. Four ThreadViewModel streams and one
 * ConversationViewModel stream are observed for the activity's lifecycle, each through a
 * ConversationCallback with its own index. The companion opens the screen for a thread id and
 * restyles tab fonts.
 */
package com.drarivia.android.messaging

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager.widget.ViewPager
import b9.DeepLinkAnalytics
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.HooplaTabLayout
import com.drarivia.sdk.caremodules.CareSdkClient
import f9.ConversationViewModel
import g.DelayedTabSelector
import h9.FeatureFlags
import i8.R
import j8.BillingType
import k8.ChatPagerAdapter
import k8.ConversationCallback
import k8.FactoryProducer
import k8.IndexClickListener
import k8.LazyFactories
import k8.LeadsDetailsDialog
import k8.TabSelectionListener
import k8.ThreadState
import k8.ViewModelFactoryProvider
import kotlin.jvm.internal.Ref
import no.ImageLoader
import analytics.AnalyticsScreen
import q3.ObserverWrapper
import r8.ConversationHost
import r8.GestureListener
import r8.ProfileContainerFragment
import r8.ThreadViewModel
import z8.DeviceType
import app.AppComponent

class HooplaConversationActivity : LeadsDetailsDialog(),
    ConversationHost {
    /**
     * Set only in onCreate from the checked views; applyTabFont and every view access read it, so
     * they must not run before onCreate has assigned it.
     */
    private lateinit var binding: BillingType
    /**
     * Read in onCreate for screen tracking and in onResume for deep-link tracking, but nothing
     * here assigns it, so it must be set before onCreate or those reads throw
     * UninitializedPropertyAccessException.
     */
    lateinit var application: AppComponent
    /**
     * Same precondition: onCreate calls canFavorite() to show or hide the favorite button, and
     * onResume reads its UUID.
     */
    lateinit var session: CareSdkClient

    /**
     * Created on first access and kept in this activity's ViewModelStore, so the same instance
     * survives configuration changes; FactoryProducer(this) supplies the factory that builds it.
     */
    val conversationViewModel: ConversationViewModel by ViewModelLazy(
        ConversationViewModel::class,
        { viewModelStore },
        FactoryProducer(this),
        { defaultViewModelCreationExtras }
    )
    /**
     * Same lazy, store-scoped setup with its own factory; its four LiveData streams are observed
     * in onCreate.
     */
    val threadViewModel: ThreadViewModel by ViewModelLazy(
        ThreadViewModel::class,
        { viewModelStore },
        ViewModelFactoryProvider(this),
        { defaultViewModelCreationExtras }
    )
    private lateinit var threadState: ThreadState
    /**
     * Filled from the launch intent only when onCreate runs without saved state.
     */
    private var bookingId: String? = null
    /**
     * getLongExtra returns 0L when the extra is absent, so after a fresh start this is never null.
     */
    private var jobId: Long? = null
    private lateinit var chatPagerAdapter: ChatPagerAdapter
    /**
     * Either built fresh with arguments or restored from the FragmentManager; if neither happens,
     * onCreate relaunches the activity before any later code reads it.
     */
    lateinit var bookingAndJobContainerFragment: GestureListener
    /**
     * Only set on tablets; stays null on phones.
     */
    var profileContainerFragment: ProfileContainerFragment? = null

    val deepLinkAnalytics: DeepLinkAnalytics by lazy(LazyFactories.deepLinkAnalytics)
    val secondary by lazy(LazyFactories.secondary)
    val pendingCallback = ConversationCallback(this, 4)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request 5001 with RESULT_OK acts, and a 5001 result with any other code is
            // dropped without reaching super. The thread id comes from the activity's own launch
            // intent, not from data; a missing id loads nothing, otherwise loading starts at 0L
            // through the container fragment's working mode.
            5001 -> if (resultCode == RESULT_OK) {
                val threadId = intent.getStringExtra("ThreadId")
                val containerFragment = bookingAndJobContainerFragment
                if (threadId != null) {
                    containerFragment.workingMode().loadThread(threadId, 0L)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and not attached, because the root is handed to setContentView
        // below.
        val view = layoutInflater.inflate(R.layout.conversation_activity, null, false)
        val i = R.id.actionBarMenu
        // Each required child is looked up by id; a missing one throws a NullPointerException
        // carrying its full resource name, so a layout that lacks a view fails here instead of at
        // first use.
        val actionBarMenu = ImageLoader.findChildViewById<ImageView>(i, view)
        if (actionBarMenu == null) {
            val missingId = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i1 = R.id.back
        val back = ImageLoader.findChildViewById<ImageView>(i1, view)
        if (back == null) {
            val missingId = view.resources.getResourceName(i1)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i2 = R.id.favorite
        val favorite = ImageLoader.findChildViewById<ImageView>(i2, view)
        if (favorite == null) {
            val missingId = view.resources.getResourceName(i2)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i3 = R.id.image
        val image = ImageLoader.findChildViewById<Avatar>(i3, view)
        if (image == null) {
            val missingId = view.resources.getResourceName(i3)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i4 = R.id.name
        val name = ImageLoader.findChildViewById<TextView>(i4, view)
        if (name == null) {
            val missingId = view.resources.getResourceName(i4)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i5 = R.id.tabHost
        val tabHost = ImageLoader.findChildViewById<HooplaTabLayout>(i5, view)
        if (tabHost == null) {
            val missingId = view.resources.getResourceName(i5)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i6 = R.id.title_compose
        val titleCompose = ImageLoader.findChildViewById<ComposeView>(i6, view)
        if (titleCompose == null) {
            val missingId = view.resources.getResourceName(i6)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i7 = R.id.title_container
        val titleContainer = ImageLoader.findChildViewById<ConstraintLayout>(i7, view)
        if (titleContainer == null) {
            val missingId = view.resources.getResourceName(i7)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val i8 = R.id.view_pager
        val viewPager = ImageLoader.findChildViewById<ViewPager>(i8, view)
        if (viewPager == null) {
            val missingId = view.resources.getResourceName(i8)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
        // ClassCastException.
        val root = view as CoordinatorLayout
        binding = BillingType(
            root,
            actionBarMenu,
            back,
            favorite,
            image,
            name,
            tabHost,
            titleCompose,
            titleContainer,
            viewPager,
            0
        )
        setContentView(root)

        hideActionBar()

        application.component().analyticsHub.trackScreen(AnalyticsScreen.PROVIDER_CONVERSATIONS)

        // A new ThreadState on every creation; it is neither saved nor restored here.
        threadState = ThreadState()

        if (savedInstanceState == null) {
            // Get stored arguments
            bookingId = intent.getStringExtra("BookingId")
            jobId = intent.getLongExtra("JobId", 0L)

            val conversationId = intent.getStringExtra("ThreadId")

            val containerFragment = GestureListener()
            val arguments = Bundle()
            arguments.putString("BOOKINGID", bookingId)
            // jobId is already non-null here, so the 0L fallback only satisfies the nullable type.
            arguments.putLong("JOBID", jobId ?: 0L)
            arguments.putString("CONVERSATIONID", conversationId)
            // A missing careType is stored as an empty string rather than null.
            arguments.putString("careType", intent.getStringExtra("careType") ?: "")
            containerFragment.arguments = arguments
            bookingAndJobContainerFragment = containerFragment

            // Only tablets get a ProfileContainerFragment; phones keep the field null.
            if (DeviceType.isTablet()) {
                profileContainerFragment = ProfileContainerFragment()
            }
        } else {
            // getFragment returns null when the key was not saved, which happens for fragments
            // that were not added; the field then stays uninitialized.
            supportFragmentManager.getFragment(savedInstanceState, "BookingAndJobContainerFragment")?.let {
                bookingAndJobContainerFragment = it as GestureListener
            }

            if (DeviceType.isTablet()) {
                supportFragmentManager.getFragment(savedInstanceState, "ProfileContainerFragment")?.let {
                    profileContainerFragment = it as ProfileContainerFragment
                }
            }

            // Without the container fragment the screen is not rebuilt from state: the activity
            // finishes and relaunches with the same intent, which takes the fresh-start branch,
            // and the return keeps the rest of onCreate from reading the uninitialized field.
            if (!::bookingAndJobContainerFragment.isInitialized) {
                finish()
                startActivity(intent)
                return
            } else if (profileContainerFragment == null && DeviceType.isTablet()) {
                finish()
                startActivity(intent)
                return
            }
        }

        // Observers are tied to this activity's lifecycle, so they deliver only while it is at
        // least started and are removed on destroy; each stream gets a ConversationCallback with a
        // different index.
        threadViewModel.loadState.observe(this, ObserverWrapper(ConversationCallback(this, 0), 2))

        threadViewModel.callState.observe(this, ObserverWrapper(ConversationCallback(this, 3), 2))

        threadViewModel.errorEvent.observe(this, ObserverWrapper(ConversationCallback(this, 2), 2))

        threadViewModel.threadUpdates.observe(this, ObserverWrapper(ConversationCallback(this, 1), 2))

        // Built before tab setup because setupWithViewPager and the range check below read its
        // pages and count.
        chatPagerAdapter = ChatPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = chatPagerAdapter

        // Tablets keep two pages on each side of the current one alive, phones one.
        binding.viewPager.offscreenPageLimit = if (DeviceType.isTablet()) 2 else 1

        binding.tabHost.setupWithViewPager(binding.viewPager)

        // An IntRef lets the posted DelayedTabSelector read the index after it has been
        // range-checked.
        val tabIndex = Ref.IntRef()
        tabIndex.element = this.intent.getIntExtra("tab_index", 0)
        // Fall back to the first tab when the requested index is out of range.
        if (tabIndex.element < 0 || tabIndex.element >= chatPagerAdapter.count) {
            tabIndex.element = 0
        }
        // Selection runs 100 ms later on the pager, after this setup finishes; e.g. tab_index 3
        // with a three-page adapter is out of range, becomes 0, and the first tab is chosen.
        binding.viewPager.postDelayed(DelayedTabSelector(this, 9, tabIndex), 100)
        // The !! throws a NullPointerException if the tab layout is null, unlike the safe call two
        // lines below.
        val tabText = binding.tabHost.tabLayout!!
        for (i in 0 until tabText.tabCount) {
            binding.tabHost.setTabTextAllCapsFalse(i)
        }
        binding.tabHost.tabLayout?.addOnTabSelectedListener(TabSelectionListener(this, 0))

        // GONE hides the button and frees its space when the session cannot favorite.
        binding.favorite.visibility = if (session.canFavorite()) View.VISIBLE else View.GONE

        // Back and the action-bar menu share IndexClickListener, told apart by index 0 and 1.
        binding.back.setOnClickListener(IndexClickListener(this, 0))
        binding.actionBarMenu.setOnClickListener (IndexClickListener(this, 1))

        conversationViewModel.viewIdToLayoutId.observe(this, ObserverWrapper(ConversationCallback(this, 5), 2))
    }

    override fun onResume() {
        super.onResume()
        // Tracks only when the feature flag is on and the launch intent carries either the
        // push-notification or the deep-link flag; since onResume runs each time the activity
        // returns to the foreground, the call repeats as long as the intent keeps that flag.
        if (FeatureFlags.isEnabled() && (this.intent?.getBooleanExtra("launched_from_push_notification", false) == true ||
                        this.intent?.getBooleanExtra("launched_from_deep_linking", false) == true )
                ) {
                    deepLinkAnalytics.track(application, null, session.getUUID(), false, null, null, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // bookingId is the only field written; the restore branch in onCreate reads only the
        // fragments.
        super.onSaveInstanceState(outState)
        // fields
        outState.putString("BookingId", bookingId)
        // fragments
        if (::bookingAndJobContainerFragment.isInitialized) {
            // putFragment requires the fragment to be attached to this FragmentManager, so unadded
            // fragments are skipped; onCreate then finds the key missing and relaunches.
            if (bookingAndJobContainerFragment.isAdded)
                supportFragmentManager.putFragment(outState, "BookingAndJobContainerFragment", bookingAndJobContainerFragment)
        }

        // Same rule for the tablet-only profile fragment; on phones the null field skips this.
        profileContainerFragment?.takeIf { it.isAdded }?.let {
            supportFragmentManager.putFragment(outState, "ProfileContainerFragment", it)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens the thread a video call was about (the Hoopla thread shows no missed-call note: the name and flag go unused). */
        @JvmStatic
        fun startConversationFromCall(activity: Activity, threadId: String?, callerName: String?, missedCall: Boolean) {
            val intent = Intent(activity, HooplaConversationActivity::class.java)
            intent.putExtra("ThreadId", threadId)
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this activity in the
            // task to the front instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
        }

        /** Opens a thread from the video call (the Hoopla thread has no draft to put the message in). */
        @JvmStatic
        fun startConversation(activity: Activity, threadId: String?, message: String?) {
            // Same launch as startConversationFromCall; the message argument is not read.
            val intent = Intent(activity, HooplaConversationActivity::class.java)
            intent.putExtra("ThreadId", threadId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun applyTabFont(activity: HooplaConversationActivity, tabIndex: Int, fontResId: Int) {
            // The font is loaded by resource id and applied only to the text view at tabIndex; the
            // safe call skips a missing view.
            val customFont = ResourcesCompat.getFont(activity.applicationContext, fontResId)

            val tabOne: TextView? = activity.binding.tabHost.getTabTextView(tabIndex)
            tabOne?.typeface = customFont

            // All-caps is switched off again on every tab, or on none if the layout is null;
            // activity.binding must already be set by onCreate.
            for (i in 0 until (activity.binding.tabHost.tabLayout?.tabCount ?: 0)) {
                activity.binding.tabHost.setTabTextAllCapsFalse(i)
            }
        }
    }

}

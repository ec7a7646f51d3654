/*
 * Shows a horizontally paging list of day columns over one shared vertical time scroll, with an
 * hour ruler beside it, and lets the user pick a day and jump to a date. onCreateView inflates the
 * layout, builds the binding and may open an intro dialog. onViewCreated then reads the launch
 * bundle, sizes the columns, sets up a layout manager that snaps to Sundays, wires the listeners
 * and LiveData observers, and asks the view model to refresh. Each vertical scroll runs
 * onScrollChanged, which pushes the offset into the day headers, the boarding layouts and the hour
 * view. The days list, headerStart and the binding are shared across these paths, and the binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.a0_2
import analytics.AnalyticsScreen
import app.AppComponent
import availability.AvailabilityObserver
import availability.AvailabilityViewModel
import availability.BaseFragment
import availability.CalendarClickListener
import availability.CalendarScrollHelper
import availability.CalendarScrollListener
import availability.CalendarUpdateHandler
import availability.DayLoadListener
import availability.HooplaViewModel
import availability.ScrollCallback
import availability.SelectedDayUpdater
import availability.SetupOneTimeIntroFragment
import availability.WeekViewAdapter
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import app.base.BaseActivity
import dagger.hilt.android.internal.managers.ViewComponentManager
import databinding.ClickListenerFactory
import listeners.GlobalLayoutListener
import model.EventTapListener
import observers.ObserverAdapter
import scheduling.R
import analytics.AnalyticsTracker
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.util.DateUtil

/**
 * Implements ScrollCallback so the fragment itself can join the vertical scroll view's listeners
 * and receive onScrollChanged.
 */
class OneTimeAvailabilityCalendarFragment : BaseFragment(), ScrollCallback {

    /**
     * Must be assigned before onCreate, which reads its graph; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: AppComponent

    /**
     * Non-null only from onCreateView until onDestroyView, so every binding!! below throws if a
     * setup or scroll call arrives outside that window.
     */
    private var binding: ClickListenerFactory? = null

    /**
     * Day last set by selectDay; updateCalendar passes it to updateDayViews to choose the column
     * whose event times are copied.
     */
    var selectedDay: EventTapListener? = null

    /**
     * While true, onScrollChanged skips updateDayViews, so scrolling does not redraw the columns.
     */
    var pendingUpdate = false

    lateinit var mVerticalScrollView: ObservableScrollView

    lateinit var mWeekRecyclerView: SnappyRecyclerView

    /**
     * When set, the next onResume refreshes availability once and then clears it.
     */
    var needsRefresh = false

    /** The vertical scroll as last seen, and whether a dragged slot is scrolling the calendar (the day views read both). */
    @JvmField
    var currentScrollY = 0f

    @JvmField
    var isAutoScrolling = false

    /**
     * Width of one day column; see onViewCreated.
     */
    var columnWidth = 0

    private lateinit var mWeekViewAdapter: WeekViewAdapter

    /**
     * Vertical scroll offset in pixels, pushed to every attached day header, boarding layout and
     * the hour view.
     */
    private var headerStart = 0f

    private var initialLoad = true

    /**
     * Indices in this list are adapter positions, used by navigateTo, selectDay, updateDayViews
     * and the Sunday snap list.
     */
    val days = ArrayList<EventTapListener>()

    /**
     * Both come from the launch bundle, and onResume navigates only when both are non-null; they
     * are never cleared, so each resume repeats the navigation.
     */
    var navigateDate: String? = null
    var navigateStartTime: String? = null

    val viewModel: AvailabilityViewModel by viewModels()

    /**
     * Decides whether the save and skip controls are shown.
     */
    private var screenMode = HooplaViewModel.NORMAL

    private var calendarScrollHelper: CalendarScrollHelper? = null
    /**
     * Built once with this fragment and reused each time the view is recreated.
     */
    private val scrollListener = CalendarScrollListener(this)
    private val dayLoadListener = DayLoadListener(this)
    private val globalLayoutListener = GlobalLayoutListener(this, 7)

    /**
     * Visits child views from index 0 and stops at the first missing one, so only attached rows
     * move. Each boarding layout sits half a slot below the header: scrollY 240 with slotHeight 60
     * gives translationY 270.
     */
    private fun updateWeekPosition() {
        for (i in 0 until mWeekRecyclerView.adapter!!.itemCount) {
            val holderRow = mWeekRecyclerView.getChildAt(i) ?: break

            val dayView = holderRow.findViewById<View>(R.id.dayview) as DayView
            dayView.setHeaderStart(headerStart)
            val boardingLayout = holderRow.findViewById<View>(R.id.boarding_layout) as RelativeLayout
            boardingLayout.setTranslationY(headerStart + DayView.slotHeight / 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        application.getGraph().analyticsHub.trackScreen(AnalyticsScreen.PROVIDER_OT_AVAILABILITY_CALENDAR)
        AnalyticsTracker.getInstance().logEvent(
            "Screen Viewed",
            "Custom availability calendar"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When there are no arguments or the key is absent, the intro may be shown.
        val showAvailabilityIntro = arguments?.getBoolean("SHOW_AVAILABILITY_INTRO", true) ?: true
        if (showAvailabilityIntro) {
            // The completion flag is stored per user ID, so a different user on the same device
            // sees the intro again.
            val oneTimeJobSetupCompleteKey = "oneTimeJobSetUp_" + (UserSession.getInstance() as UserSession).userId
            val prefs = AppComponent.getPreferences()
            val isFirstTimeJobSetup = prefs.getBoolean(oneTimeJobSetupCompleteKey, false)
            // The tag lookup stops a second dialog when the child fragment manager has already
            // restored one.
            if (!isFirstTimeJobSetup && childFragmentManager.findFragmentByTag("SetupOneTimeIntroFragment") == null) {
                val oneTimeSetupFragmentManager = childFragmentManager
                SetupOneTimeIntroFragment().show(oneTimeSetupFragmentManager, "SetupOneTimeIntroFragment")
            }
        }

        val layout = inflater.inflate(R.layout.provider_availability_calendar_activity, container, false) as RelativeLayout

        // requireChild throws NullPointerException naming the resource if any of these IDs is
        // absent, so the layout must keep all of them.
        binding = ClickListenerFactory(layout,
            requireChild(layout, R.id.add_event),
            requireChild(layout, R.id.calendar_custom),
            requireChild(layout, R.id.calendar_plus),
            requireChild(layout, R.id.calendar_view),
            requireChild(layout, R.id.chevron),
            requireChild(layout, R.id.configure_calendar_button),
            requireChild(layout, R.id.custom_calendar),
            requireChild(layout, R.id.hour_view),
            requireChild(layout, R.id.save_btn),
            requireChild(layout, R.id.tvSkipAvailability),
            requireChild(layout, R.id.vertical_scrollview),
            requireChild(layout, R.id.week_calendar_layout),
            requireChild(layout, R.id.week_layout),
            requireChild(layout, R.id.week_text),
            requireChild(layout, R.id.week_view)
        )

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; onViewCreated and onScrollChanged must not run after this.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs after onViewCreated, so the navigation fields already hold the values read from the
        // bundle.
        calendarScrollHelper?.refresh(null)
        if (navigateDate != null && navigateStartTime != null) {
            navigateTo(navigateDate!!, navigateStartTime!!)
        }

        if (needsRefresh) {
            viewModel.refreshAvailability()
            needsRefresh = false
        }
    }

    override fun onStart() {
        super.onStart()

        val baseActivity = this.requireActivity() as BaseActivity
        baseActivity.hideActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments take priority, and the activity's intent extras are read only without them.
        // This must run before the screenMode switch below.
        if (arguments == null) {
            val fromIntent = requireActivity().intent
            if (fromIntent != null) {
                val fromBundle = fromIntent.extras
                if (fromBundle != null) {
                    readArguments(fromBundle)
                }
            }
        } else {
            val fromArguments = arguments
            if (fromArguments != null) {
                readArguments(fromArguments)
            }
        }

        mWeekRecyclerView = binding!!.weekView
        mVerticalScrollView = binding!!.verticalScrollview

        val hostActivity: Activity? = activity
        if (hostActivity != null) {
            // Integer division: a 1080-pixel display with HourView.defaultHeight 120 gives (1080 -
            // 120) / 3 = 320 pixels per column.
            var width = hostActivity.windowManager.defaultDisplay.width - HourView.defaultHeight
            width /= 3
            columnWidth = width
        }

        calendarScrollHelper = CalendarScrollHelper(requireView(), scrollListener)
        // The helper receives the days list as it stands at this point.
        calendarScrollHelper?.setDays(days)

        // The cast needs the context to be a FragmentContextWrapper or null; any other type throws
        // ClassCastException.
        mWeekViewAdapter = WeekViewAdapter(this, context as ViewComponentManager.FragmentContextWrapper?)

        val context = getContext()

        val pageLayoutManager = SnappyLayoutManager(1)
        // The context!! below throws if the fragment is detached.
        pageLayoutManager.context = context

        // Customize how fast the scroller runs.
        pageLayoutManager.physicalCoefficient =
            context!!.resources.displayMetrics.density * 386.0885886511961 * 160.0 * SnappyLayoutManager.INFLECTION_POINT
        pageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)

        // Set how many days one snap moves.
        pageLayoutManager.pageStep = 3

        // Set which day indexes in days list are Sunday.  This only snaps to these days.
        val sundays = ArrayList<Int>()
        // Matches dayName "sun" without regard to case; days added to the list later get no snap
        // positions.
        for (i in days.indices) {
            if (days[i].dayName.equals("sun", true)) {
                sundays.add(i)
            }
        }
        pageLayoutManager.snapPositions = sundays

        mWeekRecyclerView.layoutManager = pageLayoutManager
        mWeekRecyclerView.itemAnimator = DefaultItemAnimator()
        mWeekRecyclerView.setHasFixedSize(true)
        mWeekRecyclerView.adapter = mWeekViewAdapter

        mWeekRecyclerView.setOnScrollListener(a0_2(this, 5))

        mVerticalScrollView.setSmoothScrollingEnabled(true)
        // Keeps the fragment from being registered twice in the scroll view's listener list.
        if (!mVerticalScrollView.listeners.contains(this)) {
            mVerticalScrollView.listeners.add(this)
        }

        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // hence the check.
        if (mVerticalScrollView.viewTreeObserver.isAlive) {
            mVerticalScrollView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        //Set up listeners for the calendar header and the add button.
        binding!!.calendarView.setOnClickListener(CalendarClickListener(this, 0))
        binding!!.add.visibility = View.VISIBLE
        binding!!.add.setOnClickListener(CalendarClickListener(this, 1))

        // Display CUI elements based on the screen mode (SETUP, NORMAL etc)
        when (screenMode) {
            HooplaViewModel.NORMAL -> {
                binding!!.fab.visibility = View.GONE
                binding!!.save.visibility = View.GONE
                binding!!.skip.visibility = View.GONE
            }

            else -> {
                binding!!.fab.visibility = View.GONE
                binding!!.save.visibility = View.VISIBLE
                // In setup mode, save starts visible but disabled.
                binding!!.save.isEnabled = false

                binding!!.save.setOnClickListener(CalendarClickListener(this, 2))

                binding!!.skip.visibility = View.VISIBLE
                binding!!.skip.setOnClickListener(CalendarClickListener(this, 3))
            }
        }

        // Refreshes again now that the adapter, layout manager and listeners are in place.
        calendarScrollHelper?.refresh(null)
        //live data observers
        viewModel.isDayLoadComplete.observe(viewLifecycleOwner, AvailabilityObserver(this, 0))
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again on the next onViewCreated.
        viewModel.isCalendarScrolling.observe(viewLifecycleOwner, AvailabilityObserver(this, 1))
        viewModel.isDay2hour.observe(viewLifecycleOwner, AvailabilityObserver(this, 2))
        viewModel.selectedDay.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                CalendarUpdateHandler(this, 0),
                15
            )
        )
        CalendarManager.getInstance().calendarUpdates.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                CalendarUpdateHandler(this, 1),
                15
            )
        )

        // Requested on every view creation, separately from the needsRefresh path in onResume.
        viewModel.refreshAvailability()
    }

    /* Scroll to the given date and, when a start time is given, to that time.  Otherwise do nothing.
     */
    private fun navigateTo(navigateDate: String, navigateStartTime: String?) {
        // Stays -1 when no day has this date; string equality means the date formats must match
        // exactly.
        var dayPosition = -1
        for ((position, day) in days.withIndex()) {
            if (day.date ==
                navigateDate
            ) {
                dayPosition = position
                break
            }
        }

        val firstVisible = mWeekRecyclerView.findFirstFullyVisiblePosition()
        // Holds the last adapter position.
        val lastVisible = mWeekViewAdapter.itemCount - 1

        if (dayPosition > -1) {
            // A day counts as on screen when it is within three positions of the first fully
            // visible one. With firstVisible 7, positions 7 to 9 are selected in place, while
            // position 12 only scrolls the week list, with no selection and no time scroll.
            if (dayPosition < firstVisible + 3 && dayPosition >= firstVisible) {
                selectDay(dayPosition)
                if (navigateStartTime != null) {
                    // Puts the y that timeToYEnd returns for the start time one slot height below
                    // the top edge.
                    mVerticalScrollView.smoothScrollTo(
                        0,
                        DayView.timeToYEnd(navigateStartTime) - DayView.slotHeight
                    )
                }
                refreshSelectedDay()
            } else if (dayPosition <= lastVisible) {
                mWeekRecyclerView.smoothScrollToPosition(dayPosition)
            }
        }
    }

    //region Scrolling and OnScrollListener

    override fun onScrollChanged() {
        // Order matters here: record the offset, move the headers and hour view, redraw, refresh
        // the days unless pendingUpdate is set, then call setScrolling(false) on the helper.
        headerStart = mVerticalScrollView.scrollY.toFloat()
        currentScrollY = headerStart
        DayView.slotHeight

        updateWeekPosition()
        binding!!.hourView.setHeaderStart(headerStart)
        mVerticalScrollView.invalidate()

        if (!pendingUpdate) {
            updateDayViews(null)
        }

        calendarScrollHelper?.setScrolling(false)
    }

    fun refreshSelectedDay() {
        // A zero delay still defers SelectedDayUpdater to a later message, after the current pass
        // finishes.
        mWeekRecyclerView.postDelayed(SelectedDayUpdater(this, 0), 0)
    }

    /**
     * For the attached column whose date equals the selected day, copies the times from days onto
     * the view's events and redraws it; every other column gets refresh().
     */
    fun updateDayViews(selected: EventTapListener?) {
        for (i in 0 until mWeekRecyclerView.adapter!!.itemCount) {
            val v = mWeekRecyclerView.getChildAt(i) ?: continue
            val item = v.findViewById<View>(R.id.dayview) as DayView

            if (selected != null && item.getRepresentingDate().equals(selected.date)) {
                var copiedFromIndex = 0

                // If no day matches, copiedFromIndex stays 0 and the times come from the first
                // day.
                for (k in days.indices) {
                    if (days[k].date.equals(item.getRepresentingDate())) {
                        copiedFromIndex = k
                        break
                    }
                }

                if (item.getEvents() != null) {
                    // Matches events by eventId and copies only start and end times; view events
                    // without a match keep their own times.
                    for (de in item.getEvents()!!.listIterator()) {
                        val events = days[copiedFromIndex].events

                        for (k in events.indices) {
                            if (events[k].eventId.equals(de.eventId)) {
                                de.setStartTime(events[k].startTime)
                                de.setEndTime(events[k].endTime)
                                break
                            }
                        }
                    }
                }

                item.invalidate()
            } else {
                item.refresh()
            }
        }
    }

    fun selectDay(position: Int) {
        // Throws IndexOutOfBoundsException for a position outside days; setting LiveData's value
        // needs the main thread and notifies the selectedDay observer.
        selectedDay = days[position]
        selectedDay?.let { viewModel.selectedDay.value = it }
    }
    // endregion

    private fun readArguments(bundle: Bundle) {
        // Only logs analytics; the navigation fields are read either way.
        if (bundle.getBoolean("fromPushNotification", false)) {
            DateUtil.trackEvent(
                "providerAvailability",
                "update calendar clicked",
                "updateCalendarFromPushNotification",
                0
            )
        }

        navigateDate = bundle.getString("navigateDate")
        navigateStartTime = bundle.getString("navigateStartTime")
        // Matches "SETUP" exactly, case included; a missing or different value gives NORMAL.
        screenMode = if ("SETUP" == bundle.getString("SCREEN_MODE")) HooplaViewModel.SETUP else HooplaViewModel.NORMAL
    }

    // Looks up a view that the inflated layout must contain.
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** Draws the days again from their events, after a day view changed one. */
    fun updateCalendar() {
        updateDayViews(selectedDay)
    }

    /**
     * None of these constants is read inside this class.
     */
    companion object {
        private const val START_INDEX = 0

        /** How many availability entries the caregiver may pick (the launching screen's cap). */
        const val SELECT_AVAILABILITY_NUM_KEY = "select_availability_num"
        const val SHOW_SELECT_AVAILABILITY_NUM_KEY = "show_select_availability_num"
        const val DEFAULT_VIEW_COUNT = "0"
        const val SHOW_ONLY_THREE_VIEW_COUNT = "3"
    }
}

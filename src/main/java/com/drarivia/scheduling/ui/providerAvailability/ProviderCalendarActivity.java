/*
 * Shows a scrollable calendar of day columns for one provider, in one of three modes fixed in
 * onCreate: a seeker picking a booking time, a seeker viewing availability, or a provider editing
 * availability. onCreate builds one list of days around today. A horizontal snapping week view
 * shows three columns of it and a seven-column month grid shows all of it. onCreate then fetches
 * the profile; ProfileFetchCallback loads the shared slot, booking and native-event maps, and
 * initWeekView rebuilds the columns from them. The vertical scroll offset flows through
 * onScrollChanged into each visible day header, while CalendarManager, hooked up by
 * CalendarSyncHelper, feeds synced slots and event-id changes back into days.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.scheduling.ui.bookings.CarePickerActivity;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;
import com.drarivia.sdk.general.logger.EventLogger;
import com.melnykov.fab.FloatingActionButton;

import app.core.scheduling.Anims;
import app.core.scheduling.Drawables;
import app.core.scheduling.Ids;
import app.core.scheduling.Layouts;
import app.care.scheduling.ui.calendar.AddAvailabilityClickListener;
import app.care.scheduling.ui.calendar.AvailabilityUpdatedListener;
import app.care.scheduling.ui.calendar.BoardingAddCallback;
import app.care.scheduling.ui.calendar.BoardingClickListener;
import app.care.scheduling.ui.calendar.BoardingDeleteCallback;
import app.care.scheduling.ui.calendar.BookingUpdatedListener;
import app.care.scheduling.ui.calendar.CalendarSyncCallback;
import app.care.scheduling.ui.calendar.DayLongPressListener;
import app.care.scheduling.ui.calendar.DayScrollListener;
import app.care.scheduling.ui.calendar.DaySingleTapListener;
import app.care.scheduling.ui.calendar.EventTapListener;
import app.care.scheduling.ui.calendar.LabelFadeListener;
import app.care.scheduling.ui.calendar.MonthDayClickListener;
import app.care.scheduling.ui.calendar.MonthScrollListener;
import app.care.scheduling.ui.calendar.ResumeProfileCallback;
import app.care.scheduling.ui.calendar.ToggleCalendarAnimation;
import app.care.scheduling.ui.calendar.WeekLayoutClickListener;
import app.care.scheduling.ui.calendar.WeekRefreshRunnable;
import app.care.scheduling.ui.calendar.WeekScrollListener;
import app.care.scheduling.ui.calendar.WeekSnapListener;
import app.resources.CareBaseApplication;
import com.drarivia.sdk.models.Event;
import com.drarivia.sdk.caremodules.UserSession;
import app.booking.model.CalendarEvent;
import app.care.sdk.data.availability.AvailabilityStore;
import app.base.core.model.booking.Booking;
import app.booking.model.BookingType;
import app.care.sdk.data.availability.RequestCallbackAdapter;
import care.model.PetServiceType;
import care.model.AnimalType;
import care.model.ProviderProfile;
import app.care.core.service.profile.ServiceCategory;
import app.care.sdk.model.calendar.CalendarDay;
import network.ApiRequest;
import network.CareRequestGroup;
import app.base.BaseActivity;
import app.base.ActivityCallbacks;
import availability.WorkingMode;
import app.core.util.DateUtil;
import support.util.CareRequestHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.DefaultItemAnimator;

@Deprecated
public class ProviderCalendarActivity extends BaseActivity implements ObservableScrollView.ScrollChangeListener {

  /**
   * True while the first-run coachmark replaces the calendar. The event-id listener then rewrites
   * ids in coachDays instead of days.
   */
  public boolean coachmarkActive;
  /**
   * Read from the "schedule_booking" extra. When true it selects SCHEDULE_BOOKING whatever the
   * session role is.
   */
  public boolean scheduleBooking;
  /**
   * Created only in the two availability modes, so it stays null in booking mode.
   */
  public CalendarSyncHelper calendarSync;
  /**
   * Created in every mode. In booking mode it also carries the interview type and the slot the
   * seeker picked.
   */
  public BookingState bookingState;
  public ScreenMode screenMode;
  public ProviderProfile providerProfile;
  public ProviderProfile petProviderProfile;
  /**
   * Comes from the "provider_id" extra, with 0 when the extra is absent. fetchProfile and onResume
   * use it for their profile requests.
   */
  public long providerId;
  /**
   * The event that openEventEdit switched to EDIT mode when leaving the coachmark.
   */
  public Event editingEvent;
  public int dayCount;
  /**
   * While set, back runs startNewBooking, and a 565 result navigates to the chosen slot instead of
   * finishing. startNewBooking clears it.
   */
  public boolean interviewPending;
  /**
   * Set by showExpiredText. The next scroll fades the notice out and clears the flag, so the fade
   * runs once.
   */
  public boolean availableTextShown;
  public HashMap<String, ArrayList<CalendarEvent>> availabilityByDate;
  /**
   * Slots per date, then per slot key. bindCalendar points this at CalendarManager.eventsByDate,
   * so both names share one map.
   */
  public LinkedHashMap<String, LinkedHashMap<String, CalendarEvent>> calendarSlots;
  /**
   * Free gaps computed by fillEmptySlots. This is the same map object as
   * CalendarManager.inverseSlots.
   */
  public LinkedHashMap<String, LinkedHashMap<String, CalendarEvent>> filledSlots;
  public LinkedHashMap<String, LinkedHashMap<String, Booking>> bookingsByDate;
  /**
   * loadCalendarData points this map and bookingsByDate at AvailabilityStore's maps.
   */
  public LinkedHashMap<String, LinkedHashMap<String, Event>> nativeEventsByDate;
  public GridView monthGrid;
  public ObservableScrollView verticalScroll;
  public View calendarMonthView;
  public MonthAdapter monthAdapter;
  public int pendingPosition;
  public SnappyRecyclerView weekView;
  /**
   * Width of one day column, a third of the week view's width so three days fit. The month grid's
   * columns get a seventh of this value.
   */
  public float dayColumnWidth;
  public WeekAdapter weekAdapter;
  public SnappyLayoutManager weekLayoutManager;
  /**
   * The last vertical scroll Y recorded by onScrollChanged. Drag positions have it subtracted, and
   * headers and boarding strips have it added, to keep them pinned.
   */
  public float scrollOffset;
  public boolean chevronExpanded;
  public CalendarDay selectedDay;
  /**
   * toggleMonthPanel sizes the expanded month panel as four times this plus 20 dp.
   */
  public int headerHeight;
  /**
   * While true, every day view bound by the adapter drops its editing state. Event-id updates and
   * full-week refreshes set it back to false.
   */
  public boolean skipScrollSync;
  /**
   * Stays true for 50 ms after an edge scroll, and onScrollChanged skips syncDayEvents in the
   * meantime so edits survive the programmatic scroll.
   */
  public boolean autoScrolling;
  /**
   * Set when the stored coachmark file holds this member's id, or by openEventEdit. Once true, the
   * coachmark is not shown again.
   */
  public boolean coachmarkShown;
  /**
   * Set by animation listeners. It keeps toggleMonthPanel from starting an expand or collapse
   * while another is running.
   */
  public boolean animating;
  public boolean profileFetched;
  /**
   * Set in onPause and saved across recreation. The next onResume refetches the profile only when
   * it is true, then clears it.
   */
  public boolean screenPaused;
  public final String coachmarkPrefKey = "coachmark_providerIds";
  /**
   * The one day list behind the week view, coach selection, navigation and the native sync range.
   * onCreate fills it once from weeksAround, and every position index in this class indexes it.
   */
  public List<CalendarDay> days = new ArrayList<>();
  /**
   * Holds the same CalendarDay objects as days, in the same order, so selection flags show in both
   * the week view and the month grid.
   */
  public List<CalendarDay> monthDays = new ArrayList<>();
  /**
   * Up to three days starting at today, which CoachDayView shows during the coachmark.
   */
  public List<CalendarDay> coachDays = new ArrayList<>();
  /**
   * Kept so onDestroy removes CalendarManager's listener only when it is still this activity's
   * own.
   */
  private CalendarManager.EventIdChangeListener eventIdListener;
  /**
   * Runs after the first layout pass, when view sizes are known, to size the week view.
   */
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver
      .OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      layoutWeekView(ProviderCalendarActivity.this);
      // Removing the listener inside the callback keeps later layout passes from resizing the view
      // again.
      verticalScroll.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
  };

  /**
   * Leaves the coachmark and opens an event for editing. The calendar and its controls come back,
   * the coachmark is marked shown, and the calendar is rebound and resynced. A given event is then
   * saved in EDIT mode. Throws ParseException when event.eventDate does not fit the yyyy/MM/dd
   * pattern.
   */
  public static void openEventEdit(ProviderCalendarActivity activity, Event event)
      throws ParseException {
    CoachDayView coachDayView = (CoachDayView) activity.findViewById(Ids.coach_day_view);
    coachDayView.setVisibility(View.GONE);
    activity.verticalScroll.setVisibility(View.VISIBLE);
    activity.findViewById(Ids.week_layout).setClickable(true);
    activity.findViewById(Ids.calendar_plus).setVisibility(View.VISIBLE);
    activity.findViewById(Ids.calendar_plus).setClickable(true);
    activity.coachmarkShown = true;
    activity.coachmarkActive = false;
    CalendarSyncHelper.bindCalendar(activity.calendarSync);
    activity.bookingState.loadCalendarData();
    CalendarSyncHelper.requestCalendarSync(activity.calendarSync, false);
    if (event != null) {
      SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
      Date date = df.parse(event.eventDate);
      event.eventMode = Event.Mode.EDIT;
      activity.editingEvent = event;
      Log.d("Debug", "Coachevent edit" + event.id);
      // CalendarManager.saveEvent receives the parsed day, the event id and its current start and
      // end times.
      CalendarManager.getInstance().saveEvent(date, event.id, event.startTime, event.endTime, false, null);
    }
  }

  // Sizes the week view to the space left beside the hour column once the layout is known.
  public static void layoutWeekView(ProviderCalendarActivity activity) {
    View hourView = activity.findViewById(Ids.hour_view);
    ViewGroup.MarginLayoutParams hourParams =
        (ViewGroup.MarginLayoutParams) activity.findViewById(Ids.hour_view).getLayoutParams();
    activity.findViewById(Ids.hour_view).setLayoutParams(hourParams);
    ViewGroup.MarginLayoutParams weekParams =
        (ViewGroup.MarginLayoutParams) activity.weekView.getLayoutParams();
    activity.weekView.setLayoutParams(weekParams);
    // The week view takes the hour column's height and the rest of the display width. For example,
    // a 1080 px display with a 120 px hour column gives 960 px, which is 320 px per day column.
    activity.weekView.getLayoutParams().height = activity.findViewById(Ids.hour_view).getHeight();
    activity.weekView.getLayoutParams().width =
        activity.getWindowManager().getDefaultDisplay().getWidth() - hourView.getWidth();
    // The division is done on ints before the float is stored, so a width of 961 still gives 320.
    // The month column of 320 / 7.0 is then truncated to 45.
    activity.dayColumnWidth = activity.weekView.getLayoutParams().width / 3;
    activity.monthGrid.setColumnWidth((int) (activity.dayColumnWidth / 7.0F));
    activity.monthGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    // Running onScrollChanged with the current offset re-positions the headers and hour column for
    // the new sizes.
    activity.onScrollChanged(0, 0);
  }

  /**
   * Fills every day's events from the slot and native-event maps, installs a fresh WeekAdapter,
   * and then scrolls either to a target slot or to the current week. It is called from onStart,
   * bindCalendar, loadCalendarData and fillEmptySlots, so it runs several times during setup.
   */
  public static void initWeekView(ProviderCalendarActivity activity) {
    CalendarDay.fillEvents(activity.days, activity.calendarSlots, activity.nativeEventsByDate);
    // The new adapter replaces the one built in onCreate. Both read the activity's days list
    // directly.
    WeekAdapter weekAdapter = activity.weekAdapter = activity.new WeekAdapter(activity.days, activity);
    activity.weekView.setAdapter(weekAdapter);
    String eventDate;
    String startTime;
    // In booking mode with a picked event, the target is that event's date and start time;
    // otherwise it comes from the navigation extras. A picked booking therefore takes precedence
    // over the intent.
    if (activity.screenMode.equals(ScreenMode.SCHEDULE_BOOKING)
        && (activity.bookingState.selectedEvent != null)) {
      eventDate = activity.bookingState.selectedEvent.getEventDateAndStartTime()[0];
    }else{
      eventDate = activity.getIntent().getStringExtra("navigateDate");
    }
    if (activity.screenMode.equals(ScreenMode.SCHEDULE_BOOKING)
        && (activity.bookingState.selectedEvent != null)) {
      startTime = activity.bookingState.selectedEvent.getEventDateAndStartTime()[1];
    }else {
      startTime = activity.getIntent().getStringExtra("navigateStartTime");
    }
    // Both parts are required; if either is missing, the view falls back to the current week.
    if(eventDate != null && startTime != null) {
      activity.navigateToSlot(eventDate, startTime);
    }else {
      activity.scrollToCurrentWeek();
    }
    activity.monthAdapter.notifyDataSetChanged();
  }

  /**
   * Shows a notice that the provider's schedule may be out of date, shifted half a slot down. It
   * needs providerProfile to be set, and the next scroll fades it out.
   */
  public static void showExpiredText(ProviderCalendarActivity activity) {
    activity.availableTextShown = true;
    View layout = activity.findViewById(Ids.available_text_layout);
    layout.setVisibility(View.VISIBLE);
    ViewCompat.setTranslationY(layout, (float) (DayView.slotHeight / 2));
    TextView availableText = (TextView) activity.findViewById(Ids.available_expired_text);
    availableText.setVisibility(View.VISIBLE);
    String warningText = activity.providerProfile.displayName
        + " hasn't provided an updated schedule,\n so open times may not actually be available";
    availableText.setText(warningText);
  }

  /**
   * These static helpers give classes that hold only an activity reference a way to reach instance
   * methods.
   */
  public static void refreshProfile(ProviderCalendarActivity activity) {
    activity.fetchProfile();
  }

  /**
   * A direction of 1 scrolls up near the top edge and -1 scrolls down near the bottom; any other
   * value does nothing.
   */
  public static void onEventDragged(ProviderCalendarActivity activity, float translatedRawY,
      float translatedY, DayView dayView, int direction) {
    activity.autoScrollDuringDrag(translatedRawY, translatedY, direction);
  }

  public static void updateDayEvents(ProviderCalendarActivity activity, CalendarDay day) {
    activity.syncDayEvents(day);
  }

  /**
   * Opens the calendar for a provider once calendar permissions allow it. The caller must be a
   * BaseActivity, or the cast below throws.
   */
  public static void start(final Activity activity, final boolean fromPushNotification,
      final long providerId) {
    ActivityCallbacks permissionGranted = new ActivityCallbacks() {
      @Override
      public void onPermissionsGranted(Context context) {
        // When native calendar sync is enabled and either read or write permission is missing,
        // permission is requested and the screen is not started on this pass.
        if (UserSession.getInstance().isNativeCalendarEnabled()
            && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CALENDAR") != PackageManager.PERMISSION_GRANTED)) {
          CareRequestHelper.requestCalendarPermission(activity);
          return;
        }
        Intent intent = new Intent(activity, ProviderCalendarActivity.class);
        intent.putExtra("fromPushNotification", fromPushNotification);
        intent.putExtra("provider_id", providerId);
        activity.startActivity(intent);
      }
    };
    ((BaseActivity) activity).setPermissionGrantedInterface(permissionGranted);
    // The callback is registered on the caller and also invoked at once, so when permissions are
    // already in place the activity starts straight away.
    permissionGranted.onPermissionsGranted(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(Layouts.provider_calendar_activity, false, false);
    setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

    // Restores the fetch and pause flags and the cached profiles. A restored providerProfile skips
    // the fetch further down.
    if(savedInstanceState != null){
      profileFetched = savedInstanceState.getBoolean("ProfileFetched", false);
      screenPaused = savedInstanceState.getBoolean("ScreenPaused", false);
      providerProfile = (ProviderProfile) savedInstanceState.getSerializable("provider_profile");
      petProviderProfile = (ProviderProfile) savedInstanceState.getSerializable("provider_pet_profile");
    }

    // The booking extra decides first; otherwise a seeker session gets the read-only view and
    // every other user edits availability.
    scheduleBooking = getIntent().getBooleanExtra("schedule_booking", false);
    providerId = getIntent().getLongExtra("provider_id", 0L);

    if (scheduleBooking) {
      screenMode = ScreenMode.SCHEDULE_BOOKING;
      BookingType interviewType =
          (BookingType) getIntent().getSerializableExtra("interview_type");
      bookingState = new BookingState(interviewType);
      // A restored selected event keeps the picked slot across recreation, and initWeekView and
      // onResume navigate back to it.
      if(savedInstanceState != null){
        bookingState.selectedEvent =
            (Event) savedInstanceState.getSerializable("active_booking_event");
      }
      DateUtil.trackScreen("SeekerPickTime");
      EventLogger.logPageView("SeekerPickTime");
    } else if (UserSession.getInstance().isSeeker()) {
      screenMode = ScreenMode.SHOW_AVAILABILITY;
      calendarSync = new CalendarSyncHelper();
      bookingState = new BookingState();
    } else {
      screenMode = ScreenMode.ADD_AVAILABILITY;
      calendarSync = new CalendarSyncHelper();
      bookingState = new BookingState();
    }

    if (screenMode.equals(ScreenMode.SCHEDULE_BOOKING)) {
      findViewById(Ids.next).setVisibility(View.VISIBLE);
      // Next starts disabled until a slot is chosen and setNextEnabled(true) is called.
      setNextEnabled(false);
    }
    monthGrid = (GridView) findViewById(Ids.month_gridview);
    monthGrid.setNumColumns(7);
    Display display = getWindowManager().getDefaultDisplay();
    verticalScroll = (ObservableScrollView) findViewById(Ids.vertical_scrollview);
    verticalScroll.setSmoothScrollingEnabled(true);
    calendarMonthView = findViewById(Ids.calendar_month_view);
    // A first column width taken before layout, from the display width minus
    // HourView.defaultHeight. layoutWeekView replaces it once sizes are known.
    dayColumnWidth = (display.getWidth() - HourView.defaultHeight) / 3;

    // weeksAround builds the day range around today. days and monthDays are filled from it once
    // and are never rebuilt in this class.
    days.addAll(CalendarDay.weeksAround(Calendar.getInstance()));
    monthDays.addAll(days);
    monthAdapter = new MonthAdapter(this);
    monthGrid.setAdapter(monthAdapter);
    weekLayoutManager = new SnappyLayoutManager(this);
    weekLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    // A page step of 3 matches the three day columns on screen.
    weekLayoutManager.pageStep = 3;
    weekView = (SnappyRecyclerView) findViewById(Ids.week_view);
    weekView.setLayoutManager(weekLayoutManager);
    weekView.setItemAnimator(new DefaultItemAnimator());
    weekView.setHasFixedSize(true);
    weekAdapter = new WeekAdapter(days, this);
    weekView.setAdapter(weekAdapter);
    // Keeps the activity from being registered twice as a scroll listener.
    if (!verticalScroll.scrollListeners.contains(this)) {
      verticalScroll.scrollListeners.add(this);
    }
    monthGrid.setOnItemClickListener(new MonthDayClickListener(this));
    findViewById(Ids.week_layout).setOnClickListener(new WeekLayoutClickListener(this));
    ViewTreeObserver viewTreeObserver = verticalScroll.getViewTreeObserver();
    // Adding a listener to an observer that is no longer alive throws, so the listener is added
    // only while the observer is alive.
    if (viewTreeObserver.isAlive()) {
      viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }
    if (UserSession.getInstance().isSeeker()) {
      findViewById(Ids.calendar_plus).setVisibility(View.GONE);
    } else {
      findViewById(Ids.calendar_plus).setOnClickListener(new AddAvailabilityClickListener(this));
      loadCoachmarkState();
    }
    weekView.setOnScrollListener(new WeekScrollListener(this));
    monthGrid.setOnScrollListener(new MonthScrollListener(this));
    // The Sunday indices become snap points, so swiping lands on week boundaries.
    ArrayList<Integer> sunposition = new ArrayList<>();
    for (int i = 0; i < days.size(); i++) {
      if (days.get(i).dayName.equalsIgnoreCase("sun")) {
        sunposition.add(i);
      }
    }

    weekLayoutManager.snapPositions = sunposition;
    weekLayoutManager.snapListener = new WeekSnapListener(this);
    // Without a restored profile, the fetch drives all loading through ProfileFetchCallback. With
    // one, the same per-mode loading runs here directly, without the coachmark or the expiry
    // checks.
    if (providerProfile == null) {
      fetchProfile();
    } else {

      if (screenMode.equals(ScreenMode.SCHEDULE_BOOKING)) {
        // Booking mode fills the free gaps before loading data here, the reverse of the order in
        // ProfileFetchCallback. Both orders end in initWeekView.
        BookingState.fillEmptySlots(bookingState);
        bookingState.loadCalendarData();
      } else if (screenMode.equals(ScreenMode.SHOW_AVAILABILITY)) {
        CalendarSyncHelper.bindCalendar(calendarSync);
        bookingState.loadCalendarData();
      } else if (screenMode.equals(ScreenMode.ADD_AVAILABILITY)) {
        CalendarSyncHelper.bindCalendar(calendarSync);
        bookingState.loadCalendarData();
        if (!UserSession.getInstance().isSeeker()) {
          CalendarSyncHelper.requestCalendarSync(calendarSync, false);
        }
      }
    }

    if(getIntent().getBooleanExtra("fromPushNotification", false)) {
      DateUtil.trackEvent("providerAvailability", "update calendar clicked", "updateCalendarFromPushNotification", 0L);
    }

    Log.d("Debug", "from onCreate: CalMgr mLastUpdatedTimeStamp: "
        + CalendarManager.getInstance().lastUpdatedTimeStamp + " Profile mLastUpdatedTimeStamp: "
        + ProviderProfile.lastUpdatedTimeStamp);

  }

  /**
   * Enables or disables Next and always makes it visible. A click handler is attached only when
   * enabling while a selected event exists; disabling leaves any earlier handler in place.
   */
  public final void setNextEnabled(boolean enabled) {
    Button next = (Button) findViewById(Ids.next);
    next.setEnabled(enabled);
    if (enabled) {
      if (bookingState.selectedEvent != null) {
        next.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Passing null clears editing on every attached day view before the booking flow
            // starts.
            updateDayEvents(ProviderCalendarActivity.this, null);
            startNewBooking();
          }
        });
      }
    }
    next.setVisibility(View.VISIBLE);
  }

  /**
   * Each time the screen returns, it navigates to the picked slot or the requested one. After a
   * pause it also cancels profile requests, refetches the profile through ResumeProfileCallback,
   * and refreshes the week 10 ms later.
   */
  @Override
  public void onResume() {
    super.onResume();
    String eventDate;
    String startTime;
    if (screenMode.equals(ScreenMode.SCHEDULE_BOOKING) && bookingState.selectedEvent != null) {
      eventDate = bookingState.selectedEvent.getEventDateAndStartTime()[0];
    }else{
      eventDate = getIntent().getStringExtra("navigateDate");
    }
    if (screenMode.equals(ScreenMode.SCHEDULE_BOOKING) && bookingState.selectedEvent != null) {
      startTime = bookingState.selectedEvent.getEventDateAndStartTime()[1];
    }else{
      startTime = getIntent().getStringExtra("navigateStartTime");
    }
    if (eventDate != null && startTime != null) {
      navigateToSlot(eventDate, startTime);
    }
    CalendarManager.getInstance().extendRequests.size();
    if (screenPaused) {
      DateUtil.cancelProfileRequests();
      DateUtil.fetchProviderProfile(providerId,
          ServiceCategory.fromKey(UserSession.getInstance().getServiceType()),
          CareBaseApplication.instance.defaultRequestGroup(), true, new ResumeProfileCallback(this));

      if(weekView != null) weekView.postDelayed(new WeekRefreshRunnable(this), 10L);
    }
    // Cleared after the check, so only the first resume after a pause refetches.
    screenPaused = false;
  }

  /**
   * Stores what onCreate reads back. The pet profile is written only when present, and reading the
   * missing key back yields null.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("ProfileFetched", profileFetched);
    outState.putBoolean("ScreenPaused", screenPaused);
    outState.putSerializable("provider_profile", providerProfile);
    outState.putSerializable("active_booking_event", bookingState.selectedEvent);
    if (petProviderProfile != null) {
      outState.putSerializable("provider_pet_profile", petProviderProfile);
    }
    super.onSaveInstanceState(outState);
  }

  /**
   * Scrolls 20 px per call while an event is dragged near an edge. Positions are made relative to
   * the viewport by subtracting scrollOffset; the upward check uses the raw Y and the downward
   * check uses the view Y. With slotHeight 100, an upward drag at 140 scrolls, since 140 is below
   * 150, and a downward drag scrolls once it passes the screen height minus 150.
   */
  public final void autoScrollDuringDrag(float translatedRawY, float translatedY,
      int direction) {
    verticalScroll.setSmoothScrollingEnabled(true);
    int translatedY1 = (int) (translatedRawY - scrollOffset);
    int translatedY2 = (int) (translatedY - scrollOffset);
    autoScrolling = true;
    if (direction == 1) {
      if (translatedY1 < DayView.slotHeight * 1.5) {
        verticalScroll.smoothScrollBy(0, -20);
        Log.d("Scrolling",
            "up translatedy1" + translatedY1 + "\t threshold" + DayView.slotHeight * 1.5);
      }
    } else {
      if (direction != -1) {
        return;
      }
      if (translatedY2 > CareRequestHelper.getScreenHeight() - DayView.slotHeight * 1.5) {
        verticalScroll.smoothScrollBy(0, 20);
        Log.d("Scrolling",
            "down translatedY2" + translatedY2 + "\t threshold" + DayView.slotHeight * 1.5);
      }
    }
    // Held for 50 ms, while smoothScrollBy is still animating.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        autoScrolling = false;
      }
    }, 50L);
  }

  /**
   * Edge scrolling for a single y with a wider margin of two slots. With slotHeight 100, a y -
   * scrollOffset below 200 scrolls up 20 px, and one above the screen height minus 200 scrolls
   * down.
   */
  public void autoScrollToY(int y) {
    autoScrolling = true;
    if ((y - scrollOffset) < DayView.slotHeight * 2) {
      verticalScroll.smoothScrollBy(0, -20);
    } else if ((y - scrollOffset) > CareRequestHelper.getScreenHeight() - DayView.slotHeight * 2) {
      verticalScroll.smoothScrollBy(0, 20);
    }
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        autoScrolling = false;
      }
    }, 50L);
  }

  /**
   * eventDate must equal a CalendarDay.date exactly; elsewhere in this class those strings are
   * parsed as dd/MM/yyyy. When nothing matches, position 0 is used. The final vertical position is
   * one slot above the start time, so the slot is not flush with the top.
   */
  public final void navigateToSlot(final String eventDate, final String startTime) {
    int position = 0;
    for (int i = 0; i < days.size(); i++) {
      if (days.get(i).date.equals(eventDate)) {
        position = i;
        break;
      }
    }
    weekView.scrollToPosition(position);
    selectDay(position);
    // The vertical scroll runs 500 ms after the week scroll and the selection have been issued.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if(startTime != null) {
          verticalScroll.smoothScrollTo(0, DayView
              .getTimeOffset(hasBoardingService(), startTime) - DayView.slotHeight);
        }
      }
    }, 500L);
  }

  /**
   * Sets the vertical scroll to seven slot heights, then selects today, falling back to position 0
   * when no day is flagged as today.
   */
  public final void scrollToCurrentWeek() {
    verticalScroll.scrollTo(0, DayView.slotHeight * 7);
    int scrollToIndex = 0;
    for (int i = 0; i < days.size(); i++) {
      if (days.get(i).isToday) {
        scrollToIndex = i;
        break;
      }
    }
    weekView.scrollToPosition(scrollToIndex);
    selectDay(scrollToIndex);
  }

  public final void syncDayEvents(CalendarDay day) {
    // Copies the adapter's event times into the given day's view and resets the other day views.
    weekLayoutManager.findFirstVisibleItemPosition();
    weekLayoutManager.findLastVisibleItemPosition();
    for (int i = 0; i < weekView.getAdapter().getItemCount(); i++) {
      View layout = weekView.getChildAt(i);
      if (layout != null) {
        DayView dayView = (DayView) layout.findViewById(Ids.dayview);
        // A null day matches no view, so every attached view resets its editing. onScrollChanged
        // and the Next button rely on this to clear edits.
        if (day != null && dayView.getRepresentingDate().equals(day.date)) {
          int index = 0;
          for (int j = 0; j < days.size(); j++) {
            if (days.get(j).date.equals(dayView.getRepresentingDate())) {
              index = j;
              break;
            }
          }
          if (dayView.getEvents() != null) {
            // Events are matched by id. Times flow from days into the DayView's events, never the
            // other way.
            for (Event dayViewEvent : dayView.getEvents()) {
              List<Event> weekAdaptereventsList = days.get(index).events;
              for (int eventindex = 0; eventindex < weekAdaptereventsList.size(); eventindex++) {
                if (weekAdaptereventsList.get(eventindex).id.equals(dayViewEvent.id)) {
                  dayViewEvent.startTime = weekAdaptereventsList.get(eventindex).startTime;
                  dayViewEvent.endTime = weekAdaptereventsList.get(eventindex).endTime;
                  break;
                }
              }
            }
          }
          dayView.invalidate();
        } else {
          dayView.resetEditing();
        }
      }
    }
  }

  /**
   * Expands the month grid when animate is true and collapses it otherwise. Any request is ignored
   * while an animation runs: a false call during an animation takes the first branch and, because
   * animating is set, does nothing.
   */
  public final void toggleMonthPanel(boolean animate) {
    if (animate || animating) {
      if (!animating) {
        chevronExpanded = true;
        View view = calendarMonthView;
        Animation.AnimationListener listener = new Animation.AnimationListener() {

          @Override public void onAnimationStart(Animation animation) {
            animating = true;
          }

          @Override public void onAnimationEnd(Animation animation) {
            animating = false;
          }

          @Override public void onAnimationRepeat(Animation animation) {

          }
        };
        // For example, a 40 px header on a 2x-density screen gives 160 + 40 = 200 px.
        int expandedHeight = (headerHeight * 4) + CareRequestHelper.dpToPx(20.0F);
        // The chevron turns to 180 degrees while the panel is open, and collapseView turns it back
        // to 0.
        findViewById(Ids.chevron).setRotation(180.0F);
        Animation expandAnimation = new ToggleCalendarAnimation(this, view, expandedHeight);
        expandAnimation.setAnimationListener(listener);
        expandAnimation.setStartOffset(0L);
        expandAnimation.setDuration(300L);
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // ToggleCalendarAnimation grows the view to the target height, while a separate 150 ms
        // property animation brings alpha to 1.
        view.setAnimation(expandAnimation);
        view.startAnimation(expandAnimation);
        view.animate().setDuration(150L).setStartDelay(0L).alpha(1.0F);
      }
    } else {
      if (!animating) {
        chevronExpanded = false;
        collapseView(calendarMonthView, new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {
            animating = true;
          }

          @Override public void onAnimationEnd(Animation animation) {
            calendarMonthView.getLayoutParams().height = 0;
            animating = false;
          }

          @Override public void onAnimationRepeat(Animation animation) {
          }
        });
      }
    }
  }

  /**
   * Shrinks a view's layout height linearly from its measured height to 0 over 300 ms and resets
   * the chevron. With 200 px measured and an interpolated time of 0.25, the height is 200 - 50 =
   * 150. onScrollChanged calls toggleMonthPanel(false) on every scroll, so this restarts from the
   * current measured height whenever no animation is running.
   */
  public final void collapseView(final View view, final Animation.AnimationListener listener) {
    findViewById(Ids.chevron).setRotation(0.0F);
    final int originalHeight = view.getMeasuredHeight();
    Animation collapseAnimation = new Animation() {
      @Override public void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height =
            originalHeight - (int) (originalHeight * interpolatedTime);
        view.requestLayout();
      }

      // Returning true marks the animation as one that changes layout bounds, which it does by
      // resizing the view each frame.
      @Override public boolean willChangeBounds() {
        return true;
      }
    };
    if (listener != null) {
      collapseAnimation.setAnimationListener(listener);
    }
    collapseAnimation.setStartOffset(0L);
    collapseAnimation.setDuration(300L);
    view.setAnimation(collapseAnimation);
    view.startAnimation(collapseAnimation);
  }

  /**
   * The previously selected day has its selected flag cleared here. Adding
   * is disabled on past days.
   */
  public void selectDay(int position) {
    if (selectedDay != null) {
      selectedDay.selected = false;
    }
    // position must be a valid index into days; navigateToSlot and scrollToCurrentWeek pass 0 when
    // they find no match.
    selectedDay = days.get(position);
    days.get(position).selected = true;
    String weekString = CalendarDay.getMonthName(Integer.parseInt(selectedDay.month));
    TextView monthName = (TextView) findViewById(Ids.week_text);
    monthName.setText(weekString.toUpperCase());
    monthAdapter.notifyDataSetChanged();
    // The same index scrolls the month grid because monthDays holds the same days in the same
    // order.
    monthGrid.smoothScrollToPosition(position);
    // Adding is disabled on past days, and the button's normal color is reset on every selection,
    // whether enabled or not.
    if (selectedDay.isPast) {
      findViewById(Ids.calendar_plus).setEnabled(false);
    } else {
      findViewById(Ids.calendar_plus).setEnabled(true);
    }
    ((FloatingActionButton)findViewById(Ids.calendar_plus)).setColorNormal(Color.parseColor("#0CD8AA"));
  }

  /**
   * Cancels outstanding profile requests, then starts a fresh fetch for providerId in the
   * session's service type. ProfileFetchCallback does all the loading that follows.
   */
  public final void fetchProfile() {
      DateUtil.cancelProfileRequests();
      DateUtil.fetchProviderProfile(providerId,
          ServiceCategory.fromKey(UserSession.getInstance().getServiceType()),
          defaultCareRequestGroup(), false, new ProfileFetchCallback(this));
  }


  /**
   * True only in add-availability mode, when the main or the pet-care profile is pet care, lists
   * dogs among its pet types, and lists boarding or sitting among its services. A pet-care profile
   * with dogs and sitting alone returns true; one without dogs returns false even with boarding.
   * Every other mode returns false.
   */
  public final boolean hasBoardingService() {
    if (screenMode.equals(ScreenMode.ADD_AVAILABILITY)) {
      if (providerProfile != null) {
        if (providerProfile.serviceCategory == ServiceCategory.PET_CARE) {
          if (providerProfile.petCareDetails != null) {
            if ((providerProfile.petCareDetails.petTypes.indexOf(AnimalType.DOGS) > -1) && (
                (providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.BOARDING) > -1) || (
                    providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.SITTING) > -1))) {
              return true;
            }
          }
        }
      }
      if (petProviderProfile != null) {
        if (petProviderProfile.serviceCategory == ServiceCategory.PET_CARE) {
          if (petProviderProfile.petCareDetails != null) {
            if ((petProviderProfile.petCareDetails.petTypes.indexOf(AnimalType.DOGS) > -1) && (
                (petProviderProfile.petCareDetails.petCareServices.indexOf(PetServiceType.BOARDING) > -1) || (
                    petProviderProfile.petCareDetails.petCareServices.indexOf(PetServiceType.SITTING) > -1))) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Reads the interview type from the intent, which must hold "interview_type" because equals is
   * called on it. A job type opens the care picker. interviewPending is cleared on both paths.
   */
  public final void startNewBooking() {
    BookingType interviewType =
        (BookingType) getIntent().getSerializableExtra("interview_type");
    String messageThreadId = getIntent().getStringExtra("message_thread_id");
    if (interviewType.equals(BookingType.JOB)) {
      Log.v("MessageThread ", " InterviewType is job");
      CarePickerActivity.start(this);
      CarePickerActivity.listener = new CarePickerActivity.Listener() {
      };
    } else {
      Log.v("MessageThread ", " Launch New Booking Request");

    }
    interviewPending = false;
  }

  /**
   * Called on every vertical scroll. It records the offset, translates day headers and boarding
   * strips to keep them pinned, and moves the hour column's header. It then clears edits unless an
   * edge scroll is running, collapses the month panel, and fades out the expired notice once.
   */
  @Override public void onScrollChanged(int l, int t) {
    scrollOffset = verticalScroll.getScrollY();
    DayView.isScrolling = true;
    updateDayHeaders();
    Log.d("Scrollview",scrollOffset +" deltaY: "+ t);
    ((HourView) findViewById(Ids.hour_view)).setHeaderStart(scrollOffset);

    verticalScroll.invalidate();
    // An edge scroll during a drag also fires this method, and skipping the sync keeps the dragged
    // event's edit alive.
    if (!autoScrolling)
      syncDayEvents(null);
    toggleMonthPanel(false);

    if(availableTextShown) {
      availableTextShown = false;
      findViewById(Ids.available_text_layout).animate()
          .setDuration(700L).setStartDelay(0L).alpha(0.0F).start();
    }
  }

  /**
   * Stops at the first missing child. Boarding strips sit half a slot below the scrolled top, the
   * same offset onBindViewHolder uses.
   */
  public final void updateDayHeaders() {
    for (int i = 0; i < weekView.getAdapter().getItemCount(); i++) {
      View layout = weekView.getChildAt(i);
      if (layout == null) {
        break;
      }
      DayView dayView = (DayView) layout.findViewById(Ids.dayview);
      dayView.setHeaderStart(scrollOffset);
      RelativeLayout boardingLayout = (RelativeLayout) layout.findViewById(Ids.boarding_layout);
      boardingLayout.setTranslationY(scrollOffset + DayView.slotHeight / 2);
    }
  }

  @Override
  public void onBackPressed() {
    if (interviewPending) {
      startNewBooking();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onPause() {
    // Marks the pause so that the next onResume refetches the profile.
    super.onPause();
    screenPaused = true;
  }

  @Override
  public void onDestroy() {
    if (CalendarManager.getInstance().eventIdChangeListener == eventIdListener) {
      CalendarManager.getInstance().eventIdChangeListener = null;
    }
    if (CalendarManager.hostActivity == this) {
      CalendarManager.hostActivity = null;
    }
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    scrollToCurrentWeek();
    collapseView(calendarMonthView, null);
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        initWeekView(ProviderCalendarActivity.this);
      }
    });
  }

  /**
   * Reads the serialized list of member ids from the private "coachmark_providerIds" file. Any
   * failure to open or read it counts as no list. coachmarkShown becomes true only when the
   * session's member id is in the list and is never cleared here.
   */
  public void loadCoachmarkState() {
    CareBaseApplication ctx = CareBaseApplication.instance;
    Context applicationContext = ctx.getApplicationContext();
    Object object;
    try {
      FileInputStream file = applicationContext.openFileInput("coachmark_providerIds");
      ObjectInputStream objectInputStream = new ObjectInputStream(file);
      object = objectInputStream.readObject();
      objectInputStream.close();
      file.close();
    } catch (Exception ignored) {
      object = null;
    }
    ArrayList<Integer> coachMarkList = (ArrayList<Integer>) object;
    if(coachMarkList != null) {
      for (int providerId : coachMarkList) {
        if (UserSession.getInstance().getMemberId() == providerId) {
          coachmarkShown = true;
          break;
        }
      }
    }
  }

  /**
   * Overwrites the file with a one-element list holding only the current member id, so an id
   * stored earlier for another member is replaced. Write errors are ignored.
   */
  public void saveCoachmarkState() {
    ArrayList<Integer> providerId = new ArrayList<Integer>();
    providerId.add(UserSession.getInstance().getMemberId());
    Context ctx = CareBaseApplication.instance.getApplicationContext();
    try {
      FileOutputStream file = ctx.openFileOutput("coachmark_providerIds", Context.MODE_PRIVATE);
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(file);
      objectOutputStream.writeObject(providerId);
      objectOutputStream.close();
      file.close();
    }catch(IOException ignored){}
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // An OK result for 434 or 464 that carries a date and a start time navigates to that slot. An
    // OK 565 result forwards the thread id and interview type and finishes with that data unless
    // an interview is pending. An OK 434 or 464 result without a date or time falls through to
    // fetchProfile, as does code 450 in add-availability mode with any result code; everything
    // else returns.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null && (requestCode == 434 || requestCode == 464)) {
      String date = data.getStringExtra("EventDate");
      String startTime = data.getStringExtra("startTime");
      if(!TextUtils.isEmpty(date) && !TextUtils.isEmpty(startTime)) {
        navigateToSlot(data.getStringExtra("EventDate"), data.getStringExtra("startTime"));
        return;
      }
    } else if (resultCode == RESULT_OK && requestCode == 565) {
      String msgThreadId = getIntent().getStringExtra("message_thread_id");
      BookingType interviewType =
          (BookingType) getIntent().getSerializableExtra("interview_type");

      if (data != null && !TextUtils.isEmpty(msgThreadId) && interviewType != null) {
        // The thread id and interview type are copied onto the result only when both exist.
        data.putExtra("message_thread_id", msgThreadId);
        data.putExtra("interview_type", interviewType);
      }
      if (interviewPending && bookingState != null && bookingState.selectedEvent != null) {
        String eventDate = bookingState.selectedEvent.getEventDateAndStartTime()[0];
        String startTime = bookingState.selectedEvent.getEventDateAndStartTime()[1];
        navigateToSlot(eventDate, startTime);
      }
      if (!interviewPending) {
        setResult(RESULT_OK, data);
        finish();
      }
      return;
    } else if (requestCode != 450 || !screenMode.equals(ScreenMode.ADD_AVAILABILITY)) {
      return;
    }
    fetchProfile();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registers this activity's event-id listener on CalendarManager and keeps the reference for
    // onDestroy.
    CalendarManager.getInstance().eventIdChangeListener = eventIdListener = new CalendarManager.EventIdChangeListener() {
      @Override
      public void onEventIdChanged(Date eventDate, String eventId, String nativeEventId) {
        // Formatted as dd/MM/yyyy to match CalendarDay.date.
        final String date = new SimpleDateFormat("dd/MM/yyyy").format(eventDate);
        // During the coachmark only coachDays is updated, with no rebind.
        if (coachmarkActive) {
          for (int i = 0; i < coachDays.size(); i++) {
            CalendarDay day = coachDays.get(i);
            if (day.date.equals(date)) {
              for (Event dayViewEvent : day.events) {
                if (dayViewEvent.id.equals(eventId)) {
                  Log.d("Debug", "CoachEvent id changed to" + nativeEventId);
                  dayViewEvent.id = nativeEventId;
                  break;
                }
              }
            }
          }
        }else{
          for (int i = 0; i < days.size(); i++) {
            CalendarDay day = days.get(i);
            if (day.date.equals(date)) {
              for (Event dayViewEvent : day.events) {
                // If the day already holds an event with the new id, the whole listener returns at
                // once, which also skips any later days.
                if (dayViewEvent.id.equals(nativeEventId)) {
                  return;
                }
              }
              for (Event dayViewEvent : day.events) {
                if (dayViewEvent.id.equals(eventId)) {
                  // Clearing skipScrollSync keeps this single-item rebind from resetting the edit
                  // that is in progress.
                  skipScrollSync = false;
                  dayViewEvent.id = nativeEventId;
                  Log.d("Event", "Event id changed to" + nativeEventId);
                  weekAdapter.notifyItemChanged(i);
                  break;
                }
              }
            }
          }
        }
      }
    };

    if (!UserSession.getInstance().isSeeker()) {
        TextView configureCalendarButton = (TextView) findViewById(Ids.configure_calendar_button);
        SharedPreferences preferences = CareBaseApplication.instance.getPreferences();
        String access = preferences.getString("accessCalendar", "No");
        // The configure button stays only when the "accessCalendar" preference is "Yes". Tapping
        // it runs the configuration path of requestCalendarSync.
        if(access.equals("Yes")) {
            configureCalendarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarSyncHelper.requestCalendarSync(calendarSync, true);
                }
            });
        } else {
            configureCalendarButton.setVisibility(View.GONE);
        }
    }else {
      findViewById(Ids.configure_calendar_button).setVisibility(View.GONE);
    }
  }

  /**
   * Cached views for one month cell, stored as the cell's tag so a recycled cell skips the
   * lookups.
   */
  public static final class MonthViewHolder {
    public TextView dayText;
    public ImageView backgroundImage;
    public TextView monthLabel;

    public MonthViewHolder(View view) {
      this.dayText = (TextView) view.findViewById(Ids.text);
      this.backgroundImage = (ImageView) view.findViewById(Ids.background);
      this.monthLabel = (TextView) view.findViewById(Ids.month_name);
    }
  }

  public class CalendarSyncHelper {

    /**
     * Makes this activity CalendarManager's host, shares CalendarManager.eventsByDate as
     * calendarSlots, and rebuilds the week view from it.
     */
    public static void bindCalendar(CalendarSyncHelper calendarSyncHelper) {
      ProviderCalendarActivity activity = calendarSyncHelper.getOuter();
      CalendarManager calMgr = CalendarManager.getInstance();
      CalendarManager.hostActivity = calendarSyncHelper.getOuter();
      activity.calendarSlots = calMgr.eventsByDate;
      initWeekView(calendarSyncHelper.getOuter());
    }

    /**
     * Syncs native calendar events across the whole loaded day range. When eventMode is true, the
     * calendar configuration flow runs instead of a plain load. Both paths end by scrolling to the
     * current week.
     */
    public static void requestCalendarSync(CalendarSyncHelper calendarSyncHelper, boolean eventMode) {
      try {
        CalendarDay startDay = calendarSyncHelper.getOuter().days.get(0);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The day, month and year strings are joined with slashes and parsed with the same
        // dd/MM/yyyy pattern, so the sync range runs from the first day in days to the last.
        Date startDate = sdf.parse(startDay.day + "/" + startDay.month + "/" + startDay.year);
        CalendarDay endDay = calendarSyncHelper.getOuter().days
            .get(calendarSyncHelper.getOuter().days.size() - 1);

        Date endDate = sdf.parse(endDay.day + "/" + endDay.month + "/" + endDay.year);
        CalendarManager calMgr = CalendarManager.getInstance();
        ProviderCalendarActivity activity = calendarSyncHelper.getOuter();
        CalendarSyncCallback syncCallback = new CalendarSyncCallback(calendarSyncHelper);
        CalendarManager.hostActivity = activity;
        // The saved native calendar ids, which may be null, are passed only on the plain load
        // path.
        String ids = CareBaseApplication.instance.getPreferences().getString("nativeCalendarIds", null);
        if (eventMode) {
          calMgr.configureNativeCalendars(startDate, endDate, syncCallback, null);
        } else {
          calMgr.loadNativeEvents(ids, startDate, endDate, syncCallback);
        }
        // Scrolling to today happens right after the sync is requested, not when
        // CalendarSyncCallback reports back.
        calendarSyncHelper.getOuter().scrollToCurrentWeek();
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    /**
     * Applies updated times to the events of the matching day. Events whose id is a key of
     * updatedEventIds take the new start and end times, and the active one switches to EDIT. Other
     * AVAILABILITY events on that day are removed, while native events and every other kind stay.
     * Edit mode then syncs only that day's view; other modes clear skipScrollSync and rebind the
     * whole week.
     */
    public static void applyEventUpdates(CalendarSyncHelper calendarSyncHelper, Date datetoRefresh,
        LinkedHashMap<String, CalendarEvent> updatedEventIds, String activeeventId,
        CalendarManager.UpdateMode mode) {
      String eventDateId = new SimpleDateFormat("yyyy/MM/dd").format(datetoRefresh);
      ArrayList<String> updatedEventKeys = new ArrayList<>();
      for (Map.Entry<String, CalendarEvent> entry : updatedEventIds.entrySet()) {
        updatedEventKeys.add(entry.getKey());
      }
      ProviderCalendarActivity outer = calendarSyncHelper.getOuter();
      for (int i = 0; i < outer.days.size(); i++) {
        CalendarDay day = outer.days.get(i);
        // The key joins the stored strings as they are, so it matches the yyyy/MM/dd form only
        // when the zero padding agrees; a month "3" never matches "03".
        String dayEventId = day.year + "/" + day.month + "/" + day.day;
        if (dayEventId.equals(eventDateId)) {
          List<Event> unavailableEvents = new ArrayList<>();
          int events = day.events.size();
          for (int eventIndex = 0; eventIndex < events; eventIndex++) {
            Event event = day.events.get(eventIndex);
            if (updatedEventKeys.contains(event.id)) {
              CalendarEvent updatedAvlObj = updatedEventIds.get(event.id);
              // to update values of current day
              outer.days.get(i).events.get(eventIndex).startTime =
                  updatedAvlObj.startTime;
              outer.days
                  .get(i).events.get(eventIndex).endTime =
                  updatedAvlObj.endTime;
              Log.d("Event",
                  "Event updated eventId" + event.id + "\t Start" + updatedAvlObj.startTime
                      + "\t End" + updatedAvlObj.endTime + "\t mode:"
                      + outer.days.get(i).events.get(eventIndex).eventMode);

              if (activeeventId != null && activeeventId.equals(event.id)) {
                outer.days.get(i).events.get(eventIndex).eventMode =
                    Event.Mode.EDIT;
              }
            } else if (!outer.days.get(i).events.get(eventIndex).kind
                .equals(Event.Type.NATIVE_EVENT)) {
              if (outer.days.get(i).events.get(eventIndex).kind
                  .equals(Event.Type.AVAILABILITY)) {
                unavailableEvents.add(outer.days.get(i).events.get(eventIndex));
              }
            }
          }
          // Removal waits until the index loop has finished, because removing inside it would
          // shift later indexes.
          for (Event unavailableEvent : unavailableEvents) {
            outer.days.get(i).events.remove(unavailableEvent);
          }

          boolean eventEdit = mode.equals(CalendarManager.UpdateMode.EVENT_EDIT);
          if (eventEdit) {
            outer.syncDayEvents(outer.days.get(i));
          } else {
            outer.weekAdapter.getOuter().skipScrollSync = false;
            outer.weekAdapter.notifyDataSetChanged();
          }
          // Only the first matching day is processed.
          break;
        }
      }
    }

    private ProviderCalendarActivity getOuter() {
      return ProviderCalendarActivity.this;
    }
  }

  /**
   * Holds booking-mode state. The string fields start as empty strings, not null.
   */
  public class BookingState {
    public Event selectedEvent;
    public String startDate="";
    public String endDate="";
    public String startTime="";
    public String eventDate="";
    public String endTime="";
    public String eventTitle="";
    public String eventTimeZone="";
    public String eventLocation="";
    public BookingType interviewType;

    public BookingState() {
    }

    public BookingState(BookingType interviewType) {
      this.interviewType = interviewType;
    }

    /**
     * Points the activity's native-event and booking maps at AvailabilityStore's own map objects,
     * then rebuilds the week view.
     */
    public void loadCalendarData() {
      nativeEventsByDate = AvailabilityStore.getInstance().nativeEvents;
      bookingsByDate = AvailabilityStore.getInstance().bookings;
      initWeekView(ProviderCalendarActivity.this);
    }

    // Builds the free gaps between each day's slots, plus whole free days up to the last slot date.
    public static void fillEmptySlots(BookingState bookingState) {
      ProviderCalendarActivity calendarActivity = bookingState.getOuter();
      CalendarManager calMgr = CalendarManager.getInstance();
      // inverseSlots is cleared and rebuilt on each call. The activity's filledSlots refers to
      // this same map.
      calMgr.inverseSlots.clear();
      String firstday = null;
      for (String date : calMgr.eventsByDate.keySet()) {
        if (firstday == null)
          firstday = date;
        LinkedHashMap<String, CalendarEvent> daySlots = calMgr.eventsByDate.get(date);
        LinkedHashMap<String, CalendarEvent> inverseSlot = new LinkedHashMap<String, CalendarEvent>();
        String key = null;
        CalendarEvent value = null;
        // Each day starts at "0:0", and a gap is added before a slot only when the slot's start
        // differs from the previous end. Slots 9:0-12:0 and 14:0-17:0 give the gap 0:0-9:0 under
        // the first key, 12:0-14:0 under the second, and 17:0-24:0 under the last key with
        // "finalSlot" appended.
        String startVal ="0:0";
        for (Iterator<String> iterator = daySlots.keySet().iterator(); iterator.hasNext();) {
          key =  iterator.next();
          value = daySlots.get(key);
          if (!value.startTime.equals(startVal)) {
            CalendarEvent newSlot = new CalendarEvent("", date, date, startVal, value.startTime, "");
            inverseSlot.put(key, newSlot);
          }
          startVal = value.endTime;
        }
        // No closing gap is added when the day's last slot ends at "24:0" or "24:00".
        if (!(value.endTime.equals("24:0") ||
            value.endTime.equals("24:00"))) {
          String finalKey = key + "finalSlot";
          CalendarEvent newSlot =
              new CalendarEvent("", date, date, startVal, "24:0", "");
          inverseSlot.put(finalKey, newSlot);
        }
        calMgr.inverseSlots.put(date, inverseSlot);
      }

      // Then every day without slots, from the first date key through lastSlotDate, becomes one
      // all-day gap. The first key in iteration order is taken as the start date.
      if (calMgr.eventsByDate.size() > 0) {
        Date startDate =
            CalendarManager.parseDate(firstday.replace("/", "-") + "T00:00");
        Date endDate =
            CalendarManager.parseDate(calMgr.lastSlotDate);
        long duration = endDate.getTime() - startDate.getTime();
        // 86400000 ms is one day. The walk runs only when the range spans at least a full day, and
        // it steps one day at a time while the current midnight is not past endDate.
        if (duration >= 86400000L) {
          while (startDate.getTime() <= endDate.getTime()) {
            String day = new SimpleDateFormat("yyyy/MM/dd").format(startDate);
            if(!calMgr.eventsByDate.containsKey(day)) {
              LinkedHashMap<String, CalendarEvent> daySlots = new LinkedHashMap<String, CalendarEvent>();
              CalendarEvent slot = new CalendarEvent("", day, day, "0:0", "24:0","");
              // The all-day gap is keyed by its own date string.
              daySlots.put(day, slot);
              calMgr.inverseSlots.put(day, daySlots);
            }
            startDate.setTime(startDate.getTime() + 86400000L);
          }
        }
      }
      calendarActivity.filledSlots = calMgr.inverseSlots;
      initWeekView(bookingState.getOuter());
    }

    private ProviderCalendarActivity getOuter() {
      return ProviderCalendarActivity.this;
    }
  }

  /*
   * WeekViewAdapter
   */
  public class WeekAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Counts boarding strips bound as available or given a hint fade. Once it reaches 3, no more
     * "Mark available" hints fade during this adapter's life.
     */
    public int fadeCount;

    /**
     * Items come from the activity's days list.
     */
    public WeekAdapter(List<CalendarDay> days, Context context) {
      new ArrayList<CalendarDay>();
      this.context = context;
      fadeCount = 0;
    }

    /**
     * Marks a day available for boarding within its Sunday-first week. The upper-case day name and
     * the week's start and end go to CalendarManager on the background request group, and
     * BoardingAddCallback handles the reply.
     */
    public static void addBoardingAvailability(WeekAdapter weekAdapter, CalendarDay day,
        DayViewHolder holder) {
      Date date = DateUtil.parseDate(day.date, "dd/MM/yyyy");
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      calendar.setFirstDayOfWeek(Calendar.SUNDAY);
      Date weekStart = DateUtil.getStartOfWeek(calendar);
      Calendar endCalendar = new GregorianCalendar();
      endCalendar.setTime(date);
      endCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
      Date weekEnd = DateUtil.getEndOfWeek(endCalendar);
      CalendarManager.getInstance()
          .setAvailability(day.dayName.toUpperCase(), weekStart, weekEnd,
              weekAdapter.getOuter().backgroundCareRequestGroup(),
              new BoardingAddCallback(weekAdapter, day, date, holder));
    }

    /**
     * Does nothing when the day has no boarding availability. Otherwise it sends a delete request
     * for that availability's event id, with BoardingDeleteCallback wrapped by a
     * RequestCallbackAdapter on CalendarManager.
     */
    public static void deleteBoardingAvailability(WeekAdapter weekAdapter, CalendarDay day,
        DayViewHolder holder) {
      if (day.boardingAvailability != null) {
        CalendarManager calMgr = CalendarManager.getInstance();
        String availabilityId = day.boardingAvailability.eventId;
        CareRequestGroup group = weekAdapter.getOuter().backgroundCareRequestGroup();
        BoardingDeleteCallback deleteCallback = new BoardingDeleteCallback(weekAdapter, day, holder);
        new ApiRequest("availability/boarding/delete/" + availabilityId, 0)
            .send(group, new RequestCallbackAdapter(calMgr, deleteCallback));
      }
    }

    @Override
    public int getItemCount() {
      List<CalendarDay> days = ProviderCalendarActivity.this.days;
      // The count follows the activity's days list, 0 only when that list is null.
      return days == null ? 0 : days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflating with a null parent leaves the layout's root params unapplied; onBindViewHolder
      // then sets the width from dayColumnWidth.
      View itemView = inflater.inflate(Layouts.day_view, null);
      DayViewHolder viewHolder = new DayViewHolder(itemView);
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final DayViewHolder myViewHolder = (DayViewHolder) holder;
      WorkingMode mode = WorkingMode.ADD_AVAILABILITY_MODE;
      final CalendarDay repDay = days.get(position);
      ViewGroup.LayoutParams layoutParams = myViewHolder.dayView.getLayoutParams();
      layoutParams.width = (int) dayColumnWidth;

      if (screenMode.equals(ScreenMode.ADD_AVAILABILITY)) {
        mode = WorkingMode.ADD_AVAILABILITY_MODE;
      } else if (screenMode.equals(ScreenMode.SCHEDULE_BOOKING)) {
        mode = WorkingMode.ADD_BOOKING_MODE;
      } else if (screenMode.equals(ScreenMode.SHOW_AVAILABILITY)) {
        mode = WorkingMode.SHOW_AVAILABILITY_MODE;
      }
      myViewHolder.dayView.setWorkingMode(mode);
      myViewHolder.dayView.setLayoutParams(layoutParams);
      myViewHolder.dayView.setHeaderStart(scrollOffset);
      myViewHolder.dayView.hasTimeHeader = hasBoardingService();
      myViewHolder.dayView.invalidate();
      myViewHolder.dayView.setDay(days.get(position));
      Log.d("Debug", "onBindView repDay: "+repDay.date);
      //boarding view
      if (repDay.isPast) {
        if (hasBoardingService()) {
          myViewHolder.dayView.hasTimeHeader = true;
          myViewHolder.dayView.invalidate();
          ViewGroup.LayoutParams layoutParam = myViewHolder.boardingLayout.getLayoutParams();
          layoutParam.width = (int) dayColumnWidth;
          myViewHolder.boardingLayout.setLayoutParams(layoutParam);
          myViewHolder.boardingLayout.setVisibility(View.VISIBLE);
          myViewHolder.boardingLayout.setEnabled(false);
          myViewHolder.boardingLayout.setTranslationY(scrollOffset + (DayView.slotHeight/2));
          if(repDay.boardingBooking !=null){
            myViewHolder.boardingLayout.setVisibility(View.GONE);
          }
          if(repDay.boardingBooking ==null){
            if (repDay.boardingAvailability != null) {
              myViewHolder.boardingLayout.setBackgroundColor(Color.parseColor("#B7E7D7"));
              myViewHolder.availabilityLabel.setText("Available");
              myViewHolder.availabilityLabel.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
              myViewHolder.boardingLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
              myViewHolder.availabilityLabel.setText("Not\navailable");
              myViewHolder.availabilityLabel.setTextColor(Color.parseColor("#CDCDCD"));
            }
          }else{
            myViewHolder.availabilityLabel.setText("");
          }

        } else {
          myViewHolder.dayView.hasTimeHeader = false;
          myViewHolder.dayView.invalidate();
          myViewHolder.boardingLayout.setVisibility(View.GONE);
        }
      } else {
          // Future days get an enabled strip. A booking makes it transparent with no label, an
          // availability shows "Available", and otherwise it shows "Mark available" with a fade
          // hint for the first few binds.
          if (hasBoardingService()) {
            myViewHolder.dayView.hasTimeHeader = true;
            myViewHolder.dayView.invalidate();
            ViewGroup.LayoutParams layoutParam = myViewHolder.boardingLayout.getLayoutParams();
            layoutParam.width = (int) dayColumnWidth;
            myViewHolder.boardingLayout.setLayoutParams(layoutParam);
            myViewHolder.boardingLayout.setVisibility(View.VISIBLE);
            myViewHolder.boardingLayout.setEnabled(true);
            myViewHolder.boardingLayout.setTranslationY(scrollOffset + (DayView.slotHeight/2));
            if(repDay.boardingBooking !=null){
              myViewHolder.boardingLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            if(repDay.boardingBooking ==null){
              if (repDay.boardingAvailability != null) {
                // A hint fade from an earlier bind is cleared before the available state is shown.
                if(myViewHolder.fadeAnimation !=null){
                  myViewHolder.availabilityLabel.clearAnimation();
                }
                myViewHolder.boardingLayout.setBackgroundColor(Color.parseColor("#54CDA4"));
                myViewHolder.availabilityLabel.setText("Available");
                myViewHolder.availabilityLabel.setTextColor(Color.parseColor("#FFFFFF"));
                fadeCount++;
              } else {
                myViewHolder.boardingLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                myViewHolder.availabilityLabel.setText("Mark\navailable");
                myViewHolder.availabilityLabel.setTextColor(Color.parseColor("#8E8E8E"));
                if (fadeCount < 3) {
                  myViewHolder.fadeAnimation =
                      AnimationUtils.loadAnimation(ProviderCalendarActivity.this, Anims.boarding_fade_out);
                  myViewHolder.availabilityLabel.startAnimation(myViewHolder.fadeAnimation);
                  myViewHolder.fadeAnimation.setAnimationListener(
                      new LabelFadeListener(this, myViewHolder.availabilityLabel, repDay));
                  fadeCount++;
                }
              }
            }else{
              myViewHolder.availabilityLabel.setText("");
            }

            // Tapping the strip is handled by BoardingClickListener with this day and holder.
            myViewHolder.boardingLayout.setOnClickListener(new BoardingClickListener(this, repDay, myViewHolder));
          } else {
            myViewHolder.dayView.hasTimeHeader = false;
            myViewHolder.dayView.invalidate();
            myViewHolder.boardingLayout.setVisibility(View.GONE);
          }
        }

      myViewHolder.dayView.setOnScrollListener(new DayScrollListener(this, myViewHolder));
      myViewHolder.dayView.setSingleTapListener(new DaySingleTapListener(this));
      // While skipScrollSync is set, each rebind drops any edit in progress on that view.
      if (skipScrollSync) {
        myViewHolder.dayView.resetEditing();
      }

      myViewHolder.dayView.setActivity(ProviderCalendarActivity.this);
      myViewHolder.dayView.setRepresentingDate(repDay.date);
      // Sunday counts as the last day of the week, matching the Sunday snap points set in
      // onCreate.
      myViewHolder.dayView.setIsLastDayOfWeek(repDay.dayName.equalsIgnoreCase("sun"));
      myViewHolder.dayView.setEventTapListener(new EventTapListener(this));

      // Booking mode gets the interview type and a booking listener, add-availability mode an
      // availability listener, and show-availability mode neither.
      if (screenMode.equals(ScreenMode.SCHEDULE_BOOKING)) {
        myViewHolder.dayView.setInterviewType(bookingState.interviewType);
        myViewHolder.dayView.setBookingUpdatedListener(new BookingUpdatedListener(this));
      } else if (screenMode.equals(ScreenMode.ADD_AVAILABILITY)) {
        myViewHolder.dayView.setAvailabilityUpdatedListener(new AvailabilityUpdatedListener(this));
      }

      myViewHolder.dayView.setOnLongPressListener(new DayLongPressListener(this, repDay));
    }

    private ProviderCalendarActivity getOuter() {
      return ProviderCalendarActivity.this;
    }
  }

  /**
   * Holds one day column's views. fadeAnimation stays set after a hint so that a later bind can
   * clear it.
   */
  public static final class DayViewHolder extends RecyclerView.ViewHolder {
    public Animation fadeAnimation;
    public DayView dayView;
    public RelativeLayout boardingLayout;
    public TextView availabilityLabel;


    public DayViewHolder(View itemView) {
      super(itemView);
      this.dayView = (DayView) itemView.findViewById(Ids.dayview);
      this.boardingLayout = (RelativeLayout) itemView.findViewById(Ids.boarding_layout);
      Switch availabilitySwitch = (Switch) itemView.findViewById(Ids.availability_switch);
      this.availabilityLabel = (TextView) itemView.findViewById(Ids.availability_label);
    }
  }

  /**
   * Backs the month grid from monthDays. Each cell is colored for today, past or future, the first
   * day of a month gets a short month label, and the selected day is highlighted.
   */
  public class MonthAdapter extends BaseAdapter {
    public Context context;

    public MonthAdapter(Context context) {
      this.context = context;
    }

    @Override
    public int getCount() {
      return monthDays.size();
    }

    @Override
    public Object getItem(int position) {
      return days.get(position);
    }

    @Override
    public long getItemId(int position) {
      return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(Layouts.month_grid_item, null);
        convertView.setTag(new MonthViewHolder(convertView));
      }
      CalendarDay day = monthDays.get(position);
      MonthViewHolder viewHolder = (MonthViewHolder) convertView.getTag();
      // Drops the leading zero of the day of month.
      String dayText = ("" + day.date.charAt(0)).equals("0")
          ? "" + day.date.charAt(1) : day.day;
      viewHolder.dayText.setText(dayText);
      if (day.isToday) {
        viewHolder.dayText.setTextColor(Color.parseColor("#FFFFFF"));
        viewHolder.backgroundImage.setVisibility(View.VISIBLE);
      } else if (day.isPast) {
        viewHolder.backgroundImage.setVisibility(View.INVISIBLE);
        viewHolder.dayText.setTextColor(Color.parseColor("#6bd9ec"));
      } else {
        viewHolder.backgroundImage.setVisibility(View.VISIBLE);
        viewHolder.dayText.setTextColor(Color.parseColor("#25b2c3"));
      }
      // Day "1" or "01" shows a three-letter upper-case month label. Other days set it INVISIBLE,
      // which keeps its space in the cell.
      if (!day.day.equals("1") && !day.day.equals("01")) {
        viewHolder.monthLabel.setVisibility(View.INVISIBLE);
      } else {
        viewHolder.monthLabel.setVisibility(View.VISIBLE);
        String monthName = CalendarDay.getMonthName(Integer.parseInt(day.month));
        viewHolder.monthLabel.setText(
            (monthName.length() > 3 ? monthName.substring(0, 3) : monthName).toUpperCase());
      }
      // Selection comes after the today styling, so a selected today loses its white text; a
      // selected past day keeps the past text color.
      if (day.selected) {
        viewHolder.backgroundImage.setBackgroundResource(Drawables.slected_date_circle);
        viewHolder.dayText.setTextColor(
            day.isPast ? Color.parseColor("#6bd9ec") : Color.parseColor("#25b2c3"));
        viewHolder.backgroundImage.setVisibility(View.VISIBLE);
      } else {
        viewHolder.backgroundImage.setBackgroundResource(Drawables.unselected_date_background);
      }
      return convertView;
    }
  }

  /**
   * Fixed once in onCreate; the setup, binding and result branches throughout the class switch on
   * it.
   */
  public enum ScreenMode {
    ADD_AVAILABILITY,
    SHOW_AVAILABILITY,
    SCHEDULE_BOOKING
  }

}

/*
 * Handles the result of a provider profile fetch and then drives the calendar screen's setup. A
 * failed fetch shows an alert, and dismissing that alert finishes the activity. On success, the
 * branch for the activity's screen mode loads calendar data. Booking mode also builds free slots
 * and shows a timed pick-a-time overlay; add-availability mode binds and syncs the native
 * calendar, or fetches a separate pet-care profile; show-availability mode binds the calendar.
 * Non-seekers then get a calendar sync and, on first use, a coachmark. Last, any intent navigation
 * target is applied, and the availability expiry is checked to show an expired notice or an extend
 * prompt.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.care.dialog.CareDialog;
import app.core.scheduling.Ids;
import app.core.scheduling.Strings;
import app.care.scheduling.ui.calendar.CoachTapListener;
import app.care.scheduling.ui.calendar.CoachmarkListener;
import app.care.scheduling.ui.calendar.PetProfileCallback;
import com.drarivia.sdk.models.Event;
import com.drarivia.sdk.caremodules.UserSession;
import app.care.sdk.data.profile.ProfileCallback;
import care.model.ProviderProfile;
import app.care.core.service.profile.ServiceCategory;
import app.care.sdk.model.calendar.CalendarDay;
import app.care.core.data.network.Severity;
import app.core.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ProfileFetchCallback implements ProfileCallback {
  public final ProviderCalendarActivity activity;

  public ProfileFetchCallback(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProfileFetched(ProviderProfile profile, Severity severity, String error) {
    // Any non-OK severity stops here with nothing loaded. Closing the alert then runs
    // ProfileDismissListener, which finishes the activity.
    if (!severity.equals(Severity.OK)) {
      CareDialog dialog = DateUtil.showAlert("Error", "Could not open the calendar",
          "OK", activity);
      dialog.dismissListener = new ProfileDismissListener(this);
      return;
    }
    if (activity.screenMode.equals(ProviderCalendarActivity.ScreenMode.SCHEDULE_BOOKING)) {
      activity.bookingState.loadCalendarData();
      // fillEmptySlots rebuilds the free gaps from CalendarManager's slots, stores them as the
      // activity's filledSlots and reinitializes the week view. That happens after
      // loadCalendarData has already built the view once.
      ProviderCalendarActivity.BookingState.fillEmptySlots(activity.bookingState);
      final LinearLayout pickOverlay = (LinearLayout) activity.findViewById(Ids.pick_schedule_overlay);
      pickOverlay.setVisibility(View.VISIBLE);
      // Only the text before the first space of the display name is passed to the format string. A
      // two-word name therefore yields just its first word.
      String coachText = String.format(activity.getString(Strings.pick_a_time), profile.displayName.split(" ")[0]);
      ((TextView)activity.findViewById(Ids.pick_schedule_coach)).setText(coachText);
      // The overlay fades after five seconds through the timer, or earlier on a tap through
      // OverlayClickListener. Both paths end with the view set to GONE.
      new OverlayHideTimer(this, 5000L, 1000L, pickOverlay).start();
      pickOverlay.setOnClickListener(new OverlayClickListener(this, pickOverlay));
    } else if (activity.screenMode.equals(ProviderCalendarActivity.ScreenMode.ADD_AVAILABILITY)) {
      activity.bookingState.loadCalendarData();
      ProviderCalendarActivity.CalendarSyncHelper.bindCalendar(activity.calendarSync);
      ProviderCalendarActivity.CalendarSyncHelper.requestCalendarSync(activity.calendarSync, false);
      // The separate pet-care fetch happens only when the profile lists more than one service and
      // one of them is "Pet Care". A null profile takes this first branch, and providerProfile is
      // then stored as null.
      if (profile == null || profile.services.size() <= 1
          || profile.services.indexOf("Pet Care") <= -1) {
        activity.providerProfile = profile;
        HourView hourView = (HourView) activity.findViewById(Ids.hour_view);
        // The hour column gets the boarding header when hasBoardingService finds dogs, together
        // with boarding or sitting, on the main or the pet profile.
        hourView.setBoardingHeader(activity.hasBoardingService());
        if(activity.weekAdapter != null) {
          activity.weekAdapter.notifyDataSetChanged();
        }

      } else {
        // PetProfileCallback receives the pet-care profile. providerProfile is still assigned
        // further down in the try block on this path as well.
        DateUtil.fetchProviderProfile(activity.providerId,
            ServiceCategory.PET_CARE, activity.defaultCareRequestGroup(), false,
            new PetProfileCallback(activity));
      }
    } else if (activity.screenMode.equals(ProviderCalendarActivity.ScreenMode.SHOW_AVAILABILITY)) {
      ProviderCalendarActivity.CalendarSyncHelper.bindCalendar(activity.calendarSync);
      activity.bookingState.loadCalendarData();
    }

    // Seekers skip this block. For everyone else the native calendar sync is requested here in
    // every screen mode, in addition to the add-availability request above.
    if(!UserSession.getInstance().isSeeker()) {
      ProviderCalendarActivity.CalendarSyncHelper.requestCalendarSync(activity.calendarSync, false);
      activity.loadCoachmarkState();
      if(!activity.coachmarkShown) {
        activity.verticalScroll.setVisibility(View.VISIBLE);
        // While the coachmark is active, the vertical scroll view ends up hidden and the
        // coach-mark overlay and CoachDayView take its place.
        activity.coachmarkActive = true;
        activity.verticalScroll.setVisibility(View.GONE);
        activity.findViewById(Ids.coach_mark).setVisibility(View.VISIBLE);
        String weekString = "";
        // Walks days in order and collects today plus the days after it, stopping once coachDays
        // holds three. Each collected day gets a fresh empty event list. The month heading comes
        // from today's month; if today is the last entry in days, only one day is collected.
        for (CalendarDay day : activity.days) {
          if (day.isToday) {
            day.events = new ArrayList<Event>();
            activity.coachDays.add(day);
            weekString = CalendarDay.getMonthName(Integer.parseInt(day.month));
          }else if(activity.coachDays.size() > 0){
            day.events = new ArrayList<Event>();
            activity.coachDays.add(day);
          }
          if (activity.coachDays.size() == 3){
            break;
          }
        }
        TextView monthName = (TextView) activity.findViewById(Ids.week_text);
        monthName.setText(weekString.toUpperCase());
        // Week tapping and the add button are switched off while the coachmark runs; openEventEdit
        // turns them back on.
        activity.findViewById(Ids.week_layout).setClickable(false);
        activity.findViewById(Ids.calendar_plus).setVisibility(View.GONE);
        activity.findViewById(Ids.calendar_plus).setClickable(false);
        CoachDayView coachDayView = (CoachDayView) activity.findViewById(Ids.coach_day_view);
        coachDayView.setRespresentingDayList(activity.coachDays);
        coachDayView.setVisibility(View.VISIBLE);
        coachDayView.setOnCoachmarkListener(new CoachmarkListener(activity));
        coachDayView.setSingleTapListener(new CoachTapListener(activity));
        coachDayView.invalidate();
      }
    }
    // When both navigation extras are present, the view scrolls to that date, and the time is
    // applied after navigateToSlot's 500 ms delay.
    String eventDate = activity.getIntent().getStringExtra("navigateDate");
    String startTime = activity.getIntent().getStringExtra("navigateStartTime");
    if(eventDate != null && startTime != null) {
      activity.navigateToSlot(eventDate, startTime);
    }
    try {
      // The profile is stored before the expiry checks because showExpiredText reads
      // providerProfile's display name.
      activity.profileFetched = true;
      activity.providerProfile = profile;
      if(
          ProviderProfile.availabilityExpiry!=null && !ProviderProfile.availabilityExpiry.equals("") ) {
        Date expiryDate = DateUtil.parseServerDate(ProviderProfile
            .availabilityExpiry);
        Date currDate =  Calendar.getInstance().getTime();
        // Only booking mode shows the expired notice, and only when the current time is at or past
        // the parsed expiry instant.
        if(activity.screenMode.equals(ProviderCalendarActivity.ScreenMode.SCHEDULE_BOOKING) && currDate.getTime() >=expiryDate.getTime()){
          ProviderCalendarActivity.showExpiredText(activity);
        }
      }
      // The extend prompt needs add-availability mode, a non-null profile, a selected day and a
      // non-empty expiry.
      if(profile != null && activity.selectedDay != null
          && ProviderProfile.availabilityExpiry!=null && !ProviderProfile.availabilityExpiry.equals("")
          && activity.screenMode.equals(ProviderCalendarActivity.ScreenMode.ADD_AVAILABILITY)) {
        // CalendarDay holds its year, month and day as strings with a 1-based month, while
        // GregorianCalendar uses 0-based months. Month "03" therefore becomes 2, which is March.
        Calendar calendar = new GregorianCalendar(
            Integer.valueOf(activity.selectedDay.year),
            Integer.valueOf(activity.selectedDay.month) - 1,
            Integer.valueOf(activity.selectedDay.day));
        Date startDate = DateUtil.getStartOfWeek(calendar);
        Date endDate = DateUtil.getEndOfWeek(calendar);
        int daysToUpdate = (int) CalendarManager.getInstance().countDaysToUpdate(startDate, endDate);

        // The prompt appears when the expiry falls on or before the end of the selected week and
        // countDaysToUpdate returns at least 20 for the week's start and end. A result of 19 never
        // prompts.
        if(DateUtil.parseServerDate(ProviderProfile
            .availabilityExpiry).getTime() <= endDate.getTime() && daysToUpdate >= 20) {

          String title = activity.getString(Strings.action_needed);
          Spanned message = Html.fromHtml(activity.getString(Strings.extend_desc));
          String yes = activity.getString(Strings.extend_now);
          CareDialog dialog = DateUtil.showHtmlAlert(title, message,
              yes, activity);
          dialog.setCancelable(true);
          // Dismissing this dialog runs ExtendDialogListener, which queues an extend request and
          // refetches the profile if the reply is OK.
          dialog.dismissListener = new ExtendDialogListener(this);
        }
      }
    } catch (ParseException e) {
      // A malformed expiry string is only printed. profileFetched and providerProfile stay set
      // because they were assigned before the parse.
      e.printStackTrace();
    }
  }
}

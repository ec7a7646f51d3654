/*
 * Shows a provider's one-time availability as a calendar plus a list of time-range labels for the
 * selected day, and keeps the chosen day in the shared ProfileViewModel. bind takes the events
 * from the view model, turns on only the days that have events, and preselects the date of the
 * first event. It then calls setSelectedDay with the events that fall on that date. Each later tap
 * on a calendar day calls setSelectedDay again through the day-change listener, and that call
 * rebuilds the label list. When there are no events, the calendar is hidden and a sentence using
 * the provider's first name is shown instead.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.CalendarDay2;
import com.drarivia.patternlib.CalendarEvent;
import com.drarivia.patternlib.CareCalendarView;
import com.drarivia.patternlib.DayChangeListener;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.Divider;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import shared.app.pattern.form.binding.AttributeBinder;
import care.model.ProviderProfile;
import shared.app.profile.ColorRes;
import shared.app.profile.DrawableRes;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import shared.app.profile.StringRes;
import shared.app.profile.viewmodel.ProfileViewModel;
import app.core.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class OneTimeAvailabilityAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Fragment used for the activity that scopes the view model and for reading strings and
     * colors.
     */
    public final ProviderProfileViewFragment mFragment;

    /**
     * Collects every event whose date is the same calendar day as the first element's date. The
     * input must be non-empty; bind only calls this when its event list has at least one entry.
     */
    private final List<CalendarEvent> getSameDayEvents(List<CalendarEvent> list) {
        Date firstDate = list.get(0).getDate();
        ArrayList<CalendarEvent> sameDay = new ArrayList<>();
        for (CalendarEvent event : list) {
            if (DateUtil.isSameDay(event.getDate(), firstDate)) {
                sameDay.add(event);
            }
        }
        return sameDay;
    }

    public OneTimeAvailabilityAdapter(ProviderProfileViewFragment mFragment) {
        super(mFragment);
        Intrinsics.checkNotNullParameter(mFragment, "mFragment");
        this.mFragment = mFragment;
    }

    /**
     * Shows the divider, header and label container, then hides them again and returns if the day
     * has no events. This makes an empty selection leave the section collapsed.
     */
    private final void setSelectedDay(View view, List<CalendarEvent> eventsList) {
        Divider divider = (Divider) view.findViewById(IdRes.one_time_divider);
        Intrinsics.checkNotNullExpressionValue(divider, "view.one_time_divider");
        divider.setVisibility(View.VISIBLE);
        CustomTextView customTextView = (CustomTextView) view.findViewById(IdRes.one_time_availability_label_header);
        Intrinsics.checkNotNullExpressionValue(customTextView, "view.one_time_availability_label_header");
        customTextView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(IdRes.one_time_availability_label_container);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view.one_time_availability_label_container");
        linearLayout.setVisibility(View.VISIBLE);
        if (eventsList.isEmpty()) {
            Divider divider2 = (Divider) view.findViewById(IdRes.one_time_divider);
            Intrinsics.checkNotNullExpressionValue(divider2, "view.one_time_divider");
            divider2.setVisibility(View.GONE);
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(IdRes.one_time_availability_label_header);
            Intrinsics.checkNotNullExpressionValue(customTextView2, "view.one_time_availability_label_header");
            customTextView2.setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(IdRes.one_time_availability_label_container);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "view.one_time_availability_label_container");
            linearLayout2.setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) view.findViewById(IdRes.one_time_availability_label_container)).removeAllViews();
        // Writes the selection into the activity-scoped view model, so other code sharing that
        // view model sees the same date and events. The selected date is taken from the first
        // event of the list.
        getMViewModel().selectedDate = eventsList.get(0).getDate();
        getMViewModel().selectedEvents.clear();
        getMViewModel().selectedEvents.addAll(eventsList);
        for (CalendarEvent event : eventsList) {
            // Each label uses "MMM d" for the day and "h:mm a" for times, for example "Mar 5" and
            // "9:00 AM".
            String day = DateUtil.format(event.getDate(), "MMM d");
            String startTime = DateUtil.format(new Date(event.getStartMillis()), "h:mm a");
            String endTime = DateUtil.format(new Date(event.getEndMillis()), "h:mm a");
            String endDay = null;
            // An end before the start runs past midnight, so the label shows the next day.
            if (event.getEndMillis() < event.getStartMillis()) {
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "calendar");
                // Moves the end date one day forward. For a start of 10:00 PM and an end of 2:00
                // AM whose millis fall on Mar 5, endDay becomes "Mar 6" and the label reads "Mar
                // 5, 10:00 PM - Mar 6, 2:00 AM".
                instance.setTime(new Date(event.getEndMillis()));
                instance.add(Calendar.DAY_OF_YEAR, 1);
                endDay = DateUtil.format(instance.getTime(), "MMM d");
            }
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied. The row takes the container's default layout parameters when it is
            // added.
            View itemView = LayoutInflater.from(view.getContext()).inflate(LayoutRes2.profile_availability_label, null);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ((ImageView) itemView.findViewById(IdRes.availability_image)).setImageResource(getMViewModel().isSelected(event) ? DrawableRes.ic_calendar : DrawableRes.ic_calendar_gray);
            ((CustomTextView) itemView.findViewById(IdRes.availability_label)).setTextColor(getMViewModel().isSelected(event) ? this.mFragment.getResources().getColor(ColorRes.pl_green) : this.mFragment.getResources().getColor(ColorRes.pl_light_grey_text_color));
            // A same-day range is written with no spaces around the dash, for example "Mar 5, 9:00
            // AM-5:00 PM". A range that crosses midnight adds the end day on the other side of a
            // spaced dash.
            if (endDay == null) {
                CustomTextView label = (CustomTextView) itemView.findViewById(IdRes.availability_label);
                Intrinsics.checkNotNullExpressionValue(label, "itemView.availability_label");
                label.setText(day + ", " + startTime + "-" + endTime);
            } else {
                CustomTextView label2 = (CustomTextView) itemView.findViewById(IdRes.availability_label);
                Intrinsics.checkNotNullExpressionValue(label2, "itemView.availability_label");
                label2.setText(day + ", " + startTime + " - " + endDay + ", " + endTime);
            }
            ((LinearLayout) view.findViewById(IdRes.one_time_availability_label_container)).addView(itemView);
        }
    }

    /**
     * Fills the inflated view from the view model and installs the day-change listener, which
     * keeps calling setSelectedDay after this method returns.
     */
    @Override
    public void bind(String attrId, AttributeBinder.AttributeMode mode, View view) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
        // The view model is fetched with the activity as owner and the inherited factory, so every
        // adapter using the same activity gets the same instance. If the fragment has no activity,
        // the view model already held by the adapter is used unchanged.
        FragmentActivity activity = this.mFragment.getActivity();
        if (activity != null) {
            ViewModel model = new ViewModelProvider(activity, getMFactory()).get(ProfileViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(it, mF…iewViewModel::class.java)");
            setMViewModel((ProfileViewModel) model);
        }
        CareCalendarView careCalendarView = (CareCalendarView) view.findViewById(IdRes.one_time_calendar_view);
        Intrinsics.checkNotNullExpressionValue(careCalendarView, "view.one_time_calendar_view");
        careCalendarView.setEnabled(true);
        // setActivateOnlyEventDays(true) on the calendar below makes only days present in this
        // list selectable.
        List<CalendarEvent> events = getMViewModel().getEvents();
        ((CareCalendarView) view.findViewById(IdRes.one_time_calendar_view)).setEventList(events);
        ((CareCalendarView) view.findViewById(IdRes.one_time_calendar_view)).setActivateOnlyEventDays(true);
        // The non-empty branch shows the calendar with the minimum-hours label centered and
        // preselects a day. The empty branch hides the calendar and the whole label section.
        if (!events.isEmpty()) {
            CareCalendarView careCalendarView2 = (CareCalendarView) view.findViewById(IdRes.one_time_calendar_view);
            Intrinsics.checkNotNullExpressionValue(careCalendarView2, "view.one_time_calendar_view");
            careCalendarView2.setVisibility(View.VISIBLE);
            CustomTextView customTextView = (CustomTextView) view.findViewById(IdRes.one_time_availability_updated);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.one_time_availability_updated");
            customTextView.setVisibility(View.GONE);
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(IdRes.one_time_availability_booking_label);
            Intrinsics.checkNotNullExpressionValue(customTextView2, "view.one_time_availability_booking_label");
            customTextView2.setText(this.mFragment.getString(StringRes.min_hrs_booking_label));
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(IdRes.one_time_availability_booking_label);
            Intrinsics.checkNotNullExpressionValue(customTextView3, "view.one_time_availability_booking_label");
            customTextView3.setGravity(Gravity.CENTER);
            CareCalendarView careCalendarView3 = (CareCalendarView) view.findViewById(IdRes.one_time_calendar_view);
            // The calendar's selectDate takes a "MM/dd/yyyy" string, for example "03/05/2024",
            // built from the first event's date.
            String dateText = DateUtil.format(events.get(0).getDate(), "MM/dd/yyyy");
            Intrinsics.checkNotNullExpressionValue(dateText, "Utils.DateHelper.toStrin…ts[0].date, \"MM/dd/yyyy\")");
            careCalendarView3.selectDate(dateText);
            // Fills the labels for the preselected day so the list matches the highlighted date
            // before any tap.
            setSelectedDay(view, getSameDayEvents(events));
            Divider divider = (Divider) view.findViewById(IdRes.one_time_divider);
            Intrinsics.checkNotNullExpressionValue(divider, "view.one_time_divider");
            divider.setVisibility(View.VISIBLE);
            CustomTextView customTextView4 = (CustomTextView) view.findViewById(IdRes.one_time_availability_label_header);
            Intrinsics.checkNotNullExpressionValue(customTextView4, "view.one_time_availability_label_header");
            customTextView4.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(IdRes.one_time_availability_label_container);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "view.one_time_availability_label_container");
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            CareCalendarView careCalendarView4 = (CareCalendarView) view.findViewById(IdRes.one_time_calendar_view);
            Intrinsics.checkNotNullExpressionValue(careCalendarView4, "view.one_time_calendar_view");
            careCalendarView4.setVisibility(View.GONE);
            CustomTextView customTextView5 = (CustomTextView) view.findViewById(IdRes.one_time_availability_updated);
            Intrinsics.checkNotNullExpressionValue(customTextView5, "view.one_time_availability_updated");
            customTextView5.setVisibility(View.GONE);
            CustomTextView customTextView6 = (CustomTextView) view.findViewById(IdRes.one_time_availability_booking_label);
            Intrinsics.checkNotNullExpressionValue(customTextView6, "view.one_time_availability_booking_label");
            Fragment fragment = this.mFragment;
            int one_time_availability_label = StringRes.one_time_availability_label;
            Object[] objArr = new Object[1];
            // Builds the no-availability message from the provider's first name.
            ProviderProfile providerProfile = getMViewModel().providerProfile;
            String name;
            String firstName;
            // The first name is the text before the first space, so a two-word name gives its
            // first word and a name without spaces is used whole. A missing profile or name falls
            // back to "Caregiver".
            if (providerProfile == null || (name = providerProfile.getName()) == null
                    || (firstName = StringsKt.split(name, new String[]{" "}, false, 0).get(0)) == null) {
                firstName = "Caregiver";
            }
            objArr[0] = firstName;
            customTextView6.setText(fragment.getString(one_time_availability_label, objArr));
            CustomTextView customTextView7 = (CustomTextView) view.findViewById(IdRes.one_time_availability_booking_label);
            Intrinsics.checkNotNullExpressionValue(customTextView7, "view.one_time_availability_booking_label");
            // With no calendar shown, the message is left-aligned and vertically centered instead
            // of centered.
            customTextView7.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            Divider divider2 = (Divider) view.findViewById(IdRes.one_time_divider);
            Intrinsics.checkNotNullExpressionValue(divider2, "view.one_time_divider");
            divider2.setVisibility(View.GONE);
            CustomTextView customTextView8 = (CustomTextView) view.findViewById(IdRes.one_time_availability_label_header);
            Intrinsics.checkNotNullExpressionValue(customTextView8, "view.one_time_availability_label_header");
            customTextView8.setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(IdRes.one_time_availability_label_container);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "view.one_time_availability_label_container");
            linearLayout2.setVisibility(View.GONE);
        }
        ((CareCalendarView) view.findViewById(IdRes.one_time_calendar_view)).setOnDayChangeListner(new DayChangeListener() {
            @Override
            public void onDayChange(CalendarDay2 day) {
                Intrinsics.checkNotNullParameter(day, "day");
                OneTimeAvailabilityAdapter adapter = OneTimeAvailabilityAdapter.this;
                View dayView = view;
                // The tapped day's events arrive as a HashSet or null. A null set becomes an empty
                // list, which makes setSelectedDay hide the label section.
                HashSet<CalendarEvent> dayEvents = day.getEvents();
                List list = null;
                if (dayEvents != null) {
                    list = CollectionsKt.toList(dayEvents);
                }
                // The labels follow the iteration order of the HashSet, which is not
                // chronological. The first element of that list also becomes the stored selected
                // date.
                adapter.setSelectedDay(dayView, list != null ? CollectionsKt.toList(list) : new ArrayList<>());
            }
        });
    }

    /**
     * No handlers are needed here; the only listener is installed in bind because it needs the
     * view model set there.
     */
    @Override
    public void bindHandlers(String attrId, AttributeBinder.AttributeMode mode, View view) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Nothing is refreshed on data updates; the content changes only through bind and day taps.
     */
    @Override
    public void updateBoundData(String attrId, AttributeBinder.AttributeMode mode) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
    }

    /**
     * The context is not null-checked, unlike the other parameters, and is passed straight to
     * LayoutInflater.
     */
    @Override
    public View inflate(Context context, String attrId, AttributeBinder.AttributeMode mode) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        return LayoutInflater.from(context).inflate(LayoutRes2.profile_one_time_availability, null, false);
    }
}

/*
 * Shows a list of preset availability options for a provider and applies the one tapped, either by
 * autofilling the selected week directly or by opening a detailed editor. The caller starts it
 * with start(), passing the day being edited and one or two provider profiles, and OptionsAdapter
 * picks which rows appear from those profiles. A tap first copies the current day into
 * mSelectedDate and the year, month and day fields, which both autofillAvailability and the editor
 * launch read, so that step must come first. Boarding rows send a pipe-separated day list for the
 * selected Sunday-based week to CalendarManager. Every other row opens AddAvailabilityActivity
 * and, once that returns OK, this screen hands the result back and closes.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import analytics.AnalyticsTracker;
import app.core.common.calendar.model.CalendarDay;
import care.model.PetServiceType;
import care.model.AnimalType;
import care.model.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.base.BaseActivity;
import app.base.BaseActivity;
import app.core.scheduling.Ids;
import app.core.scheduling.Layouts;
import app.core.scheduling.Strings;
import app.core.scheduling.calendar.autofill.AutofillCallback;
import app.core.util.DateUtil;
import app.support.util.text.Aux;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the day being edited and the derived date fields as instance state; the date fields keep
 * their defaults until the first row tap runs syncSelectedDate.
 */
public class AddAvailabilityOptionsActivity extends BaseActivity{

    /**
     * Launches this screen for a result under request code i, so the caller's onActivityResult
     * gets whatever onActivityResult below passes back. The second profile is stored under the pet
     * profile key and may be null; OptionsAdapter consults it only when choosing the seven-row
     * list.
     */
    public static void start (BaseActivity context, CalendarDay calendarDay, ProviderProfile providerProfile, ProviderProfile providerProfile2, int i) {
        Intent intent = new Intent(context, AddAvailabilityOptionsActivity.class);
        intent.putExtra("currentDay", calendarDay);
        intent.putExtra("providerProfile", providerProfile);
        intent.putExtra("providerPetProfile", providerProfile2);
        context.startActivityForResult(intent, i);
    }

    /**
     * Day being edited; its month is 1-based, which is why syncSelectedDate subtracts one.
     */
    public CalendarDay mCurrentDay;
    /**
     * Starts as the current moment and is replaced by syncSelectedDate on each tap;
     * autofillAvailability and weeksAhead read it.
     */
    public Calendar mSelectedDate = new GregorianCalendar();
    public int mYear;
    /**
     * 0-based like Calendar.MONTH, so December is 11, and passed as such to
     * AddAvailabilityActivity.
     */
    public int mMonth;
    public int mDayOfMonth;
    public ProviderProfile mProviderProfile;
    /**
     * Second profile from the caller; may be null, and is saved only when present.
     */
    public ProviderProfile mProviderPetProfile;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.add_availability_options_list_activity);
        setTitle(Strings.auto_fill_options);
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        // A fresh start reads the three values from the launching intent; after recreation they
        // come from the bundle written by onSaveInstanceState, where a missing pet profile key
        // reads back as null.
        if (savedInstanceState == null) {
            mCurrentDay = (CalendarDay)getIntent().getSerializableExtra("currentDay");
            mProviderProfile = (ProviderProfile)getIntent().getSerializableExtra("providerProfile");
            mProviderPetProfile = (ProviderProfile)getIntent().getSerializableExtra("providerPetProfile");
        }
        else {
            mCurrentDay = (CalendarDay)savedInstanceState.getSerializable("currentDay");
            mProviderProfile = (ProviderProfile)savedInstanceState.getSerializable("providerProfile");
            mProviderPetProfile = (ProviderProfile)savedInstanceState.getSerializable("providerPetProfile");
        }

        final ListView listView = (ListView)findViewById(Ids.list);
        // The adapter's row list is fixed at construction, so the click handler can index
        // adapter.options by position directly.
        final OptionsAdapter adapter = new OptionsAdapter(this, mProviderProfile, mProviderPetProfile);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final AvailabilityOption availabilityOption = adapter.options.get(position);
                // Must run before the branches below: it fills mSelectedDate and mYear, mMonth and
                // mDayOfMonth from mCurrentDay, which the autofill and the editor launch both
                // read.
                applyOption(AddAvailabilityOptionsActivity.this, availabilityOption);

                //AutoFill
                HashMap<String, String> params = new HashMap<>();
                params.put("calendar_flow", "Autofill");
                // Sent for every tapped row, including rows that only open the editor.
                AnalyticsTracker.getInstance().trackEvent("Calendar Updated", params);

                // weekendBoarding is tested first; the Everyday boarding row also sets weekends,
                // but no day flag is read on this path. The last argument reaches AutofillCallback
                // as true for the weekend string and false for the weekday string.
                if (availabilityOption.weekendBoarding) {
                    autofillAvailability(AddAvailabilityOptionsActivity.this,"SUN|SAT", true);
                }
                else if (availabilityOption.everydayBoarding) {
                    autofillAvailability(AddAvailabilityOptionsActivity.this,"MON|TUE|WED|THU|FRI", false);
                }
                else {
                    // Non-boarding rows hand their hours and day flags to the editor under request
                    // code 500, which onActivityResult matches. Example: Evenings passes 18 and 21
                    // with weekdays true and weekends false.
                    AddAvailabilityActivity.launch(AddAvailabilityOptionsActivity.this, mYear, mMonth, mDayOfMonth,
                            availabilityOption.startHour, availabilityOption.endHour,
                            availabilityOption.weekdays, availabilityOption.weekends,
                            availabilityOption.everydayBoarding, availabilityOption.weekendBoarding, 500);
                }

            }
        });

    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("currentDay", mCurrentDay);
        outState.putSerializable("providerProfile", mProviderProfile);
        // The pet profile is written only when present; onCreate reads a missing key back as null,
        // so both cases restore the same way.
        if (mProviderPetProfile != null) {
            outState.putSerializable("providerPetProfile", mProviderPetProfile);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the editor launched with 500 closes this screen, forwarding the
        // editor's data unchanged to the caller of start(); a cancel leaves the options list
        // showing.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Refreshes the activity's date fields from mCurrentDay through syncSelectedDate, so the
     * outcome depends only on the activity's current day.
     */
    public static void applyOption (AddAvailabilityOptionsActivity selectedActivity, AvailabilityOption availabilityOption) {
        selectedActivity.syncSelectedDate();
    }


    public final void syncSelectedDate() {
        // Integer.valueOf parses each part and the month is shifted to 0-based, so month 12
        // becomes Calendar.DECEMBER (11).
        Calendar selectedDate = new GregorianCalendar(Integer.valueOf(mCurrentDay.year), (Integer.valueOf( mCurrentDay.month)) - 1, Integer.valueOf( mCurrentDay.day));

        selectedDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        selectedDate.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH) + 0);
        // The values read back are the calendar's own fields, so mMonth stays 0-based.
        mYear = selectedDate.get(Calendar.YEAR);
        mMonth = selectedDate.get(Calendar.MONTH);
        mDayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
        // Replaces the shared calendar that autofillAvailability and weeksAhead read.
        mSelectedDate = selectedDate;
    }

    /**
     * Sends CalendarManager the days of the selected week that are still to come, with the week's
     * Sunday-based bounds. sittingDays is a pipe-separated list of English three-letter day codes
     * in week order.
     */
    public static void autofillAvailability(final AddAvailabilityOptionsActivity mAddAvailabilityOptionsActivity, String sittingDays, boolean isFullWeekDaysName) {
        String duration = sittingDays;

        Calendar calendar1 = new GregorianCalendar();
        calendar1.setTime(mAddAvailabilityOptionsActivity.mSelectedDate.getTime());
        calendar1.setFirstDayOfWeek(Calendar.SUNDAY);
        final Date startDate = DateUtil.getStartOfWeek(calendar1);

        // Each DateUtil call gets its own fresh copy of the selected date with Sunday as first day
        // of week, so neither call sees changes the other makes to the calendar.
        calendar1 = new GregorianCalendar();
        calendar1.setTime(mAddAvailabilityOptionsActivity.mSelectedDate.getTime());
        calendar1.setFirstDayOfWeek(Calendar.SUNDAY);
        final Date endDate   = DateUtil.getEndOfWeek(calendar1);

        final Calendar today = new GregorianCalendar();
        today.setTimeInMillis(Aux.currentTimeMillis());
        // ENGLISH is fixed so the short name, such as "Wed", matches the SUN to SAT codes below
        // whatever the device language; the checks ignore case.
        final String startDay = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH) ;

        // Days of the current week that have already passed are dropped
        if( startDate.getTime() > Aux.currentTimeMillis() || startDay.equalsIgnoreCase("SUN") ) {
            //skip save days
        } else if( startDay.equalsIgnoreCase("MON") ) {
            // If the selected week starts after now, or today is Sunday, every day is kept;
            // otherwise each code before today's weekday is removed and its pipe is left behind.
            // Example: on a Wednesday, "MON|TUE|WED|THU|FRI" becomes "||WED|THU|FRI".
            duration = duration.replace("SUN","");
        } else if( startDay.equalsIgnoreCase("TUE") ) {
            duration = duration.replace("SUN","");
            duration = duration.replace("MON","");
        } else if( startDay.equalsIgnoreCase("WED") ) {
            duration = duration.replace("SUN","");
            duration = duration.replace("MON","");
            duration = duration.replace("TUE","");
        } else if( startDay.equalsIgnoreCase("THU") ) {
            duration = duration.replace("SUN","");
            duration = duration.replace("MON","");
            duration = duration.replace("TUE","");
            duration = duration.replace("WED","");
        }  else if( startDay.equalsIgnoreCase("FRI") ) {
            duration = duration.replace("SUN","");
            duration = duration.replace("MON","");
            duration = duration.replace("TUE","");
            duration = duration.replace("WED","");
            duration = duration.replace("THU","");
        }   else if( startDay.equalsIgnoreCase("SAT") ) {
            duration = duration.replace("SUN","");
            duration = duration.replace("MON","");
            duration = duration.replace("TUE","");
            duration = duration.replace("WED","");
            duration = duration.replace("THU","");
            duration = duration.replace("FRI","");
        }

        // Removing a prefix of codes leaves leading pipes, plus trailing ones once every code is
        // gone; these loops strip both, so the example ends as "WED|THU|FRI". On a Saturday the
        // weekday string becomes "||||", ends as an empty string and is still passed on.
        while (duration.endsWith("|")) {
            int lastIndex = duration.lastIndexOf("|");
            duration = duration.substring(0, lastIndex);
        }

        while (duration.startsWith("|")) {
            duration = duration.substring(1, duration.length());
        }

        final String finalSittingDays = duration;
        // defaultCareRequestGroup is inherited from the base activity; the callback gets the
        // activity and the isFullWeekDaysName flag unchanged.
        CalendarManager.getInstance().setAvailability(finalSittingDays, startDate, endDate, mAddAvailabilityOptionsActivity.defaultCareRequestGroup(),
                new AutofillCallback(mAddAvailabilityOptionsActivity, isFullWeekDaysName));

    }

    // Number of weeks from the selected week to the week three weeks from today, at most 3
    public static int weeksAhead(AddAvailabilityOptionsActivity mAddAvailabilityOptionsActivity) {
        final Calendar cc = new GregorianCalendar();
        final int nowYear = cc.get(Calendar.YEAR);
        final Calendar nextD1 = new GregorianCalendar(cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DATE));
        // Today at midnight plus 7*24*3600*3*1000 = 1,814,400,000 ms, which is 21 days and still
        // fits in an int; nextW1 and nextY1 are the week and year of that day.
        nextD1.setTimeInMillis(nextD1.getTime().getTime() + 7 * 24 * 3600 * 3 * 1000);
        final int nextW1 = nextD1.get(Calendar.WEEK_OF_YEAR);
        final int nextY1 = nextD1.get(Calendar.YEAR);

        // Week number of the selected day, rebuilt from its year, month and date in a default
        // calendar.
        final int selectedW = new GregorianCalendar(mAddAvailabilityOptionsActivity.mSelectedDate.get(Calendar.YEAR), mAddAvailabilityOptionsActivity.mSelectedDate.get(Calendar.MONTH), mAddAvailabilityOptionsActivity.mSelectedDate.get(Calendar.DATE)).get(Calendar.WEEK_OF_YEAR);
        int value;
        // When the 21-day mark stays in this year the result is nextW1 - selectedW, e.g. week 13
        // minus week 11 gives 2; a selected week past nextW1 instead uses getMaximum, the fixed
        // field maximum of 53, minus selectedW. When the mark crosses into next year and nextW1 is
        // smaller, this year's actual week count is added, e.g. 2 + 52 - 51 = 3.
        if (nowYear == nextY1)
            value = nextW1 < selectedW ? (new GregorianCalendar(cc.get(Calendar.YEAR), Calendar.DECEMBER,
                    31).getMaximum(Calendar.WEEK_OF_YEAR) - selectedW) : (nextW1 - selectedW);
        else
            value = (nextW1 + new GregorianCalendar(cc.get(Calendar.YEAR), Calendar.DECEMBER,
                    31).getActualMaximum(Calendar.WEEK_OF_YEAR) * (nextW1 < selectedW ? 1 : 0) - selectedW);
        // Only the upper bound is applied: values above 3 become 3 and smaller ones pass through
        // unchanged.
        return value <= 3 ? value : 3;
    }

    /**
     * Builds its rows once in the constructor from the two profiles and never changes them, so
     * positions stay aligned with the click handler's lookup.
     */
    public static class OptionsAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<AvailabilityOption> options = new ArrayList<>();

        public OptionsAdapter (Context context, ProviderProfile providerProfile, ProviderProfile providerPetProfile) {
            this.context = context;

            // A null main profile leaves the list empty, so no rows show.
            if (providerProfile == null) {
                return;
            }

            // The first three branches cover a pet-care profile with at most one additional
            // profile: with details, dogs plus boarding or sitting give six rows including both
            // boarding rows, while details without that, or no details, give four rows. Only if
            // those fail is the seven-row case tried, which also accepts the second profile with
            // dogs plus boarding or sitting and more than one additional profile, without checking
            // its serviceType.
            if (providerProfile.serviceType == ServiceType.PET_CARE && providerProfile.petCareDetails != null &&
                    providerProfile.petCareDetails.petTypes.indexOf(AnimalType.DOGS) > -1 && (providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.BOARDING) > -1 || providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.SITTING) > -1) &&
                    providerProfile.additionalProfiles.size() <= 1) {
                // Pet care only, with dog boarding or sitting
                options.add(new AvailabilityOption("Full-time", "Mon-Fri 9:00 AM - 6:00 PM",
                        9, 18, true, false, false, false));
                options.add(new AvailabilityOption("Evenings", "Mon-Fri 6:00 PM - 9:00 PM",
                        18, 21, true, false, false, false));
                options.add(new AvailabilityOption("Weekends", "Sat, Sun 9:00 AM - 6:00 PM",
                        9, 18, false, true, false, false));
                // Custom's hours 6 to 9 and all-false flags are what AddAvailabilityActivity
                // receives for this row.
                options.add(new AvailabilityOption("Custom", "Any time you like",
                        6, 9, false, false, false, false));
                // Boarding rows are routed by their boarding flags to autofillAvailability, so the
                // click handler sends their 0 to 12 hours nowhere.
                options.add(new AvailabilityOption("Everyday boarding", "Mon-Fri boarding",
                        0,12, false, true, true, false));
                options.add(new AvailabilityOption("Weekend boarding", "Sat-Sun boarding",
                        0,12, false, false, false, true));
            } else if (providerProfile.serviceType == ServiceType.PET_CARE && providerProfile.petCareDetails != null &&
                    (providerProfile.petCareDetails.petTypes.indexOf(AnimalType.DOGS) == -1 || (providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.BOARDING) == -1 && providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.SITTING) == -1)) &&
                    providerProfile.additionalProfiles.size() <= 1) {
                // Pet care only, without dog boarding or sitting
                options.add(new AvailabilityOption("Full-time", "Mon-Fri 9:00 AM - 6:00 PM",
                        9, 18, true, false, false, false));
                options.add(new AvailabilityOption("Evenings", "Mon-Fri 6:00 PM - 9:00 PM",
                        18, 21, true, false, false, false));
                options.add(new AvailabilityOption("Weekends", "Sat, Sun 9:00 AM - 6:00 PM",
                        9, 18, false, true, false, false));
                options.add(new AvailabilityOption("Custom", "Any time you like",
                        6, 9, false, false, false, false));
            } else if (providerProfile.serviceType == ServiceType.PET_CARE && providerProfile.petCareDetails == null &&
                    providerProfile.additionalProfiles.size() <= 1) {
                // Pet care only, without pet care details
                options.add(new AvailabilityOption("Full-time", "Mon-Fri 9:00 AM - 6:00 PM",
                        9, 18, true, false, false, false));
                options.add(new AvailabilityOption("Evenings", "Mon-Fri 6:00 PM - 9:00 PM",
                        18, 21, true, false, false, false));
                options.add(new AvailabilityOption("Weekends", "Sat, Sun 9:00 AM - 6:00 PM",
                        9, 18, false, true, false, false));
                options.add(new AvailabilityOption("Custom", "Any time you like",
                        6, 9, false, false, false, false));
            }

            // Several services, one of them dog boarding or sitting
            else if ((providerProfile.serviceType == ServiceType.PET_CARE && providerProfile.petCareDetails != null &&
                    providerProfile.petCareDetails.petTypes.indexOf(AnimalType.DOGS) > -1 && (providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.BOARDING) > -1 || providerProfile.petCareDetails.petCareServices.indexOf(PetServiceType.SITTING) > -1) && providerProfile.additionalProfiles.size() > 1) ||
                    (providerPetProfile != null && providerPetProfile.petCareDetails != null &&
                            providerPetProfile.petCareDetails.petTypes.indexOf(AnimalType.DOGS) > -1 && (providerPetProfile.petCareDetails.petCareServices.indexOf(PetServiceType.BOARDING) > -1 || providerPetProfile.petCareDetails.petCareServices.indexOf(PetServiceType.SITTING) > -1) && providerPetProfile.additionalProfiles.size() > 1)) {
                options.add(new AvailabilityOption("Full-time", "Mon-Fri 9:00 AM - 6:00 PM",
                        9, 18, true, false, false, false));
                options.add(new AvailabilityOption("Before school", "Mon-Fri 6:00 AM - 9:00 AM",
                        6, 9, true, false, false, false));
                options.add(new AvailabilityOption("After school", "Mon-Fri 6:00 PM - 9:00 PM",
                        18, 21, true, false, false, false));
                options.add(new AvailabilityOption("Weekends", "Sat, Sun 9:00 AM - 6:00 PM",
                        9, 18, false, true, false, false));
                options.add(new AvailabilityOption("Custom", "Any time you like",
                        6, 9, false, false, false, false));
                options.add(new AvailabilityOption("Everyday boarding", "Mon-Fri boarding",
                        0,12, false, true, true, false));
                options.add(new AvailabilityOption("Weekend boarding", "Sat-Sun boarding",
                        0,12, false, false, false, true));
            } else {
                // Reached for profiles that aren't pet care and for pet-care profiles with several
                // additional profiles that miss the boarding case, when the second profile doesn't
                // match either: the five non-boarding rows.
                options.add(new AvailabilityOption("Full-time", "Mon-Fri 9:00 AM - 6:00 PM",
                        9, 18, true, false, false, false));
                options.add(new AvailabilityOption("Before school", "Mon-Fri 6:00 AM - 9:00 AM",
                        6, 9, true, false, false, false));
                options.add(new AvailabilityOption("After school", "Mon-Fri 6:00 PM - 9:00 PM",
                        18, 21, true, false, false, false));
                options.add(new AvailabilityOption("Weekends", "Sat, Sun 9:00 AM - 6:00 PM",
                        9, 18, false, true, false, false));
                options.add(new AvailabilityOption("Custom", "Any time you like",
                        6, 9, false, false, false, false));
            }
        }

        public int getCount () {
            return options.size();
        }

        public Object getItem (int position) {
            return options.get(position);
        }

        public long getItemId (int position) {
            // AvailabilityOption doesn't override hashCode, so the id is the option object's
            // identity hash.
            return options.get(position).hashCode();
        }

        public View getView (int position, View view, ViewGroup parent) {
            // Reuses a recycled row view when given one and inflates only otherwise; either way
            // both labels are overwritten for the position.
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(Layouts.add_availability_options_list_item, null);
            }
            AvailabilityOption availabilityOption = options.get(position);
            TextView titleText = (TextView)view.findViewById(Ids.list_item_first_label);
            TextView descriptionText = (TextView)view.findViewById(Ids.list_item_second_label);

            titleText.setText(availabilityOption.title);
            descriptionText.setText(availabilityOption.description);

            return view;
        }
    }

    /**
     * Immutable description of one row: labels for display, hours and day flags for the editor,
     * and boarding flags that choose the autofill path.
     */
    public static class AvailabilityOption {
        public final String title;
        public final String description;
        /**
         * Hours on a 24-hour clock matching the description text, e.g. 18 and 21 for 6:00 PM -
         * 9:00 PM.
         */
        public final int startHour;
        public final int endHour;
        public final boolean weekdays;
        public final boolean weekends;
        public final boolean everydayBoarding;
        public final boolean weekendBoarding;

        public AvailabilityOption (String title, String description, int startHour, int endHour,
                            boolean weekdays, boolean weekends, boolean everydayBoarding, boolean weekendBoarding) {
            this.title = title;
            this.description = description;
            this.startHour = startHour;
            this.endHour = endHour;
            this.weekdays = weekdays;
            this.weekends = weekends;
            this.everydayBoarding = everydayBoarding;
            this.weekendBoarding = weekendBoarding;
        }
    }
}

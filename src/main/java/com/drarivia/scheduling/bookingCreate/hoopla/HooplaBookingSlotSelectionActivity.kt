/*
 * Hosts the slot selection flow: it restores the booking draft into BookingSlotViewModel and then
 * hands navigation to a nav host fragment. On a fresh launch onCreate copies the date, events,
 * profile, location, start and end times, child count, timestamp and flag from the intent extras.
 * After recreation it copies them from the bundle that onSaveInstanceState wrote under the same
 * keys. Each serializable value is read through one of two branches chosen by SDK level, Tiramisu
 * and newer or older. When the intent asks for it and the date, start and end are all known, the
 * activity rebuilds the chosen CalendarEvent and jumps straight to the time selection destination.
 * startForResult builds the launch intent, and any result that comes back under request code 5005
 * closes this screen.
 */
package com.drarivia.scheduling.bookingCreate.hoopla

import compat.SerializableCompat

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels

import com.bumptech.glide.c_2
import com.drarivia.scheduling.ui.bookings.toLocalDateTime
import com.drarivia.patternlib.CalendarEvent
import care.model.ProviderProfile
import app.base.BaseActivity
import com.google.crypto.tink.internal.x_2

import io.sentry.android.core.internal.util.g_2

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date

import bookinghoopla.SlotFactoryProducer

import o3.l0_2

import listeners.NavigationObserver

import viewmodels.BookingSlotViewModel

import scheduling.R

class HooplaBookingSlotSelectionActivity : BaseActivity() {

    /**
     * The view model is scoped to this activity, so it survives configuration changes; the bundle
     * restore below covers process recreation.
     */
    private val viewModel: BookingSlotViewModel by viewModels(
        factoryProducer = SlotFactoryProducer(this))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes on request code 5005 whatever the result code or data, so the child screen's
        // outcome never keeps this screen open.
        if (requestCode == 5005) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a first launch, so the state comes from the intent; otherwise it
        // comes from the previous onSaveInstanceState.
        if (savedInstanceState == null) {
            viewModel.selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getSelectedDate(intent) as LocalDateTime?
            } else {
                intent.getSerializableExtra("selectedDate") as? LocalDateTime
            }

            val events = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEventsList(intent) as ArrayList<*>?
            } else {
                intent.getSerializableExtra("eventsList") as? ArrayList<*>
            }
            // Events are assigned only when found, so the view model keeps its current list if the
            // extra is missing; the cast is unchecked, so the elements are not checked to be
            // CalendarEvent here.
            events?.let {
                viewModel.events = events as ArrayList<CalendarEvent>
            }
            // Unlike the restore branch, a missing location extra stays null here.
            viewModel.location = intent.getStringExtra("location")

            viewModel.profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.getProfileExtra(intent) as ProviderProfile?
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("profile") as? ProviderProfile
            }
            viewModel.startDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getStartDateTime(intent) as LocalDateTime?
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("startDateTime") as? LocalDateTime
            }
            viewModel.endDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEndDateTime(intent) as LocalDateTime?
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("endDateTime") as? LocalDateTime
            }
            // Missing extras give zero children, a null timestamp and fromConfirmBookings false.
            viewModel.childrenCount = intent.getIntExtra("childrenCount", 0)
            viewModel.lastUpdatedTimeStamp =
                intent.getStringExtra("lastUpdatedTimeStamp")
            viewModel.fromConfirmBookings =
                intent.getBooleanExtra("fromConfirmBookings", false)
        } else {
            viewModel.selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getSelectedDate(savedInstanceState) as LocalDateTime?
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("selectedDate") as? LocalDateTime
            }
            val events = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEventsList(savedInstanceState) as ArrayList<*>?
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("eventsList") as? ArrayList<*>
            }
            events?.let {
                viewModel.events = events as ArrayList<CalendarEvent>
            }
            // Bundle.getString with a default also returns that default when the stored value is
            // null, so a saved null location or timestamp comes back as an empty string.
            viewModel.location = savedInstanceState.getString("location", "")
            viewModel.profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.getProfile(savedInstanceState) as ProviderProfile?
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("profile") as? ProviderProfile
            }
            viewModel.startDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getStartDateTime(savedInstanceState) as LocalDateTime?
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("startDateTime") as? LocalDateTime
            }
            viewModel.endDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEndDateTime(savedInstanceState) as LocalDateTime?
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("endDateTime") as? LocalDateTime
            }
            viewModel.childrenCount =
                savedInstanceState.getInt("childrenCount", 0)
            viewModel.lastUpdatedTimeStamp =
                savedInstanceState.getString("lastUpdatedTimeStamp", "")
            viewModel.fromConfirmBookings =
                savedInstanceState.getBoolean("fromConfirmBookings", false)
        }
        val rootView = layoutInflater.inflate(R.layout.activity_hoopla_booking_slot_selection, null, false)
            ?: throw NullPointerException("rootView")
                setContentView(rootView)

        hideActionBar()
        showHooplaTitle(true)
        // The layout must contain nav_host_fragment; if it does not, the non-null assertion throws
        // during onCreate.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Navigation requests emitted by the view model are handed to the nav host through
        // NavigationObserver, tied to this activity's lifecycle.
        viewModel.navigation.observe(this, NavigationObserver(navHostFragment, 16, this))

        // This flag is read from the intent even after recreation, so a restored activity with the
        // flag set takes this path again.
        if(intent.getBooleanExtra("forwardToTimeSelection", false)){
            // If the date is null this returns from onCreate, but only after all setup above is
            // done, so the screen simply stays on its start destination.
            val selectedDate = viewModel.selectedDate ?: return
            val startDateTime = viewModel.startDateTime
            if (startDateTime != null) {
                val endDateTime = viewModel.endDateTime
                if (endDateTime != null) {
                    // The selected date is taken as local time in the device's default zone; for
                    // example 10:00 on a given day becomes the instant of 10:00 in that zone.
                    val date = Date.from(selectedDate.atZone(ZoneId.systemDefault()).toInstant())
                    val startTime = c_2.toEpochMillis(startDateTime)
                    val endTime = c_2.toEpochMillis(endDateTime)
                    // Storing the event before navigating gives the time selection screen the
                    // already chosen slot.
                    viewModel.calendarEvent = CalendarEvent(date, startTime, endTime)

                    val navOptions = l0_2(false, false, R.id.bookingDateSelection, false, false, -1, -1, -1, -1)
                    val currentNavFragment = x_2.y(navHostFragment)
                    // Navigates to bookingTimeSelection with the options built above, which name
                    // bookingDateSelection.
                    currentNavFragment.g(R.id.bookingTimeSelection, null, navOptions)
                }
            }
        }
    }

    /**
     * Writes every field under the keys the restore branch of onCreate reads, so renaming a key
     * here needs the same change there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putSerializable("selectedDate", viewModel.selectedDate)
            putSerializable(
                "startDateTime",
                viewModel.startDateTime
            )
            putSerializable("endDateTime", viewModel.endDateTime)
            putInt("childrenCount", viewModel.childrenCount)
            putString("lastUpdatedTimeStamp", viewModel.lastUpdatedTimeStamp)
            putSerializable("profile", viewModel.profile)
            putString("location", viewModel.location)
            putBoolean("fromConfirmBookings", viewModel.fromConfirmBookings)
            putSerializable("eventsList", viewModel.events)
            for (event in viewModel.events)
                putSerializable("event_i", event)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /** Opens the slot selection again from the classic booking confirmation on the booking's day, slots and hours; its Next hands the new hours back. */
        fun startForResult(
            activity: android.app.Activity, selectedDate: Date?, eventList: ArrayList<CalendarEvent>, profile: ProviderProfile,
            location: String, startDateTime: Date?, endDateTime: Date?, childrenCount: Int, source: String, requestCode: Int,
        ) {
            // Null dates pass through as null local date-times, and the final argument is always
            // false.
            activity.startActivityForResult(datetime.DateTimePickerIntents.createIntent(activity, selectedDate?.toLocalDateTime(), eventList,
                profile, location, startDateTime?.toLocalDateTime(), endDateTime?.toLocalDateTime(), childrenCount, false), requestCode)
        }
    }
}

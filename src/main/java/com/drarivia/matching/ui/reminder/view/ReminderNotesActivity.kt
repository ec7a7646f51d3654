/*
 * Shows the reminder notes of one note list, loaded from the server by one of two requests
 * depending on whether the session user is a seeker or a provider. onCreate restores ids, dates,
 * source and entry point from saved state or the launching intent, sets up the send button, starts
 * the request and observes its LiveData. handleDataLoaded then either shows an error alert that
 * finishes the activity or calls showNotes; for providers this waits until a seen request answers.
 * showNotes flattens the result into the shared items list of titles, dividers, days and notes
 * that backs the adapter. Results from child screens under request codes 1000 and 1001 insert,
 * replace or remove rows in that same list.
 */
package com.drarivia.matching.ui.reminder.view

import analytics.AnalyticsEvents
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResponseCallback
import com.bumptech.glide.c_2
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.EntryPoint
import com.drarivia.sdk.caremodules.ReminderData
import com.drarivia.sdk.caremodules.ReminderItemType
import com.drarivia.sdk.caremodules.ReminderNote
import com.drarivia.sdk.caremodules.ReminderResult
import com.drarivia.sdk.caremodules.ScheduleRepository
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.matching.databinding.ActivityDropOffNotesBinding as BookingCancellationBinding
import io.sentry.android.core.internal.util.g_2
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref.IntRef
import model.Reminder
import network.NoteRequest
import status.ResponseStatus
import notes.ActionClickListener
import notes.LeadsDetailsDialog
import notes.ReminderNotesAdapter
import notes.SafetyLinkClickListener
import org.json.JSONObject
import livedata.ProviderProfileCallback
import res.ResourceStrings
import viewmodel.ReminderViewModel

class ReminderNotesActivity : BaseActivity(), ActionClickListener, LeadsDetailsDialog {
    /**
     * Id of the other member, sent as the recipientId query parameter in the seeker request and
     * used when reloading the schedule.
     */
    var otherMemberId: Long = 0
    /**
     * Result last passed to showNotes, kept so the onboarding button can show it again with the
     * tutorial skipped.
     */
    var lastResult: ReminderResult? = null
    /**
     * Note list id, used in the provider load path and in the path of the seen request.
     */
    var noteListId: Long = 0
    lateinit var binding: BookingCancellationBinding
    var recipientId: String? = null
    /**
     * An empty value means no startDate query parameter is sent; the same holds for endDate below.
     */
    var startDate: String = ""
    var endDate: String = ""
    lateinit var model: ReminderViewModel
    /**
     * Row index used by onActivityResult: code 1000 inserts the returned note after it and code
     * 1001 replaces the row at it.
     */
    var position: Int = 0
    /**
     * Flat row list shared with the adapter; showNotes appends to it and onActivityResult edits it
     * in place.
     */
    val items = ArrayList<Reminder>()
    /**
     * WELCOME_SCREEN skips the tutorial and reports "onboarding" as the analytics source instead
     * of source.
     */
    var entryPoint: EntryPoint = EntryPoint.NONE

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = BookingCancellationBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)
        // Saved state takes precedence over the intent; its keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            this.otherMemberId = savedInstanceState.getLong("other_member_id")
            this.noteListId = savedInstanceState.getLong("note_list_id")
            this.source = savedInstanceState.getString("source", "")
            this.startDate = savedInstanceState.getString("start_date", "")
            this.endDate = savedInstanceState.getString("end_date", "")
            val serializableEntryPoint: Serializable?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                serializableEntryPoint = g_2.getEntryPoint(savedInstanceState)
            } else {
                serializableEntryPoint = savedInstanceState.getSerializable("entry_point") as? EntryPoint
            }
            if (serializableEntryPoint != null) {
                entryPoint = serializableEntryPoint as EntryPoint
            }
        } else {
            this.otherMemberId = this.getIntent().getLongExtra("other_member_id", 0)
            this.source = this.getIntent().getStringExtra("source") ?: ""
            this.noteListId = this.getIntent().getLongExtra("note_list_id", 0)
            // A missing extra leaves the date empty, and the elvis operator does the same for a
            // null value.
            if (this.getIntent().hasExtra("start_date")) {
                this.startDate = getIntent().getStringExtra("start_date") ?: ""
            }
            if (this.getIntent().hasExtra("end_date")) {
                this.endDate = getIntent().getStringExtra("end_date") ?: ""
            }
            val intent = getIntent()
            val serializableEntryPoint: Serializable?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                serializableEntryPoint = g_2.getEntryPoint(intent)
            } else {
                serializableEntryPoint = intent.getSerializableExtra("entry_point") as? EntryPoint
            }
            if (serializableEntryPoint != null) {
                entryPoint = serializableEntryPoint as EntryPoint
            }
        }
        this.model = ViewModelProvider(this).get(
            ReminderViewModel::class.java
        )
        // Providers get a visible, enabled send button with the provider label; other users start
        // with it disabled at 0.4 alpha, and showNotes enables it once any note row is added.
        if ((UserSession.getInstance() as UserSession).isProvider) {
            (binding.send as CustomTextView).visibility = View.VISIBLE
            (binding.send as CustomTextView).isEnabled = true
            (binding.send as CustomTextView).alpha = 1.0f
            (binding.send as CustomTextView).text = this.getResources()
                .getString(ResourceStrings.drop_off_notes_provider_send_title)
        } else {
            (binding.send as CustomTextView).isEnabled = false
            (binding.send as CustomTextView).alpha = 0.4f
        }
        (binding.send as CustomTextView).setOnClickListener { v: View? ->
            val intent = Intent(this, ReminderSendSuccessActivity::class.java)
            // The result returns under code 1000, so onActivityResult inserts the returned note
            // after position.
            startActivityForResult(intent, 1000)
        }
        // the onboarding button leaves the tutorial and shows the loaded notes
        ((binding.onboardingReminders as BookingCancellationBinding).notelistTitle as CustomTextView)
            .setOnClickListener { v: View? ->
                lastResult?.let { showNotes(it, false) }
            }
        (binding.closeButton as ImageView).setOnClickListener { v: View? -> onBackPressed() }
        // Seekers load by recipient and optional date range, providers by noteListId; both deliver
        // into LiveData observed with this activity as lifecycle owner, so handleDataLoaded only
        // runs while it is active.
        if ((UserSession.getInstance() as UserSession).isSeeker) {
            val group = this.defaultCareRequestGroup()
            val data = MutableLiveData<ReminderResult>()
            // For example, otherMemberId 42 with only startDate set sends recipientId=42 and
            // startDate, with no endDate parameter.
            val request = NoteRequest("notelist/", 1)
            request.addQueryParam("recipientId", otherMemberId.toString())
            if (startDate.isNotEmpty()) {
                request.addQueryParam("startDate", startDate)
            }
            if (endDate.isNotEmpty()) {
                request.addQueryParam("endDate", endDate)
            }
            request.execute(group, ProviderProfileCallback(data, 4))
            data.observe(this) { result -> handleDataLoaded(this, result) }
        } else {
            val group = this.defaultCareRequestGroup()
            val data = MutableLiveData<ReminderResult>()
            // For example, noteListId 7 requests "notelist/7".
            NoteRequest("notelist/$noteListId", 1).execute(group, ProviderProfileCallback(data, 5))
            data.observe(this) { result -> handleDataLoaded(this, result) }
        }
    }

    lateinit var adapter: ReminderNotesAdapter
    var source: String = ""

    var reminderData: ReminderData? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For codes 1000 and 1001 a returned note means add or edit; a missing note with a
        // position extra means the row at that position is deleted.
        if ((requestCode == 1000 || requestCode == 1001) && resultCode == RESULT_OK) {
            if (data != null) {
                val note: ReminderNote?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    note = g_2.getNote(data) as ReminderNote?
                } else {
                    note = data.getSerializableExtra("note") as? ReminderNote
                }
                val items = this.items
                if (note != null) {
                    val currentData = reminderData
                    // A note list still at id 0 takes the note list id that the returned note
                    // carries.
                    if (currentData != null && currentData.id == 0L) {
                        reminderData?.id = note.noteListId
                    }
                    val reminderNote: Reminder = Reminder(
                        date = note.date,
                        authorImageUrl = note.authorImageUrl,
                        rating = note.rating,
                        authorMemberId = note.authorMemberId,
                        message = note.message,
                        type = ReminderItemType.NOTE.getValue(),
                        dayItemType = ReminderItemType.DAY.getValue(),
                        noteId = note.id
                    )
                    // For example, with position 3, code 1000 inserts at index 4 and code 1001
                    // overwrites index 3.
                    if (requestCode == 1000) {
                        items.add(position + 1, reminderNote)
                    } else {
                        items[position] = reminderNote
                    }
                    // The whole list is handed back and fully redrawn rather than notifying single
                    // rows.
                    adapter.setItems(items)
                    adapter.notifyDataSetChanged()
                } else {
                    // The default of -1 means no position was returned, so nothing is removed.
                    val pos = data.getIntExtra("position", -1)
                    if (pos >= 0) {
                        items.removeAt(pos)
                        adapter.setItems(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Code 1002 reloads the schedule for otherMemberId and finishes this activity once the
            // load callback runs.
            ScheduleRepository.getInstance().loadSchedule(
                this.defaultCareRequestGroup(),
                otherMemberId
            ) {
                finish()
            }
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("other_member_id", otherMemberId)
        outState.putLong("note_list_id", noteListId)
        outState.putString("source", source)
        outState.putString("start_date", startDate)
        outState.putString("end_date", endDate)
        // Stored as Serializable, matching how onCreate reads entry_point back.
        outState.putSerializable("entry_point", entryPoint)
    }

    /**
     * With isTutorial true this only records analytics and marks the tutorial as seen, leaving the
     * tutorial view up and the list unbuilt; with false it switches to the notes view and builds
     * the rows.
     */
    fun showNotes(result: ReminderResult, isTutorial: Boolean) {
        lastResult = result
        if (isTutorial) {
            if (entryPoint == EntryPoint.WELCOME_SCREEN) {
                AnalyticsEvents.tutorialViewed("onboarding")
            } else {
                AnalyticsEvents.tutorialViewed(source)
            }

            val group = this.defaultCareRequestGroup()
            val data = MutableLiveData<Int>()
            // The request has an empty JSON body, and the empty observer leaves its response
            // unused.
            val request = NoteRequest("notelist/seenTutorialScreen", 0)
            request.body = JSONObject().toString()
            request.execute(group, ResponseCallback(IntRef(), data, 1))
            data.observe(this) { }
        } else {
            (binding.tutorialView as ConstraintLayout).visibility = View.GONE
            (binding.notesView as ConstraintLayout).visibility = View.VISIBLE

            // showSendButton makes the button visible; failing that, a note list with id 0 shows
            // it disabled, and any note row added below re-enables it.
            if (result.data != null && result.data!!.showSendButton) {
                (binding.send as CustomTextView).visibility = View.VISIBLE
            } else if (result.data != null && result.data!!.id == 0L) {
                (binding.send as CustomTextView).visibility = View.VISIBLE
                (binding.send as CustomTextView).isEnabled = false
                (binding.send as CustomTextView).alpha = 0.4f
            }

            val today = result.data
            reminderData = today

            // The calendar starts at now and is reused, so a missing start date gives today's
            // month and day, and a missing end date repeats the start values.
            val calendar = Calendar.getInstance()
            if (today != null && today.startDate != null) {
                calendar.time = today.startDate!!
            }
            val startDateString = calendar.getDisplayName(
                Calendar.MONTH, Calendar.LONG,
                Locale.getDefault()
            )
            val startDayString = calendar[Calendar.DAY_OF_MONTH].toString()
            if (today != null && today.endDate != null) {
                calendar.time = today.endDate!!
            }
            val endDateString = calendar.getDisplayName(
                Calendar.MONTH, Calendar.LONG,
                Locale.getDefault()
            )
            val endDayString = calendar[Calendar.DAY_OF_MONTH].toString()
            // Only month names are compared: March 3 to March 9 gives "March 3-9", and March 30 to
            // April 2 gives "March 30-April 2".
            if (startDateString == endDateString) {
                (binding.notelistTitle as CustomTextView).text =
                    startDateString + " " + startDayString + "-" + endDayString
            } else {
                (binding.notelistTitle as CustomTextView).text =
                    (startDateString + " " + startDayString + "-" + endDateString
                            + " " + endDayString)
            }
            val title: String?
            if ((UserSession.getInstance() as UserSession).isSeeker) {
                if (today?.sentDate != null) {
                    title = this.getString(ResourceStrings.drop_off_notes_provider_title)
                } else {
                    title = String.format(
                        this.getString(ResourceStrings.drop_off_notes_seeker_title),
                        today?.recipientName
                    )
                }
                this.recipientId = today?.recipientName
            } else {
                title = this.getString(ResourceStrings.drop_off_notes_provider_title)
            }
            val items = this.items

            // Rows are appended in order: title, general header, general notes, divider or removed
            // header, then each day with its notes; the list is not cleared first.
            items.add(
                Reminder(
                    title = title,
                    type = ReminderItemType.TITLE.getValue(),
                )
            )

            val dropOffNotesTitle = this.getString(ResourceStrings.drop_off_notes_general_title)
            val generalTitle = Reminder(
                title = dropOffNotesTitle,
                type = ReminderItemType.GENERAL.getValue(),
            )

            items.add(generalTitle)

            // Add general notes
            if (today != null && today.generalNotes != null) {
                for (card in today.generalNotes!!) {
                    items.add(
                        Reminder(
                            author = card.author,
                            date = card.date,
                            message = card.message,
                            type = ReminderItemType.NOTE.getValue(),
                            dayItemType = ReminderItemType.GENERAL.getValue(),
                            noteId = card.id,
                        )
                    )
                    (binding.send as CustomTextView).isEnabled = true
                    (binding.send as CustomTextView).alpha = 1.0f
                }
            }

            // providers drop the empty general section instead of closing it with a divider
            if ((UserSession.getInstance() as UserSession).isProvider && today?.generalNotes?.size == 0) {
                items.remove(generalTitle)
            } else {
                items.add(Reminder(type = ReminderItemType.DIVIDER.getValue()))
            }

            // add each day with its notes
            if (today != null && today.days != null) {
                for (dayNote in today.days!!) {
                    val dayLabel: String

                    // The label uses the short month name in the default locale, for example "Mar
                    // 5"; a day without a date gets an empty label.
                    if (dayNote.date != null) {
                        val cal = Calendar.getInstance()
                        cal.time = dayNote.date!!
                        dayLabel = cal.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            Locale.getDefault()
                        ) + ' ' + cal[Calendar.DAY_OF_MONTH].toString()
                    } else {
                        dayLabel = ""
                    }

                    val day = Reminder(
                        title = dayNote.title,
                        dateLabel = dayLabel,
                        time = dayNote.time,
                        type = ReminderItemType.DAY.ordinal,
                        isShowRequestTime = dayNote.isShowRequestTime,
                        isPastDate = dayNote.isPastDate
                    )
                    val isProvider = (UserSession.getInstance() as UserSession).isProvider
                    val dayNotes = dayNote.notes
                    // Providers skip day headers that have no notes, while seekers see every day.
                    if (isProvider) {
                        if (!dayNotes.isEmpty()) {
                            items.add(day)
                        }
                    } else {
                        items.add(day)
                    }

                    // Each note carries its day's request-time and past-date flags so the adapter
                    // can render it to match its day.
                    for (note in dayNotes) {
                        items.add(
                            Reminder(
                                author = note.author,
                                date = note.date,
                                authorImageUrl = note.authorImageUrl,
                                rating = note.rating,
                                authorMemberId = note.authorMemberId,
                                message = note.message,
                                type = ReminderItemType.NOTE.getValue(),
                                dayItemType = ReminderItemType.DAY.getValue(),
                                noteId = note.id,
                                isShowRequestTime = dayNote.isShowRequestTime,
                                isPastDate = dayNote.isPastDate
                            )
                        )
                        (binding.send as CustomTextView).isEnabled = true
                        (binding.send as CustomTextView).alpha = 1.0f
                    }
                }
            }

            (binding.dropOffRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(applicationContext)
            val reminderData = this.reminderData
            // Without data the adapter is built with no sent date, sender, available time or
            // expiry.
            if (reminderData != null && today != null) {

                val sentDate = today.sentDate
                val senderName = today.senderName
                val senderImageUrl = today.senderImageUrl
                val availableTime = reminderData.availableTime
                val isPastDateRequestExpired = today.isPastDateRequestExpired
                adapter = ReminderNotesAdapter(
                    items, this, sentDate, senderName, senderImageUrl,
                    availableTime, isPastDateRequestExpired, this.recipientId,
                    this, this
                )
            } else {
                adapter = ReminderNotesAdapter(items, this, null, null, null, null, false, this.recipientId, this, this)
            }
            (binding.dropOffRecyclerView as RecyclerView).adapter = adapter
            (binding.dropOffRecyclerView as RecyclerView).addItemDecoration(
                SafetyLinkClickListener(
                    adapter
                )
            )

            // Reports note list id 0 when the result has no data.
            if (entryPoint == EntryPoint.WELCOME_SCREEN) {
                AnalyticsEvents.reminderNotesViewed(today?.id ?: 0L, "onboarding")
            } else {
                AnalyticsEvents.reminderNotesViewed(today?.id ?: 0L, source)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleDataLoaded(activity: ReminderNotesActivity, result: ReminderResult?) {
            if ((UserSession.getInstance() as UserSession).isProvider) {
                if (result != null && result.status == ResponseStatus.OK) {
                    val group = activity.defaultCareRequestGroup()
                    val data = MutableLiveData<Int>()
                    // For providers the list is marked seen first, and the notes are shown once
                    // that response is posted, whatever its value; the tutorial is never shown to
                    // them.
                    val request = NoteRequest("notelist/" + activity.noteListId + "/seen", 0)
                    request.body = JSONObject().toString()
                    request.execute(group, ResponseCallback(IntRef(), data, 2))
                    data.observe(activity) {
                        activity.showNotes(
                            result, false
                        )
                    }
                } else {
                    val dialog = c_2.showAlert(activity, "Error", result?.message)
                    dialog.dismissListener = { activity.finish() }
                }
            } else {
                if (result != null && result.status == ResponseStatus.OK) {
                    // Seekers arriving from the welcome screen never see the tutorial; otherwise
                    // showTutorial decides, and missing data counts as false.
                    if (activity.entryPoint == EntryPoint.WELCOME_SCREEN) {
                        activity.showNotes(result, false)
                    } else {
                        activity.showNotes(result, result.data?.showTutorial ?: false)
                    }
                } else {
                    val dialog = c_2.showAlert(activity, "Error", result?.message)
                    dialog.dismissListener = { activity.finish() }
                }
            }
        }
    }
}

/*
 * Tests the drop-off notes screens against a stub backend. The notes list shows its tutorial
 * first, and its notes view after a tap. A tap on a day row opens the daily-note editor in add
 * mode, and a note returned from it is inserted under that day. A caregiver's send opens the sent
 * screen, which returns OK on back. The editor first opens the time picker, keeps its action
 * button off until text is entered, and on save stores the note on the server and returns it to
 * the caller.
 */
package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity
import com.drarivia.matching.ui.reminder.view.ReminderNotesActivity
import com.drarivia.matching.ui.reminder.view.ReminderSendSuccessActivity
import com.drarivia.sdk.caremodules.ReminderItemType
import com.google.gson.JsonObject
import org.json.JSONObject
import com.drarivia.matching.ui.reminder.view.ReminderTimePickerActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.OpenMode
import com.drarivia.sdk.caremodules.ReminderNote
import model.Reminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes
import java.time.Duration

/**
 * The drop-off notes: the list by day after its tutorial, a day's note added from the list; a daily note gets its
 * time from the picker that opens for it and is kept once written; a caregiver's send ends on the sent screen.
 */
@RunWith(HostRunner::class)
class ReminderDailyNoteTest {
    /**
     * Adds a note under the first day of the list and expects it to appear directly below that
     * day's row.
     */
    @Test fun theListShowsTheWeekAfterItsTutorialAndTakesANewNoteUnderItsDay() {
        val server = startBackend()
        try {
            signIn(server, "ned@example.com", "SEEKER")
            // Dee's firstName is what the list heading "Notes for Dee" is built from.
            val dee = server.state().addMember("dee@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Dee") })
            val intent = Intent(ApplicationProvider.getApplicationContext(), ReminderNotesActivity::class.java)
                .putExtra("other_member_id", dee.id.toLong()).putExtra("source", "CA card")
            val notes = Robolectric.buildActivity(ReminderNotesActivity::class.java, intent).setup().get()
            // lastResult is set once the list data has loaded.
            idleUntil { notes.lastResult != null }
            assertEquals(View.VISIBLE, notes.findViewById<View>(R.id.tutorialView).visibility)
            // The tutorial is shown first; tapping the list title inside it reveals the notes
            // view.
            notes.findViewById<View>(R.id.onboardingReminders).findViewById<View>(R.id.notelistTitle).performClick()
            assertEquals(View.VISIBLE, notes.findViewById<View>(R.id.notesView).visibility)

            val list = notes.findViewById<RecyclerView>(R.id.dropOffRecyclerView)
            // Robolectric runs no real layout pass, so the list is measured at an exact 1080 x
            // 4000 size (1 shl 30 is MeasureSpec.EXACTLY) and laid out. This makes the
            // RecyclerView bind its rows. It is run again after the data changes.
            fun layOut() { list.measure(1080 or (1 shl 30), 4000 or (1 shl 30)); list.layout(0, 0, 1080, 4000) }
            layOut()
            val shown = visibleTexts(list)
            assertTrue(shown.toString(), shown.containsAll(listOf("Notes for Dee", "General notes")))
            // Finds the first DAY row by its type value. If no such row exists the index is -1,
            // and the !! below throws.
            val firstDay = notes.items.indexOfFirst { it.type == ReminderItemType.DAY.value }
            list.findViewHolderForAdapterPosition(firstDay)!!.itemView.findViewById<View>(R.id.action).performClick()
            val add = shadowOf(notes).nextStartedActivityForResult
            // The editor is opened for a result with request code 1000, in ADD mode, and for Dee's
            // member id.
            assertEquals(1000, add.requestCode)
            assertEquals(ReminderDailyNoteActivity::class.java.name, add.intent.component!!.className)
            assertEquals(OpenMode.ADD, add.intent.getSerializableExtra("open_mode"))
            assertEquals(dee.id.toLong(), add.intent.getLongExtra("other_member_id", 0))

            // A note that the editor would return, built from JSON.
            val kept = ReminderNote(JSONObject().put("id", 901).put("noteListId", 700).put("message", "Nap at one"))
            shadowOf(notes).receiveResult(add.intent, Activity.RESULT_OK, Intent().putExtra("note", kept))
            layOut()
            // The returned note is inserted directly after the day row it was added from.
            assertEquals("Nap at one", notes.items[firstDay + 1].message)
            // Re-laying out the list binds the new row, so its text can be seen.
            assertTrue(visibleTexts(list).contains("Nap at one"))
        } finally {
            server.stop()
        }
    }

    @Test fun aCaregiversSendOpensTheSentScreen() {
        val server = startBackend()
        try {
            signIn(server, "cat@example.com", "SITTER")
            val intent = Intent(ApplicationProvider.getApplicationContext(), ReminderNotesActivity::class.java)
                .putExtra("other_member_id", 7L).putExtra("source", "CA card")
            val notes = Robolectric.buildActivity(ReminderNotesActivity::class.java, intent).setup().get()
            // The signed-in member is a SITTER, so the send button reads as a send to the family.
            assertEquals("Send to the family", notes.findViewById<TextView>(R.id.send).text.toString())
            notes.findViewById<View>(R.id.send).performClick()
            val sent = shadowOf(notes).nextStartedActivityForResult
            // The sent screen is started for a result with request code 1000.
            assertEquals(1000, sent.requestCode)
            assertEquals(ReminderSendSuccessActivity::class.java.name, sent.intent.component!!.className)
            val screen = Robolectric.buildActivity(ReminderSendSuccessActivity::class.java, sent.intent).setup().get()
            // Pressing back on the sent screen finishes it with OK.
            screen.onBackPressed()
            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        } finally {
            server.stop()
        }
    }

    /**
     * Adds a daily note for member 9 on the Reminder's day and date, and expects the stored note
     * to carry those values.
     */
    @Test fun aNewNoteGetsItsTimeThenItsTextAndIsKept() {
        val server = startBackend()
        try {
            signIn(server, "mo@example.com", "SEEKER")
            val intent = Intent(ApplicationProvider.getApplicationContext(), ReminderDailyNoteActivity::class.java)
                .putExtra("other_member_id", 9L).putExtra("open_mode", OpenMode.ADD)
                .putExtra("reminder", Reminder(day = "Monday", date = "2026-12-21"))
            val note = Robolectric.buildActivity(ReminderDailyNoteActivity::class.java, intent).setup().get()
            assertEquals("Add a daily note", note.findViewById<TextView>(R.id.dailyNoteTitle).text.toString())
            // Advances the main looper by 300 ms so a delayed launch of the time picker runs
            // before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val picker = shadowOf(note).nextStartedActivityForResult
            assertEquals(ReminderTimePickerActivity::class.java.name, picker.intent.component!!.className)
            // The picker returns each time twice: a 24-hour value to store and a display string to
            // show.
            shadowOf(note).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
                .putExtra("start_time", "08:30").putExtra("start_time_string", "08:30 AM")
                .putExtra("end_time", "09:00").putExtra("end_time_string", "09:00 AM"))
            // The two display strings are shown joined by a hyphen, as "08:30 AM-09:00 AM".
            assertTrue(visibleTexts(note.window.decorView).contains("08:30 AM-09:00 AM"))
            // The time alone is not enough; the action button stays off until the note has text.
            assertFalse(note.binding.actionButton.isEnabled)

            note.findViewById<EditText>(R.id.contentView).setText("Lunch box is in the fridge")
            assertTrue(note.binding.actionButton.isEnabled)
            note.binding.actionButton.performClick()
            idleUntil { note.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
            // The saved note goes back to the caller under the "note" extra.
            val saved = shadowOf(note).resultIntent.getSerializableExtra("note") as ReminderNote
            assertEquals("Lunch box is in the fridge", saved.message)
            // single() requires exactly one note on the server and throws otherwise.
            val kept = JobRoutes.of(server.state()).notes().single()
            // The stored note takes its date from the Reminder, its start and end from the
            // picker's 24-hour values, and recipientId from other_member_id 9 written as a string.
            assertEquals(listOf("2026-12-21", "08:30", "09:00", "9"),
                listOf("date", "startTime", "endTime", "recipientId").map { kept.get(it).asString })
        } finally {
            server.stop()
        }
    }
}

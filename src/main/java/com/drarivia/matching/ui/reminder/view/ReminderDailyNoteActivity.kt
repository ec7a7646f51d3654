/*
 * An Android screen for adding or editing a daily note attached to a Reminder. It takes its inputs
 * from the launching Intent, or from the saved-state Bundle after recreation, and fills the title,
 * day, date, note text, location and time rows from them. Taps are handed to ReminderClickListener
 * instances, each with its own index. A time-picker result comes back through onActivityResult
 * with request code 1000. finishWithResult closes the screen with the saved note on success and
 * shows an alert otherwise.
 */
package com.drarivia.matching.ui.reminder.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.c_2
import com.drarivia.matching.databinding.ActivityDropOfDailyNoteBinding
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.DrawableIds as PatternLibDrawables
import com.drarivia.patternlib.StyleResources as StyleRes
import com.drarivia.sdk.caremodules.OpenMode
import com.drarivia.sdk.caremodules.SaveResult
import app.base.BaseActivity

import listeners.ModeClickListener

import io.sentry.android.core.internal.util.g_2

import listeners.BillingZipWatcher

import model.Reminder

import status.ResponseStatus

import dailynote.DayEventSlot
import dailynote.DelayedRunnable
import dailynote.ReminderClickListener
import dailynote.ReminderNoteContract

import util.ViewUtils

import viewmodel.ReminderViewModel

import u90.DateFormatter

import res.ResourceDrawables
import res.ResourceStrings

class ReminderDailyNoteActivity : BaseActivity(), ReminderNoteContract {

    companion object {
        const val ZERO = 0
        @JvmStatic
        fun finishWithResult(activity: ReminderDailyNoteActivity, result: SaveResult?) {
            if (result?.status == ResponseStatus.OK)  {
                val resultIntent = Intent().apply {
                    putExtra("note", result?.data)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }else{
                val dialog = c_2.showAlert(activity, "Error", result?.message)
                dialog.clickListener = ModeClickListener(8)

            }
        }
    }

    @JvmField var otherMemberId: Long = 0
    @JvmField var position: Int = ZERO
    @JvmField var otherMemberName = ""
    @JvmField var reminder: Reminder? = null
    /**
     * Defaults to true, and onCreate sets it to false only when the reminder has both a start and
     * an end time.
     */
    @JvmField var hideEndTime: Boolean = true
    @JvmField var startTimeString: String = ""
    @JvmField var endTimeString: String = ""
    @JvmField var startTime: String = ""
    @JvmField var endTime: String = ""
    @JvmField var location: String = ""
    @JvmField var handler: Handler? = null
    @JvmField var viewModel: ReminderViewModel? = null
    /**
     * Set to false in onPause and back to true in onResume, so it is true only while the activity
     * is in the foreground. It starts as true, before the first onResume.
     */
    @JvmField var isResumed: Boolean = true
    lateinit var binding: ActivityDropOfDailyNoteBinding
    @JvmField var openMode: OpenMode = OpenMode.ADD
    /**
     * Only handles request code 1000 with RESULT_OK. Every other result is ignored and leaves the
     * fields unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the time selection screen
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    startTimeString = data.getStringExtra("start_time_string") ?: ""
                    endTimeString = data.getStringExtra("end_time_string") ?: ""
                    startTime = data.getStringExtra("start_time") ?: ""
                    endTime = data.getStringExtra("end_time") ?: ""
                    // A missing "hide_end_time" extra reads as false here, not the field's default
                    // of true.
                    hideEndTime = data.getBooleanExtra("hide_end_time", false)
                }
                // The row shows a range only when an end time came back. For example, start "9:00"
                // and end "10:00" show "9:00-10:00", while an empty end string shows just "9:00".
                if (endTimeString.isNotEmpty()) {
                    val startTimeEndTime = "$startTimeString-$endTimeString"
                    binding.time.setValueText(
                        StyleRes.NavigationItemSecondaryText,
                        startTimeEndTime
                    )
                } else {
                    binding.time.setValueText(
                        StyleRes.NavigationItemSecondaryText,
                        startTimeString
                    )
                }
                // This enables the action button only when the note text is non-empty. It never
                // disables it again, so a button that is already enabled stays enabled.
                if (binding.contentView.text != null) {
                    if (binding.contentView.text.toString().isNotEmpty()) {
                        binding.actionButton.isEnabled = true
                        binding.actionButton.alpha = 1f
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDropOfDailyNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A restored Bundle takes priority over the Intent, so values from before recreation win
        // over the original launch extras.
        if (savedInstanceState != null) {
            otherMemberId = savedInstanceState.getLong("other_member_id")
            otherMemberName = savedInstanceState.getString("other_member_name", "")
            reminder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g_2.getReminder(
                savedInstanceState
            ) as Reminder? else savedInstanceState.getSerializable("reminder") as? Reminder
            val openModeValue =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g_2.getOpenMode(
                    savedInstanceState
                ) as OpenMode? else savedInstanceState.getSerializable("open_mode") as? OpenMode)
            // A missing or unreadable open mode keeps the default, ADD.
            if (openModeValue != null) openMode = openModeValue
            position = savedInstanceState.getInt("position")
        } else {
            otherMemberId = intent.getLongExtra("other_member_id", 0)
            otherMemberName = intent.getStringExtra("other_member_name") ?: ""
            reminder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g_2.getReminder(
                intent
            ) as Reminder? else intent.getSerializableExtra("reminder") as? Reminder
            val openModeValue =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g_2.getOpenMode(
                    intent
                ) as OpenMode? else intent.getSerializableExtra("open_mode") as? OpenMode)
            if (openModeValue != null) openMode = openModeValue
            // Without a "position" extra, position keeps its initial value, ZERO.
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", ZERO)
            }
        }
        DayEventSlot.defaultViewModel
        viewModel = ViewModelProvider(this)[ReminderViewModel::class.java]
        binding.time.setOnClickListener(ReminderClickListener(this, 0))
        binding.location.setOnClickListener(ReminderClickListener(this,1))
        binding.closeCtaView.setOnClickListener(ReminderClickListener(this, 2))
        binding.actionButton.setOnClickListener(ReminderClickListener(this, 3))
        // The action button starts disabled and faded to 40% opacity. onActivityResult restores
        // full opacity once a time has been chosen and the note is non-empty.
        binding.actionButton.isEnabled = false
        binding.actionButton.alpha = 0.4f
        // ADD shows the add title and action text. Every other mode shows the modify texts and
        // also reveals the delete button with its own listener.
        if (openMode == OpenMode.ADD) {
            binding.dailyNoteTitle.text = getString(ResourceStrings.drop_off_daily_notes_add_title)
            binding.actionButton.text = getString(ResourceStrings.drop_off_daily_notes_add_action_title)
        } else {
            binding.dailyNoteTitle.text = getString(ResourceStrings.drop_off_daily_notes_modify_title)
            binding.actionButton.text = getString(ResourceStrings.drop_off_daily_notes_modify_action_title)
            binding.deleteButtonView.visibility = View.VISIBLE
            binding.deleteButtonView.setOnClickListener(ReminderClickListener(this,4))
        }
        binding.contentView.isEnabled = true
        binding.day.text = reminder?.day
        binding.date.text = reminder?.date
        val contextWrapper = ContextThemeWrapper(this, StyleRes.NavigationItemText_Dark)
        val locationTextView = CustomTextView(contextWrapper, null, 0)
        locationTextView.text = "Location"
        val locationDrawable = ContextCompat.getDrawable(this, PatternLibDrawables.location)
        // setCompoundDrawables draws nothing for a drawable with empty bounds. The bounds are
        // therefore set to the drawable's minimum size first.
        locationDrawable?.setBounds(0, 0, locationDrawable.minimumWidth, locationDrawable.minimumHeight)
        locationTextView.setCompoundDrawables(locationDrawable, null, null, null)
        locationTextView.compoundDrawablePadding = ViewUtils.dpToPx(5f)
        locationTextView.setPadding(ViewUtils.dpToPx(5f),0,ViewUtils.dpToPx(5f),0)
        binding.location.setLabelView(locationTextView)
        val contextWrapper2 = ContextThemeWrapper(this, StyleRes.NavigationItemText_Dark)
        val timeTextView = CustomTextView(contextWrapper2, null, 0)
        timeTextView.text = "Time"
        val timeDrawable = ContextCompat.getDrawable(this, ResourceDrawables.ic_clock)
        timeDrawable?.setBounds(0, 0, timeDrawable.minimumWidth, timeDrawable.minimumHeight)
        timeTextView.setCompoundDrawables(timeDrawable, null, null, null)
        timeTextView.compoundDrawablePadding = ViewUtils.dpToPx(5f)
        timeTextView.setPadding(ViewUtils.dpToPx(5f),0,ViewUtils.dpToPx(5f),0)
        binding.time.setLabelView(timeTextView)
        if (!reminder?.note.isNullOrEmpty()) {
            binding.contentView.setText(reminder?.note)
            // Moves the cursor to the end of the pre-filled note.
            binding.contentView.setSelection(reminder?.note?.length ?: 0)
        }
        if (!reminder?.location.isNullOrEmpty()) {
            // The literal string "null" is treated like a missing location, so it is neither shown
            // nor copied into the location field.
            if (!reminder?.location.equals("null", false)) {
                binding.location.setValueText(
                    StyleRes.NavigationItemSecondaryText,
                    reminder?.location
                )
                location = reminder?.location ?: ""
            }
        }
        // When both times exist, the formatted values go into startTime and endTime. The row
        // itself shows the reminder's raw strings joined by "-". With no start time at all, a
        // DelayedRunnable with index 0 is posted after 200 ms instead of filling the row.
        if (!reminder?.startTime.isNullOrEmpty() && !reminder?.endTime.isNullOrEmpty()) {
            hideEndTime = false
            startTime = DateFormatter.formatTime(reminder?.startTime) ?: ""
            endTime = DateFormatter.formatTime(reminder?.endTime) ?: ""
            binding.time.setValueText(0, "${reminder?.startTime}-${reminder?.endTime}")
        } else if (!reminder?.startTime.isNullOrEmpty()) {
            startTime = DateFormatter.formatTime(reminder?.startTime) ?: ""
            binding.time.setValueText(0, reminder?.startTime)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 0), 200)

        }
        binding.contentView.addTextChangedListener(BillingZipWatcher(this, 12))
    }
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }
    /**
     * Only the member id, position, member name, reminder and open mode are saved. The time and
     * location fields are not stored, and onCreate derives them again from reminder.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("other_member_id", otherMemberId)
        outState.putInt("position", position)
        outState.putString("other_member_name", otherMemberName)
        outState.putSerializable("reminder", reminder)
        outState.putSerializable("open_mode", openMode)

    }

    override fun onStart() {
        super.onStart()
        // Posted on every start, not just the first, so a DelayedRunnable with index 1 runs 200 ms
        // after each return to the started state.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 1), 200)
    }
}

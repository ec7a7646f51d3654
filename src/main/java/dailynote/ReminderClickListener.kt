/*
 * Handles each tap on the daily note screen according to the kind fixed at construction, and reads
 * and writes the activity's fields directly; a kind outside 0 to 4 does nothing. Saving and
 * deleting go through the activity's view model, and their callbacks finish the screen.
 */
package dailynote

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity
import com.drarivia.matching.ui.reminder.view.ReminderTimePickerActivity
import com.drarivia.patternlib.StyleResources
import status.ResponseStatus

/**
 * The daily note's taps, by kind. 0: the time row opens the time picker on the times chosen so far (request
 * 1000). 1: the place row asks for the place. 2: close leaves without saving. 3: the action button saves the note
 * (added or changed). 4: delete removes it and answers its position.
 */
class ReminderClickListener(private val activity: ReminderDailyNoteActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The picker is given the current start and end times, and whether the end time is
            // hidden.
            0 -> activity.startActivityForResult(
                Intent(activity, ReminderTimePickerActivity::class.java)
                    .putExtra("default_start_time", activity.startTime)
                    .putExtra("default_end_time", activity.endTime)
                    .putExtra("hide_end_time", activity.hideEndTime), 1000
            )
            1 -> {
                val field = EditText(activity)
                field.setText(activity.location)
                // The field starts with the current place. OK stores the trimmed text and shows it
                // on the place row; cancel leaves both the stored place and the row unchanged.
                AlertDialog.Builder(activity).setView(field)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        activity.location = field.text.toString().trim()
                        activity.binding.location.setValueText(StyleResources.NavigationItemSecondaryText, activity.location)
                    }
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
            2 -> activity.finish()
            // If there is no view model, nothing happens. A hidden end time is sent as an empty
            // string.
            3 -> activity.viewModel?.saveNote(
                activity.defaultCareRequestGroup(), activity.otherMemberId, activity.reminder,
                activity.binding.contentView.text.toString(), activity.startTime,
                if (activity.hideEndTime) "" else activity.endTime, activity.location
            ) { ReminderDailyNoteActivity.finishWithResult(activity, it) }
            // On success the caller gets RESULT_OK with the note's position; any other status is
            // passed back through finishWithResult.
            4 -> activity.viewModel?.deleteNote(activity.defaultCareRequestGroup(), activity.reminder) { result ->
                if (result.status == ResponseStatus.OK) {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("position", activity.position))
                    activity.finish()
                } else {
                    ReminderDailyNoteActivity.finishWithResult(activity, result)
                }
            }
        }
    }
}

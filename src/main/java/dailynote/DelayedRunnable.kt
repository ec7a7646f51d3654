package dailynote

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity

/**
 * What the daily note does a moment after it shows, while it is still in front. Kind 0 (a note without a time
 * yet): the time picker opens, as a tap on the time row does. Kind 1 (each start): the note field takes the focus,
 * with the keyboard.
 */
class DelayedRunnable(private val activity: ReminderDailyNoteActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isResumed || activity.isFinishing) return
        when (kind) {
            0 -> ReminderClickListener(activity, 0).onClick(activity.binding.time)
            1 -> {
                activity.binding.contentView.requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(activity.binding.contentView, 0)
            }
        }
    }
}

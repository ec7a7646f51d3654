package notes

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.matching.ui.reminder.view.ReminderDailyNoteActivity
import com.drarivia.matching.ui.reminder.view.ReminderNotesActivity
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.OpenMode
import com.drarivia.sdk.caremodules.ReminderItemType
import model.Reminder
import util.ViewUtils

/**
 * The drop-off notes' rows: the list's title, the general section and each day (with "add a note", unless the day
 * is past), each note (a tap opens it to change), and dividers. A new note opens the daily note for its row
 * (request 1000), a changed one for the note's own row (request 1001); the list keeps the row's position.
 */
class ReminderNotesAdapter(
    private var items: List<Reminder>,
    private val activity: ReminderNotesActivity,
    val sentDate: String?,
    val senderName: String?,
    val senderImageUrl: String?,
    val availableTime: String?,
    val isPastDateRequestExpired: Boolean,
    val recipientId: String?,
    val actions: ActionClickListener,
    val details: LeadsDetailsDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setItems(items: List<Reminder>) {
        this.items = ArrayList(items)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = ViewUtils.dpToPx(16f)
        if (viewType == ReminderItemType.DIVIDER.value) {
            row.minimumHeight = ViewUtils.dpToPx(1f)
            row.setBackgroundColor(0xFFDDDDDD.toInt())
        } else {
            row.setPadding(pad, pad / 2, pad, pad / 2)
            row.addView(CustomTextView(parent.context, null, 0).apply { id = R.id.text })
            row.addView(CustomTextView(parent.context, null, 0).apply {
                id = R.id.action
                text = parent.context.getString(R.string.drop_off_notes_add)
                setTextColor(0xFF1F4E79.toInt())
                visibility = View.GONE
            })
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView.findViewById<CustomTextView?>(R.id.text) ?: return
        val add = holder.itemView.findViewById<CustomTextView>(R.id.action)
        text.setTypeface(null, if (item.type == ReminderItemType.NOTE.value) Typeface.NORMAL else Typeface.BOLD)
        add.visibility = View.GONE
        holder.itemView.setOnClickListener(null)
        when (item.type) {
            ReminderItemType.TITLE.value -> text.text = item.title
            ReminderItemType.GENERAL.value, ReminderItemType.DAY.value -> {
                text.text = listOfNotNull(item.dateLabel?.takeIf { it.isNotEmpty() }, item.title, item.time).joinToString("  ")
                if (!item.isPastDate) {
                    add.visibility = View.VISIBLE
                    add.setOnClickListener {
                        open(holder.bindingAdapterPosition, Reminder(day = item.title, date = item.dateLabel), OpenMode.ADD, 1000)
                    }
                }
            }
            ReminderItemType.NOTE.value -> {
                text.text = if (item.author.isNullOrEmpty()) item.message else "${item.message}\n${item.author}"
                if (!item.isPastDate) {
                    holder.itemView.setOnClickListener { open(holder.bindingAdapterPosition, item, OpenMode.MODIFY, 1001) }
                }
            }
        }
    }

    private fun open(position: Int, reminder: Reminder, mode: OpenMode, requestCode: Int) {
        activity.position = position
        activity.startActivityForResult(
            Intent(activity, ReminderDailyNoteActivity::class.java)
                .putExtra("other_member_id", activity.otherMemberId)
                .putExtra("other_member_name", recipientId)
                .putExtra("reminder", reminder)
                .putExtra("open_mode", mode)
                .putExtra("position", position),
            requestCode
        )
    }
}

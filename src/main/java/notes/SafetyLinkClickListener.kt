package notes

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.sdk.caremodules.ReminderItemType
import util.ViewUtils

/** The drop-off notes' spacing: each note row keeps a gap below it. */
class SafetyLinkClickListener(private val adapter: ReminderNotesAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == ReminderItemType.NOTE.value) {
            outRect.bottom = ViewUtils.dpToPx(8f)
        }
    }
}

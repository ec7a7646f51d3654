/*
 * Inflates the daily drop-off note layout and looks up each of its views by id once, exposing them
 * as fields. The only way to create it shown here is inflate. Its layout's root must be a
 * LinearLayout, or the cast fails.
 */
package com.drarivia.matching.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of the daily drop-off note (written by hand): its title, day and date, the time and place rows, the
 * note's text, and the close, action and delete controls.
 */
class ActivityDropOfDailyNoteBinding(
    private val rootView: LinearLayout,
    @JvmField val dailyNoteTitle: CustomTextView,
    @JvmField val closeCtaView: View,
    @JvmField val day: CustomTextView,
    @JvmField val date: CustomTextView,
    @JvmField val time: NavigationItem,
    @JvmField val location: NavigationItem,
    @JvmField val contentView: EditText,
    @JvmField val actionButton: CustomTextView,
    @JvmField val deleteButtonView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDropOfDailyNoteBinding {
            // With no parent passed, the root's layout attributes from the XML are not applied
            // until a caller attaches it.
            val root = inflater.inflate(R.layout.activity_drop_of_daily_note, null, false) as LinearLayout
            // The arguments follow the constructor's order. A missing id makes findViewById return
            // null, which throws when it reaches the non-null constructor parameters.
            return ActivityDropOfDailyNoteBinding(
                root, root.findViewById(R.id.dailyNoteTitle), root.findViewById(R.id.closeCtaView),
                root.findViewById(R.id.day), root.findViewById(R.id.date), root.findViewById(R.id.time),
                root.findViewById(R.id.location), root.findViewById(R.id.contentView), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.deleteButtonView)
            )
        }
    }
}

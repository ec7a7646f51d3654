package com.drarivia.matching.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/**
 * View binding of the drop-off notes (written by hand): the close button, the tutorial (with its included
 * onboarding part, whose button is its notelistTitle) and the notes (their title, list and send button).
 */
class ActivityDropOffNotesBinding(
    private val rootView: View,
    @JvmField val closeButton: View?,
    @JvmField val tutorialView: View?,
    @JvmField val onboardingReminders: ActivityDropOffNotesBinding?,
    @JvmField val notesView: View?,
    @JvmField val notelistTitle: View?,
    @JvmField val dropOffRecyclerView: View?,
    @JvmField val send: View?
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDropOffNotesBinding {
            val root = inflater.inflate(R.layout.activity_drop_off_notes, null, false)
            val onboarding = root.findViewById<View>(R.id.onboardingReminders)
            val notes = root.findViewById<View>(R.id.notesView)
            return ActivityDropOffNotesBinding(
                root, root.findViewById(R.id.closeButton), root.findViewById(R.id.tutorialView),
                ActivityDropOffNotesBinding(onboarding, null, null, null, null, onboarding.findViewById(R.id.notelistTitle), null, null),
                notes, notes.findViewById(R.id.notelistTitle), notes.findViewById(R.id.dropOffRecyclerView), notes.findViewById(R.id.send)
            )
        }
    }
}

/*
 * Binds a view that already holds the time step's layout; nothing is inflated here. bind finds the
 * message, both wheels and the Next view by id and keeps them with that root, which getRoot
 * returns.
 */
package com.drarivia.scheduling.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.WheelView
import com.drarivia.scheduling.R

/** The classic booking's time step (layout fragment_booking_time_selection): the minimum-hours message, the start and end wheels and Next. */
class FragmentBookingTimeSelectionBinding(
    private val rootView: View,
    @JvmField val message: TextView,
    @JvmField val wheelView1: WheelView,
    @JvmField val wheelView2: WheelView,
    @JvmField val nextCta: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write FragmentBookingTimeSelectionBinding.bind rather than
         * going through Companion.
         */
        @JvmStatic
        fun bind(root: View): FragmentBookingTimeSelectionBinding = FragmentBookingTimeSelectionBinding(
            root,
            root.findViewById(R.id.message),
            root.findViewById(R.id.wheelView1),
            root.findViewById(R.id.wheelView2),
            root.findViewById(R.id.nextCta)
        )
    }
}

// Stand-in for the booking card's map (a map renderer, which can't be had here): a plain, empty view in the card's
// map container that tells its listener it is ready once it is shown.
package com.drarivia.sdk.careui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.drarivia.sdk.careui.dialogs.BookingMapCallback

/** The map of a booking whose caregiver is on the way. */
class BookingMapFragment : Fragment() {
    var onMapReadyListener: BookingMapCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onMapReadyListener?.onMapReady()
    }
}

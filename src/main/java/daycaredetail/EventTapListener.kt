package daycaredetail

import androidx.fragment.app.Fragment

/** The base of the day care lead screens' fragments. */
open class EventTapListener : Fragment()

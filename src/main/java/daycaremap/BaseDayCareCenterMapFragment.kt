package daycaremap

import androidx.fragment.app.Fragment

/** The base of the day care centres' map fragment. */
open class BaseDayCareCenterMapFragment : Fragment()

package com.drarivia.scheduling.ui.bookings

import androidx.fragment.app.Fragment

/** The classic booking's step after the time step, named by the time step's Next; the tree holds no more of it. */
class BookingLocationSelectionFragment : Fragment()

/*
 * Declares a triage screen whose behaviour all comes from BaseTriageActivity.
 */
package com.drarivia.scheduling.ui.bookings

import com.drarivia.common.ui.BaseTriageActivity

class LDBookingDetailsTriageActivity: BaseTriageActivity()

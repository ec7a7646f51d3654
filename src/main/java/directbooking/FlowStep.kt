package directbooking

/** The steps of the child-care "direct to booking" sign-up, in their order. */
enum class FlowStep { SolmeNix, WhatDayAndTime, Third }

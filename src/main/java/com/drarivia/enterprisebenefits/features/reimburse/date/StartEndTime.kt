package com.drarivia.enterprisebenefits.features.reimburse.date

import java.time.LocalTime

/** The hours of a claim's care on each day: from [start] to [end]. */
data class StartEndTime(val start: LocalTime, val end: LocalTime)

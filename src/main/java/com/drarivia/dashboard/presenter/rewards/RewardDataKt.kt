/*
 * Shared month-day-year date formatter used to render reward credit dates.
 */
@file:JvmName("RewardDataKt")

package com.drarivia.dashboard.presenter.rewards

import java.text.SimpleDateFormat

val REWARDS_DATE_FORMAT = SimpleDateFormat("MMM d, yyyy")

package com.drarivia.seeker.scheduling.domain.dayCare.models.center

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** One review of a day care centre; the screens read none of its parts yet. */
@Keep
@Parcelize
class CenterReviewModel : Parcelable

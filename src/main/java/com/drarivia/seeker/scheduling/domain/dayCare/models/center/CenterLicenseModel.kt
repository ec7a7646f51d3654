package com.drarivia.seeker.scheduling.domain.dayCare.models.center

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A day care centre's licence; the screens read none of its parts yet. */
@Keep
@Parcelize
class CenterLicenseModel : Parcelable

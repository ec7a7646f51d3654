package timezone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The time zone the server gives an address, by its id (e.g. "America/New_York"). */
@Parcelize
data class TimeZoneResponse(val timeZoneId: String) : Parcelable

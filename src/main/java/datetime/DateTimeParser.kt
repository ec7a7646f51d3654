package datetime

import java.time.ZoneId

/** The zone the booking cards read their times in: the account's, else the device's. */
object DateTimeParser {
    @JvmStatic
    var zoneId: ZoneId = ZoneId.systemDefault()
}

/*
 * Holds a shared, settable logger slot and this class's simple name as a tag.
 */
package app.logging

import app.db.DateTimeFormatUtils

abstract class AppLogger {
    companion object {
        @JvmField
        var sLogger: DateTimeFormatUtils? = null

        @JvmField
        val TAG: String? = AppLogger::class.simpleName
    }
}

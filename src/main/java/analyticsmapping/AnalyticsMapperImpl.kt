/*
 * Turns a sign-up date into whole days elapsed by the system clock, and collapses a subscription
 * type into "premium" or "basic".
 */
package analyticsmapping

import analytics.AnalyticsMapper
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class AnalyticsMapperImpl : AnalyticsMapper {
    /**
     * toDays truncates, so 36 hours gives 1; a sign-up date in the future gives a negative count.
     */
    override fun daysSinceSignUp(signUpDate: Date): Long =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - signUpDate.time)

    /**
     * The prefix check ignores case, so "Premium_Monthly" gives "premium"; null or empty gives
     * "basic".
     */
    override fun mapUserStatus(subscriptionType: String?): String =
        if (subscriptionType.orEmpty().uppercase(Locale.ROOT).startsWith("PREMIUM")) "premium" else "basic"
}

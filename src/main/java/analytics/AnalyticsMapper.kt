package analytics

import java.util.Date

/** Turns the member's account into the values the flag client is told (the seeker home's experiments). */
interface AnalyticsMapper {
    /** Whole days from the sign-up date to now. */
    fun daysSinceSignUp(signUpDate: Date): Long

    /** The member's subscription type as a status: "premium" for a paid one, else "basic". */
    fun mapUserStatus(subscriptionType: String?): String
}

/*
 * Turns the job matches JSON into the nested data classes below: from walks data, then connection,
 * then invitations, and each invitation is built by invitations with the str, int and amount
 * helpers. Only the outer levels may be absent and become null. Inside an invitation, the job,
 * children, profile, photo and job id are required.
 */
package graphql

import org.json.JSONArray
import org.json.JSONObject

/**
 * The job matches answer: the caregiver's invitations (data.connection.invitations), each with its job, the family's
 * profile, the children's ages, the pay and the schedule.
 */
data class GraphQLData(val data: Data?) {
    data class Data(val connection: Connection?)
    data class Connection(val invitations: List<Invitation>?)
    data class Invitation(val job: Job, val postedDate: String?, val recurringDays: String?, val distance: Double?)
    data class Job(val id: String, val children: Children, val pay: Pay?)
    data class Children(
        val jobId: String?, val profile: Profile, val note: Note?, val ages: List<Age>?, val rate: Rate?, val schedule: Schedule?,
    )
    data class Profile(val applicantsCount: Long, val photo: Photo)
    data class Photo(val displayName: String, val avatar: String?)
    data class Note(val city: String?)
    data class Age(val minAge: Int?, val maxAge: Int?)
    data class Rate(val hourlyRateTo: Amount?, val hourlyRateValue: Amount?)
    data class Pay(val hourlyRateFrom: Amount?)
    data class Amount(val amount: Double?)
    data class Schedule(val startTime: String?, val endTime: String?)

    /**
     * A null json, or one without data, gives GraphQLData(null) rather than failing.
     */
    companion object {
        /** Reads the answer's JSON; a level that is missing is null. */
        @JvmStatic
        fun from(json: JSONObject?): GraphQLData = GraphQLData(json?.optJSONObject("data")?.let { data ->
            Data(data.optJSONObject("connection")?.let { c -> Connection(c.optJSONArray("invitations")?.let(::invitations)) })
        })

        /**
         * Invitations keep their array order. A missing job, children, profile or photo object, or
         * a missing job id, makes getJSONObject or getString throw JSONException, which ends the
         * whole parse, not just that item.
         */
        private fun invitations(array: JSONArray) = (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            val job = item.getJSONObject("job")
            val children = job.getJSONObject("children")
            val profile = children.getJSONObject("profile")
            val photo = profile.getJSONObject("photo")
            // The distance is null when the key is absent or JSON null. Otherwise it comes from
            // optDouble.
            Invitation(
                Job(
                    job.getString("id"),
                    Children(
                        str(children, "jobId"),
                        Profile(profile.optLong("applicantsCount"), Photo(photo.optString("displayName"), str(photo, "avatar"))),
                        children.optJSONObject("note")?.let { Note(str(it, "city")) },
                        children.optJSONArray("ages")?.let { ages ->
                            (0 until ages.length()).map { a -> ages.getJSONObject(a).let { Age(int(it, "minAge"), int(it, "maxAge")) } }
                        },
                        children.optJSONObject("rate")?.let { Rate(amount(it, "hourlyRateTo"), amount(it, "hourlyRateValue")) },
                        children.optJSONObject("schedule")?.let { Schedule(str(it, "startTime"), str(it, "endTime")) },
                    ),
                    job.optJSONObject("pay")?.let { Pay(amount(it, "hourlyRateFrom")) },
                ),
                str(item, "postedDate"), str(item, "recurringDays"),
                if (item.isNull("distance")) null else item.optDouble("distance"),
            )
        }

        /**
         * isNull is true both for an absent key and for JSON null, so either one reads as null
         * instead of optString's fallback text.
         */
        private fun str(o: JSONObject, name: String): String? = if (o.isNull(name)) null else o.optString(name)
        /**
         * Works like str for numbers, so {"minAge": null, "maxAge": 5} gives Age(null, 5).
         */
        private fun int(o: JSONObject, name: String): Int? = if (o.isNull(name)) null else o.optInt(name)
        /**
         * An absent object gives null, while a present object without an amount gives
         * Amount(null). For example, {"hourlyRateTo": {"amount": 18.5}} gives Amount(18.5) and
         * {"hourlyRateTo": {}} gives Amount(null).
         */
        private fun amount(o: JSONObject, name: String): Amount? =
            o.optJSONObject(name)?.let { Amount(if (it.isNull("amount")) null else it.optDouble("amount")) }
    }
}

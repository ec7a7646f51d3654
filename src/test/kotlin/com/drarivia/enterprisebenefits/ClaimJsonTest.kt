/*
 * Checks that a claim's JSON decodes into ClaimDTO and skips a key it has no property for. It also
 * checks that a field the JSON leaves out comes back null, and that encoding and decoding again
 * gives an equal claim. Finally, dropping a required key must fail with a JsonDataException whose
 * message names that key.
 */
package com.drarivia.enterprisebenefits

import com.drarivia.enterprisebenefits.data.dtos.ClaimDTO
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A reimbursement claim as the server sends it, read by the claim's own JSON adapter. */
class ClaimJsonTest {
    private val adapter = Moshi.Builder().build().adapter(ClaimDTO::class.java)

    /**
     * The trailing "extra" key has no matching property and "reasonForCareOther" is absent, so the
     * first test covers both the skipping and the null.
     */
    private val json = """{"status":{"clickable":true,"label":"In review","value":"PENDING"},
        "rate":25,"careProvider":"Ann","id":7,"type":"IN_HOME","startTime":"09:00","endTime":"17:00",
        "memberPhoneNumber":"5550100","reasonForCare":"SICK","startDate":"2026-01-05",
        "endDate":"2026-01-05","displayStartTime":"9am","displayEndTime":"5pm","extra":1}"""

    @Test fun readsClaimAndSkipsUnknownKeys() {
        val claim = adapter.fromJson(json)!!
        assertEquals(7, claim.id)
        assertEquals("PENDING", claim.status.value)
        assertNull(claim.reasonForCareOther)
        assertEquals(claim, adapter.fromJson(adapter.toJson(claim)))
    }

    @Test fun missingRequiredFieldFails() {
        // The removed text includes the trailing comma, so the JSON stays well formed and only the
        // missing key can cause the failure.
        val e = runCatching { adapter.fromJson(json.replace("\"careProvider\":\"Ann\",", "")) }.exceptionOrNull()
        assertTrue(e is JsonDataException && e.message!!.contains("careProvider"))
    }
}

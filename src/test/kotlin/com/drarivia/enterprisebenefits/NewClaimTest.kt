/*
 * Starts a new claim from the claims list and walks it through the entry screen, the caregiver
 * form and the summary. Each screen is built from the intent the previous one started. The form's
 * submit stays off until the amount is filled. The intent it starts carries the claim as a parcel,
 * whose care type and relationship are checked. Checking the summary's box stores the claim, and
 * the stored JSON is read back. The second test edits the caregiver from the summary and expects
 * the relationship to survive.
 */
package com.drarivia.enterprisebenefits

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.main.ReimburseMainActivity
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A new claim from the claims list (the hub's claims card): the entry screen's submit opens the personal-network
 * caregiver form, whose submit stays off until the caregiver, amount and phone are filled, then opens the claim's
 * summary; confirming it there stores the claim with the backend stand-in and opens the confirmation.
 */
@RunWith(HostRunner::class)
class NewClaimTest {
    @Test fun newClaimCarriesTheInHomeCaregiver() {
        val server = startBackend()
        try {
            val list = openClaims(server)
            // The list's action button starts the entry screen; the test builds that screen itself
            // from the recorded intent.
            list.findViewById<Button>(R.id.action_button).performClick()
            val mainIntent = shadowOf(list).nextStartedActivity
            assertEquals(ReimburseMainActivity::class.java.name, mainIntent.component!!.className)

            val main = Robolectric.buildActivity(ReimburseMainActivity::class.java, mainIntent).setup().get()
            val submitNow = main.findViewById<Button>(R.id.mbSubmitNow)
            // The entry screen's submit is enabled before anything is entered.
            assertTrue(submitNow.isEnabled)
            submitNow.performClick()
            val formIntent = shadowOf(main).nextStartedActivity
            assertEquals(ReimbursePersonalNetworkActivity::class.java.name, formIntent.component!!.className)

            val form = Robolectric.buildActivity(ReimbursePersonalNetworkActivity::class.java, formIntent).setup().get()
            val submit = form.findViewById<Button>(R.id.mbSubmitNow2)
            // Choosing the in-home radio here makes the claim's care type IN_HOME_CHILD.
            form.findViewById<HooplaRadioButton>(R.id.radio_in_home).isChecked = true
            form.findViewById<CareTextInput>(R.id.field_care_pn_first_name).textInputEditText.setText("Ana")
            form.findViewById<CareTextInput>(R.id.field_care_pn_last_name).textInputEditText.setText("Lopez")
            // The phone is set on the CareTextInput itself, while the names are typed into its
            // inner edit field.
            form.findViewById<CareTextInput>(R.id.field_care_pn_phone_number).text = "5551234567"
            form.findViewById<HooplaRadioButton>(R.id.radio_button_frnd).isChecked = true
            // With name, phone and relationship set, submit is still off because the amount is
            // empty.
            assertFalse(submit.isEnabled)
            form.findViewById<CareTextInput>(R.id.field_care_pn_amount).text = "20"
            assertTrue(submit.isEnabled)

            submit.performClick()
            val reviewIntent = shadowOf(form).nextStartedActivity
            assertEquals(ReimburseReviewActivity::class.java.name, reviewIntent.component!!.className)
            // The claim rides in the review intent as a parcel keyed by ReimburseInputObject's
            // qualified name.
            val claim = reviewIntent.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
            assertEquals(CareType.IN_HOME_CHILD, claim.type)
            assertEquals("FRIEND", claim.inHome!!.relation)

            val review = Robolectric.buildActivity(ReimburseReviewActivity::class.java, reviewIntent).setup().get()
            // The summary shows only the first name with the amount as dollars.
            assertEquals("Caregiver details: Ana, $20", review.findViewById<TextView>(R.id.third_action).text.toString())
            // Ticking the box is enough to submit; nothing else is clicked before the confirmation
            // screen starts.
            review.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
            idleUntil { shadowOf(review).peekNextStartedActivity()?.component?.className == ReimburseConfirmationActivity::class.java.name }

            val stored = storedClaims().getJSONObject(0)
            // The caregiver's first and last name make the provider's name; the member's phone is theirs, not the caregiver's.
            assertEquals(listOf("Ana Lopez", "", "5551234567", "20"), listOf("careProvider", "careProviderPhoneNumber",
                "primaryPhoneNumber", "rate").map { stored.optString(it) })
        } finally {
            server.stop()
        }
    }

    /** The caregiver edited from the summary shows as typed (the last name in its field) and stays a friend. */
    @Test fun anEditedCaregiverKeepsTheirRelationship() {
        val server = startBackend()
        try {
            val review = newClaimSummary(openClaims(server))
            // Tapping the caregiver line on the summary opens the caregiver form prefilled from
            // the claim.
            review.findViewById<View>(R.id.third_action).performClick()
            val form = opened(review, ReimbursePersonalNetworkActivity::class)
            assertEquals("Lopez", form.findViewById<CareTextInput>(R.id.field_care_pn_last_name).text)
            assertTrue(form.findViewById<HooplaRadioButton>(R.id.radio_button_frnd).isChecked)
            // The phone is typed in before submitting, while the last name and the friend radio
            // come back already set.
            form.findViewById<CareTextInput>(R.id.field_care_pn_phone_number).text = "5551234567"
            form.findViewById<Button>(R.id.mbSubmitNow2).performClick()
            // The next intent's claim must still carry FRIEND after the round trip through the
            // form.
            val claim = shadowOf(form).nextStartedActivity.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
            assertEquals("FRIEND", claim.inHome!!.relation)
        } finally {
            server.stop()
        }
    }
}

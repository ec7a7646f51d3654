package com.drarivia.enterprisebenefits

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A pet-care claim's caregiver: submit stays off until every detail is in and the ZIP code has five digits, then the
 * details go with the claim to its summary.
 */
@RunWith(HostRunner::class)
class ReimbursePetNetworkTest {
    @Test fun completeDetailsGoWithTheClaim() {
        val key = ReimburseInputObject::class.qualifiedName
        val screen = Robolectric.buildActivity(ReimbursePetNetworkActivity::class.java, Intent().putExtra(key, ReimburseInputObject())).setup().get()
        assertEquals("Caregiver details", screen.findViewById<TextView>(R.id.tvHeader).text.toString())
        fun type(id: Int, text: String) = screen.findViewById<CareTextInput>(id).textInputEditText.setText(text)
        val submit = screen.findViewById<Button>(R.id.button_submit_request_with_child_care_center_reimburse)
        assertFalse(submit.isEnabled)
        type(R.id.care_input_care_center_zip_code_reimburse_child_care_center_name, "Paws Inn")
        type(R.id.care_input_care_center_name_reimburse_child_care_center_number, "5551112222")
        type(R.id.care_input_care_center_phone_reimburse_child_care_phone_number, "5553334444")
        type(R.id.care_input_care_center_amount_reimburse_child_care, "80")
        type(R.id.care_input_care_center_service_date_reimburse_child_care, "03/04/2026")
        type(R.id.care_input_care_center_zip_code_reimburse_child_care, "0213")
        assertFalse(submit.isEnabled)
        type(R.id.care_input_care_center_zip_code_reimburse_child_care, "02134")
        assertTrue(submit.isEnabled)

        submit.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ReimburseReviewActivity::class.java.name, next.component!!.className)
        val center = next.getParcelableExtra<ReimburseInputObject>(key)!!.inCenter!!
        assertEquals(listOf("Paws Inn", "5551112222", "5553334444", "02134", "80"), listOf(center.businessName, center.businessPhone, center.myPhone, center.zip, center.rate))
        assertTrue(screen.isFinishing)
    }
}

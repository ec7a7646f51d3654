/*
 * Lets the user pick a gender from a radio group and sends the pick back to the caller. The
 * incoming "gender" extra preselects a button. Done returns the group's checked label under the
 * same key with result code 1237 and then closes. The back arrow closes without setting a result.
 */
package com.drarivia.member.view.account

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.patternlib.CustomTextView
import app.base.BaseActivity
import member.LayoutIds
import member.ViewIds

class SelectGenderActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        /** The extra the gender goes out and comes back in. */
        const val KEY_GENDER = "gender"
    }

    private var gender: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.select_gender, false, false)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        // Only "m" or "f", in either case, preselects a button; a missing or other value leaves
        // the selection as it is.
        gender = intent?.extras?.getString(
            "gender")
        gender?.let {
            when {
                it.equals("m", true) -> findViewById<CareRadioGroup>(ViewIds.gender_radio_group).setUpSelection("Male")
                it.equals("f", true) -> findViewById<CareRadioGroup>(ViewIds.gender_radio_group).setUpSelection("Female")
            }

        }

        findViewById<ImageView>(ViewIds.back_arrow).setOnClickListener {
            onBackPressed()
        }
        findViewById<CustomTextView>(ViewIds.done).setOnClickListener {
            // The returned value is whatever label the group reports as checked, not the
            // one-letter code that came in.
            val gender = findViewById<CareRadioGroup>(ViewIds.gender_radio_group).checkedRadioButtonLabel
            val returnData = Intent()
            returnData.putExtra("gender", gender)
            setResult(1237, returnData)
            onBackPressed()
        }
    }
}

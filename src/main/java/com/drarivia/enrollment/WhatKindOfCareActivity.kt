/*
 * Shows the care-type choice for one service. The service id arrives as a string extra and sets
 * the header icon, and the label of the tapped button decides the session service type and whether
 * the care is one-time. A tap opens SeekerEnrollmentAttributesActivity for a result. On RESULT_OK
 * the enrollment is marked complete, the upgrade information screen opens, and the same result and
 * data go back to whoever started this activity through start. enrollmentDataModel is injected in
 * onCreate and has to be set before serviceId is written.
 */
package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.drarivia.R
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import com.drarivia.patternlib.CustomTextView
import app.resources.CareBaseApplication as CareSdkApplication
import app.member.EnrollmentManager.ServiceId
import app.member.EnrollmentManager.ServiceId.CHILD_CARE
import app.member.EnrollmentManager.ServiceId.HOUSE_KEEPING
import app.member.EnrollmentManager.ServiceId.PET_CARE
import app.member.EnrollmentManager.ServiceId.SENIOR_CARE
import app.member.EnrollmentManager.ServiceId.SPL_NEEDS
import app.member.EnrollmentManager.ServiceId.TUTORING
import g.a.a.w.Session
import com.drarivia.sdk.caremodules.EnrollmentState as EnrollmentFlowState
import analytics.AnalyticsTracker
import kotlinx.android.synthetic.main.activity_what_kind_of_care.eicon

class WhatKindOfCareActivity : BaseActivity() {
    lateinit var enrollmentDataModel: EnrollmentDataModel
    /**
     * onActivityResult matches this code: only a result with this code and RESULT_OK ends the flow
     * here.
     */
    val attributesRequestCode = 1004

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_what_kind_of_care)
        // Fills the lateinit enrollmentDataModel, which the next statement reads. If
        // activityInterceptor is null, the call is skipped and that read throws.
        activityInterceptor?.injectWhatKindOfCare(this)

        enrollmentDataModel.serviceId =
            ServiceId.fromValue(intent.getStringExtra(EXTRA_SERVICE_ID))
        // Each listed service picks its selector drawable for eicon; any other value keeps the
        // layout's own image.
        when (enrollmentDataModel.serviceId) {

            CHILD_CARE -> {
                eicon.setImageResource(R.drawable.childcare_selector)
            }
            SENIOR_CARE -> {
                eicon.setImageResource(R.drawable.seniorcare_selector)
            }
            HOUSE_KEEPING -> {
                eicon.setImageResource(R.drawable.housekeeping_selector)
            }
            PET_CARE -> {
                eicon.setImageResource(R.drawable.petcare_selector)
            }

            SPL_NEEDS -> {
                eicon.setImageResource(R.drawable.specialneeds_selector)
            }
            TUTORING -> {
                eicon.setImageResource(R.drawable.tutorial_selector)
            }
            else -> {}

        }

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        }
        val mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null)
        supportActionBar?.setCustomView(mCustomView)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        findViewById<ImageView>(R.id.icon).apply {
            visibility = View.GONE
        }
        findViewById<CustomTextView>(R.id.toolbar_title).apply {
            text = "Nestwise"
        }
        findViewById<CustomTextView>(R.id.toolbar_title).apply {
            this.setTextAppearance(R.style.pl_header_2)
        }

    }

    /**
     * Receives the tapped label view, whose text is both the analytics value and the key for the
     * session service type. For example, a tap on Nannies stores CHILDCARE_NANNIES with isOneTime
     * false, while Babysitters (one-time) stores CHILDCARE_ONETIME with isOneTime true.
     */
    fun getStarted(v: View) {
        var button = v as TextView
        AnalyticsTracker.getInstance().trackCareTypeSelected(
            button.text.toString(), enrollmentDataModel.serviceId.value
        )
        enrollmentDataModel.careType = (v as TextView).text as String
        val careTracker = EnrollmentFlowState.getInstance()
        careTracker?.serviceType = enrollmentDataModel.serviceId.value
        // True only for the exact one-time babysitter label; any other text, even one differing
        // only in case or spacing, launches the attributes screen as not one-time.
        val isOneTime = button.text.toString().equals("Babysitters (one-time)")
        // Any label not listed falls back to CHILDCARE_NANNIES, so an unknown button still sets a
        // service type.
        when (button.text.toString()) {
            "Babysitters (one-time)" -> Session.singleton().setServiceType("CHILDCARE_ONETIME")
            "Babysitters (recurring)" -> Session.singleton().setServiceType("CHILDCARE_RECURRING")
            "Nannies" -> Session.singleton().setServiceType("CHILDCARE_NANNIES")
            else -> Session.singleton().setServiceType("CHILDCARE_NANNIES")
        }
        // serviceType was set from the service id a few lines above; this sets it again from the
        // session's new value, and that value wins if getInstance returns the same object both
        // times.
        val careTypeTracker = EnrollmentFlowState.getInstance()
        careTypeTracker?.serviceType = Session.singleton().getServiceType()
        // Started for a result with attributesRequestCode, so its RESULT_OK comes back to
        // onActivityResult below.
        SeekerEnrollmentAttributesActivity.launch(
            this, enrollmentDataModel.serviceId.value, isOneTime, false, attributesRequestCode
        )
        overridePendingTransition(
            R.anim.activity_slide_in_right,
            R.anim.activity_slide_out_left
        )
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        if (requestCode == attributesRequestCode && resultCode == Activity.RESULT_OK) {
            CareSdkApplication.instance.onEnrollmentComplete()
            SeekerUpgradeInformationActivity.start(this@WhatKindOfCareActivity, true)
            // Hands RESULT_OK and the attributes screen's data back to the caller of start before
            // finishing, so that caller can close its own step too.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        // Runs for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_SERVICE_ID = "ServiceId"

        /**
         * Starts the screen for a result, so the caller's onActivityResult sees the RESULT_OK set
         * above. serviceId is the string form that ServiceId.fromValue reads back.
         */
        fun start(activity: Activity, serviceId: String, requestCode: Int) {
            val intent = Intent(activity, WhatKindOfCareActivity::class.java)
            intent.putExtra(EXTRA_SERVICE_ID, serviceId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

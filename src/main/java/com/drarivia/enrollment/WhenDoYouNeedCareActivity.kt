/*
 * Shows the first care question for a chosen service and routes onward: child care goes to
 * WhatKindOfCareActivity, and every other service goes straight to
 * SeekerEnrollmentAttributesActivity. The service arrives as a serializable extra under serviceId
 * and sets only the header icon and the next destination. Both routes are started for a result,
 * and onActivityResult closes this screen when either returns RESULT_OK. Only the direct
 * attributes route does the completion work here.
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
import app.member.EnrollmentManager
import app.member.EnrollmentManager.ServiceId.CHILD_CARE
import app.member.EnrollmentManager.ServiceId.HOUSE_KEEPING
import app.member.EnrollmentManager.ServiceId.PET_CARE
import app.member.EnrollmentManager.ServiceId.SENIOR_CARE
import app.member.EnrollmentManager.ServiceId.SPL_NEEDS
import app.member.EnrollmentManager.ServiceId.TUTORING
import com.drarivia.sdk.caremodules.EnrollmentState as EnrollmentFlowState
import analytics.AnalyticsTracker
import kotlinx.android.synthetic.main.activity_when_do_you_need_care.eicon

class WhenDoYouNeedCareActivity : BaseActivity() {
    lateinit var enrollmentDataModel: EnrollmentDataModel
    /**
     * Request code for the direct attributes route. WhatKindOfCareActivity uses the same number
     * 1004, but each activity only gets results for the requests it started.
     */
    val upgradeRequestCode = 1004
    val careTypeRequestCode = 1005
    /**
     * Always true, so getStarted takes the child care branch whenever the service is CHILD_CARE.
     */
    val childCareFlow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_when_do_you_need_care)

        // Has to run before the next line reads enrollmentDataModel, because reading the lateinit
        // property before it is set throws.
        activityInterceptor?.injectWhenDoYouNeedCare(this)
        enrollmentDataModel.serviceId =
            intent.getSerializableExtra("serviceId") as app.member.ServiceType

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

    fun getStarted(v: View) {
        // The tapped view's text is reported together with the service id and stored as the care
        // type before routing.
        AnalyticsTracker.getInstance().trackCareTypeSelected((v as TextView).text.toString(), enrollmentDataModel.serviceId.value)
        enrollmentDataModel.careType = (v as TextView).text as String
        val t = EnrollmentFlowState.getInstance()
        t?.serviceType = enrollmentDataModel.serviceId.value
        // Example: serviceId CHILD_CARE opens the care-type screen with code 1005, while
        // SENIOR_CARE opens the attributes screen with code 1004 and isOneTime false.
        if (enrollmentDataModel.serviceId === CHILD_CARE && childCareFlow) {
            WhatKindOfCareActivity.start(
                this,
                enrollmentDataModel.serviceId.value,
                careTypeRequestCode
            )
        } else {
            SeekerEnrollmentAttributesActivity.launch(
                this,
                enrollmentDataModel.serviceId.value,
                false,
                false,
                upgradeRequestCode
            )
        }
        overridePendingTransition(
            R.anim.activity_slide_in_right,
            R.anim.activity_slide_out_left
        )
    }


    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // The direct attributes route has finished, so this marks the enrollment complete and
        // opens the upgrade information screen before closing.
        if (requestCode == upgradeRequestCode && resultCode == Activity.RESULT_OK) {
            CareSdkApplication.instance.onEnrollmentComplete()
            SeekerUpgradeInformationActivity.start(this@WhenDoYouNeedCareActivity, true)
            finish()
        } else if (requestCode == careTypeRequestCode && resultCode == Activity.RESULT_OK) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}

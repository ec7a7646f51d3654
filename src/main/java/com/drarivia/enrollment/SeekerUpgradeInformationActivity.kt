package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.base.BaseActivity
import app.resources.CareBaseApplication
import com.drarivia.R
import com.drarivia.sdk.flow.AppFlow
import g.a.a.w.Session

/**
 * What a seeker's finished classic enrollment opens (WhatKindOfCareActivity, WhenDoYouNeedCareActivity): that the
 * account is ready and that Premium can be had later. Continue opens the member's experience after an enrollment, and
 * otherwise just closes the screen.
 */
class SeekerUpgradeInformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seeker_upgrade_information)
        findViewById<Button>(R.id.buttonContinue).setOnClickListener {
            if (intent.getBooleanExtra(EXTRA_FROM_ENROLLMENT, false)) {
                (application as CareBaseApplication).experience.router.openExperience(this, 0, Session.singleton().userId,
                    Session.singleton().authToken, AppFlow.defaultFlow(), true)
                finishAffinity()
            } else {
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_FROM_ENROLLMENT = "fromEnrollment"

        fun start(activity: Activity, fromEnrollment: Boolean) {
            activity.startActivity(Intent(activity, SeekerUpgradeInformationActivity::class.java)
                .putExtra(EXTRA_FROM_ENROLLMENT, fromEnrollment))
        }
    }
}

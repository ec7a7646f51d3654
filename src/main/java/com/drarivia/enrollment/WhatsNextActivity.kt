package com.drarivia.enrollment

import android.os.Bundle
import app.base.BaseActivity
import com.drarivia.android.careview.R

/** The classic seeker enrollment's last step, shown once the job is posted (OtherDutiesActivity opens it). */
class WhatsNextActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_next)
    }
}

package com.drarivia.matching.ui.reminder.view

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import com.drarivia.android.careview.R

/** Asks before the drop-off notes are sent: send closes it with success for the notes list, close without. */
class ReminderProviderSendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder_provider_send)
        findViewById<View>(R.id.send).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        findViewById<View>(R.id.closeButton).setOnClickListener { finish() }
    }
}

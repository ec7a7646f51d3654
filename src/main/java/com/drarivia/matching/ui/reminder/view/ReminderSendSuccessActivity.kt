/*
 * Success screen opened by the notes send button, supplying only its own layout.
 */
package com.drarivia.matching.ui.reminder.view

import com.drarivia.common.ui.SuccessActivity
import res.ResourceLayouts

class ReminderSendSuccessActivity : SuccessActivity() {
    override fun getLayoutResId(): Int =
        ResourceLayouts.activity_reminder_send_success
}

/*
 * Confirms that a booking request was sent, reusing the cancel-confirmation layout. onCreate
 * builds the booking component and its presenter, registers analytics and fills the message with
 * the provider's name. The main button returns bookingId and providerId to the caller, while the
 * secondary button closes without setting a result, so the caller gets the default cancelled
 * result. Each time the screen resumes with notifications off, it opens a permission dialog.
 */
package com.drarivia.scheduling.bookingCreate

import a8.ScreenAnalytics
import android.content.Intent
import android.os.Bundle
import cn.BookingComponentInit
import cn.BookingTracking
import com.drarivia.scheduling.R
import app.base.BaseActivity
import i8.ModeClickListener
import no.NotificationHelper
import o9.NotificationPermissionClickListener
import pn.BookingRequestPresenter
import app.res.StringResources as CommonStrings
import un.BookingComponent
import yn.CaregiverCancelConfirmationBinding

class BookingRequestSentConfirmationActivity : BaseActivity() {
    lateinit var binding: CaregiverCancelConfirmationBinding
    /**
     * Created on first access, which is the createPresenter call in onCreate.
     */
    private val bookingComponent: BookingComponent by lazy { BookingComponentInit.invoke() }
    lateinit var presenter: BookingRequestPresenter

    override fun getScreenName(): String {
        return "Booking request sent confirmation"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CaregiverCancelConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BookingTracking.init()

        presenter = bookingComponent.createPresenter()
        // The registered screen name comes from the component's dependencies, not from
        // getScreenName.
        ScreenAnalytics.register(bookingComponent.dependencies.screenName)
        setOnScreenLoadAmplitudeEvent("Screen Viewed")

        hideActionBar()

        // Missing extras become empty strings, so the result extras and the formatted message
        // never carry null.
        var bookingId: String = intent.getStringExtra("bookingId") ?: ""
        var providerId: String = intent.getStringExtra("providerId") ?: ""
        var providerName: String = intent.getStringExtra("providerName") ?: ""

        binding.secondaryButton.setOnClickListener {
            finish()
        }

        binding.viewMessage.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("bookingId", bookingId).putExtra("providerId", providerId))
            finish()
        }
        // The provider name is put into the string resource's format argument; it is blank if the
        // extra was absent.
        binding.infoMessage.text = getString(R.string.booking_req_sent_message, providerName)

    }

    //Enable notifications
    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen returns to the foreground, so the dialog shows again
        // on each resume while notifications stay disabled.
        if (NotificationHelper.areNotificationsEnabled(this).not()) {

            NotificationHelper.createPermissionDialog(getString(R.string.notification_care_enable), getString(R.string.notification_enable_message), CommonStrings.ok, R.string.dont_allow, this, true)
                .apply {
                    // The user cannot dismiss the dialog without choosing one of its two buttons.
                    isCancelable = false
                    isDismissable = false
                }.also { dialog ->
                    dialog.onPositiveClick = NotificationPermissionClickListener(this)
                    dialog.onNegativeClick = ModeClickListener
                }
        }
    }
}

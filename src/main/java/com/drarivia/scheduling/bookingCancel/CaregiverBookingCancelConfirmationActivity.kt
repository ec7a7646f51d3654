/*
 * Shows the confirmation after a successful cancellation and offers a way to report the other
 * party. onCreate records a tracking event, styles the two buttons and lays out the safety label
 * and report link in code. It then picks one of two states from the "report_abuse_data" parcelable
 * extra. With that extra, the message names the other party, the main button reads OK, "not now"
 * is hidden and the report group is shown. Without it, the report group is hidden.
 * BookingCancellationActivity starts this screen with no extras, so that launch always gets the
 * no-report state and the layout's own header.
 */
package com.drarivia.scheduling.bookingCancel

import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import cancel.CancelDependencyProvider
import cancel.ReportAbuseClickListener
import com.drarivia.scheduling.R
import com.drarivia.scheduling.models.BookingReportAbuse
import app.base.BaseActivity
import databinding.CaregiverCancelConfirmationBinding
import dimens.Spacing
import display.DensityUtils
import flags.RequestFlags
import styles.TextStyles
import common.R as CommonR
import patternlib.R as PatternR

class CaregiverBookingCancelConfirmationActivity : BaseActivity() {

    val lazyDependency = lazy { CancelDependencyProvider.confirmationTracker() }

    private lateinit var binding: CaregiverCancelConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CaregiverCancelConfirmationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // track runs on every onCreate, so it also runs again when the activity is recreated.
        lazyDependency.value.track()

        hideActionBar()

        binding.apply {
            successIcon.isVisible = true
            headerTv.setTextAppearance(PatternR.style.hoopla_headline_1)
            message.setTextAppearance(PatternR.style.hoopla_body_2)

            TextStyles.applyStyle(updateAvailCta, PatternR.style.hoopla_secondary_cta_fill)
            TextStyles.applyStyle(notNow, PatternR.style.hoopla_secondary_cta_outlined)

            // Both buttons fill the width, with a 48 dp height converted to pixels.
            updateAvailCta.layoutParams = (updateAvailCta.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = DensityUtils.dpToPx(48f)
            }

            notNow.layoutParams = (notNow.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = DensityUtils.dpToPx(48f)
            }

            safetyLabel.setTextAppearance(PatternR.style.hoopla_body_3)
            reportCta.setTextAppearance(PatternR.style.hoopla_body_3)
            RequestFlags.setTextColorRes(reportCta, PatternR.color.brand_blue_700)
            // The safety label and the report link form a packed horizontal chain.
            safetyLabel.layoutParams = (safetyLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = R.id.reportCta
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            reportCta.paintFlags = reportCta.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The link clears startToStart, attaches after the label and ends at the parent. It is
            // aligned top and bottom with the label, so the two share a vertical centre.
            reportCta.layoutParams = (reportCta.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
                startToEnd = R.id.safetyLabel
                startToStart = ConstraintLayout.LayoutParams.UNSET
                setMarginStart(Spacing.sp20)
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = R.id.safetyLabel
                bottomToBottom = R.id.safetyLabel
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            reportCta.requestLayout()
            safetyLabel.requestLayout()

            notNow.apply {
                isEnabled = true
                setmScale(true)
                setOnClickListener {
                    // "Not now" simply leaves the screen by the back action.
                    onBackPressed()
                }
            }

            // The header replaces the layout text only when the extra is present.
            intent.getStringExtra("header")?.let {
                headerTv.text = it
            }

            // A missing extra yields null, which selects the no-report state below.
            val reportAbuseData =
                IntentCompat.getParcelableExtra<BookingReportAbuse>(intent, "report_abuse_data", BookingReportAbuse::class.java)
            // The main button gets a report listener in both states, even when reportAbuseData is
            // null.
            updateAvailCta.setOnClickListener(ReportAbuseClickListener(reportAbuseData, this@CaregiverBookingCancelConfirmationActivity))
            reportAbuseData?.let {
                message.text = getString(R.string.cancel_booking_seeker_reported_message, it.otherPartyName)
                updateAvailCta.text = getString(CommonR.string.ok).toUpperCase()
                notNow.isVisible = false
                // The report link's listener is only set when report data exists, since its group
                // is hidden otherwise.
                reportCta.setOnClickListener(ReportAbuseClickListener(this@CaregiverBookingCancelConfirmationActivity, it))
                reportGroup.isVisible = true
            } ?: run {
                reportGroup.isVisible = false
            }
        }
    }

    companion object {
        /** Opens the confirmation with its header and the report data the screen reads. */
        fun launchScreen(
            activity: android.app.Activity, otherMemberId: String?, header: String?, reportAbuse: BookingReportAbuse?,
            bookingId: String?, isHooplaTheme: Boolean
        ) {
            activity.startActivity(
                android.content.Intent(activity, CaregiverBookingCancelConfirmationActivity::class.java)
                    .putExtra("header", header).putExtra("report_abuse_data", reportAbuse)
            )
        }
    }
}

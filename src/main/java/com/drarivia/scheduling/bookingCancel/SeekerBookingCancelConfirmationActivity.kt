/*
 * Shows a confirmation screen after a booking cancel and returns the user's choice to the caller
 * through setResult. onCreate reads every input from intent extras, which launchScreen writes
 * under the same keys. When isSuccess is true, onCreate restyles the views and turns the safety
 * label and report link into one centred row. The screen then leaves in one of three ways, each
 * with RESULT_OK: the OK button, an automatic close after three seconds when there is no OK
 * button, or the report link. The report link hands back reportUserData where the other two paths
 * hand back otherMemberId.
 */
package com.drarivia.scheduling.bookingCancel

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.view.updateLayoutParams
import com.drarivia.patternlib.DrawableIds as PatternLibDrawables
import com.drarivia.scheduling.R
import com.drarivia.scheduling.models.BookingReportAbuse
import app.base.BaseActivity
import app.ui.resources.ColorIds as BrandColors
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.Drawables as HooplaDrawableIds
import java.util.Locale
import app.res.StringResources as CommonStrings
import un.CancelTracker
import xi.Dimens
import cancel.CancelDependencyProvider
import yn.CaregiverCancelConfirmationBinding
import flags.RequestFlags as TextColorUtils

class SeekerBookingCancelConfirmationActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched, so it must not be read earlier.
     */
    lateinit var binding: CaregiverCancelConfirmationBinding

    /**
     * Read lazily from the extra that launchScreen fills from isHooplaFlow; it is false when the
     * extra is missing.
     */
    private val isSuccess: Boolean by lazy { intent.getBooleanExtra("isSuccess", false) }

    private val tracker: CancelTracker by lazy { CancelDependencyProvider.tracker() }

    var isReportSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CaregiverCancelConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideActionBar()
        // Runs on every onCreate, so a recreated activity records the screen view again.
        tracker.trackScreenView()
        val header = intent.getStringExtra("header")
        val infoMessage = intent.getStringExtra("message")
        val showOkCta = intent.getBooleanExtra("showOkCta", false)
        val otherMemberId = intent.getStringExtra("otherMemberId")
        val reportUserData:BookingReportAbuse? = IntentCompat.getParcelableExtra(
            intent, "reportUserData", BookingReportAbuse::class.java
        )

        // Only the success flow overrides the layout's default styling; otherwise the XML
        // appearance stays as it is.
        if (isSuccess) {
            binding.successIcon.setImageResource(PatternLibDrawables.ic_hoopla_success)

            binding.headline.setTextAppearance(BucThemes.hoopla_headline_1_emphasis)
            binding.infoMessage.setTextAppearance(BucThemes.hoopla_body_2)
            // Only the horizontal padding changes; the current top and bottom padding are passed
            // back unchanged.
            binding.infoMessage.setPadding(Dimens.messageHorizontalPadding, binding.infoMessage.paddingTop, Dimens.messageHorizontalPadding, binding.infoMessage.paddingBottom)
            binding.infoMessage.setLineSpacing(0f, 1.2f)

            // Stretches the OK button to the full parent width, less the CTA margin on each side.
            binding.viewMessage.run {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = Dimens.ctaHorizontalMargin
                    rightMargin = Dimens.ctaHorizontalMargin
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                setBackgroundResource(HooplaDrawableIds.primary_cta_2_background)
            }

            binding.safetyLabel.setTextAppearance(BucThemes.hoopla_body_3)
            binding.reportCta.setTextAppearance(BucThemes.hoopla_body_3)
            TextColorUtils.setTextColorRes(binding.reportCta, BrandColors.brand_blue_700)

            // Safety label and report link form a packed horizontal chain
            binding.safetyLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Pins the label's start to the parent and its end to the link, and unsets
                // endToEnd so the row's far end comes from the link; the packed style set here on
                // the first chain member keeps both views together in the middle.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = R.id.reportCta
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }

            // OR-ing in the underline flag keeps any paint flags already set on the link.
            binding.reportCta.paintFlags = binding.reportCta.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Closes the chain: the link starts at the label's end and ends at the parent, with
            // the old startToStart constraint removed so it cannot pull the link to the left edge.
            binding.reportCta.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 0
                startToEnd = R.id.safetyLabel
                startToStart = ConstraintLayout.LayoutParams.UNSET
                marginStart = Dimens.reportCtaStartMargin
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                // Vertical: center on the safety label
                topToTop = R.id.safetyLabel
                bottomToBottom = R.id.safetyLabel
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            binding.reportCta.requestLayout()
            binding.safetyLabel.requestLayout()
        }

        // A null header leaves the headline text from the layout.
        header?.let {
            binding.headline.text = it
        }
        // The message is hidden by default and shown only when the extra carries text.
        binding.infoMessage.visibility = View.GONE
        infoMessage?.let {
            binding.infoMessage.text = it
            binding.infoMessage.visibility = View.VISIBLE

        }

        // The label is upper-cased with the device's default locale.
        binding.viewMessage.text = getString(CommonStrings.ok).uppercase(Locale.getDefault())
        binding.viewMessage.visibility = if (showOkCta) View.VISIBLE else View.GONE
        binding.viewMessage.setOnClickListener{
            setResult(RESULT_OK, Intent().putExtra("otherMemberId", otherMemberId))
            finish()
        }
        // This screen never shows the secondary button.
        binding.secondaryButton.visibility = View.GONE

        // Without an OK button the screen closes itself 3000 ms later with the same result the OK
        // button would give; for example, showOkCta=false returns otherMemberId after three
        // seconds.
        if (!showOkCta) {
            Handler().postDelayed({
                setResult(RESULT_OK, Intent().putExtra("otherMemberId", otherMemberId))
                finish()
            }, 3000)
        }

        // The report row appears only when reportUserData was passed, and its click returns that
        // object in place of otherMemberId.
        if(reportUserData != null){
            binding.reportCta.setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("reportUserData", reportUserData))
                finish()
            }
            binding.reportContainer.visibility = View.VISIBLE
        } else{
            binding.reportContainer.visibility = View.GONE
        }
    }

    companion object {
        /** Opens the confirmation with the extras the screen reads. */
        fun launchScreen(
            activity: android.app.Activity, header: String?, message: String?, reportAbuse: BookingReportAbuse?,
            showOkCta: Boolean, otherMemberId: String?, isHooplaFlow: Boolean
        ) {
            // The isHooplaFlow argument is stored under the "isSuccess" key, which is the flag
            // that switches on the restyled success layout.
            activity.startActivity(
                Intent(activity, SeekerBookingCancelConfirmationActivity::class.java)
                    .putExtra("header", header).putExtra("message", message).putExtra("reportUserData", reportAbuse)
                    .putExtra("showOkCta", showOkCta).putExtra("otherMemberId", otherMemberId)
                    .putExtra("isSuccess", isHooplaFlow)
            )
        }
    }
}

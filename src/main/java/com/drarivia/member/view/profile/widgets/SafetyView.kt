/*
 * A vertical LinearLayout that inflates one safety layout as its only child. On each update call
 * it fills that layout from a ProviderProfile: the Safety Center link, the CareCheck status, the
 * MVR, CRC and ICP background-check rows, and the phone, Facebook and email verification rows.
 * update must run after construction and can run again, since every branch rewrites the views it
 * shows. Taps do not navigate here. They publish to the two LiveDataHolder fields for an observer
 * to act on, and MVR and CRC taps in EDIT mode also send an analytics event.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import app.ui.resources.ColorIds as HooplaColorIds
import app.ui.resources.Drawables as HooplaDrawableIds
import sh.DrawableIds
import sh.LayoutIds
import sh.StringIds
import th.SafetyViewBinding
import u90.DateFormatter
import views.getLabel

class SafetyView : LinearLayout {

    /**
     * Rendering in update does not read the mode; only the MVR and CRC click handlers check it, to
     * decide whether to track an analytics event.
     */
    enum class Mode {
        VIEW, EDIT
    }

    /**
     * Set to true on every tap of the Safety Center link, whatever text was tapped.
     */
    internal var mSafetyCenterLiveData = LiveDataHolder<Boolean>()
    /**
     * Receives the tag "ICP", "MVR" or "CRC" naming which call-to-action was tapped.
     */
    internal var mBGCLiveData = LiveDataHolder<String>()

    private lateinit var binding: SafetyViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here. The layout is inflated with attachToRoot false and then added
     * by hand, so the binding attaches to that single child and is set before any update call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL

        val v = LayoutInflater.from(context).inflate(LayoutIds.safety_view, this, false)
        addView(v)

        binding = SafetyViewBinding.bind(v)
    }


    fun update(profile: ProviderProfile, mode: Mode, embedded: Boolean = false) {

        // Safety Center section
        val safetyDescription = binding.safetyDescription
        // The description's current text is reused as the source for linkify, together with the
        // phrase "Safety Center" from the list below.
        val safetyDescriptionText = safetyDescription.text.toString()
        val list = ArrayList<String>()
        list.add("Safety Center")
        safetyDescription.setOnTextLinkClickListener { _, text -> onSafetyCenterClick(text) }
        safetyDescription.linkify(safetyDescriptionText, list)
        safetyDescription.setLinkColor(ContextCompat.getColor(context, HooplaColorIds.care_blue))
        safetyDescription.setUnderlineFlag(true)
        // A TextView only dispatches taps on link spans when a LinkMovementMethod is installed.
        // One is set here only if none is present and linksClickable is true.
        if (safetyDescription.movementMethod == null || safetyDescription.movementMethod !is LinkMovementMethod) {
            if (safetyDescription.linksClickable) safetyDescription.movementMethod = LinkMovementMethod.getInstance()
        }

        // CareCheck section
        val careCheckContainer = binding.careCheckContainer
        val verifiedLabel = binding.verifiedLabel
        val ranOnLabel = binding.ranOnLabel
        val careCheckVerifiedImage = binding.careCheckVerifiedImage
        // Verified is checked first, so a profile flagged both verified and pending shows the
        // verified row. The date is formatted as "M/d/yyyy", with no zero padding on month or day.
        // If neither flag is set, the whole container is hidden.
        if (profile.isCareCheckVerified) {
            careCheckContainer.visibility = VISIBLE
            verifiedLabel.visibility = VISIBLE
            ranOnLabel.visibility = VISIBLE
            careCheckVerifiedImage.visibility = VISIBLE
            verifiedLabel.text = getLabel(StringIds.carecheck_verified, this)
            val ranOnText = context.getString(StringIds.carecheck_ran_on_label, DateFormatter.format(profile.careCheckDate, "M/d/yyyy"))
            ranOnLabel.text = ranOnText
        } else if (profile.isCareCheckPending) {
            careCheckContainer.visibility = VISIBLE
            verifiedLabel.visibility = VISIBLE
            ranOnLabel.visibility = GONE
            careCheckVerifiedImage.visibility = GONE
            verifiedLabel.text = getLabel(StringIds.carecheck_pending, this)
        } else {
            careCheckContainer.visibility = GONE
        }

        // Background Checks section
        val crcImage = binding.crcImage
        val crcStatus = binding.crcStatus
        val crcCta = binding.crcCTA
        val mvrImage = binding.mvrImage
        val mvrStatus = binding.mvrStatus
        val mvrCta = binding.mvrCTA
        val icpContainer = binding.icpContainer
        val icpCta = binding.icpCTA
        // Embedded mode hides all three background-check containers and attaches no click
        // listeners to their call-to-action buttons.
        if (embedded) {
            binding.crcContainer.visibility = GONE
            binding.mvrContainer.visibility = GONE
            icpContainer.visibility = GONE
        } else {
            mvrCta.setOnClickListener { onMvrClick(mode, profile, it) }
            crcCta.setOnClickListener { onCrcClick(mode, profile, it) }
            icpCta.setOnClickListener { onIcpClick(it) }

            // The session flag selects one of two layouts. When it is enabled, each row shows only
            // on-file status with View or Purchase, and ICP is hidden. Otherwise, access granted
            // outranks on file, and ICP is shown.
            val bgcEnabled = UserSession.getInstance().isBackgroundCheckEnabled
            val crcOnFile = profile.isCrcOnFile
            val mvrOnFile = profile.isMvrOnFile

            if (bgcEnabled) {
                // In this branch the MVR button's background and text color are not set, so they
                // keep what the layout or an earlier update call gave them.
                if (mvrOnFile) {
                    mvrImage.setImageResource(DrawableIds.ic_mvr_bgc_file)
                    mvrStatus.text = "On file"
                    mvrCta.text = "View"
                } else {
                    mvrImage.setImageResource(DrawableIds.ic_mvr_bgc)
                    mvrStatus.text = "Not on file"
                    mvrCta.text = "Purchase"
                }
                if (crcOnFile) {
                    crcImage.setImageResource(DrawableIds.ic_crc_bgc_file)
                    crcStatus.text = "On file"
                    crcCta.text = "View"
                    crcCta.setBackgroundResource(HooplaDrawableIds.primary_cta_2_background)
                    crcCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.primary_cta_2_text_color))
                } else {
                    crcImage.setImageResource(DrawableIds.ic_crc_bgc)
                    crcStatus.text = "Not on file"
                    crcCta.text = "Purchase"
                    crcCta.setBackgroundResource(HooplaDrawableIds.primary_cta_2_background)
                    crcCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.primary_cta_2_text_color))
                }
                icpContainer.visibility = GONE
            } else {
                // Precedence runs access granted, then on file, then not on file. For example, a
                // profile with no access granted but an MVR on file gets "On file" with "Request"
                // and secondary styling.
                if (profile.isMvrAccessGranted) {
                    mvrImage.setImageResource(DrawableIds.ic_mvr_bgc)
                    mvrStatus.text = "Access granted"
                    mvrCta.text = "View"
                    mvrCta.setBackgroundResource(HooplaDrawableIds.secondary_cta_2_background)
                    mvrCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.secondary_cta_2_text_color))
                } else if (mvrOnFile) {
                    mvrImage.setImageResource(DrawableIds.ic_mvr_bgc_file)
                    mvrStatus.text = "On file"
                    mvrCta.text = "Request"
                    mvrCta.setBackgroundResource(HooplaDrawableIds.secondary_cta_2_background)
                    mvrCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.secondary_cta_2_text_color))
                } else {
                    mvrImage.setImageResource(DrawableIds.ic_mvr_bgc)
                    mvrStatus.text = "Not on file."
                    mvrCta.text = "Purchase"
                    mvrCta.setBackgroundResource(HooplaDrawableIds.primary_cta_2_background)
                    mvrCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.primary_cta_2_text_color))
                }
                if (profile.isCrcAccessGranted) {
                    crcImage.setImageResource(DrawableIds.ic_crc_bgc)
                    crcStatus.text = "Access granted"
                    crcCta.text = "View"
                    crcCta.setBackgroundResource(HooplaDrawableIds.secondary_cta_2_background)
                    crcCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.secondary_cta_2_text_color))
                } else if (crcOnFile) {
                    crcImage.setImageResource(DrawableIds.ic_crc_bgc_file)
                    crcStatus.text = "On file"
                    crcCta.text = "Request"
                    crcCta.setBackgroundResource(HooplaDrawableIds.secondary_cta_2_background)
                    crcCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.secondary_cta_2_text_color))
                } else {
                    crcImage.setImageResource(DrawableIds.ic_crc_bgc)
                    crcStatus.text = "Not on file"
                    crcCta.text = "Purchase"
                    crcCta.setBackgroundResource(HooplaDrawableIds.primary_cta_2_background)
                    crcCta.setTextColor(ContextCompat.getColor(context, HooplaColorIds.primary_cta_2_text_color))
                }
                icpContainer.visibility = VISIBLE
            }
        }


        // Verifications section
        val verificationsHeader = binding.verificationsHeader
        val verificationsContainer = binding.verificationsContainer
        val phoneNumberContainer = binding.phoneNumberContainer
        val fbContainer = binding.fbContainer
        val emailContainer = binding.emailContainer
        val hasPhoneNumber = profile.hasPhoneNumber
        val fb = profile.isHasFacebook
        val email = profile.isHasEmail
        // The section appears if at least one of the three verifications is present. With none,
        // the header and container are hidden.
        if (hasPhoneNumber || fb || email) {
            verificationsHeader.visibility = VISIBLE
            verificationsContainer.visibility = VISIBLE

            // count is at least 1 inside this branch, because one of the three flags must be true.
            var count = 0

            if(hasPhoneNumber) count++
            if (fb) count++
            if (email) count++

            phoneNumberContainer.visibility = if(hasPhoneNumber) View.VISIBLE else View.GONE

            // Because count is always at least 1 here, Facebook becomes INVISIBLE, keeping its
            // space, exactly when both Facebook and email are missing. For example, phone only
            // gives count 1, so Facebook and email are both INVISIBLE. With phone and email but no
            // Facebook, Facebook is GONE.
            fbContainer.visibility =
                if(fb) View.VISIBLE
                else if (count >= 1 && !email) View.INVISIBLE
                else View.GONE

            // Again because count is at least 1, a missing email is always INVISIBLE here and
            // never GONE.
            emailContainer.visibility =
                if(email) View.VISIBLE
                else if (count >= 1) View.INVISIBLE
                else View.GONE
        } else {
            // The header is made INVISIBLE rather than GONE, so it still takes up layout space
            // while the container is removed.
            verificationsHeader.visibility = INVISIBLE
            verificationsContainer.visibility = GONE
        }
    }

    private fun onSafetyCenterClick(text: String) {
        mSafetyCenterLiveData.value = true
    }

    private fun onIcpClick(v: View) {
        mBGCLiveData.value = "ICP"
    }

    /**
     * The MVR tag is published on every tap, whatever the button reads. The analytics event fires
     * only in EDIT mode and carries the profile's service type analyticsName with the fixed label
     * "MVR_purchase".
     */
    private fun onMvrClick(mode: Mode, providerProfile: ProviderProfile, v: View) {
        mBGCLiveData.value = "MVR"
        if (mode == Mode.EDIT) {
            AnalyticsTracker.getInstance().trackEvent(
                "Profile Updated",
                "Hoopla Provider Profile",
                providerProfile.mServiceType.analyticsName,
                "Button",
                "MVR_purchase")
        }
    }

    /**
     * Like the MVR handler, this publishes "CRC" on every tap. In EDIT mode it sends
     * "criminal_records_check_purchase" even when the button reads View or Request.
     */
    private fun onCrcClick(mode: Mode, providerProfile: ProviderProfile, v: View) {
        mBGCLiveData.value = "CRC"
        if (mode == Mode.EDIT) {
            AnalyticsTracker.getInstance().trackEvent(
                "Profile Updated",
                "Hoopla Provider Profile",
                providerProfile.mServiceType.analyticsName,
                "Button",
                "criminal_records_check_purchase")
        }
    }
}

/*
 * Opens the background-check flow at step 1. onCreate reads the provider profile, the
 * background-check option and the trusted-seeker and identity flags from the intent into fields.
 * It shows the provider's avatar and name, and it builds an acknowledgement text with one
 * clickable span. Title, secondary button and close clicks go through IntroClickListener with
 * indices 0, 1 and 2.
 */
package com.drarivia.safety.hoopla.bgc

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.common.ui.LinkSpan
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.safety.hoopla.bgc.model.roundTo
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import care.model.ProviderProfile
import handlers.BackHandler
import no.ImageLoader
import resources.R
import screens.IntroClickListener
import styles.ProfileComponentFactory

class HooplaBgcIntroductionActivity : AppCompatActivity() {
    companion object {
        private val defaultValue = 0
    }

    /**
     * Filled once in onCreate from the intent extras; these fields stay null or false when an
     * extra is missing.
     */
    private var providerProfile: ProviderProfile? = null
    private var bgcOption: BackgroundCheckOption? = null
    private var identityExists: Boolean = false
    private var trustedSeeker: Boolean = false
    private val backHandler = BackHandler(this, 3)
    private val theme = "HooplaTheme.FreshBackdrop"
    private val titleView by lazy { findViewById<TextView>(R.id.dorravia_item_title) }
    private val secondaryButton by lazy { findViewById<TextView>(R.id.dorravia_item_secondary_button) }
    private val progressBar by lazy { findViewById<StepProgressBar>(R.id.progress_bar) }
    private val providerProfileImage by lazy { findViewById<Avatar>(R.id.intro_provider_avatar) }
    private val nameView by lazy { findViewById<TextView>(R.id.intro_provider_name) }
    private val acknowledgementView by lazy { findViewById<TextView>(R.id.intro_acknowledgement) }
    private val closeButton by lazy { findViewById<ImageView>(R.id.intro_close_button) }
    private val author by lazy { findViewById<TextView>(R.id.intro1) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTheme(ProfileComponentFactory.resolveTheme(theme))
        backHandler.attach(this)
        this.titleView.setOnClickListener(IntroClickListener(this, 0))
        this.secondaryButton.setOnClickListener(IntroClickListener(this, 1))
        this.progressBar.setCurrentValue(1)

        // From Android 13 the typed extra call is used, and before that the untyped call with a
        // safe cast, so an extra of the wrong type gives null here.
        this.providerProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("provider_profile", ProviderProfile::class.java)
        } else {
            intent.getSerializableExtra("provider_profile") as? ProviderProfile
        }

        this.bgcOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("bgc_option", BackgroundCheckOption::class.java)
        } else {
            intent.getSerializableExtra("bgc_option") as? BackgroundCheckOption
        }

        this.trustedSeeker = intent.getBooleanExtra("isTrustedSeeker", false)
        this.identityExists = intent.getBooleanExtra("isIdentityExists", false)

        // Rounded before any image is loaded, so both the initials fallback and a loaded thumbnail
        // appear with the 16-unit rounding.
        providerProfileImage.roundTo(16.0f)
        val profile = providerProfile
        if (profile != null) {
            val avatar = providerProfileImage
            val isEmpty = TextUtils.isEmpty(profile.thumbnailUrl)
            val displayName = profile.displayName

            // A thumbnail counts as absent when it is null, empty, or the literal text "null";
            // then the avatar shows the display name, and otherwise the image loader fetches the
            // URL into the avatar.
            if (isEmpty || profile.thumbnailUrl == "null") {
                avatar.setDisplayName(displayName)
            } else {
                ImageLoader.load(providerProfileImage?.context, profile.thumbnailUrl, providerProfileImage)
            }

            nameView.text = displayName
            // This title is built in code from the display name, not from a string resource, and
            // it is set only when a profile is present.
            findViewById<TextView>(R.id.dorravia_item_title2).text = "$displayName approves your background check request"
        }

        val acknowledgementString = SpannableString(getString(R.string.acknowledgement))
        // The link covers characters 37 to 57 of the acknowledgement string, so editing that
        // string resource must keep the linked words at those offsets.
        acknowledgementString.setSpan(LinkSpan(this, 4), 37, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would show the span but not act on taps on it.
        acknowledgementView.movementMethod = LinkMovementMethod.getInstance()
        acknowledgementView.text = acknowledgementString
        closeButton.setOnClickListener(IntroClickListener(this, 2))
    }
}

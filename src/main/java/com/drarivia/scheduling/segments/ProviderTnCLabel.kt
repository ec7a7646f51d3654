/*
 * Shows the provider-facing terms text with three tappable phrases and opens a page chosen by
 * which phrase was tapped. The init block styles the view and installs the tap handler once.
 * setSeekerName must then be called to set the text and register the phrases. Both places look the
 * phrases up through FeatureFlagHolder in the same way, so the handler's string comparisons can
 * match.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.scheduling.R
import utils.FeatureFlagHolder

class ProviderTnCLabel(context: Context?, attrs: AttributeSet?) : LinkEnabledTextView(context, attrs) {

    init {
        setLineSpacing(0.0f, 1.2f)
        setLinkColor(resources.getColor(R.color.brand_blue_700))
        // The tapped phrase is compared with the terms-of-use and request-booking strings.
        // Anything else, including the connected-account phrase, falls through to the
        // connected-account agreement page.
        setOnTextLinkClickListener { newText, textToLinkMap ->
            val linkText = textToLinkMap.toString()
            CareUtils.onLinkClick(
                    context,
                    resources.getString(
                            if (linkText == FeatureFlagHolder.getString(R.string.terms_of_use, this)) R.string.terms_of_use_link
                            else if (linkText == FeatureFlagHolder.getString(R.string.request_booking, this)) R.string.request_rtb
                            else R.string.rtb_connected_account_agreement
                    )
            ) {
            }
        }
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setSeekerName(seekerName: String) {
        val text = resources.getString(R.string.provider_cancellation_content, seekerName)
        setTextWithLinks(text, listOf(
                FeatureFlagHolder.getString(R.string.terms_of_use, this),
                FeatureFlagHolder.getString(R.string.request_booking, this),
                FeatureFlagHolder.getString(R.string.connected_account_agreement, this)
        ))
    }
}

/*
 * Shows the account-closed screen. onCreate runs initViews, which inflates the layout and turns
 * the contactUsLink phrase in the help text into a coloured, tappable link. Tapping that link
 * launches a plain-text send intent. The action button starts a SessionRequests fetch, and the
 * back button returns to the previous screen.
 */
package com.drarivia.visitor.ui.ebureau

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.drarivia.android.careview.R.color as ColorIds
import com.drarivia.android.careview.R.layout as LayoutIds
import com.drarivia.android.careview.R.string as StringIds
import com.drarivia.databinding.AccountClosedBinding
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.requests.SessionRequests
import com.drarivia.verification.ebureau.pages.EBureauBaseActivity
import com.drarivia.verification.ebureau.pages.RequestCallbacks

open class EBureauAccountClosedActivity : EBureauBaseActivity() {

    private lateinit var binding: AccountClosedBinding

    open fun initViews() {
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.account_closed_activity, null, false)
        setContentView(binding.root)

        binding.helpText.apply {
            val helpTextFormat = resources.getString(StringIds.help_contact_us_text)
            // The link list is built from contactUsLink when initViews runs, but the click handler
            // compares against the field's value at tap time, so both must agree for the tap to
            // open the composer.
            val contactUsTextArray = ArrayList<String>().apply {
                add(contactUsLink)
            }
            setTextWithLinks(helpTextFormat, contactUsTextArray)
            setLinkColor(ContextCompat.getColor(this@EBureauAccountClosedActivity, ColorIds.holoBlue))
            setOnTextLinkClickListener(object : LinkEnabledTextView.OnTextLinkClickListener {
                // Only a tap whose text equals contactUsLink starts the send intent; any other
                // link text is ignored.
                override fun onTextLinkClick(view: View?, clickedText: String?) {
                    // Opens an email composer addressed to the support team
                    if (clickedText == contactUsLink)
                        startActivity(Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_EMAIL, Array(1) { if (it == 0) "contact@helpdesk.example" else "" })
                        })
                }

            })
            val movementMethod: MovementMethod? = movementMethod
            // Link spans only respond to taps under a LinkMovementMethod; one is installed only
            // when none or a different kind is set and linksClickable is true, so an existing
            // LinkMovementMethod is left in place.
            if (movementMethod == null || movementMethod !is LinkMovementMethod) {
                if (linksClickable) {
                    setMovementMethod(LinkMovementMethod.getInstance())
                }
            }

        }

        binding.actionButton.setOnClickListener {
            // The request group comes from the base class's defaultCareRequestGroup, and results
            // go to RequestCallbacks.defaultCallback; this screen does not react to the outcome
            // itself.
            SessionRequests.getInstance().fetch(defaultCareRequestGroup(), RequestCallbacks.defaultCallback)
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    companion object {
        /**
         * A mutable static field, so every instance and any Java caller reads and changes the same
         * value.
         */
        @JvmField var contactUsLink = "contact us"
    }
}

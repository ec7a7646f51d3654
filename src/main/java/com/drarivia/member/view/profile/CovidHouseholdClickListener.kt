/*
 * Shows the household disclosure popup and turns one phrase of its text into a link that opens a
 * web page. The listener creates the dialog and stores it on the fragment. The link's span later
 * reads that field to dismiss the dialog, so the fragment field is the state shared between the
 * two steps.
 */
package com.drarivia.member.view.profile

import android.content.ActivityNotFoundException
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity
import com.drarivia.patternlib.CustomTextView
import shared.app.profile.IdRes
import shared.app.profile.LayoutRes2
import shared.app.profile.StringRes
import care.model.ProviderProfile
import app.core.util.DateUtil
import y2.x.l

internal class CovidHouseholdClickListener(
    private val fragment: ProviderProfileAboutFragment,
    private val profile: ProviderProfile,
    private val activity: FragmentActivity?
) : OnClickListener {
    override fun onClick(v: View?) {
        val careDialogView: View = LayoutInflater.from(activity)
            .inflate(LayoutRes2.covid19_household_popup, null, false)
        val displayText =
            careDialogView.findViewById<View>(IdRes.covid19HouseholdDisc) as CustomTextView
        val plainText =
            displayText.text
        val formattedText =
            SpannableString(plainText)
        // The layout text must contain this exact phrase. If it does not, indexOf returns -1 and
        // setSpan is given a negative start.
        val linkText = "additional safety information from the CDC"
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    l.openWebPageForResult(
                        activity, "https://www.cdc.gov/coronavirus/2019-ncov/community/index.html", 0
                    )
                    // This runs only if opening the page did not throw. Clearing the field stops
                    // later code on the fragment from reaching a dismissed dialog.
                    fragment.mCareDialog?.dismiss()
                    fragment.mCareDialog = null
                } catch (e: ActivityNotFoundException) {
                    // If no activity can handle the page, this alert shows the install-browser
                    // message, and the popup stays open because the dismiss above was skipped.
                    DateUtil.showAlert(
                        "", activity
                            ?.getString(StringRes.install_web_browser),
                        activity
                    )
                }
            }
        }
        val linkStringStartPos = plainText.indexOf(linkText)
        // The phrase is 42 characters long, so a match at index 10 gives a span covering 10 to 52.
        val linkStringEndPos = linkStringStartPos + linkText.length
        formattedText.setSpan(
            clickableSpan, linkStringStartPos,
            linkStringEndPos, 33
        )
        displayText.text = formattedText
        // LinkMovementMethod is what makes taps on the span reach its onClick; without it the text
        // would only look styled.
        displayText.movementMethod =
            LinkMovementMethod.getInstance()
        // The dialog is stored after the span was built, but before any tap can happen, so the
        // span sees it when clicked.
        fragment.mCareDialog = DateUtil.createDialog(
            null,
            null, "OK", careDialogView, activity
        )
    }
}

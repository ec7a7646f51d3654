/*
 * Shows the closed-account screen and turns the "contact us" phrase in its help text into a link
 * that starts a plain-text ACTION_SEND intent with one email recipient.
 */
package com.drarivia.visitor.ui.common

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.android.careview.R.color as ColorIds
import com.drarivia.android.careview.R.layout as LayoutIds
import com.drarivia.android.careview.R.string as StringIds
import com.drarivia.android.careview.R.id as ViewIds
import app.base.BaseActivity
import java.util.ArrayList

class AccountClosedInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.account_closed_info, false, false)
        val textView = findViewById<LinkEnabledTextView>(ViewIds.secondary_header)
        val resources = textView.resources
        val bodyText = resources.getString(StringIds.help_contact_us_text)

        val linksList = ArrayList<String>()
        linksList.add(contactUsLinkText)

        // The link list takes contactUsLinkText at this point, but the click check reads the field
        // again on each tap. The phrase must therefore occur in the help string, and the var must
        // not change after onCreate, or the two stop matching.
        textView.setTextWithLinks(bodyText, linksList)


        val colorHex = ContextCompat.getColor(this, ColorIds.holoBlue)
        textView.setLinkColor(colorHex)

        textView.setOnTextLinkClickListener(object : LinkEnabledTextView.OnTextLinkClickListener {
            override fun onTextLinkClick(textView: View?, clickedString: String?) {

                if (clickedString == contactUsLinkText) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    // The loop runs once, for i = 0, and fills the array's single slot with the
                    // recipient; EXTRA_EMAIL takes a String array.
                    val emailString = arrayOf("")
                    for (i in 0..0) {
                        emailString[i] = if (i == 0) "help@support.example" else ""
                    }
                    intent.putExtra(android.content.Intent.EXTRA_EMAIL, emailString)
                    startActivity(intent)
                }
            }

        })
        val method = textView.movementMethod
        // As in any TextView, link spans respond to taps only under a LinkMovementMethod.
        if ((method == null || method !is LinkMovementMethod) && textView.linksClickable) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        @JvmField
        var contactUsLinkText = "contact us"
    }
}

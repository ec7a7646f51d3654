/*
 * Shows the badges popup when clicked. It inflates the popup layout for the fragment's activity
 * and wires its limitations link to open a web page whose address and title come from string
 * resources. It then hands the view to the dialog helper with a Close button.
 */
package com.drarivia.member.view.profile

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import com.drarivia.sdk.careui.views.WebViewActivity
import shared.app.profile.IdRes
import shared.app.profile.LayoutRes2
import shared.app.profile.StringRes
import app.core.util.DateUtil

/**
 * This listener shows the badges popup on click.
 */
internal class CareCheckBadgeClickListener(
    private val fragment: ProviderProfileAboutFragment
) : OnClickListener {
    override fun onClick(v: View?) {
        val popup = LayoutInflater.from(fragment.activity)
            .inflate(LayoutRes2.badges_popup, null)
        // The link handler is attached before the dialog is built, and it reads the fragment's
        // activity and string only when tapped.
        popup.findViewById<View>(IdRes.learn_bgc_limitations)
            .setOnClickListener {
                WebViewActivity.start(fragment.activity,
                    fragment.getString(StringRes.bgc_hyperlink),
                    StringRes.bgc_title, false)
            }
        DateUtil.createDialog(
            "Badges", null, "Close", popup,
            fragment.activity
        )
    }
}

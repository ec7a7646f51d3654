package com.drarivia.member.view.profile

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import com.drarivia.sdk.careui.views.WebViewActivity
import common.app.member.IdRes
import common.app.member.LayoutRes2
import common.app.member.StringRes
import common.app.util.DateUtil

/**
 * This listener shows the badges popup on click.
 */
internal class CareCheckBadgeClickListener(
    private val fragment: ProviderProfileAboutFragment
) : OnClickListener {
    override fun onClick(v: View?) {
        // A new popup is inflated on every click, with no parent, so it starts without layout
        // params from a container.
        val popup = LayoutInflater.from(fragment.activity)
            .inflate(LayoutRes2.badges_popup, null)
        popup.findViewById<View>(IdRes.learn_bgc_limitations)
            .setOnClickListener {
                WebViewActivity.open(fragment.activity,
                    fragment.getString(StringRes.bgc_hyperlink),
                    StringRes.bgc_title, false)
            }
        DateUtil.showCareDialog(
            "Badges", null, "Close", popup,
            fragment.activity
        )
    }
}

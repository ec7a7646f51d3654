package com.drarivia.member.view.profile

import android.view.View
import android.view.View.OnClickListener
import com.drarivia.patternlib.NavigationItem
import shared.app.profile.StringRes
import shared.app.profile.R_style as HooplaTheme
import app.ui.resources.ViewIds as LayoutIds
import app.base.BaseActivity as CareContext
import app.core.sdk.ui.dialog.StringSelectedListener as StringSelectionListener
import app.core.util.DateUtil

/**
 * This listener handles showing up of school type list to be selected.
 */
internal class SchoolTypeClickListener(
    private val fragment: ProviderProfileAboutFragment,
    private val activity: CareContext,
    private val schoolType: NavigationItem?
) : OnClickListener {
    override fun onClick(v: View?) {
        // The three fixed choices are built fresh on each click.
        val options =
            ArrayList<String>().apply { add("High School"); add("College"); add("Graduate"); }
        DateUtil.showListDialog(
            fragment.getString(StringRes.type_of_school),
            options, -1, activity,
            object : StringSelectionListener {
                override fun onStringSelected(
                    item: String?,
                    position: Int
                ) {
                    // schoolType is only dereferenced once a choice arrives, so it must be
                    // non-null by then for the selection to be shown.
                    val tv = schoolType!!.addTextView(11, HooplaTheme.NavigationItemText_Dark)
                    // Only the chosen string is used; the position argument is ignored.
                    tv.text = item
                    tv.id = LayoutIds.right_view
                }
            })
    }
}

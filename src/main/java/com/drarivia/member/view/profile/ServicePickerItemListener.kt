/*
 * Dismisses the action sheet when an item is tapped and forwards the label at that position to the
 * activity.
 */
package com.drarivia.member.view.profile

import com.drarivia.hoopla.ActionSheet

class ServicePickerItemListener(private val actionSheet: ActionSheet,
                                private val contents: Array<String?>,
                                private val activity: ProviderProfileActivity) : ActionSheet.OnItemClickListener {

    override fun onItemClick(position: Int) {
        actionSheet.dismiss()

        // A null entry throws here.
        val content = contents[position]!!
        activity.onVerticalItemClicked(content)
    }

}

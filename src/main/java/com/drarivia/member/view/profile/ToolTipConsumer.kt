/*
 * Stateless function object that shows a tooltip anchored to the pair's view, using the pair's
 * text.
 */
package com.drarivia.member.view.profile

import android.view.View
import tooltip.ToolTipHelper

internal object ToolTipConsumer : (Pair<View, String>) -> Unit {
    override fun invoke(toolTipPair: Pair<View, String>) {
        ToolTipHelper.showToolTip(toolTipPair.first, toolTipPair.second)
    }
}

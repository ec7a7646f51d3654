/*
 * Vertical LinearLayoutManager whose scroll checks are also gated by two flags. Both flags are
 * fixed to true, so scrolling behaves as in LinearLayoutManager.
 */
package com.drarivia.dashboard.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity

class DashboardLayoutManager : LinearLayoutManager {

    /**
     * Vertical orientation, not reversed.
     */
    constructor(careActivity: BaseActivity) :  // defaulting to the vertical stack
        super(careActivity, VERTICAL, false)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private val horizontalScrollEnabled: Boolean = true
    private val verticalScrollEnabled: Boolean = true
    override fun canScrollVertically(): Boolean {
        // The non-short-circuit and always calls super; scrolling is allowed only when both sides
        // are true.
        return verticalScrollEnabled and super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return horizontalScrollEnabled and super.canScrollHorizontally()
    }
}

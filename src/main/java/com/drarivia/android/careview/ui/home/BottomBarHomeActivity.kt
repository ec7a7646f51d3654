package com.drarivia.android.careview.ui.home

import android.os.Bundle
import app.hilt.HiltComponentActivity

/**
 * Hilt-enabled activity that adds nothing beyond the base onCreate.
 */
class BottomBarHomeActivity : HiltComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

/*
 * Lets the user choose which set of flags to view. The development button opens the flag list with
 * production set to false, and the production button opens it with production set to true. Both
 * start it for a result with request code 1000.
 */
package com.drarivia.sdk.careui.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.core.sdk.R
import app.base.BaseActivity
import kotlinx.android.synthetic.main.ld_mode_activity.*

class LaunchDarklyModeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_mode_activity)
        setTitle(R.string.launch_darkly)
        development.setOnClickListener(ModeClickListener(0, this))
        production.setOnClickListener(ModeClickListener(1, this))
    }

    // A mode of 0 opens the development list; any other value opens the production list.
    private class ModeClickListener(private var mode: Int, private val activity: FragmentActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (mode == 0) {
                val intent = LaunchDarklyActivity.getIntent(activity, false)
                activity.startActivityForResult(intent, 1000)
            } else {
                val intent = LaunchDarklyActivity.getIntent(activity, true)
                activity.startActivityForResult(intent, 1000)
            }
        }
    }
}

/*
 * Opens a community profile screen for a given user. launch puts the user's username, display name
 * and image into intent extras, and onCreate passes those extras unchanged as arguments to a
 * CmUserProfileFragment placed in the layout's container.
 */
package com.drarivia.community.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.modules.community.R
import app.modules.community.profile.CmUserProfileFragment
import app.base.BaseActivity
import com.drarivia.community.common.model.User

class CmUserProfileActivity : BaseActivity() {

    companion object {
        /**
         * A null user still launches the screen, with all three extras null.
         */
        fun launch(fromActivity: Activity, user: User?) {
            val intent = Intent(fromActivity, CmUserProfileActivity::class.java).apply {
                putExtra("USER_NAME", user?.username)
                putExtra("DISPLAY_NAME", user?.displayName)
                putExtra("DISPLAY_IMAGE", user?.image)
            }
            fromActivity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cm_user_profile_activity)
        title = "Community Profile"

        val fragment = CmUserProfileFragment().apply {
            arguments = intent?.extras
        }

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the one it already holds, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
        }
    }

}

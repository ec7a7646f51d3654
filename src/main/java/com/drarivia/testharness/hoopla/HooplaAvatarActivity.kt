/*
 * Displays a sample set of avatar views, all given the same display name, including several size
 * variants. onCreate inflates and binds the layout, shows it, sets the title, assigns the name to
 * each avatar, attaches a GuidelinesClickListener to the URL avatar and marks two avatars online.
 * The companion launch method starts the screen from any Context.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.capture.GuidelinesClickListener
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import avatarbinding.HooplaAvatarBinding
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

class HooplaAvatarActivity : TestHarnessBaseActivity() {

    lateinit var binding: HooplaAvatarBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        val parent: ViewGroup? = null
        val detachToRoot = false
        val rootView = inflater.inflate(LayoutRes.activity_hoopla_avatar, parent, detachToRoot)

        // bind maps the inflated root's children to binding fields, so the layout must contain
        // every view used below.
        binding = HooplaAvatarBinding.bind(rootView)

        setContentView(binding.getRoot())

        val title = getString(StringResources.hoopla_avatar_activity_title)
        setTitle(title)

        binding.avatarFromUrl.setDisplayName("John Connor")
        binding.avatarFromUrl.setOnClickListener(GuidelinesClickListener(this, 16))

        binding.avatarFromInitialsXl.setDisplayName("John Connor")
        binding.avatarFromInitialsL.setDisplayName("John Connor")
        binding.avatarFromInitialsM.setDisplayName("John Connor")
        binding.avatarFromInitialsS.setDisplayName("John Connor")
        binding.avatarFromInitialsSs.setDisplayName("John Connor")
        // online is set only on this avatar and smallAvatar; the other avatars keep their default
        // state.
        binding.avatarFromInitialsS.online = true
        binding.smallAvatar.online = true
    }

    companion object {
        /**
         * Opens the screen with an intent that targets this class only and carries no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, HooplaAvatarActivity::class.java))
        }

    }
}

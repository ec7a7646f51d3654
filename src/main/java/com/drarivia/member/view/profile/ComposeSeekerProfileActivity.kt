/*
 * Hosts the seeker profile fragment full-screen, with the fragment's back button turned on.
 */
package com.drarivia.member.view.profile

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.base.BaseActivity
import resources.ViewIds

class ComposeSeekerProfileActivity : BaseActivity() {

    companion object {
        /**
         * Starts this activity from the given activity with a plain intent that carries no extras.
         */
        fun showActivity(fromActivity: FragmentActivity) {
            val intent = Intent(fromActivity, ComposeSeekerProfileActivity::class.java)
            fromActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = FragmentContainerView(this)
        // A fixed id lets the fragment manager find this container again when it restores the
        // fragment after recreation.
        view.id = ViewIds.profile_container_fragment
        setContentView(view)

        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // Passing true makes the fragment show its back button.
                add(view.id, ComposeSeekerProfileFragment.newInstance(true))
            }
        }
    }
}

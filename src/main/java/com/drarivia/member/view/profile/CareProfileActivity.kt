/*
 * Shows the account and profile screen, choosing a provider or non-provider layout and fragment
 * from the current session's role. onCreate records a screen view, sets the layout, sets up the
 * toolbar for non-providers only, then adds the chosen fragment into the layout's container. The
 * companion function opens this screen from a fragment and waits for a result.
 */
package com.drarivia.member.view.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.drarivia.patternlib.DrawableIds
import app.base.BaseActivity
import com.drarivia.sdk.caremodules.UserSession
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import app.AppComponent

class CareProfileActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (AppComponent.instance.get().analyticsHub as AnalyticsTracker).trackScreen(AnalyticsScreen.ACCOUNT_AND_PROFILE)

        val careProfileView: CareProfileFragment
        // The role picks both the layout and the fragment, and each layout must hold a view with
        // id careProfileView, or the fragment cannot be added.
        if((UserSession.getInstance() as UserSession).isProvider()) {
            setContentView(LayoutIds.activity_provider_care_profile, false, false)
            careProfileView = HooplaCareProfileFragment()
        } else {
            setContentView(LayoutIds.activity_care_profile, false, false)
            val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
            toolbar.visibility = View.VISIBLE
            setSupportActionBar(toolbar)
            toolbar.setBackgroundResource(android.R.color.transparent)
            toolbar.setNavigationIcon(DrawableIds.ic_back)
            // Back arrow behaves exactly like the system back press.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            setTitle(StringIds.my_account)
            careProfileView = RainyDayCareProfileFragment()
        }
        supportFragmentManager
            .beginTransaction()
            .add(ViewIds.careProfileView, careProfileView)
            .commit()
    }

    companion object {
        fun showWithCompletionNotification(fragment: Fragment, requestCode: Int) {
            // Started from the fragment itself, so the result returns to that fragment's
            // onActivityResult with the same requestCode.
            fragment.startActivityForResult(
                Intent(fragment.activity, CareProfileActivity::class.java),
                requestCode
            )
        }
    }

}

/*
 * Shows a gating screen that points the member to the counterpart app, labelling the main button
 * "Open app" when that app is installed and "Download app" otherwise. Three flags, for enrollment,
 * seeker and gating state, come from the saved bundle or from the intent built by the companion
 * starters. updateViews then picks the greeting, message and exit-link text from them. Back
 * presses go to exit, which returns RESULT_OK when soft-allowed, navigates back after enrollment
 * and signs out otherwise, and each onPostResume sends a single-use-token request.
 */
package com.drarivia.visitor.ui.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarivia.patternlib.CustomTextView
import com.drarivia.android.careview.R
import app.resources.CareBaseApplication
import app.base.BaseActivity
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.member.FcmRegistrationCallback
import app.member.MemberSessionHandler
import app.member.SessionState
import app.remoteconfig.PermissionState as GatingState
import com.bumptech.glide.e_2 as l
import g.a.a.w.Session
import g.a.m.AppEvents
import unnamed.PostResumeCallback
import unnamed.RoadblockClickListener

class RoadblockScreen : BaseActivity() {
    var fromEnrollment = false
    /**
     * Both branches below assign it through a non-null cast, so a launch without the extra fails
     * in onCreate; the companion starters always put it.
     */
    lateinit var gatingState : GatingState
    var backgroundRequestTag: String? = null
    var isAppInstalled =  false
    var isSeeker = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gating_screen)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        if (savedInstanceState != null) {
            fromEnrollment = savedInstanceState.getBoolean(FROM_ENROLLMENT)
            isSeeker = savedInstanceState.getBoolean(IS_SEEKER)
            gatingState =  savedInstanceState.getSerializable(GATING_STATE) as GatingState
        } else {
            fromEnrollment = intent.getBooleanExtra(FROM_ENROLLMENT, false)
            isSeeker = intent.getBooleanExtra(IS_SEEKER, (SessionState.getInstance() as SessionState).isSeeker())
            gatingState =  intent.getSerializableExtra(GATING_STATE) as GatingState
        }
        // Runs on every onCreate, so a recreated soft-allowed screen reports the event again.
        when(gatingState){
            GatingState.SOFT_ALLOWED -> AppEvents.onSoftAllowed()
            else -> {}
        }
        // Checked once per creation, so installing the app while this screen is paused keeps the
        // old labels until the activity is recreated.
        isAppInstalled = isInstalled()
        updateViews()
    }

    fun updateViews() {
        val title : TextView = findViewById(R.id.welcome_text)
        title.text =  if (fromEnrollment) "Welcome!" else "Hi there,"
        val actionCTA : TextView = findViewById(R.id.action_cta)
        actionCTA.text = if (isAppInstalled) "Open app" else "Download app"
        if(isSeeker)
        {
            val messageText = findViewById<TextView>(R.id.message_text)
            // Two arguments fill the chosen string: "Download" and "up in" when the app is
            // missing, "Open" and "in to" when it is installed.
            val messageToDisplay = String.format((resources.getString(if(fromEnrollment) R.string.seeker_from_enrollment_provider_app_message else R.string.seeker_from_login_provider_app_message)),
                if (!isAppInstalled) "Download" else "Open", if (!isAppInstalled) "up in" else "in to")
            messageText.text = messageToDisplay
        }
        else {
            // Only a non-seeker outside enrollment gets the exit link made visible here; otherwise
            // the link keeps its layout visibility, while its listener is still attached below.
            if (!(fromEnrollment))
            {   val exitLink : TextView = findViewById(R.id.exit_link)
                exitLink.visibility = View.VISIBLE
            }

            when (gatingState) {
                GatingState.SOFT_ALLOWED -> {
                    val messageText = findViewById<TextView>(R.id.message_text)
                    messageText.text = resources.getString((R.string.provider_from_login_seeker_app_message_soft_allowed))

                    val exitLink  : TextView = findViewById(R.id.exit_link)
                    exitLink.text = "Continue with this app"
                }
                GatingState.NOT_ALLOWED -> {
                    val messageText = findViewById<TextView>(R.id.message_text)
                    messageText.text = String.format(
                            (resources.getString(if (fromEnrollment) R.string.provider_from_enrollment_seeker_app_message else R.string.provider_from_login_seeker_app_message_not_allowed)),
                            if (!isAppInstalled) "Download" else "Open", if (!isAppInstalled) "up in" else "in to")

                    val exitLink  : TextView = findViewById(R.id.exit_link)
                    exitLink.text = "Sign out"
                    // Called on each updateViews for a non-seeker in the NOT_ALLOWED state, so
                    // recreation calls it again.
                    Session.singleton().onAccessNotAllowed()
                }
                else -> {}
            }


        }
        // Both views get the same listener type, told apart by the first argument: 0 for the
        // action button, 1 for the exit link.
        findViewById<CustomTextView>(R.id.action_cta).setOnClickListener(RoadblockClickListener(0,this))
        findViewById<CustomTextView>(R.id.exit_link).setOnClickListener(RoadblockClickListener(1,this))



    }



    /**
     * The soft-allowed check comes first, so it wins even after enrollment. Otherwise
     * fromEnrollment true gives a plain back navigation, and false gives sign-out.
     * super.onBackPressed is used because this class's own onBackPressed leads back here and would
     * recurse.
     */
    private fun exit()
    {
        if(gatingState == GatingState.SOFT_ALLOWED)
        {
            setResult(Activity.RESULT_OK)
            finish()
        }
        else if (fromEnrollment) {
            super.onBackPressed()
        } else {
            signOutAndExit()
        }
    }

    fun signOutAndExit() {
        // The shared gatingChecked flag is cleared before logout starts, and finish follows the
        // logout call directly; nothing here waits for the callback's result.
        BaseActivity.gatingChecked = false
        MemberSessionHandler.getInstance().logout(
                getDefaultQueue(),
                FcmRegistrationCallback(null, this)
        )
        finish()
    }

    /**
     * Overridden so that system back never pops this screen directly; every back press goes
     * through exit's three cases.
     */
    public override fun onBackPressed() {
        exit()
    }

    override fun onStop() {
        super.onStop()
        // finishOnStop is a companion field shared by every instance and is not set in this class.
        // When it is true, a NOT_ALLOWED screen closes as soon as it leaves the foreground.
        if (gatingState == GatingState.NOT_ALLOWED && finishOnStop) {
            finish()
        }
    }

    public override fun onPostResume() {
        super.onPostResume()
        // isEmpty is true for both null and "", so an unset tag keeps the request on the default
        // queue.
        val req : RequestQueue = if(TextUtils.isEmpty(backgroundRequestTag))  getDefaultQueue() else getBackgroundQueue()
        val postResumeCallback : PostResumeCallback = PostResumeCallback(this)
        // Sent on every onPostResume, which covers the first display and each return to the
        // foreground, so one request goes out per resume.
        val apiRequest : ServerRequest = ServerRequest("auth/singleUseToken", 1)
        apiRequest.send(
                req,
                postResumeCallback
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FROM_ENROLLMENT, fromEnrollment)
        outState.putBoolean(IS_SEEKER, isSeeker)
        outState.putSerializable(GATING_STATE, gatingState)
    }

    // Checks whether the counterpart app (provider app or seeker app) is installed
    private fun isInstalled(): Boolean {
        val packageManager =  CareBaseApplication.singleton().applicationContext.packageManager
        // The check targets the counterpart app: the seeker package looks for the provider app and
        // the other way round. Debug builds add ".debug" to both names, for example
        // "com.drarivia.android.careview.debug".
        val packageToCheck = if (CareBaseApplication.singleton().applicationContext.packageName == "com.drarivia.android.careview" + (if (l.isDebugBuild()) ".debug" else "")){
            "com.drarivia.android.careview.providerapp" + (if(l.isDebugBuild()) ".debug" else "")
        } else {
            "com.drarivia.android.careview" + (if(l.isDebugBuild()) ".debug" else "")
        }

        // Any installed package with that name counts as installed. GET_ACTIVITIES only widens the
        // returned info, which is discarded, and NameNotFoundException is the not-installed case.
        return try {
            packageManager.getPackageInfo(packageToCheck, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        private const val FROM_ENROLLMENT = "fromEnrollment"
        private const val IS_SEEKER = "isSeeker"
        @JvmField
        var finishOnStop = false
        private const val GATING_STATE = "gatingState"
        fun start(fromActivity: Activity, fromEnrollment: Boolean, isSeeker : Boolean, gatingState: GatingState) {
            val starter = Intent(fromActivity, RoadblockScreen::class.java).also {
                it.putExtra(FROM_ENROLLMENT, fromEnrollment)
                it.putExtra(IS_SEEKER, isSeeker)
                it.putExtra(GATING_STATE, gatingState)
            }
            fromActivity.startActivity(starter)
        }

        /**
         * startForResult and startFromFragment put the same three extras as start. Only these two
         * can receive the RESULT_OK that exit sets in the soft-allowed case, delivered to the
         * calling activity or fragment.
         */
        fun startForResult(fromActivity: Activity, fromEnrollment: Boolean, isSeeker : Boolean, gatingState: GatingState, requestCode: Int) {
            val starter = Intent(fromActivity, RoadblockScreen::class.java).also {
                it.putExtra(FROM_ENROLLMENT, fromEnrollment)
                it.putExtra(IS_SEEKER, isSeeker)
                it.putExtra(GATING_STATE, gatingState)
            }
            fromActivity.startActivityForResult(starter, requestCode)
        }
        fun startFromFragment(fromFragment: Fragment, fromEnrollment: Boolean, isSeeker : Boolean, gatingState: GatingState, requestCode: Int) {
            val starter = Intent(fromFragment.activity, RoadblockScreen::class.java).also {
                it.putExtra(FROM_ENROLLMENT, fromEnrollment)
                it.putExtra(IS_SEEKER, isSeeker)
                it.putExtra(GATING_STATE, gatingState)
            }
            fromFragment.startActivityForResult(starter, requestCode)
        }
    }
}

/*
 * Lets the user pick a care vertical and handles the screens that follow once a result comes back.
 * onCreate builds the view model and presenter from the injector, applies the theme and wires the
 * vertical selection, whose emitted choice calls startPAJCDPFlow with the intent's extras.
 * onActivityResult routes each returning request code to a photo prompt, a confirmation screen or
 * finishWithSearch, which may start a search before closing with RESULT_OK.
 */
package com.drarivia.prematch.pajhoopla.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import bm.HooplaViewModel
import analytics.AnalyticsTracker
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.common.ui.HooplaVerticalSelection
import com.drarivia.common.ui.hoopla.PAJPostedConfirmationActivity
import app.member.ServiceType
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.SearchParameters
import fk.IdRes2
import app.ui.resources.StyleRes as BucThemes
import qk.PAJSelectVerticalViewModel
import sk.PrematchBaseActivity
import sk.PostedConfirmationListener
import sk.ThemeDelegate
import app.featureflags.FeatureFlagManager as FeatureFlagClient
import app.AppComponent

class PAJSelectVerticalActivity : PrematchBaseActivity() {
    lateinit var viewModel: PAJSelectVerticalViewModel
    lateinit var presenter: HooplaViewModel
    val themeDelegate = ThemeDelegate(this, 0)
    /**
     * Compared with "find_caregivers" in finishWithSearch to decide whether a search is started.
     */
    var entryPoint: String = ""

    companion object {}

    /**
     * Branches are tested in order, so request 2001 with RESULT_OK is caught first and 2001 with
     * 1001 reaches the last branch. After 2001 succeeds, an empty or literal "null" session image
     * URL opens AddPhotoActivity under 3001; otherwise the confirmation screen opens. Request 3001
     * leads to confirmation whatever its result, 4000 finishes with search, and 1001 is passed on
     * to this activity's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2001 && resultCode == RESULT_OK) {

            val imgUrl = (UserSession.getInstance() as UserSession).imgUrl
            if (imgUrl.isEmpty() || "null" == imgUrl) {
                AddPhotoActivity.start(this, 3001)
            } else {
                // The listener is stored on the confirmation activity before that activity starts,
                // so its callback can close this one through finishWithSearch.
                PAJPostedConfirmationActivity.listener = object : PostedConfirmationListener {
                    override fun onAddPhotoCompleted() {
                        finishWithSearch()
                    }

                }
                startActivity(Intent(this, PAJPostedConfirmationActivity::class.java))
            }
        } else if (requestCode == 3001) {
            PAJPostedConfirmationActivity.listener = object : PostedConfirmationListener {
                override fun onAddPhotoCompleted() {
                    finishWithSearch()
                }

            }
            startActivity(Intent(this, PAJPostedConfirmationActivity::class.java))
        } else if (requestCode == 4000) {
            finishWithSearch()
        } else if (requestCode == 2001 && resultCode == 1001) {
            setResult(1001)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no injector, viewModel and presenter stay uninitialized.
        injector?.let {
            viewModel = it.viewModelProvider.get() as PAJSelectVerticalViewModel
            presenter =
                HooplaViewModel(it.mixpanelInitializer as FeatureFlagClient)
        }

        themeDelegate.apply(this, BucThemes.HooplaTheme_LushSurface)

        // This order is the order handed to setupVerticals.
        val serviceTypeList = arrayListOf(
            ServiceType.CHILD_CARE,
            ServiceType.SENIOR_CARE,
            ServiceType.HOUSE_KEEPING,
            ServiceType.PET_CARE,
            ServiceType.SPL_NEEDS,
            ServiceType.TUTORING,
            ServiceType.ERRANDS_ODD_JOBS,
            ServiceType.DAY_CARE_LEADS
        )

        // Each vertical the selection emits starts the flow with this activity's extras, or with
        // an empty bundle when there are none.
        findViewById<HooplaVerticalSelection>(IdRes2.vertical_selection).setupVerticals(serviceTypeList)
            .observe(this) {
                startPAJCDPFlow(
                    it,
                    intent.extras ?: Bundle()
                )
            }

        val backBtn: View? = findViewById(IdRes2.back_arrow)

        backBtn?.setOnClickListener { onBackPressed() }


        // Logged on every onCreate, including recreation.
        AnalyticsTracker.getInstance().trackPajEvent("Vertical Selection", "", false, "")
    }


    /**
     * A search starts only for the find_caregivers entry point and needs non-null enrollment
     * search parameters, otherwise !! throws. In every case the activity then closes with
     * RESULT_OK.
     */
    fun finishWithSearch() {
        if (entryPoint == "find_caregivers") {
            var mSearchParams = SearchParameters.searchParametersForEnrollment
            (application as AppComponent).getNavigationComponent().searchNavigator.startSearch(
                this,
                mSearchParams!!.mServiceId,
                mSearchParams.mZipCode,
                mSearchParams,
                true
            )
        }
        setResult(RESULT_OK)
        finish()
    }
}

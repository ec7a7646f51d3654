/*
 * Asks which kind of child care the seeker wants, using three choice buttons and a back arrow that
 * are each wired to a WhatKindOfChildCareClickHandler. The handler starts the attributes screen
 * for a result. When that screen reports RESULT_OK, this activity passes the same result data up
 * to its own caller and finishes. onResume clears the choices, so returning from the next screen
 * shows none selected.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.drarivia.patternlib.hoopla.DescriptiveButton

import androidx.appcompat.app.AppCompatActivity

import app.main.LayoutIds
import app.main.ViewIds
import app.member.EnrollmentManager
import analytics.AnalyticsTracker
import app.base.BaseActivity
import app.ui.resources.StyleRes as HooplaTheme
import app.main.ui.theme.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper

class WhatKindOfChildCareActivity : BaseActivity() {

    private val themeConfig: ThemeHelper = WhatKindOfChildCareThemeConfig()

    /**
     * Runs on every return to this screen, including after the child screen closes without
     * success, so no button stays selected; updateState follows each change to isSelected.
     */
    override fun onResume() {
        super.onResume()
        findViewById<DescriptiveButton>(ViewIds.nannies_recurring).apply {
            isSelected = false
            updateState()
        }
        findViewById<DescriptiveButton>(ViewIds.one_time).apply {
            isSelected = false
            updateState()
        }
        findViewById<DescriptiveButton>(ViewIds.not_sure).apply {
            isSelected = false
            updateState()
        }
    }

    /**
     * requestCode is not checked: any RESULT_OK, such as one from request 1004, is forwarded
     * unchanged with its data and ends this screen, while other results leave the screen open for
     * another choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById call below comes after this call.
        themeConfig.applyTheme(this, HooplaTheme.HooplaTheme_TrustBackdrop)

        // Each handler receives this activity as its parent and casts it back to
        // WhatKindOfChildCareActivity when clicked.
        findViewById<View>(ViewIds.nannies_recurring).setOnClickListener(
            WhatKindOfChildCareClickHandler(
                WhatKindOfChildCareClickHandler.NANNIES_RECURRING,
                this
            )
        )
        findViewById<View>(ViewIds.one_time).setOnClickListener(
            WhatKindOfChildCareClickHandler(
                WhatKindOfChildCareClickHandler.ONETIME,
                this
            )
        )
        findViewById<View>(ViewIds.not_sure).setOnClickListener(
            WhatKindOfChildCareClickHandler(
                WhatKindOfChildCareClickHandler.NOT_SURE,
                this
            )
        )
        findViewById<View>(ViewIds.back_arrow).setOnClickListener(
            WhatKindOfChildCareClickHandler(
                WhatKindOfChildCareClickHandler.BACK,
                this
            )
        )

        // Logged once per creation of the activity, not on each resume.
        AnalyticsTracker.getInstance().trackEvent(
            "seeker-enrollment-apps",
            "seeker-enrollment-apps-hoopla",
            "Type Selection",
            "",
            false,
            EnrollmentManager.ServiceId.CHILD_CARE,
            null
        )
    }

    /**
     * Only getLayoutId returns a real value; every other hook returns null or 0, and configure
     * does nothing.
     */
    inner class WhatKindOfChildCareThemeConfig : ActivityConfigBase() {

        override fun getToolbar(): View? {
            return null
        }

        override fun getTitleResId(): Int {
            return 0
        }

        override fun getBackButton(): View? {
            return null
        }

        override fun getNavigationIconId(): Int {
            return 0
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getFooterId(): Int {
            return 0
        }

        override fun getLayoutId(): Int {
            return LayoutIds.activity_what_kind_of_child_care
        }

        override fun getToolbarColor(): Int {
            return 0
        }

        override fun getHeaderView(): View? {
            return null
        }

        override fun getBackgroundColor(): Int {
            return 0
        }

        override fun configure(
            activity: AppCompatActivity,
            topFloatingComponentInitialElevation: Float
        ) {
        }
    }

    companion object {
    }
}

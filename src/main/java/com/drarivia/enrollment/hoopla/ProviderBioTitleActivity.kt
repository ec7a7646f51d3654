/*
 * Collects a short bio title from a provider during enrollment and submits it together with a
 * summary passed in the launching intent. onCreate first applies the theme through the inner
 * layout delegate, which names this screen's layout, and only then touches the layout's views. A
 * text watcher keeps a character counter and the save button's enabled state in step with the
 * title length. Saving logs an analytics event and hands the summary and title to the enrollment
 * manager. Its callback either opens the photo step and closes the task's activities, or shows an
 * error dialog.
 */
package com.drarivia.enrollment.hoopla

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.R
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import com.drarivia.common.media.hoopla.AddPhotoActivity
import app.base.BaseActivity
import com.drarivia.enrollment.hoopla.ProviderBioTitleActivity.Companion.ADD_PHOTO_REQUEST_CODE
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.member.EnrollmentManager
import g.a.a.w.Session
import analytics.AnalyticsTracker
import app.attribute.result.ServerStatus as Severity
import kotlinx.android.synthetic.main.activity_provider_bio_title.*

class ProviderBioTitleActivity : BaseActivity(){

    companion object {
        /**
         * Request code handed to AddPhotoActivity.start when the bio is saved successfully.
         */
        const val ADD_PHOTO_REQUEST_CODE = 3001
    }

    // Passed to applyTheme in onCreate; it names the bio title layout and returns 0 or null from
    // every other hook.
    val themeDelegate: ThemeHelper = BioTitleLayoutDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeDelegate.applyTheme(this, com.drarivia.patternlib.R.style.HooplaTheme_TrustBackdrop)


        // Fires after every edit, so the counter and the button follow each keystroke, paste or
        // deletion.
        bio_title.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Counts characters, e.g. a 12-character title shows "12/100"; the count keeps
                // rising past 100.
                counter.text = "${s.toString().length}/100"
                // Enabled only for 1 to 100 characters, so both an empty title and a 101-character
                // title disable saving.
                if(s != null && s.toString().length > 0 && s.toString().length <= 100)
                    buttonCreateBio.isEnabled = true
                else
                    buttonCreateBio.isEnabled = false

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        // A missing extra becomes an empty string, so createBio always gets a non-null summary; it
        // is read once here, while the title is read at click time.
        val bioSummary = intent.getStringExtra("BIO_SUMMARY") ?: ""

        bio_title.requestFocus()
        back.setOnClickListener { onBackPressed() }

        // Starts disabled because the title is empty until the watcher first fires.
        buttonCreateBio.isEnabled = false

        buttonCreateBio.setOnClickListener {
            // The enrollment is cast to ProviderEnrollment to read serviceId, so this screen
            // requires a provider enrollment or the cast throws.
            AnalyticsTracker.getInstance().trackEvent("provider-enrollment-apps",
                    "provider-enrollment-apps-hoopla","sitter.enroll.bioTitle", "save",false,
                    (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,null)

            EnrollmentManager.singleton().createBio(bioSummary, bio_title.text.toString(),
                    defaultCareRequestGroup(),
                    EnrollmentManager.ResultCallback { severity, errorStr ->
                            Session.singleton().enrolling = true
                            // The enrolling flag is set before the result is checked, so it is set
                            // on failure as well.
                            if (severity == Severity.OK) {
                                // finishAffinity closes this activity and the ones below it in the
                                // task, so back from the photo screen does not return to earlier
                                // enrollment screens.
                                AddPhotoActivity.start(this@ProviderBioTitleActivity, ADD_PHOTO_REQUEST_CODE)
                                finishAffinity()
                            } else {
                                // The server's error text is shown in a dialog whose OK button
                                // only dismisses it, and the title stays editable for another
                                // attempt.
                                val alertFragment = AlertDialogFragment()
                                alertFragment.title = getString(R.string.error)
                                alertFragment.message = errorStr
                                alertFragment.setPositiveButton(getString(R.string.ok), View.OnClickListener {
                                    alertFragment.dismiss()
                                })
                                alertFragment.show(supportFragmentManager, "Error")
                            }
                    })
        }

        // Logged on every creation of the activity.
        AnalyticsTracker.getInstance().trackPageView("provider-enrollment-apps",
                "provider-enrollment-apps-hoopla","sitter.enroll.bioTitle", false,null,null)


    }

    // Declared inner, so it holds a reference to this activity.
    inner class BioTitleLayoutDelegate : ActivityConfigBase() {
        override fun configure(activity: AppCompatActivity, dimFactor: Float) {
        }

        override fun getLayoutRes(): Int {
            return R.layout.activity_provider_bio_title
        }

        override fun getToolbarStyle(): Int {
            return 0
        }

        override fun getToolbarView(): View? {
            return null
        }


        override fun getNavigationColor(): Int {
            return 0
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getFooterColor(): Int {
            return 0
        }

        override fun getOverlayView(): View? {
            return null
        }

        override fun getOverlayColor(): Int {
            return 0
        }

        override fun getContentView(): View? {
            return null
        }

        override fun getContentColor(): Int {
            return 0
        }
    }

}

/*
 * Hosts a three-step form in a pager that cannot be swiped: legal name, primary address, then SSN
 * capture, held in that order in the fragments vector. goToNextPage moves forward, the back button
 * moves backward, and request code 20008 resets the pager to the first page. Each of these moves
 * calls onPageShown on the page it reaches and, for non-seekers, logs that page's impression with
 * the care-check icon flag. The flag comes from the saved state or the launching intent, and it is
 * saved again in onSaveInstanceState. Keyboard observation starts in onStart, and a hidden
 * keyboard is passed on to the current page.
 */
package com.drarivia.safety.carecheck.view

import listeners.ActionClickListener

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.AnalyticsTracker

import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.careui.views.CareWrappingViewPager

import databinding.ActivityCaptureSsnBinding

import ssn.FeatureFlagListener
import ssn.LegalNameFragment
import ssn.PageChangeListener
import ssn.PrimaryAddressFragment
import ssn.SSNBaseFragment
import ssn.SSNCaptureFragment

import java.util.Date
import java.util.Vector

import adapters.SSNPagerAdapter

import no.ImageLoader

import carecheck.R

class CaptureSSNActivity :BaseActivity() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
        /** The request key of the pages' results and the key of the step number in them. */
        const val KEY = "ssn_capture_step"
    }

    init {
        // registers a listener bound to this activity
        lazy(FeatureFlagListener( this))
    }

    /**
     * Posts a runnable built from this activity and the edit text to run 100 ms later; the
     * no-argument Handler uses the calling thread's looper, so this must be called on a looper
     * thread such as the main thread.
     */
    fun requestFocusDelayed(editText: CareEditText){
        Handler().postDelayed(ActionClickListener(this, 4, editText), 100L)
    }

    override fun getScrollView(): ScrollView? {
        // the current page is looked up, but no scroll view is provided
        fragments.get((binding.viewPager as CareWrappingViewPager).getCurrentItem()) as SSNBaseFragment
        return null
    }

    override fun onStart() {
        BaseActivity.lastBackPressTime = Date()
        super.onStart()
        // Starts watching the keyboard on the root layout; onKeyboardHidden below depends on these
        // callbacks.
        startObservingKeyboard(R.id.ssn_capture_root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate under the same key, so the flag survives recreation of the
        // activity.
        outState.putBoolean("shouldShowCareCheckIconFlow", showCareCheckIcon)
        super.onSaveInstanceState(outState)
    }

    override fun onRestart() {
        BaseActivity.lastBackPressTime = Date()
        super.onRestart()

    }


    /**
     * Defaults to false when neither the saved state nor the intent carries the flag.
     */
    var showCareCheckIcon:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_capture_ssn, null, false)
        val layout = view as ConstraintLayout
        val ssnViewPagerId = R.id.ssn_view_pager
        // The pager is the only required view; if it is missing, onCreate throws and reports the
        // resource name.
        val pager = ImageLoader.findChildViewById(ssnViewPagerId, view) as CareWrappingViewPager?
        if (pager == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ssnViewPagerId))
        }
        binding = ActivityCaptureSsnBinding(layout, layout, pager, 18)
        setContentView(binding.root)
        val ab = supportActionBar
        ab?.hide()
        // Seekers get a skip marker instead of "Screen Viewed", which matches getScreenName
        // returning an empty name for them.
        if(UserSession.getInstance().isSeeker()){
            setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")
        }else{
            setOnScreenLoadAmplitudeEvent("Screen Viewed");
        }

        if (savedInstanceState != null) { // restore context
            showCareCheckIcon = savedInstanceState.getBoolean(
                    "shouldShowCareCheckIconFlow", false)
        } else {    // get context from intent
            showCareCheckIcon = this.intent.getBooleanExtra("shouldShowCareCheckIconFlow", false)
        }

        // The order of insertion fixes the page indices (0 legal name, 1 address, 2 SSN), and the
        // index checks in goToNextPage, onBackPressed and onActivityResult depend on it.
        fragments.add(LegalNameFragment())
        fragments.add(PrimaryAddressFragment())

        fragments.add(SSNCaptureFragment())



        //Sets up the view pager
        (binding.viewPager as CareWrappingViewPager).adapter = SSNPagerAdapter(supportFragmentManager,fragments)
        (binding.viewPager as CareWrappingViewPager).swipeAllowed(false)
        (binding.viewPager as CareWrappingViewPager).offscreenPageLimit = fragments.size - 1

        //registers a page change listener on the pager
        (binding.viewPager as CareWrappingViewPager).setOnPageChangeListener(PageChangeListener())

    }

    override fun onKeyboardShown() {

        super.onKeyboardShown()
    }

    /**
     * Every entry is cast to SSNBaseFragment, so only such fragments may be added to the vector.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        (fragments.get(((binding.viewPager as CareWrappingViewPager).getCurrentItem()))  as SSNBaseFragment).onKeyboardHidden()



    }

    override fun getScreenName(): String {
        return if (UserSession.getInstance().isSeeker()) {
            ""
        } else super.getScreenName()

    }

    /**
     * One third of the screen height; for example, a 2400 px tall screen gives an offset of 800.
     */
    override fun getSoftKeyboardHeightOffset(): Int {
        return ImageLoader.getScreenHeight() / 3
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseActivity.lastBackPressTime = Date()
        when (requestCode) {
            // resultCode is not checked, so any result with this request code returns the user to
            // the legal name page and logs its impression.
            20008 -> {
                (binding.viewPager as CareWrappingViewPager).setCurrentItem(0)
                (fragments.get(((binding.viewPager as CareWrappingViewPager).getCurrentItem()))  as SSNBaseFragment).onPageShown()

                if(!UserSession.getInstance().isSeeker()){
                    var analytics= AnalyticsTracker.getInstance()
                    analytics.trackEvent("Legal Name Page Impression","","","","",showCareCheckIcon )
                }
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // On pages above 0, back steps one page back instead of leaving. For example, from page 2
        // it moves to page 1, shows the address fragment and logs the Primary Address impression;
        // on page 0 the default back handling runs.
        if ((binding.viewPager as CareWrappingViewPager).getCurrentItem() != 0) {
            (binding.viewPager as CareWrappingViewPager).setCurrentItem((binding.viewPager as CareWrappingViewPager).getCurrentItem() - 1)
            (fragments.get(((binding.viewPager as CareWrappingViewPager).getCurrentItem()))  as SSNBaseFragment).onPageShown()

            if(!UserSession.getInstance().isSeeker()){
                var analytics=AnalyticsTracker.getInstance()
                if((binding.viewPager as CareWrappingViewPager).currentItem==0){
                    analytics.trackEvent("Legal Name Page Impression","","","","",showCareCheckIcon )
                }else if((binding.viewPager as CareWrappingViewPager).getCurrentItem()==1){
                    analytics.trackEvent("Primary Address Page Impression","","","","",showCareCheckIcon )
                }
            }
        }else{
            super.onBackPressed()
        }
    }


    lateinit var binding: ActivityCaptureSsnBinding

    /**
     * Typed as Any, so every read casts to SSNBaseFragment; it is filled once in onCreate.
     */
    val fragments: Vector<Any> = Vector()


    /**
     * Advances one page and notifies the page it reaches. From 0 to 1 this logs the Primary
     * Address impression, and from 1 to 2 the SSN Capture impression, for non-seekers only.
     */
    fun goToNextPage() {
        (binding.viewPager as CareWrappingViewPager).setCurrentItem((binding.viewPager as CareWrappingViewPager).getCurrentItem() + 1)
        (fragments.get(((binding.viewPager as CareWrappingViewPager).getCurrentItem()))  as SSNBaseFragment).onPageShown()


        if(!UserSession.getInstance().isSeeker()){
            var analytics= AnalyticsTracker.getInstance()
            if((binding.viewPager as CareWrappingViewPager).currentItem==1){
                analytics.trackEvent("Primary Address Page Impression","","","","",showCareCheckIcon )
            }else if((binding.viewPager as CareWrappingViewPager).currentItem==2){
                analytics.trackEvent("SSN Capture Impression","","","","",showCareCheckIcon )
            }
        }

    }

}

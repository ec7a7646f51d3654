/*
 * Shows a zip code entry screen inside a themed backdrop layout, picking its image, texts, button
 * label and analytics from two variants chosen by l.isSeeker(). onCreate wires a
 * SelectLocationView whose listener runs a view-model location lookup, stores zipCode, city, state
 * and address on the activity, and enables or disables the next button; ZipCodeClickListener later
 * reads those fields. Focus changes enlarge the over view and bottom sheet, while
 * resizeBottomSheet restores the collapsed sizes and focusOverView pulls focus off the input. When
 * the next screen returns OK, its data goes to the caller, the activity finishes, and the zip code
 * and provider count are delivered through ZipCodeResultCallbacks.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import app.main.LayoutIds
import app.main.AnimRes
import app.main.DrawableIds
import app.main.StringIds
import app.ui.resources.StyleRes
import app.main.ViewIds
import g.a.a.e0.AddressModels
import app.attribute.result.ServerStatus as Severity
import analytics.AnalyticsTracker
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel.LocationLookupResult
import app.member.EnrollmentManager
import app.ui.resources.ViewIds as PatternViewIds
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.main.ui.util.display.ScreenSize as DisplayUtils
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import g.a.i.b.ZipCodeResultCallbacks
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel as SeekerAttributesViewModel
import y2.x.l

class ZipCodeActivity : BaseActivity() {

    /**
     * Built at construction as an inner class instance; it supplies the layout slots used when
     * onCreate applies the theme.
     */
    val layoutProvider: ThemeHelper = LayoutProvider()
    /**
     * Obtained in onCreate from ViewModelProvider with this activity as owner, so the same
     * instance comes back across configuration changes; its lookupLocation drives both selection
     * callbacks.
     */
    lateinit var seekerEnrollmentAttributesViewModel: SeekerAttributesViewModel
    /**
     * Read for its request.serviceId by the seeker analytics calls here and in
     * ZipCodeClickListener.
     */
    lateinit var enrollmentDataModel: EnrollmentDataModel

    /**
     * Location state filled in by the lookup callbacks and read by ZipCodeClickListener when the
     * next button is tapped; only zipCode survives recreation, the other three start empty again.
     */
    var zipCode = ""
    var city = ""
    var state = ""
    var address = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interceptor?.intercept(this)

        // Lays content out as if the status bar were absent, so with the transparent status bar
        // set below the backdrop draws underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Restores the zip code saved in onSaveInstanceState, falling back to an empty string when
        // the key is absent.
        if (savedInstanceState != null) {
            zipCode = savedInstanceState.getString(ZIP_CODE, "")
        }

        // LayoutProvider's only non-empty slot is the activity_zip_code content layout, and every
        // view lookup that follows runs after this call.
        layoutProvider.applyTheme(this, StyleRes.HooplaTheme_TrustBackdrop)

        // on API level 21+, let the content draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Update the status bar color to make it fully transparent
            window.statusBarColor = Color.TRANSPARENT
        }

        // Each of the four choices below picks a resource by l.isSeeker(), giving the image,
        // title, subtitle and next-button label one of two variants.
        val resId = if (l.isSeeker()) {
            DrawableIds.zip_code_under_view_image
        } else {
            DrawableIds.zip_code_provider_under_view_image
        }
        findViewById<ImageView>(ViewIds.under_image)!!.setImageResource(resId)
        val header = if (l.isSeeker()) {
            StringIds.zip_code_screen_header
        } else {
            StringIds.zip_code_screen_provider_header
        }
        findViewById<AppCompatTextView>(ViewIds.over_view_title)!!.setText(getString(header))
        val subHeader = if (l.isSeeker()) {
            StringIds.zip_code_screen_sub_header
        } else {
            StringIds.zip_code_screen_provider_sub_header
        }
        findViewById<AppCompatTextView>(ViewIds.over_view_subtitle)!!.setText(getString(subHeader))

        val buttonText = if (l.isSeeker()) {
            StringIds.see_nearby_caregivers
        } else {
            StringIds.find_local_families
        }
        findViewById<Button>(ViewIds.next_page)!!.setText(getString(buttonText))
        seekerEnrollmentAttributesViewModel = ViewModelProvider(this, ProviderExperienceViewModelFactory()).get(SeekerAttributesViewModel::class.java)
        // Set right after the view model is obtained, before any listener below can call
        // lookupLocation.
        seekerEnrollmentAttributesViewModel.isReady = true

        // Tapping the use-current-location text runs the permission check and location request in
        // ZipCodeClickListener.
        findViewById<AppCompatTextView>(ViewIds.text_use_current)!!
                .setOnClickListener(ZipCodeClickListener(ZipCodeClickListener.USE_CURRENT_LOCATION, this))

        // When the location input gains focus, the bottom sheet and over view are enlarged; losing
        // focus is ignored here, and the collapsed sizes return only through resizeBottomSheet,
        // which the selection callbacks call.
        findViewById<SelectLocationView>(ViewIds.select_location)!!
                .findViewById<View>(ViewIds.textInputEditText)!!
                .onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    val dropdownTextView = findViewById<SelectLocationView>(ViewIds.select_location)!!
                        .findViewById<MaterialAutoCompleteTextView>(ViewIds.textInputEditText)!!
                    // The hint is cleared once the field has focus, and nothing in this class puts
                    // it back.
                    dropdownTextView.hint = ""

                    // Looks up the platform's status bar height dimension by name at run time.
                    val statusBarHeightId = resources!!
                            .getIdentifier("status_bar_height", "dimen", "android")
                    val statusBarHeight = resources!!
                            .getDimensionPixelSize(statusBarHeightId)

                    val nestedScrollViewContainer: FrameLayout = findViewById<NestedScrollView>(PatternViewIds.nestedScrollView)!!
                    val bottomSheetBehavior = CareBottomSheetBehavior.from(nestedScrollViewContainer)
                    // Peek height becomes the full screen height, larger than the value
                    // resizeBottomSheet sets.
                    bottomSheetBehavior.setPeekHeight(DisplayUtils.screenHeight(), true)

                    val overView = findViewById<ViewGroup>(PatternViewIds.over_view)
                    val overViewLayoutParams = overView.layoutParams
                    // Makes the over view taller than the screen: with a 2000 px screen, a 60 px
                    // status bar and a 120 px subtitle it becomes 2180 px.
                    overViewLayoutParams.height = (DisplayUtils.screenHeight()
                            + statusBarHeight + findViewById<View>(ViewIds.over_view_subtitle)!!.measuredHeight)
                    overView.layoutParams = overViewLayoutParams
                    // Scrolling is posted so it runs after the new layout params and peek height
                    // take effect. Only the l.isSeeker() branch scrolls.
                    nestedScrollViewContainer.post(object : Runnable {
                        override fun run() {
                            if (l.isSeeker()) {
                                findViewById<NestedScrollView>(ViewIds.nestedScrollView)!!.fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    })

                    // Focusability is taken away here; focusOverView turns it back on before
                    // requesting focus, which moves focus off the input.
                    overView.isFocusable = false
                    overView.isFocusableInTouchMode = false
                }
            }
        }


        findViewById<SelectLocationView>(ViewIds.select_location)!!
                .setListener(object : SelectLocationView.Listener {
                    override fun onZipCodeSelected(selectedZip: String) {
                        // lookupLocation returns an observable result for the zip, and observing
                        // with the activity as owner ties delivery to its lifecycle.
                        val live = seekerEnrollmentAttributesViewModel.lookupLocation(backgroundCareRequestGroup(), selectedZip)
                        live.observe(this@ZipCodeActivity, object : Observer<LocationLookupResult?> {
                            override fun onChanged(result: LocationLookupResult?) {
                                // Only an OK severity changes anything; any other result leaves
                                // the fields and the button as they were.
                                if (result!!.severity === Severity.OK) {
                                    hideKeyboard()
                                    resizeBottomSheet(this@ZipCodeActivity)
                                    focusOverView()
                                    zipCode = selectedZip
                                    city = result.city ?: ""
                                    state = result.state ?: ""
                                    // In the l.isSeeker() branch a valid zip is enough to
                                    // continue; otherwise the address input is revealed and the
                                    // button stays off until the text watcher sees five or more
                                    // characters.
                                    if (l.isSeeker()) {
                                        findViewById<Button>(ViewIds.next_page)!!.isEnabled = true
                                    } else {
                                        findViewById<CareTextInput>(ViewIds.address)!!.visibility = View.VISIBLE
                                        findViewById<Button>(ViewIds.next_page)!!.isEnabled = false
                                    }
                                }
                                // Runs after the first result of any severity, so each selection
                                // handles one result and then detaches every observer this
                                // activity has on that live data.
                                live.removeObservers(this@ZipCodeActivity)
                            }
                        })
                    }

                    // In the l.isSeeker() branch no lookup runs, so city, state and address keep
                    // their old values and only the layout and button change; otherwise the zip is
                    // looked up as in onZipCodeSelected and the address lines are kept.
                    override fun onAddressSelected(address: AddressModels.Address, selectedZip: String) {
                        hideKeyboard()
                        focusOverView()
                        if (l.isSeeker()) {
                            resizeBottomSheet(this@ZipCodeActivity)
                            findViewById<Button>(ViewIds.next_page)!!.isEnabled = true
                        } else {
                            val live = seekerEnrollmentAttributesViewModel.lookupLocation(backgroundCareRequestGroup(), selectedZip)
                            live.observe(this@ZipCodeActivity, object : Observer<LocationLookupResult?> {
                                override fun onChanged(result: LocationLookupResult?) {
                                    if (result!!.severity === Severity.OK) {
                                        hideKeyboard()
                                        focusOverView()
                                        zipCode = selectedZip
                                        city = result.city ?: ""
                                        state = result.state ?: ""
                                        // Rebuilds address from scratch: the non-null lines are
                                        // appended in order with nothing between them, then every
                                        // angle bracket is removed.
                                        this@ZipCodeActivity.address = ""
                                        if (address.line1 != null) {
                                            this@ZipCodeActivity.address += address.line1
                                        }
                                        if (address.line2 != null) {
                                            this@ZipCodeActivity.address += address.line2
                                        }
                                        if (address.line3 != null) {
                                            this@ZipCodeActivity.address += address.line3
                                        }
                                        // Strip the angle brackets from the address
                                        this@ZipCodeActivity.address = this@ZipCodeActivity.address.replace("<", "").replace(">", "")
                                        // The check reads the original lines: if any is non-empty
                                        // the button is enabled at once, otherwise the address
                                        // input is shown for manual entry and the button stays off
                                        // until the text watcher enables it.
                                        if (!TextUtils.isEmpty(address.line1) || !TextUtils.isEmpty(address.line2) || !TextUtils.isEmpty(address.line3)) {
                                            findViewById<Button>(ViewIds.next_page)!!.isEnabled = true
                                        } else {
                                            findViewById<CareTextInput>(ViewIds.address)!!.visibility = View.VISIBLE
                                            findViewById<Button>(ViewIds.next_page)!!.isEnabled = false
                                        }
                                    }
                                    // The same one-shot detach as in onZipCodeSelected.
                                    live.removeObservers(this@ZipCodeActivity)
                                }
                            })
                        }
                        // This runs synchronously, before the lookup returns, so zipCode changes
                        // even if the lookup later fails. In the l.isSeeker() branch it is the only place
                        // zipCode is set.
                        zipCode = selectedZip

                    }
                })

        // Watches the manual address input that the lookup callbacks reveal; only afterTextChanged
        // does any work.
        findViewById<CareTextInput>(ViewIds.address)!!.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Elvis binds tighter than >=, so a null editable counts as length 0; "1234"
                // leaves the button disabled and "12345" enables it, overriding whatever the
                // lookup callbacks set.
                findViewById<Button>(ViewIds.next_page)!!.isEnabled = editable?.toString()?.length ?: 0 >= 5
                // address is updated only when l.isCaregiver() holds and the text is non-empty. Clearing the
                // field keeps the last value.
                if (l.isCaregiver() && !TextUtils.isEmpty(editable.toString())) {
                    address = editable.toString()
                }
            }
        })

        // Both the seeker and the other flow leave this screen through ZipCodeClickListener in
        // NEXT_PAGE mode.
        findViewById<View>(ViewIds.next_page)!!.setOnClickListener(ZipCodeClickListener(ZipCodeClickListener.NEXT_PAGE, this@ZipCodeActivity))

        // Posted so resizeBottomSheet runs after the first layout pass; it subtracts the under
        // view's measured height, which would still read 0 if called directly here.
        findViewById<CoordinatorLayout>(PatternViewIds.underOverParentView)!!.post(object : Runnable {
            override fun run() {
                resizeBottomSheet(this@ZipCodeActivity)
            }
        })

        // Logs one screen-view event per onCreate, recreations included; the seeker event reads
        // enrollmentDataModel, so that must already be set at this point.
        val isSeeker = l.isSeeker()
        (if (isSeeker) AnalyticsTracker.getInstance().trackSeekerEvent(
            "seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Zip Code Entry", "",
            false, EnrollmentManager.ServiceId.forServiceId(enrollmentDataModel.request.serviceId), null
        ) else AnalyticsTracker.getInstance().trackProviderEvent("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.addressInfo", false, null, null))
    }


    override fun onBackPressed() {
        // Don't allow back press
    }

    /**
     * The focus listener turned focusability off, so it has to be restored first or requestFocus
     * would not take focus from the location input.
     */
    fun focusOverView() {
        val overView = findViewById<ViewGroup>(ViewIds.over_view)
        overView!!.isFocusable = true
        overView.isFocusableInTouchMode = true
        overView.requestFocus()
    }

    /**
     * Answers the request made by ZipCodeClickListener. Only the first grant result is checked,
     * matching the single permission asked for; a denial or an empty result array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_LOCATION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<SelectLocationView>(ViewIds.select_location)!!.requestCurrentLocation()
            }
        }
    }

    /**
     * Handles the return from the screen started with request code NEXT_PAGE; a cancel or any
     * other request code is ignored and the activity stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == NEXT_PAGE && resultCode == Activity.RESULT_OK) {
            // Missing data and a missing extra both give 0 providers.
            val numberOfProviders = data?.getIntExtra("NUMBER_OF_PROVIDERS", 0)
                    ?: 0
            // The next screen's data is passed unchanged to whoever started this activity for a
            // result.
            setResult(Activity.RESULT_OK, data)

            finish()
            // Called right after finish so the exit uses these slide animations instead of the
            // default ones.
            overridePendingTransition(AnimRes.activity_slide_in_from_bottom, AnimRes.activity_slide_out_to_top)
            // Runs after finish has been requested, still passing this activity and the current
            // zipCode.
            ZipCodeResultCallbacks.onZipCodeResult.deliver(this, zipCode, numberOfProviders)
        }
    }

    /**
     * Saved under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ZIP_CODE, zipCode)
        super.onSaveInstanceState(outState)
    }

    /**
     * Supplies the backdrop layout slots: activity_zip_code is the only content it provides, every
     * other slot returns 0 or null, and the slide callback does nothing.
     */
    inner class LayoutProvider : ActivityConfigBase() {
        override fun contentLayout(): Int {
            return LayoutIds.activity_zip_code
        }

        override fun underHeaderLayout(): Int {
            return 0
        }

        override fun underHeaderView(): View? {
            return null
        }

        override fun overContentLayout(): Int {
            return 0
        }

        override fun overHeaderView(): View? {
            return null
        }

        override fun overHeaderLayout(): Int {
            return 0
        }

        override fun underContentLayout(): Int {
            return 0
        }

        override fun overContentView(): View? {
            return null
        }

        override fun toolbarLayout(): Int {
            return 0
        }

        override fun underContentView(): View? {
            return null
        }

        override fun onBackdropSlide(activity: AppCompatActivity, slideOffset: Float) {}
    }


    /**
     * NEXT_PAGE is the request code for the next screen and PERMISSIONS_REQUEST_LOCATION the code
     * for the location request, both matched by the callbacks above; ZIP_CODE keys the saved
     * state.
     */
    companion object {
        const val NEXT_PAGE = 2001
        const val PERMISSIONS_REQUEST_LOCATION = 1001
        private const val ZIP_CODE = "ZIP_CODE"

        /**
         * Starts the screen with no extras and not for a result.
         */
        fun start(fromActivity: Activity) {
            fromActivity.startActivity(Intent(fromActivity, ZipCodeActivity::class.java))
        }

        /**
         * Collapses the layout after the focus listener enlarged it. With a 2000 px screen, an 800
         * px under view, 40 px bottom padding on the under header container and a 60 px status
         * bar, the over view becomes 1200 px and the peek height 2000 - 760 + 60 + 60 = 1360 px.
         * It reads measured heights, so it must run after layout.
         */
        fun resizeBottomSheet(activity: ZipCodeActivity) {
            // Sizes the over view and sets the bottom sheet's peek height from the under view's measured height
            val nestedScrollViewContainer = activity.findViewById<NestedScrollView>(PatternViewIds.nestedScrollView)!!
            val bottomSheetBehavior = CareBottomSheetBehavior.from(nestedScrollViewContainer)
            val statusBarHeightId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightId)

            val overView = activity.findViewById<ViewGroup>(PatternViewIds.over_view)
            val underView = activity.findViewById<ViewGroup>(ViewIds.under_view)
            val overViewLayoutParams = overView.layoutParams
            overViewLayoutParams.height = DisplayUtils.screenHeight() - underView.measuredHeight
            overView.layoutParams = overViewLayoutParams
            val underHeaderContainer = activity.findViewById<LinearLayout>(PatternViewIds.underHeaderContainer)!!

            bottomSheetBehavior.setPeekHeight(DisplayUtils.screenHeight() - (underView.measuredHeight - underHeaderContainer.paddingBottom) + statusBarHeight + statusBarHeight, false)
        }
    }

}

/*
 * Runs a review form for one provider: a star rating, the reviewer's relation to the provider, the
 * services received, yes/no answers about punctuality, dependability and rehiring, and, in the
 * legacy layout only, free text. onCreate fills the provider fields from the saved Bundle, or from
 * the launch Intent on first creation, and then picks one of two layouts by isHoopla. Every later
 * step branches on that same flag to reach the view types of the chosen layout. onResume picks how
 * the form gets its provider data, and populateForm then wires the listeners and restores saved
 * answers into the widgets. setSubmitEnabled gates the submit button on rating, relation and
 * service choice, and the companion converts SurveyAnswer to and from the two widget answer enums
 * and animates the section heights.
 */
package com.drarivia.reviews.submit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.transition.Fade
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.drarivia.patternlib.ActivityAnimationListener
import com.drarivia.patternlib.ViewsReviewsMicroAttributes
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.HooplaViewsReviewsMicroAttributes
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.MicroAttributeAnswer
import com.drarivia.sdk.caremodules.SurveyAnswer
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.caremodules.ProviderRelation
import com.drarivia.sdk.caremodules.ReviewOrigin
import com.drarivia.sdk.caremodules.ReviewRequestOptions
import com.drarivia.sdk.caremodules.ReviewSource
import com.drarivia.sdk.caremodules.ReviewSubmitRequest
import app.base.BaseActivity
import com.drarivia.sdk.careui.views.CareProfileHeader
import com.rengwuxian.materialedittext.MaterialEditText
import com.whinc.widget.ratingbar.RatingBar

import app.ui.resources.ChoiceItem as FilterChipItem
import designsystem.HooplaAnswer

import app.widget.EditorActionListener

import no.ImageLoader

import listeners.FocusChangeListener
import inputs.KeyEventListener

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.launch

import network.networkComponent

import observer.ObserverWrapper

import org.apmem.tools.layouts.FlowLayout

import app.res.DimenIds
import res.LayoutIds
import ids.MenuIds
import res.StringIds
import res.ViewIds

import support.ActionClickListener
import support.AnimationEndListener
import support.AnimatorEndListener
import support.HeightAnimation
import support.HeightUpdateListener
import support.MicroAttributeListener
import support.PillChoiceListener
import support.ReviewTextWatcher
import reviews.SelectionListener
import support.ViewModelFactory

import viewmodels.SubmitReviewViewModel

class SubmitReviewActivity : BaseActivity() {

    /**
     * Assigned only when the legacy layout is inflated in onCreate, so reading it with isHoopla
     * true throws; each use in this class sits behind a !isHoopla check.
     */
    lateinit var submitReviewEditText: MaterialEditText
    var reviewTextUpdate: ReviewTextWatcher? = null
    /**
     * Set to true near the end of populateForm so onResume does not wire listeners and build pills
     * a second time when the activity resumes again.
     */
    var formPopulated = false
    /**
     * True only while onOptionsItemSelected clears focus and hides the keyboard, and false at all
     * other times.
     */
    var doneClicked = false
    /**
     * Stays 0 when neither the Bundle nor the Intent carries a booking id.
     */
    var bookingId = 0L
    /**
     * The JvmName makes the getter visible to Java callers as reviewScrollView().
     */
    @get:JvmName("reviewScrollView") var scrollView: ScrollView? = null
    var providerId = 0L
    /**
     * Null until a profile arrives; onResume uses null here to decide that provider details must
     * be loaded through the view model.
     */
    var providerProfile: ProviderProfile? = null
    var providerName: String? = null
    /**
     * Read only from the launch Intent and not written to the saved Bundle, so after a restore it
     * is null and onResume skips the short-name load.
     */
    var providerShortName: String? = null
    /*
    * Selects the Hoopla layout and the CTA text
    * */
    var isHoopla = true
    /**
     * A null or empty value makes the Hoopla layout show the default avatar, and the legacy layout
     * leaves the profile header unset.
     */
    var providerUrl: String? = null
    var providerRelation: ProviderRelation? = null
    var reviewSource: ReviewSource? = null
    var reviewOrigin: ReviewOrigin? = null
    /**
     * The three SurveyAnswer fields are saved and restored with the Bundle, but not read from the
     * Intent, so on a fresh launch they are null and the widgets start in their NONE state.
     */
    var wouldRehireProvider: SurveyAnswer? = null
    var providerPunctual: SurveyAnswer? = null
    var providerDependable: SurveyAnswer? = null
    var providerFirstName: String? = null
    /**
     * When true, onKeyboardHidden hides the tip text and the review length indicator.
     */
    var tipVisible = false
    val maxVisibleLines = 4
    /**
     * Filled in onCreate from the provider profile; a size above 1 makes service selection visible
     * and required for submit.
     */
    val serviceNames = arrayListOf<String>()
    /**
     * Holds the chosen service names; with a single service populateForm adds that service here
     * itself.
     */
    val selectedServices = arrayListOf<String?>()
    var handler: Handler? = null
    /**
     * 0 means no rating yet: setSubmitEnabled keeps submit off at 0, and populateForm only presets
     * the rating bar when the value is non-zero.
     */
    var providerRating = 0f
    var reviewText: String? = ""

    /*
    * Hoopla single line review UI views
    * */
    var reviewTextView: TextView? = null
    var editIcon: ImageView? = null
    /**
     * Kept from onCreateOptionsMenu so the menu can be reached after inflation.
     */
    var optionsMenu: Menu? = null

    /**
     * Created on first access by the viewModels delegate using the given factory; being scoped to
     * this activity, the same instance survives configuration changes.
     */
    val viewModel: SubmitReviewViewModel by viewModels(factoryProducer = ViewModelFactory(this))

    /**
     * Uses a third of the screen height, for example 800 px on a 2400 px tall screen.
     */
    override fun getSoftKeyboardHeightOffset(): Int {
        return ImageLoader.getScreenHeight() / 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before any content view is set, which is why it comes before the
        // layout choice below.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.exitTransition = Fade()
        // A non-null Bundle means the activity is being recreated, so saved values take priority
        // and the Intent is read only on first creation.
        savedInstanceState?.let {
            providerId = it.getLong("ProviderId")
            // On Android 13 and later the typed getSerializable is used; on older versions the as?
            // cast gives null for a missing key or a value of another type.
            providerProfile =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "ProviderProfile",
                    ProviderProfile::class.java
                ) else it.getSerializable("ProviderProfile") as? ProviderProfile
            bookingId = it.getLong("BookingId")
            reviewSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("ReviewSource", ReviewSource::class.java) else it.getSerializable("ReviewSource") as? ReviewSource
            reviewOrigin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("ReviewOrigin", ReviewOrigin::class.java) else it.getSerializable("ReviewOrigin") as? ReviewOrigin
            providerRating = it.getFloat("ProviderRating")
            wouldRehireProvider =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "WouldSeekerRehireProvider",
                    SurveyAnswer::class.java
                ) else it.getSerializable("WouldSeekerRehireProvider") as? SurveyAnswer
            providerPunctual =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "IsProviderPunctual",
                    SurveyAnswer::class.java
                ) else it.getSerializable("IsProviderPunctual") as? SurveyAnswer
            providerDependable =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "IsProviderDependable",
                    SurveyAnswer::class.java
                ) else it.getSerializable("IsProviderDependable") as? SurveyAnswer
            providerRelation =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "ProviderRelation",
                    ProviderRelation::class.java
                ) else it.getSerializable("ProviderRelation") as? ProviderRelation
            // getString with a default returns "" both for a missing key and for a stored null, so
            // a restored name or URL is never null.
            providerName = it.getString("ProviderName", "")
            providerUrl = it.getString("ProviderUrl", "")
            isHoopla = it.getBoolean("IsHoopla")
        } ?: run {
            // Fresh creation: every provider field comes from the launch Intent extras.
            val launchIntent: Intent = intent!!
            providerProfile =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) launchIntent.getSerializableExtra(
                    "ProviderProfile",
                    ProviderProfile::class.java
                ) else launchIntent.getSerializableExtra("ProviderProfile") as? ProviderProfile
            providerShortName = launchIntent.getStringExtra("ProviderShortName")
            bookingId = launchIntent.getLongExtra("BookingId", 0L)
            reviewSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) launchIntent.getSerializableExtra("ReviewSource", ReviewSource::class.java) else launchIntent.getSerializableExtra("ReviewSource") as? ReviewSource
            reviewOrigin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) launchIntent.getSerializableExtra("ReviewOrigin", ReviewOrigin::class.java) else launchIntent.getSerializableExtra("ReviewOrigin") as? ReviewOrigin
            providerRating = launchIntent.getFloatExtra("ProviderRating", 0f)
            val profile = providerProfile
            // Without a profile only the id is known, and providerName stays null, so no first
            // name or title is set until the data is loaded.
            if (profile == null) {
                providerId = launchIntent.getLongExtra("ProviderId", 0L)
            } else {
                providerId = profile.id
                providerName = profile.name
                providerUrl = providerProfile!!.photoUrl
            }
            // Both branches assign isHoopla, so the field's initial true never survives onCreate;
            // a missing extra gives false.
            isHoopla = launchIntent.getBooleanExtra("IsHoopla", false)
        }

        // The layout chosen here decides which view ids and widget classes every later method
        // finds.
        if (isHoopla) {
            setContentView(LayoutIds.activity_hoopla_submit_review)
            hideActionBar()
            // Format Date
            val cal: Calendar = GregorianCalendar()
            val dayOfMonth = cal[Calendar.DAY_OF_MONTH]
            val year = cal[Calendar.YEAR]
            val dateString =
                (cal.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG,
                    Locale.getDefault()
                )
                        + ", " + cal.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault()
                ) + " "
                        + (if (dayOfMonth < 10) "0" else "")
                        + dayOfMonth + ", " + year)

            reviewTextView = findViewById(ViewIds.text_review)
            editIcon = findViewById(ViewIds.add_edit_icon)

            val headerText = findViewById<TextView>(ViewIds.review_title)
            headerText?.text = dateString

            val backArrow = findViewById<ImageView>(ViewIds.back_arrow)
            backArrow.setOnClickListener(ActionClickListener(this, 0))

            val reviewInput = findViewById<RelativeLayout>(ViewIds.submit_review_text_input)
            reviewInput.setOnClickListener(ActionClickListener(this, 1))
        } else {
            setContentView(LayoutIds.submit_review_activity)
            submitReviewEditText = findViewById(ViewIds.submit_review_edittext)
        }

        val reviewRequest = ReviewSubmitRequest(null as ReviewRequestOptions?)
        reviewRequest.networkComponent = networkComponent
        reviewRequest.build()

        // findViewById can return null, so the field stays nullable when a layout lacks the scroll
        // view.
        scrollView = findViewById(ViewIds.submit_review_scroll)

        // Amplitude Tracking
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")
        // With more than one service every name is copied in list order; with one or none the
        // profile's serviceType value is used instead, so serviceNames then holds exactly one
        // entry.
        providerProfile?.let {
            if (it.services.size > 1) it.services.forEach { service ->
                serviceNames.add(service)
            } else {
                serviceNames.add(it.serviceType.value)
            }
        }

        // The first name is the text before the first space, and a name without spaces is used
        // whole; it fills the title and every question title built in populateForm.
        if (!TextUtils.isEmpty(providerName)) {
            providerFirstName =
                providerName!!.split(" ")
                    .toTypedArray()[0]

            title = String.format(getString(StringIds.write_a_review), providerFirstName)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuIds.submit_review_activity, menu)
        optionsMenu = menu
        return true
    }

    /**
     * Done hides the keyboard from whatever view has focus; in the legacy layout it then runs the
     * text box expansion animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_done) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val focusedView = currentFocus
            doneClicked = true
            focusedView?.clearFocus()
            imm.hideSoftInputFromWindow(
                focusedView?.windowToken, 0
            )
            doneClicked = false
            if (!isHoopla)
                animateFormExpansion()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checked in order: a non-empty short name starts a coroutine load, otherwise a missing
     * profile goes through the view model, otherwise the form is built once.
     */
    override fun onResume() {
        super.onResume()
        if (providerShortName != null && !TextUtils.isEmpty(providerShortName)) {
            val onProviderLoaded = SelectionListener(this, 0)
            lifecycleScope.launch { loadProviderProfileIntoBooking(onProviderLoaded) }
        } else if (providerProfile == null) {
            loadProviderDetails()
        } else if (!formPopulated)
            populateForm()
    }

    override fun onStart() {
        super.onStart()
        // Starts the keyboard observation for the parent view in each onStart, so it is in place
        // before onResume builds the form.
        startObservingKeyboard(ViewIds.parent)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        if (tipVisible) {
            findViewById<View>(ViewIds.tip_text).visibility = View.GONE
            findViewById<View>(ViewIds.review_length_progress_indicator).visibility = View.GONE
        }
    }

    /**
     * Only these provider fields are saved; selectedServices, review text and providerShortName
     * are rebuilt or read again after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("ProviderId", providerId)
        outState.putLong("BookingId", bookingId)
        // The profile is only written when present, while the other putSerializable calls may
        // store null, which restores as null.
        providerProfile?.let { outState.putSerializable("ProviderProfile", it) }
        outState.putSerializable("ReviewSource", reviewSource)
        outState.putSerializable("ReviewOrigin", reviewOrigin)
        outState.putFloat("ProviderRating", providerRating)
        outState.putSerializable("WouldSeekerRehireProvider", wouldRehireProvider)
        outState.putSerializable("IsProviderPunctual", providerPunctual)
        outState.putSerializable("IsProviderDependable", providerDependable)
        outState.putSerializable("ProviderRelation", providerRelation)
        outState.putString("ProviderName", providerName)
        outState.putString("ProviderUrl", providerUrl)
        outState.putBoolean("IsHoopla", isHoopla)
        super.onSaveInstanceState(outState)
    }

    /**
     * Both observers are registered before loadProvider starts, so results delivered by the view
     * model reach them; they are tied to this activity's lifecycle.
     */
    fun loadProviderDetails() {
        viewModel.providerData.observe(
            this, ObserverWrapper(MicroAttributeListener(this, 0), 4))
        viewModel.stateData.observe(
            this, ObserverWrapper(MicroAttributeListener(this, 1), 4))
        viewModel.loadProvider(providerId, defaultCareRequestGroup())
    }

    /**
     * Submit is turned off first and turned on again at the end, but setSubmitEnabled(true) still
     * leaves it off until rating, relation and services allow it.
     */
    fun populateForm() {
        findViewById<TextView>(ViewIds.review_submission_cta).text =
            if (isHoopla) "Done" else "Submit Review"
        when (isHoopla) {
            true -> {
                // init profile pic
                val profilePicView = findViewById<Avatar>(ViewIds.profile_view)
                profilePicView.setDisplayName(providerName)
                val url = providerUrl
                // An empty or null URL shows the default avatar rather than trying to load an
                // image.
                if (url != null && url != "")
                    ImageLoader.loadAvatarImage(this, providerUrl, profilePicView)
                else ImageLoader.showDefaultAvatar(this, profilePicView)
            }

            else -> {
                val url = providerUrl
                if (url != null && url != "") {
                    findViewById<CareProfileHeader>(ViewIds.profile_view).setProfile(
                        providerUrl,
                        providerName
                    )
                }
            }
        }

        findViewById<TextView>(ViewIds.review_submission_cta).setOnClickListener(ActionClickListener(this, 2))
        setSubmitEnabled(false)
        findViewById<TextView>(ViewIds.submit_review_provider_rating_title).text = String.format(
            getString(if (isHoopla) StringIds.write_a_review_rating_title_hoopla else StringIds.write_a_review_rating_title),
            providerFirstName
        )
        val ratingBar = findViewById<RatingBar>(ViewIds.submit_review_rating_bar)
        // A rating of 0 leaves the bar at its own default rather than setting a zero count.
        if (providerRating != 0f) {
            ratingBar.setCount(providerRating)
        }
        ratingBar.setOnRatingChangeListener(SelectionListener(this, 1))
        // The watcher is created in both layouts but added to the edit text only in the legacy
        // branch further down.
        reviewTextUpdate = ReviewTextWatcher(this, 0)
        findViewById<TextView>(ViewIds.submit_review_provider_relation_attr_title)
            .text = String.format(
            getString(StringIds.write_a_review_provider_relation_title),
            providerFirstName
        )

        when (isHoopla) {
            true -> {
                // Each pill is keyed by the relation's value1, the same key used later with
                // setSelectedItem to restore a saved relation.
                findViewById<SelectionPillsLayout>(ViewIds.provider_relation_container).apply {
                    setItems(
                        listOf(
                            FilterChipItem(
                                ProviderRelation.WORKED_FOR_YOU.value1,
                                getString(StringIds.hired)
                            ),
                            FilterChipItem(
                                ProviderRelation.INTERVIEWED_WITH_YOU.value1,
                                getString(StringIds.interviewed)
                            ),
                            FilterChipItem(
                                ProviderRelation.OTHER.value1,
                                getString(StringIds.other_label)
                            )
                        )
                    )
                    setChoiceListener(PillChoiceListener(this@SubmitReviewActivity,
                        0
                    ))
                }
            }

            else -> {
                findViewById<View>(ViewIds.provider_relation_hired).setOnClickListener(ActionClickListener(this, 3))
                findViewById<View>(ViewIds.provider_relation_interviewed)
                    .setOnClickListener(ActionClickListener(this, 4))
                findViewById<View>(ViewIds.provider_relation_other).setOnClickListener(ActionClickListener(this, 5))
            }
        }

        // The two layouts use different micro-attribute widget classes with different listener
        // types, so punctual, dependable and rehire are wired once per layout.
        if (isHoopla) {
            findViewById<HooplaViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_punctual_attr).apply {
                setMicroAttributeTitle(String.format(
                    getString(StringIds.write_a_review_provider_hoopla_punctual_title),
                    providerFirstName
                ))
                setOnMicroAttributeStateChangedListener(
                    MicroAttributeListener(this@SubmitReviewActivity,
                        2
                    )
                )
            }
            findViewById<HooplaViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_dependable_attr).apply {
                setMicroAttributeTitle(String.format(
                    getString(StringIds.write_a_review_provider_hoopla_dependable_title),
                    providerFirstName
                ))
                setOnMicroAttributeStateChangedListener(
                    MicroAttributeListener(this@SubmitReviewActivity,
                        3
                    )
                )
            }
        } else {
            findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_punctual_attr).apply {
                setMicroAttributeTitle(String.format(
                    getString(StringIds.write_a_review_provider_punctual_title),
                    providerFirstName
                ))
                setOnMicroAttributeStateChangedListener(
                    SelectionListener(this@SubmitReviewActivity,
                        2
                    )
                )
            }
            findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_dependable_attr).apply {
                setMicroAttributeTitle(String.format(
                    getString(StringIds.write_a_review_provider_dependable_title),
                    providerFirstName
                ))
                setOnMicroAttributeStateChangedListener(
                    SelectionListener(this@SubmitReviewActivity,
                        3
                    )
                )
            }
        }

        findViewById<TextView>(ViewIds.submit_review_provider_vertical_title).text =
            String.format(
                getString(StringIds.write_a_review_provider_vertical_selection_title),
                providerFirstName
            )

        if (isHoopla)
            findViewById<HooplaViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_rehire_attr).apply {
                setMicroAttributeTitle(String.format(
                    getString(StringIds.write_a_review_provider_rehire_selection_title),
                    providerFirstName
                ))
                setOnMicroAttributeStateChangedListener(
                    MicroAttributeListener(this@SubmitReviewActivity,
                        4
                    )
                )
            }
        else {
            findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_rehire_attr).apply {
                setMicroAttributeTitle(String.format(
                    getString(StringIds.write_a_review_provider_rehire_selection_title),
                    providerFirstName
                ))
                setOnMicroAttributeStateChangedListener(
                    SelectionListener(this@SubmitReviewActivity,
                        4
                    )
                )
            }
        }


        // Only providers with several services get a service picker; the list is rebuilt in
        // ServiceType declaration order, e.g. names [B, A] with enum order A, B give [A, B], names
        // matching no type are dropped, and the inner break adds each type at most once.
        if (serviceNames.size > 1) {
            val allServiceTypes = ServiceType.values()
            val serviceList = mutableListOf<String>()
            // Keep the provider's services in service type order
            for (type in allServiceTypes) {
                for (service in serviceNames) {
                    if (type.value == service) {
                        serviceList.add(service)
                        break
                    }
                }
            }

            when (isHoopla) {
                true -> {
                    findViewById<SelectionPillsLayout>(ViewIds.submit_review_service_flow_layout).apply {
                        setItems(
                            serviceList.map {
                                FilterChipItem(
                                    it,
                                    it
                                )
                            }
                        )
                        setChoiceListener(PillChoiceListener(this@SubmitReviewActivity,
                            1
                        ))
                    }
                }

                else -> {
                    // Each service gets its own inflated item whose tag holds the service name,
                    // and every item shares the same kind of click listener.
                    val flowLayout = findViewById<View>(ViewIds.submit_review_service_flow_layout) as FlowLayout
                    serviceList.forEach { service ->
                        val view = LayoutInflater.from(this)
                            .inflate(LayoutIds.submit_review_service_item, null)
                        val serviceName = view.findViewById<TextView>(ViewIds.provider_service_item)
                        serviceName.text = service
                        serviceName.tag = service
                        serviceName.setOnClickListener(ActionClickListener(this, 6))
                        flowLayout.addView(
                            view
                        )
                    }
                }
            }
        } else {
            // Single service: it is selected already
            selectedServices.add(serviceNames[0])
        }
        if (!isHoopla) {
            submitReviewEditText.onFocusChangeListener = FocusChangeListener(this, 4)
            submitReviewEditText.setOnEditorActionListener(EditorActionListener(this, 2))
            submitReviewEditText.setOnKeyListener(KeyEventListener(this, 1))
            val filterArray =
                arrayOfNulls<InputFilter>(1)
            // Limits the review text to 600 characters.
            filterArray[0] = InputFilter.LengthFilter(600)
            submitReviewEditText.filters = filterArray
            submitReviewEditText.addTextChangedListener(reviewTextUpdate)
        }
        // Marked before the saved selections are restored, so the steps below run after all
        // listeners are in place.
        formPopulated = true

        // Restoring a saved relation first clears every selection, then marks the matching pill or
        // button and updates the dependent sections.
        providerRelation?.let {
            updateRelationSelection()
            val relationChips = findViewById<SelectionPillsLayout>(ViewIds.provider_relation_container)
            when (it) {
                ProviderRelation.WORKED_FOR_YOU -> {
                    if (isHoopla) {
                        relationChips.setSelectedItem(ProviderRelation.WORKED_FOR_YOU.value1)
                    } else {
                        findViewById<View>(ViewIds.provider_relation_hired).isSelected = true
                    }
                }
                ProviderRelation.INTERVIEWED_WITH_YOU -> {
                    if (isHoopla) {
                        relationChips.setSelectedItem(ProviderRelation.INTERVIEWED_WITH_YOU.value1)
                    } else {
                        findViewById<View>(ViewIds.provider_relation_interviewed).isSelected =
                            true
                    }
                }
                ProviderRelation.OTHER -> {
                    if (isHoopla) {
                        relationChips.setSelectedItem(ProviderRelation.OTHER.value1)
                    } else {
                        findViewById<View>(ViewIds.provider_relation_other).isSelected = true
                    }
                }
                else -> {}
            }

            updateRelationSection(providerRelation!!)
        }

        // Saved answers are mapped to widget states; a null answer maps to NONE, leaving the
        // question unanswered.
        if (isHoopla) {
            findViewById<HooplaViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_punctual_attr).setMicroAttributeState(
                answerToHoopla(
                    providerPunctual
                )
            )
            findViewById<HooplaViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_dependable_attr).setMicroAttributeState(
                answerToHoopla(
                    providerDependable
                )
            )
            findViewById<HooplaViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_rehire_attr).setMicroAttributeState(
                answerToHoopla(
                    wouldRehireProvider
                )
            )
        } else {
            findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_rehire_attr).setMicroAttributeState(
                answerToLegacy(
                    wouldRehireProvider
                )
            )
            findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_punctual_attr).setMicroAttributeState(
                answerToLegacy(
                    providerPunctual
                )
            )
            findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_dependable_attr).setMicroAttributeState(
                answerToLegacy(
                    providerDependable
                )
            )
        }

        // Final enable check once all saved values are applied.
        setSubmitEnabled(true)
    }

    /**
     * Shows the sections that fit the chosen relation: hired always shows the rehire question,
     * while interviewed and other only show the service question, and only when there is more than
     * one service.
     */
    fun updateRelationSection(relation: ProviderRelation) {
        val microAttributeContainer =
            findViewById<View>(ViewIds.submit_review_provider_microattribute_container)
        val verticalTitle = findViewById<TextView>(ViewIds.submit_review_provider_vertical_title)
        val verticalAttributeContainer =
            findViewById<View>(ViewIds.submit_review_provider_vertical_container)
        val rehireAttributeContainer =
            findViewById<View>(ViewIds.submit_review_provider_rehire_attr_container)


        // An open section is collapsed first; when expandView then runs on the same view, its
        // animation replaces the collapse.
        if (microAttributeContainer.visibility == View.VISIBLE) {
            collapseView(microAttributeContainer)
        }
        when (relation) {
            ProviderRelation.INTERVIEWED_WITH_YOU -> {
                if (serviceNames.size > 1) {
                    verticalTitle.text = String.format(
                        getString(StringIds.write_a_review_provider_interviewed_selection_title),
                        providerFirstName
                    )
                    verticalAttributeContainer.visibility = View.VISIBLE
                    rehireAttributeContainer.visibility = View.GONE
                    expandView(microAttributeContainer)
                }
            }
            // With one service the other relation shows nothing more, and the section is collapsed
            // again if it is still visible.
            ProviderRelation.OTHER -> {
                if (serviceNames.size > 1) {
                    verticalTitle.text = String.format(
                        getString(if (isHoopla) StringIds.write_a_review_provider_hoopla_other_selection_title else StringIds.write_a_review_provider_other_selection_title),
                        providerFirstName
                    )
                    verticalAttributeContainer.visibility = View.VISIBLE
                    rehireAttributeContainer.visibility = View.GONE
                    expandView(microAttributeContainer)
                    return
                }
                if (microAttributeContainer.visibility == View.VISIBLE) {
                    collapseView(microAttributeContainer)
                }
            }
            // Hired always expands the section and shows rehire; the service title and container
            // are only shown when there are several services.
            ProviderRelation.WORKED_FOR_YOU -> {
                if (serviceNames.size > 1) {
                    verticalTitle.text = String.format(
                        getString(StringIds.write_a_review_provider_vertical_selection_title),
                        providerFirstName
                    )
                    verticalAttributeContainer.visibility = View.VISIBLE
                }
                rehireAttributeContainer.visibility = View.VISIBLE
                expandView(microAttributeContainer)
            }
            else -> {}
        }
    }

    /**
     * Clears the relation selection of whichever layout is in use, before one choice is marked
     * again.
     */
    fun updateRelationSelection() {
        if (isHoopla)
            findViewById<SelectionPillsLayout>(ViewIds.provider_relation_container).clearSelection()
        else {
            findViewById<View>(ViewIds.provider_relation_hired).isSelected = false
            findViewById<View>(ViewIds.provider_relation_interviewed).isSelected = false
            findViewById<View>(ViewIds.provider_relation_other).isSelected = false
        }
    }

    /**
     * Animates from the current measured height to 0; the duration is 3 ms per dp, e.g. 300 px at
     * density 2.0 is 150 dp, giving 450 ms.
     */
    fun collapseView(v: View) {
        val targetHeight = v.measuredHeight
        val animation = HeightAnimation(v, targetHeight, 0)
        animation.duration =
            (targetHeight / v.context.resources.displayMetrics.density).toInt() * 3L
        animation.setAnimationListener(ActivityAnimationListener(this, 5))
        v.startAnimation(animation)
    }

    /**
     * && binds tighter than ||, so submit is off when the rating is 0, when no relation is set, or
     * when there are several services and none is selected; e.g. rating 4, relation set, 3
     * services, none chosen gives off. Only when none of these hold does the enable argument
     * decide.
     */
    fun setSubmitEnabled(enable: Boolean) {
        val view = findViewById<TextView>(ViewIds.review_submission_cta)
        if (providerRating == 0f || providerRelation == null || (serviceNames.size > 1) && selectedServices.size <= 0
        ) {
            view.isEnabled = false
        } else {
            view.isEnabled = enable
        }
    }

    /**
     * Legacy layout only: fades the form container in, then grows the edit text to fit at most 4
     * lines plus padding.
     */
    fun animateFormExpansion() {
        val reviewContainer =
            findViewById<ConstraintLayout>(ViewIds.submit_review_form_container)
        val mAnimatorSet = AnimatorSet()
        // The target height is min(lines, 4) times lineHeight, plus one more lineHeight, plus the
        // extra dimension when there are several lines; e.g. 6 lines at lineHeight 40 with extra
        // 20 give 160 + 40 + 20 = 220, and 1 line gives 80.
        val valueAnimator = ValueAnimator.ofInt(
            submitReviewEditText.measuredHeight, (submitReviewEditText.lineCount.coerceAtMost(4)
                    * submitReviewEditText.lineHeight
                    + if (submitReviewEditText.lineCount > 1) submitReviewEditText.lineHeight + resources.getDimensionPixelSize(
                DimenIds.write_a_review_edittext_extra_height
            ) else submitReviewEditText.lineHeight)
        )
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener(
            HeightUpdateListener(this, 0)
        )
        val alphaAnim = ObjectAnimator.ofFloat(reviewContainer, "alpha", 0f, 1f)
        alphaAnim.interpolator = AccelerateDecelerateInterpolator()
        // The fade plays to its end before the height change starts; setting the set's duration to
        // 600 gives each child 600 ms, so the whole run takes 1200 ms.
        mAnimatorSet.playSequentially(alphaAnim, valueAnimator)
        mAnimatorSet.duration = 600
        mAnimatorSet.addListener(
            AnimatorEndListener(
                this,
                reviewContainer, 0
            )
        )
        mAnimatorSet.start()
    }

    /**
     * Maps a Hoopla widget answer back to a SurveyAnswer; null or any other value becomes
     * UNSELECTED.
     */
    fun hooplaToAnswer(answer: HooplaAnswer?): SurveyAnswer {
        return when (answer) {
            HooplaAnswer.YES -> SurveyAnswer.YES
            HooplaAnswer.NO -> SurveyAnswer.NO
            else -> SurveyAnswer.UNSELECTED
        }
    }

    companion object {
        /**
         * The result code reported when the activity ends without setting another one.
         */
        const val DEFAULT_RESULT: Int = Activity.RESULT_CANCELED
        @JvmStatic
        fun legacyToAnswer(answer: MicroAttributeAnswer): SurveyAnswer {
            return when (answer) {
                MicroAttributeAnswer.YES -> SurveyAnswer.YES
                MicroAttributeAnswer.NO -> SurveyAnswer.NO
                else -> SurveyAnswer.UNSELECTED
            }
        }
        @JvmStatic
        fun answerToLegacy(answer: SurveyAnswer?): MicroAttributeAnswer {
            return when (answer) {
                SurveyAnswer.YES -> MicroAttributeAnswer.YES
                SurveyAnswer.NO -> MicroAttributeAnswer.NO
                else -> MicroAttributeAnswer.NONE
            }
        }

        @JvmStatic
        fun answerToHoopla(answer: SurveyAnswer?): HooplaAnswer {
            return when (answer) {
                SurveyAnswer.YES -> HooplaAnswer.YES
                SurveyAnswer.NO -> HooplaAnswer.NO
                else -> HooplaAnswer.NONE
            }
        }

        @JvmStatic
        fun expandView(v: View) {
            v.measure(
                View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = v.measuredHeight

            // The height is set to 1 before the view becomes visible, so it does not show at full
            // height for a frame before the animation starts.
            v.layoutParams.height = 1
            v.visibility = View.VISIBLE
            val a = HeightAnimation(v, targetHeight, 1)
            a.duration =
                (targetHeight / v.context.resources.displayMetrics.density).toInt() * 3L
            v.startAnimation(a)
            a.setAnimationListener(AnimationEndListener())

        }
    }
}

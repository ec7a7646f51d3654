/*
 * Shows the add/edit emergency contact form of the childcare BUC flow and passes user input to
 * EmergencyContactsViewModel. onCreate logs a screen-view event, applies the theme and reads a
 * BucInputObject from the intent. It then configures every input, pill group and checkbox through
 * init(), subscribes to five view-model LiveData streams, and only then hands the input object to
 * the view model. Listener and observer behaviour sits in shared classes (BucClickListener,
 * BucChoiceListener, BucCheckedChangeListener, BucObserverFactory), each built with this activity
 * plus an index that tells it which control or stream it serves.
 */
package com.drarivia.enterprisebenefits.features.buc

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import com.drarivia.common.ui.TextInputWatcher
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EmergencyContactsViewModel
import com.drarivia.patternlib.hoopla.HooplaCheckBox
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import g.HashUtil
import g.parcelableExtra as getSafeObject
import fi.LiveDataObserver
import ad.RelationshipType
import screens.BucBaseActivity
import screens.BucCheckedChangeListener
import screens.BucChoiceListener
import screens.BucClickListener
import screens.BucObserverFactory
import screens.BucViewModelFactory
import o9.ThemeApplier
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ChoiceItem as FilterChipItem
import com.drarivia.android.careview.R.string as StringIds
import com.drarivia.android.careview.R.id as ViewIds

class EmergencyContactsActivity : BucBaseActivity() {
    private val themeApplier = ThemeApplier(this, 8)

    /**
     * Stays null when the intent carries no BucInputObject; onCreate then passes a fresh default
     * BucInputObject to the view model instead.
     */
    private var inputObject: BucInputObject? = null

    /**
     * Built through BucViewModelFactory bound to this activity; the viewModels delegate keeps the
     * same instance across configuration changes, so setInitData is called on it again each time
     * the activity is recreated.
     */
    val viewModel by viewModels<EmergencyContactsViewModel>(
        factoryProducer = BucViewModelFactory(this),
    )

    /**
     * Each view below is looked up on first access rather than at construction, so none of them
     * may be read before the layout is in place.
     */
    private val contactNameInput by lazy { findViewById<CareTextInput>(ViewIds.inputContactName) }
    private val headerLabel by lazy { findViewById<TextView>(ViewIds.tvFormHeader) }
    private val saveButton by lazy { findViewById<Button>(ViewIds.btnSave) }
    private val errorLabelPrimary by lazy { findViewById<TextView>(ViewIds.tvPrimaryError) }
    private val errorLabelSecondary by lazy { findViewById<TextView>(ViewIds.tvSecondaryError) }

    private val relationshipPills by lazy { findViewById<SelectionPillsLayout>(ViewIds.pillsRelationship) }
    private val dependentPills by lazy { findViewById<SelectionPillsLayout>(ViewIds.pillsDependent) }
    private val primaryCheckBox by lazy { findViewById<HooplaCheckBox>(ViewIds.checkboxPrimary) }
    private val tertiaryPills by lazy { findViewById<SelectionPillsLayout>(ViewIds.pillsTertiary) }
    private val secondaryCheckBox by lazy { findViewById<HooplaCheckBox>(ViewIds.checkboxSecondary) }

    /**
     * Input names do not follow their ids: secondTextInput is the primary phone, thirdTextInput
     * the email, fourthTextInput the last name, fifthTextInput the secondary phone, sixthTextInput
     * the tertiary phone and seventhTextInput the middle name.
     */
    val firstTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputFirstName) }
    private val secondTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputPrimaryPhone) }
    private val thirdTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputEmail) }
    private val fourthTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputLastName) }
    private val fifthTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputSecondaryPhone) }
    val sixthTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputTertiaryPhone) }
    private val titleView by lazy { findViewById<TextView>(ViewIds.tvTitle) }
    private val subtitleView by lazy { findViewById<TextView>(ViewIds.tvSubtitle) }
    private val cancelButton by lazy { findViewById<Button>(ViewIds.btnCancel) }
    private val descriptionView by lazy { findViewById<TextView>(ViewIds.tvDescription) }
    private val footerView by lazy { findViewById<TextView>(ViewIds.tvFooter) }
    private val emptyStateView by lazy { findViewById<TextView>(ViewIds.tvEmptyState) }
    private val progressView by lazy { findViewById<ProgressBar>(ViewIds.progressBuc) }
    val seventhTextInput by lazy { findViewById<CareTextInput>(ViewIds.inputMiddleName) }
    private val helpLink by lazy { findViewById<TextView>(ViewIds.tvHelpLink) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so a recreated activity, for example after rotation, reports the
        // screen view again.
        AnalyticsTracker.getInstance().trackEvent(
            "Screen Viewed",
            HashUtil.stringMapOf(
                "screen_name", "BUC add/edit emergency contact",
                "user_flow", "Childcare BUC",
            ),
        )

        setTheme(BucThemes.HooplaTheme_TrustBackdrop)

        themeApplier.applyTo(this)

        inputObject = intent.getSafeObject<BucInputObject>()

        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.emergency_contacts_title)

        // Back, save and help-link clicks share BucClickListener and are told apart by the index:
        // 0 here, 1 for save, 2 for the help link.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(BucClickListener(this, 0))

        // init() runs before the observers are registered and before setInitData, so all inputs,
        // pill items and listeners are already set up when view-model data first reaches the
        // screen.
        init()

        registerLiveDataObservers()

        viewModel.setInitData(inputObject ?: BucInputObject())

        // The save listener is attached last, after the view model has received its initial data.
        saveButton.setOnClickListener(BucClickListener(this, 1))
    }


    /**
     * Returns a new list on every call with the same five choices in a fixed order, so the three
     * pill groups never share item objects; labels come from getString and follow the current
     * locale.
     */
    fun buildRelationshipOptions(): ArrayList<FilterChipItem> = arrayListOf(
        FilterChipItem(RelationshipType.PARENT.id, getString(RelationshipType.PARENT.labelResId)),
        FilterChipItem(RelationshipType.GRANDPARENT.id, getString(RelationshipType.GRANDPARENT.labelResId)),
        FilterChipItem(RelationshipType.RELATIVE.id, getString(RelationshipType.RELATIVE.labelResId)),
        FilterChipItem(RelationshipType.FRIEND.id, getString(RelationshipType.FRIEND.labelResId)),
        FilterChipItem(RelationshipType.OTHER.id, getString(RelationshipType.OTHER.labelResId)),
    )

    /**
     * INVISIBLE rather than GONE keeps the error labels' layout space, so showing an error later
     * does not shift the form.
     */
    fun init() {
        errorLabelSecondary.visibility = View.INVISIBLE
        errorLabelPrimary.visibility = View.INVISIBLE

        // Inputs use IME_ACTION_DONE (first name, middle name, tertiary phone) or IME_ACTION_NEXT
        // (primary phone, email, last name, secondary phone), which decides the action key the
        // keyboard shows for each field.
        firstTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        secondTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = InputType.TYPE_CLASS_PHONE
        }

        thirdTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        seventhTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        fourthTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }

        fifthTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = InputType.TYPE_CLASS_PHONE
        }

        sixthTextInput.getTextInputEditText().apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // Each field gets its own TextInputWatcher built with this activity and that field, so a
        // single watcher class can tell which input changed.
        firstTextInput.addTextWatcher(TextInputWatcher(this, firstTextInput))
        secondTextInput.addTextWatcher(TextInputWatcher(this, secondTextInput))
        thirdTextInput.addTextWatcher(TextInputWatcher(this, thirdTextInput))
        seventhTextInput.addTextWatcher(TextInputWatcher(this, seventhTextInput))
        fourthTextInput.addTextWatcher(TextInputWatcher(this, fourthTextInput))
        fifthTextInput.addTextWatcher(TextInputWatcher(this, fifthTextInput))
        sixthTextInput.addTextWatcher(TextInputWatcher(this, sixthTextInput))

        // Setup pill listeners (single impl for all groups)
        relationshipPills.setChoiceListener(BucChoiceListener(this, 0))
        // Indexes 0, 1 and 2 tell the shared BucChoiceListener which pill group fired.
        dependentPills.setChoiceListener(BucChoiceListener(this, 1))
        tertiaryPills.setChoiceListener(BucChoiceListener(this, 2))

        // Add relationship pills with single-choice mode (mutually exclusive)
        relationshipPills.apply {
            // All three groups are filled from buildRelationshipOptions(), so they offer the same
            // five choices in the same order.
            isSingleChoiceMode = true
            setItems(buildRelationshipOptions())
        }
        dependentPills.apply {
            isSingleChoiceMode = true
            setItems(buildRelationshipOptions())
        }
        // Both checkboxes are cleared before their change listeners are attached at the end of
        // init(), so this reset does not trigger BucCheckedChangeListener.
        primaryCheckBox.setChecked(false)
        tertiaryPills.apply {
            isSingleChoiceMode = true
            setItems(buildRelationshipOptions())
        }
        secondaryCheckBox.setChecked(false)
        helpLink.setOnClickListener(BucClickListener(this, 2))
        primaryCheckBox.setOnCheckedChangeListener(BucCheckedChangeListener(this, 0))
        secondaryCheckBox.setOnCheckedChangeListener(BucCheckedChangeListener(this, 1))
    }

    private fun registerLiveDataObservers() {
        // Each stream gets a LiveDataObserver wrapping BucObserverFactory with its own index, 0 to
        // 4 for saved, submit-enabled, loading, error and contacts; observers are bound to this
        // activity's lifecycle and stop receiving updates once it is destroyed.
        viewModel.isSavedLiveDataView.observe(this, LiveDataObserver(BucObserverFactory(this, 0), 6))

        viewModel.isSubmitEnabledLiveDataView.observe(this, LiveDataObserver(BucObserverFactory(this, 1), 6))

        viewModel.isLoadingLiveDataView.observe(this, LiveDataObserver(BucObserverFactory(this, 2), 6))

        viewModel.errorLiveDataView.observe(this, LiveDataObserver(BucObserverFactory(this, 3), 6))

        viewModel.contactsLiveDataView.observe(this, LiveDataObserver(BucObserverFactory(this, 4), 6))

    }

    companion object
}

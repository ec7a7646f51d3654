/*
 * Lets a pet-care provider edit years of experience, animals handled and pet-care services in a
 * bottom sheet, saves through a view model, and hands the edits back to the caller. The secondary
 * constructor seeds the working state, and setupViews builds a ruler slider and two groups of
 * toggle chips that write into that state. Save sends the profile and the selected services to the
 * view model. Its loading, error and saved streams drive a progress dialog, an error dialog and,
 * on success, dismissal with a Result posted to mResultLiveData; Close dismisses without posting
 * one.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.res.StringResources as BaseStringIds
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import care.model.PetServiceType as PetCareAttribute
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import app.ui.resources.ColorIds as ServiceColorIds
import app.resources.StringResources as ServiceStringIds
import flow.FlowLayoutParams as ChipLayoutParams
import member.LayoutIds
import member.ViewIds
import app.ui.util.SpacingConstants as Spacing
import org.apmem.tools.layouts.FlowLayout
import app.attribute.result.RequestQueue as ProfileDataSource
import repositories.ServiceRepository as ProfileRepository
import app.ruler.SliderListener as OnValueChangedListener
import ii.BottomSheetPopOver
import app.ui.resources.ColorIds as BrandColorIds
import ii.LiveDataEvent
import viewmodel.ExperienceViewModel
import viewmodel.ExperienceViewModelFactory

class PCExperiencePopover() : BottomSheetPopOver() {

    /**
     * These lateinit fields are set only by the secondary constructor, and setupViews and Save
     * read them, so they must be set that way before the view is set up.
     */
    private lateinit var profile: ProviderProfile
    /**
     * Starts as the caller's value, then follows the slider; it reaches the caller only through
     * Result.
     */
    private var yearsOfExperience: Int = 0
    private lateinit var animals: List<String>
    private lateinit var values: List<PetCareAttribute>
    private lateinit var selectedAnimals: MutableList<String>
    private lateinit var selectedValues: MutableList<PetCareAttribute>

    constructor(
            profile: ProviderProfile,
            yearsOfExperience: Int,
            animals: List<String>,
            selectedAnimals: MutableList<String>,
            values: List<PetCareAttribute>,
            selectedValues: MutableList<PetCareAttribute>) : this() {
        this.profile = profile
        this.yearsOfExperience = yearsOfExperience
        this.animals = animals
        this.values = values
        // The animals are copied, so chip toggles reach the caller's list only through the saved
        // result; the services list is stored as given, so its toggles change the caller's list.
        this.selectedAnimals = selectedAnimals.toMutableList()
        this.selectedValues = selectedValues
    }

    /**
     * Built on first use, so the repository and its data source are created once per popover
     * instance.
     */
    private val mFactory by lazy {
        ExperienceViewModelFactory(ProfileRepository(ProfileDataSource()))
    }

    /**
     * Scoped to this fragment, so the view model lives in this popover's own ViewModelStore.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, mFactory).get(ExperienceViewModel::class.java)
    }

    /**
     * Receives one Result after each successful save; callers observe it to apply the edits.
     */
    internal val mResultLiveData: LiveDataEvent<Result> = LiveDataEvent()


    /**
     * Inflating with a null root means the layout root's own layout parameters are not resolved
     * against a parent here.
     */
    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View =
        layoutInflater.inflate(LayoutIds.pc_experience_popover, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated popover is dismissed instead of restored
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(rootView: View) {
        val rulerSlider = rootView.findViewById<RulerSlider>(ViewIds.rulerSlider)
        val exprCloseIcon = rootView.findViewById<ImageView>(ViewIds.exprCloseIcon)
        val animalsAttributes = rootView.findViewById<FlowLayout>(ViewIds.animalsAttributes)
        val attributes = rootView.findViewById<FlowLayout>(ViewIds.attributes)
        val exprCTA = rootView.findViewById<Button>(ViewIds.exprCTA)

        // Loading true shows the activity's dialog fragment, and false resets it.
        mViewModel.loading.observe(this,
                Observer<Boolean> { careActivityLoadingListener(it) })

        mViewModel.errorMessage.observe(this, Observer<String?> {
            showErrorDialog(it)
        })

        // Any saved emission, whatever its value, dismisses the popover and posts the result.
        mViewModel.saved.observe(this, Observer<Boolean> { deliverResult(false) })

        exprCloseIcon.setOnClickListener { onCloseClicked(it) }

        exprCTA.setOnClickListener { onSaveClicked(it) }

        // Slider changes overwrite yearsOfExperience at once, but nothing leaves the popover until
        // a save succeeds.
        rulerSlider.setValue(yearsOfExperience)

        rulerSlider.setOnValueChangedListener(object : OnValueChangedListener {
            override fun updateAttribute(value: Int) {
                yearsOfExperience = value
            }
        })

        // One chip per animal name, selected when the name is in selectedAnimals, with white text
        // when selected and navy otherwise; if context is null, the text keeps the layout's color.
        animals.forEach { item ->
            val animalView = LayoutInflater.from(rootView.context)
                    .inflate(LayoutIds.attribute_popover_item, null, false) as TextView
            animalView.text = item
            animalView.isSelected = selectedAnimals.contains(item)

            if (animalView.isSelected) {
                context?.let {
                    animalView.setTextColor(ContextCompat.getColor(it, ServiceColorIds.white))
                }

            } else {
                context?.let {
                    animalView.setTextColor(ContextCompat.getColor(it, BrandColorIds.brand_navy_900))
                }
            }

            animalView.setOnClickListener { onAnimalChipClicked(animalView, it) }

            // Medium spacing above and to the right of each chip separates chips both within a row
            // and between wrapped rows.
            val lp = ChipLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)

            lp.topMargin = Spacing.spacingMedium
            lp.bottomMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = Spacing.spacingMedium
            animalsAttributes.addView(animalView, lp)
        }


        // Services with an empty label get no chip and cannot be toggled, but one already in
        // selectedValues stays there and is saved.
        values.forEach { item ->
            val attributeView = LayoutInflater.from(rootView.context)
                    .inflate(LayoutIds.attribute_popover_item, null, false) as TextView
            if (TextUtils.isEmpty(item.label())) {
                return@forEach
            }
            attributeView.text = item.label()
            // Selection here uses PetCareAttribute equality, while clicks map the label back with
            // fromLabel, so each label must lead back to the same value.
            attributeView.isSelected = selectedValues.contains(item)

            if (attributeView.isSelected) {
                context?.let {
                    attributeView.setTextColor(ContextCompat.getColor(it, ServiceColorIds.white))
                }
            } else {
                context?.let {
                    attributeView.setTextColor(ContextCompat.getColor(it, BrandColorIds.brand_navy_900))
                }
            }

            attributeView.setOnClickListener { onValueChipClicked(attributeView, it) }

            val layoutParams = ChipLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = Spacing.spacingMedium
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = Spacing.spacingMedium
            attributes.addView(attributeView, layoutParams)
        }
    }

    /**
     * The popover is dismissed first, then the Result gets fresh copies of the working lists, so
     * later changes to those lists do not alter a delivered Result.
     */
    private fun deliverResult(isSaved: Boolean) {
        dismiss()
        val result = Result()
        result.yearsOfExperience = yearsOfExperience
        result.selectedAnimals.clear()
        result.selectedAnimals.addAll(selectedAnimals)
        result.selectedValues.clear()
        result.selectedValues.addAll(selectedValues)
        mResultLiveData.setValue(result)
    }

    private fun careActivityLoadingListener(isLoading: Boolean) {
        if (isLoading) {
            (activity as BaseActivity).showDialogFragment()
        } else {
            (activity as BaseActivity).resetDialogFragment()
        }
    }

    /**
     * Holds the edits delivered to the caller; its lists start empty and deliverResult fills them.
     */
    inner class Result {
        var yearsOfExperience: Int = 0
        var selectedAnimals: MutableList<String> = arrayListOf()
        var selectedValues: MutableList<PetCareAttribute> = arrayListOf()
    }

    companion object {

        /**
         * Toggles an animal chip by its text: deselecting removes the first matching name and
         * turns the text navy, while selecting appends the name and turns it white. These
         * companion helpers are extension functions declared inside the class, so they reach the
         * popover's private fields.
         */
        private fun PCExperiencePopover.onAnimalChipClicked(animalView: TextView, v: View) {
            val item = animalView.text.toString()
            if (animalView.isSelected) {
                animalView.isSelected = false
                context?.let {
                    animalView.setTextColor(ContextCompat.getColor(it, BrandColorIds.brand_navy_900))
                }
                selectedAnimals.remove(item)
            } else {
                animalView.isSelected = true
                context?.let {
                    animalView.setTextColor(ContextCompat.getColor(it, ServiceColorIds.white))
                }
                selectedAnimals.add(item)
            }
        }

        /**
         * Works like the animal toggle, but the chip text is turned back into a PetCareAttribute
         * with fromLabel before it is removed from or added to selectedValues, which is the
         * caller's own list.
         */
        private fun PCExperiencePopover.onValueChipClicked(animalView: TextView, v: View) {
            val value = PetCareAttribute.fromLabel(animalView.text.toString())
            if (animalView.isSelected) {
                animalView.isSelected = false
                context?.let {
                    animalView.setTextColor(ContextCompat.getColor(it, BrandColorIds.brand_navy_900))
                }
                selectedValues.remove(value)
            } else {
                animalView.isSelected = true
                context?.let {
                    animalView.setTextColor(ContextCompat.getColor(it, ServiceColorIds.white))
                }
                selectedValues.add(value)
            }
        }

        /**
         * No Result is posted, but service toggles already made remain in the caller's list
         * because that list is shared.
         */
        private fun PCExperiencePopover.onCloseClicked(v: View) {
            dismiss()
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience",
                    ServiceType.PET_CARE.analyticsValue(), "Icon", "Exit")
        }

        private fun PCExperiencePopover.onSaveClicked(v: View) {
            // The match is exact and case-sensitive: with Cats and Dogs selected, animalType is
            // dog; with only Cats, or nothing selected, it is all.
            if (selectedAnimals.contains("Dogs")) {
                mViewModel.animalType = "dog"
            } else {
                mViewModel.animalType = "all"
            }
            // Only the profile, the selected services and the activity's default request group are
            // passed; years and animals go back to the caller only in the Result after saved
            // fires.
            mViewModel.saveExperience(this, profile, selectedValues,
                    (activity as BaseActivity).defaultCareRequestGroup())
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience",
                    ServiceType.PET_CARE.analyticsValue(), "Button", "Save")
        }

        private fun PCExperiencePopover.showErrorDialog(errorMessage: String?) {
            // A null message shows nothing; otherwise a dialog whose OK button closes it is shown
            // through this popover's child fragment manager.
            if (errorMessage != null) {
                val dialog = HooplaNotificationDialog()
                dialog.setTitle(getString(ServiceStringIds.error))
                dialog.setMessage(errorMessage)
                dialog.setPositiveButton(getString(BaseStringIds.ok), View.OnClickListener { dialog.dismiss() })
                dialog.show(childFragmentManager, "Error")
            }
        }

    }
}

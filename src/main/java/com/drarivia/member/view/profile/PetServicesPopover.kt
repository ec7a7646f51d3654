/*
 * Shows pet service options as selectable chips in a bottom sheet and submits the chosen set
 * through a view model. The secondary constructor fills the lateinit fields that setupViews later
 * reads. setupViews wires the view-model observers and click handlers to companion functions that
 * take the popover as an argument. Each toggle edits selectedValues in place, and submit passes
 * that list, the profile, the pet type and the host's default request group to the view model.
 * When selectionDone emits, the popover closes and publishes selectedValues on resultLiveData, and
 * the host activity is cast to BaseActivity throughout.
 */
package com.drarivia.member.view.profile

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
import com.drarivia.common.ui.HooplaNotificationDialog
import care.model.PetServiceType as ProfileAttribute
import care.model.ProviderProfile
import app.base.BaseActivity
import viewmodels.PetServicesViewModel
import viewmodels.PetServicesViewModelFactory
import ii.BottomSheetPopOver
import ii.LiveDataEvent
import app.ui.resources.ColorIds as ThemeColorIds
import org.apmem.tools.layouts.FlowLayout
import member.LayoutIds
import member.ViewIds
import app.ui.resources.ColorIds
import app.resources.StringResources as ServiceStringIds
import app.res.StringResources as StringIds
import app.attribute.result.RequestQueue as ApiClient
import repositories.ServiceRepository
import app.ui.util.SpacingConstants as Dimens
import flow.FlowLayoutParams

class PetServicesPopover() : BottomSheetPopOver() {

    private lateinit var values : List<ProfileAttribute>
    /**
     * Holds the same list object the caller passed in, so toggles here also change the caller's
     * list.
     */
    private lateinit var selectedValues : MutableList<ProfileAttribute>
    private lateinit var title : String
    private lateinit var petType : String
    /**
     * Callers observe this for the final selection, which is set only from onSelectionResult.
     */
    internal val resultLiveData = LiveDataEvent<List<ProfileAttribute>>()
    private lateinit var profile : ProviderProfile

    private val mFactory by lazy {  PetServicesViewModelFactory(ServiceRepository(ApiClient())) }
    /**
     * Created lazily with this popover as owner, so the first access in setupViews builds both the
     * factory and the view model.
     */
    private val mViewModel by lazy { ViewModelProvider(this, mFactory).get(PetServicesViewModel::class.java) }

    /**
     * This constructor is the only path that fills the lateinit fields; an instance built with the
     * no-argument constructor throws on first access to any of them.
     */
    constructor(title : String, profile : ProviderProfile,
                petType : String, values: List<ProfileAttribute>,
                selectedValues : MutableList<ProfileAttribute>): this() {
        this.title = title
        this.profile = profile
        this.petType = petType
        this.values = values
        this.selectedValues = selectedValues
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.attributes_popover, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored popover has lost its arguments, so it is closed instead
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(view: View) {
        val header = view.findViewById(ViewIds.attrHeader) as TextView
        val closeIcon = view.findViewById(ViewIds.attrCloseIcon) as ImageView
        val attributesLayout = view.findViewById(ViewIds.attributes) as FlowLayout
        val button = view.findViewById(ViewIds.attrCTA) as Button

        header.text = title

        //Setup observers
        mViewModel.isLoading.observe(this, Observer { isLoading -> onLoadingChanged(this, isLoading) })
        mViewModel.errorMessage.observe(this, Observer { message -> showError(this, message) })
        mViewModel.selectionDone.observe(this, Observer { done -> onSelectionResult(this, done) })

        // setup on click listener
        closeIcon.setOnClickListener { onCloseClicked(this, it) }
        button.setOnClickListener{ onSubmitClicked(this, it) }
        // inflate attributes
        for (attribute in values) {
            val attributeView = LayoutInflater.from(view.context).inflate(LayoutIds.attribute_popover_item, null, false) as TextView
            // Options with an empty display name get no chip, so they cannot be toggled here, but
            // any already in selectedValues remain in it.
            if (TextUtils.isEmpty(attribute.displayName())) continue
            // The tag keeps the option's value string so toggleValueSelection can rebuild the
            // option with fromValue.
            attributeView.tag = attribute.value()
            attributeView.text = attribute.displayName()
            // The initial highlight depends on the option type's equality in contains; selected
            // chips get white text and unselected ones navy.
            attributeView.isSelected = selectedValues.contains(attribute)
            if (attributeView.isSelected) {
                // If the fragment has no context the colour is left unchanged.
                context?.let { attributeView.setTextColor(ContextCompat.getColor(it, ColorIds.white)) }
            } else {
                context?.let {  attributeView.setTextColor(ContextCompat.getColor(it, ThemeColorIds.brand_navy_900)) }
            }
            attributeView.setOnClickListener {
                toggleValueSelection(attributeView, this , it)
            }

            // The top and right margins of spacingMedium space chips apart within a row and
            // between wrapped rows, while the left and bottom margins stay zero.
            val lp = FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = Dimens.spacingMedium
            lp.bottomMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = Dimens.spacingMedium

            attributesLayout.addView(attributeView, lp)
        }
    }

    companion object {
        private fun toggleValueSelection(attributeView : TextView, petServicesPopover: PetServicesPopover, it : View) {
            //get a reference to the view
            val view : TextView = attributeView
                val child = ProfileAttribute.fromValue(view.tag.toString())
                // The view's isSelected flag decides the direction, and the flag, the text colour
                // and list membership change together so they stay in step; a chip is only added
                // when not selected, so this path adds no duplicates.
                if (view.isSelected) {
                    view.isSelected = false
                    petServicesPopover.context?.let {  view.setTextColor(ContextCompat.getColor(it, ThemeColorIds.brand_navy_900)) }
                    petServicesPopover.selectedValues.remove(child)
                } else {
                    view.isSelected = true
                    petServicesPopover.context?.let { view.setTextColor(ContextCompat.getColor(it, ColorIds.white)) }
                    petServicesPopover.selectedValues.add(child)
                }
        }
        // Private functions that refer to the popover
        private fun showError(popover: PetServicesPopover, message: String?) {
            // Null messages are ignored, so only real errors open the dialog.
            if (message != null) {
                val hooplaNotificationDialog = HooplaNotificationDialog()
                hooplaNotificationDialog.setTitle(popover.getString(ServiceStringIds.error))
                hooplaNotificationDialog.setMessage(message)
                hooplaNotificationDialog.setButton(popover.getString(StringIds.ok)) { v -> hooplaNotificationDialog.dismiss() }
                hooplaNotificationDialog.show(popover.childFragmentManager, "Error")
            }
        }

        private fun onLoadingChanged(popover: PetServicesPopover, isLoading: Boolean) {
            // The cast throws if the host activity is not a BaseActivity.
            if (isLoading) (popover.activity as BaseActivity).showDialogFragment()
            else (popover.activity as BaseActivity).resetDialogFragment()
        }

        private fun onSelectionResult(popover: PetServicesPopover, done: Boolean) {
            // Dismisses before publishing, and observers receive the same list instance that the
            // toggles edited.
            popover.dismiss()
            popover.resultLiveData.setValue(popover.selectedValues)
        }

        private fun onCloseClicked(popover: PetServicesPopover, view: View) {
            popover.dismiss()
        }

        private fun onSubmitClicked(popover: PetServicesPopover, view: View) {
            // The pet type goes to the view model as a property instead of a submit argument.
            popover.mViewModel.petType = popover.petType
            // The popover learns the outcome only through the isLoading, errorMessage and
            // selectionDone observers registered in setupViews.
            popover.mViewModel.submit(popover, popover.profile,
                popover.selectedValues, (popover.activity as BaseActivity)
                .defaultCareRequestGroup())
        }
    }
}

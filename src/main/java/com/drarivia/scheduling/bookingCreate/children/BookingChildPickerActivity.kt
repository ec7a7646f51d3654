/*
 * Lets the user pick or edit children for a booking and returns the selection to the calling
 * activity. onCreate builds the presenter from the component's dependencies, seeds the view model
 * from the intent payload and shows either the editor or the selection fragment. The view model's
 * factory is the presenter, so the presenter must be assigned before the view model is first read.
 * The screen finishes with the selected children when loadState emits, or through onBackPressed,
 * which chooses between popping a fragment, cancelling with code 100 and returning the selection.
 */
package com.drarivia.scheduling.bookingCreate.children

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import bc.PickerRepository
import com.drarivia.scheduling.R
import app.base.BaseActivity
import dn.ChildPickerPresenter
import dn.ChildPickerViewModel
import fn.ChildEditorFragment
import hn.ChildSelectionFragment
import jw.TypesUtil
import oq.ChildPickerComponentBuilder
import tn.ErrorDialogs
import un.ChildPickerComponent
import vn.PickerUseCase

class BookingChildPickerActivity : BaseActivity() {

    /**
     * Null when the "payload" extra is missing or is not a ChildPickerPayload.
     */
    private val payloadLazy: ChildPickerPayload? by lazy {
        IntentCompat.getParcelableExtra(intent, "payload", ChildPickerPayload::class.java)
    }
    fun getPayload() = payloadLazy

    private val componentLazy: ChildPickerComponent by lazy {
        ChildPickerComponent()
    }

    /**
     * The factory lambda reads presenter when the view model is first accessed, which happens only
     * after onCreate has assigned it.
     */
    private val viewModel: ChildPickerViewModel by viewModels { presenter }
    @JvmName("pickerViewModel") fun getViewModel() = viewModel

    lateinit var presenter: ChildPickerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = componentLazy
        // The cast throws if the provider is not a ChildPickerComponentBuilder.
        val dependencies = (component.parentComponent.dependenciesProvider as ChildPickerComponentBuilder).build()
        TypesUtil.validate(dependencies)
        val useCase = PickerUseCase(PickerRepository(dependencies))
        presenter = ChildPickerPresenter(useCase)

        setContentView(R.layout.activity_booking_child_picker)


        hideActionBar()
        showHooplaTitle(true)
        setHooplaBackPressListener { onBackPressed() }
        // Keeps the soft keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // This screen does not have functionality without the payload
        val payload = getPayload()
        // When this branch returns, no fragment is added and no loadState observer is registered.
        if (payload == null){
            ErrorDialogs.showError(this, "Unknown error occurred", true)
            return
        }

        // Setup the model given the intent
        getViewModel().payload = payload
        // Only pickerMode 102 selects single editing; a payload built with the three-argument
        // constructor carries 101, so it gets false here.
        getViewModel().isEditingSingle = payload.pickerMode == 102
        // An empty initial selection sends the user straight to the editor.
        getViewModel().hasNoInitialChildren = payload.selection.isEmpty()
        getViewModel().children.addAll(payload.selection)

        // Any emission, whatever its value, tries to finish with the current selection; LiveData
        // also delivers a value that is already set when observing starts.
        getViewModel().loadState.observe(this) {
            finishWithSelection()
        }

        val fm = this@BookingChildPickerActivity.supportFragmentManager
        fm.commit {
            replace(R.id.fragmentContainer,
                if (getViewModel().hasNoInitialChildren || getViewModel().isEditingSingle){
                    setHooplaTitle(R.string.rtb_child_editor_title)
                    ChildEditorFragment()
                } else{
                    ChildSelectionFragment()
                })
        }

    }

    /**
     * Does nothing while selectedChildren has no value, so the screen stays open; otherwise the
     * list is returned as an array.
     */
    fun finishWithSelection(){
        // Pass the selected children back to the caller
        getViewModel().selectedChildren.value?.let { selected ->
            val data = Intent()
            data.putExtra("result_selected_children", selected.toTypedArray())
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        // True only when the caller passed no children, nothing needs saving and exactly one
        // fragment is on the back stack.
        val justChangedMind: Boolean = getPayload()?.selection.isNullOrEmpty()
                && getViewModel().isSaveRequired.not()
                && supportFragmentManager.backStackEntryCount == 1

        // Single-edit mode always uses the default back behaviour.
        if (getViewModel().isEditingSingle){
            super.onBackPressed()
        } else
        if (supportFragmentManager.backStackEntryCount != 0
            || getViewModel().isSaveRequired.not()){
            if (justChangedMind){
                // Leave without returning a selection
                setResult(100)
                finish()
            } else if (supportFragmentManager.popBackStackImmediate().not()){
                super.onBackPressed()
            }
        } else{
            finishWithSelection()
        }
    }

    companion object {
        /** Opens the picker with its payload, as the classic booking confirmation does. */
        fun start(activity: android.app.Activity, payload: ChildPickerPayload, requestCode: Int) {
            activity.startActivityForResult(
                android.content.Intent(activity, BookingChildPickerActivity::class.java).putExtra("payload", payload), requestCode)
        }
    }
}

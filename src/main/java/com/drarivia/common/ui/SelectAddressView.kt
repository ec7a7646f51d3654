/*
 * Address search field that turns typed text into searches and picked suggestions into listener
 * calls. Each text change from the autocomplete input launches a lookup in the view's own scope
 * and refills addressList with the results. A picked suggestion arrives through the input's
 * textLiveData, which is observed with the nearest LifecycleOwner in the context chain, and goes
 * to onSelectionListener. setOnSelectionListener wraps an AddressSelectionListener that splits
 * that text into fields. Detaching from the window cancels running lookups.
 */
package com.drarivia.common.ui

import address.AddressProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.drarivia.common.R
import com.drarivia.patternlib.hoopla.textinput.AutoCompleteTextListener
import app.datemask.InputHolder
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * An address search field with autocomplete and a use-current-location action. The context must be
 * or wrap a LifecycleOwner, or the constructor throws.
 */
class SelectAddressView : LinearLayout {

    private val queryInput: CareAutoCompleteTextInput
    private val addressProvider: AddressProvider
    private val addressList: ArrayList<Any>
    var onSelectionListener: OnSelectionListener? = null

    // One scope serves all of this view's searches.
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        Companion.defaultStyle,
        0
    ) {
        addressProvider = AddressProvider(context)
        val layout = View.inflate(context, R.layout.select_address_view, this)
        addressList = ArrayList()
        queryInput = layout.findViewById(R.id.input_query)
        val useCurrentLocation: TextView = layout.findViewById(R.id.text_use_current)
        val textInputLayout = queryInput.textInputLayout
        // The custom end icon works as a clear button and shows only while the field holds text,
        // as set by the TextWatcher below.
        textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        textInputLayout.endIconDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_input_cancel_cross)
        textInputLayout.setEndIconTintList(
            ColorStateList.valueOf(context.getColor(R.color.floating_label_color)))
        textInputLayout.setEndIconOnClickListener {
            queryInput.textInputEditText.text?.clear()
        }
        queryInput.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                queryInput.textInputLayout.isEndIconVisible = !text.isNullOrEmpty()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }


        }
        )

        val noMatches = context.getString(R.string.location_no_match)
        queryInput.setNoMatchesString(noMatches)
        queryInput.textListener = object : AutoCompleteTextListener {
            override fun onTextChanged(value: String) {
                scope.launch {
                    addressList.clear()
                    addressList.addAll(addressProvider.findAddresses(value))
                }
            }
        }
        // Walks baseContext through the ContextWrapper layers, so a themed wrapper around a
        // LifecycleOwner activity still finds the activity; if no LifecycleOwner turns up, first
        // throws NoSuchElementException.
        queryInput.textLiveData.observe(
            generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is LifecycleOwner } as LifecycleOwner,
            Observer<InputHolder?> { acTextProperties: InputHolder? ->
                if (acTextProperties != null) {
                    onSelectionListener?.onSelected(acTextProperties)
                }
            }
        )
        useCurrentLocation.setOnClickListener {
            onSelectionListener?.onUseCurrentLocation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, so the scope stays live and lookups can launch again if
        // the view is reattached.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Tells listener of the suggestion picked, line by line (its first line as the name, the rest as the phone, the
     * whole as the address, with its ZIP code), and that it may be saved; and of a tap on use current location.
     */
    fun setOnSelectionListener(listener: AddressSelectionListener) {
        // Replaces any earlier listener; onSelectionListener can also be set directly with a raw
        // OnSelectionListener.
        onSelectionListener = object : OnSelectionListener {
            override fun onSelected(selection: InputHolder) {
                val address = selection.text ?: return
                // Splits at the first comma only. For "Home, 12 Main St, Springfield 62704" the
                // name is "Home" and the phone gets "12 Main St, Springfield 62704". With no
                // comma, onPhoneChanged is skipped.
                val lines = address.split(",", limit = 2).map { it.trim() }
                listener.onNameChanged(lines[0])
                lines.getOrNull(1)?.let { listener.onPhoneChanged(it) }
                listener.onAddressChanged(address)
                // Takes the last standalone five-digit group, so in that example "12" is ignored
                // and "62704" is the ZIP; with no such group, null is passed.
                listener.onZipCodeSelection(Regex("\\b\\d{5}\\b").findAll(address).lastOrNull()?.value)
                listener.enableSaveButton(true)
            }

            override fun onUseCurrentLocation() = listener.onCurrentLocation()
        }
    }

    fun setValue(value: String) {
        queryInput.setText(value)
    }


    companion object {
        /**
         * Passed as the defStyleAttr, with defStyleRes 0.
         */
        private const val defaultStyle = 0
    }
}

/*
 * A bottom sheet where the user searches for an address and confirms it as a bold summary before
 * saving. setupViews finds every view, hides the apt or suite input and disables save. Events from
 * the SelectAddressView update local variables that the listeners capture, refresh the summary and
 * go straight on to editorHelper. enableSaveButton swaps the search view for the summary, and save
 * sends the last name and phone again before it dismisses the sheet.
 */
package com.drarivia.scheduling.bookingCreate.hoopla

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.text.bold

import com.drarivia.common.ui.SelectAddressView
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

import ii.BottomSheetPopOver
import popover.R as PopoverR

import location.AddressSelectionListener

import addressinput.R as AddressInputR

import scheduling.R

class HooplaBookingEditLocation: BottomSheetPopOver() {

    private var dialogTitle: String? = null
    /**
     * Set from outside. While it is null, every forwarded event is dropped through the safe calls.
     */
    var editorHelper: AddressSelectionListener? = null

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.hoopla_booking_edit_location_popover, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when there are no arguments or the key is absent, and setupViews then shows
        // the default title.
        dialogTitle = arguments?.getString(ARG_DIALOG_TITLE)
    }

    override fun setupViews(view: View) {
        val title = view.findViewById<TextView>(R.id.edit_care_location_title)
        title.text = dialogTitle ?: title.resources.getString(R.string.verification_home_address)
        val aptOrSuiteInput = view.findViewById<CareTextInput>(R.id.set_apt_or_suite)
        val addressNotFound = view.findViewById<Group>(R.id.address_not_found)
        val saveBtn = view.findViewById<Button>(R.id.save_btn)
        val addressSection = view.findViewById<Group>(R.id.address_section)
        val selectLocation = view.findViewById<SelectAddressView>(R.id.select_location)
        val address = view.findViewById<TextView>(R.id.address)
        val addressEdit = view.findViewById<AppCompatImageView>(R.id.address_edit)
        val close = view.findViewById<ImageView>(R.id.close)

        val selectAddressText = selectLocation.findViewById<TextView>(AddressInputR.id.text_use_current)
        // This footer sits inside the query input. It is made visible again when the user returns
        // to the search.
        val mListView =  selectLocation.findViewById<CareAutoCompleteTextInput>(AddressInputR.id.input_query).findViewById<TextView>(PopoverR.id.footerView)

        // These locals are captured by the click and selection listeners, so they hold state for
        // this view only.
        var addressText = ""
        var selectedName: String? = null
        var selectedPhone: String? = null
        var address2 = ""

        aptOrSuiteInput.visibility = View.GONE
        // Only enableSaveButton turns save on, so the user cannot save until a selection has been
        // confirmed.
        saveBtn.isEnabled = false

        close.setOnClickListener {
            dismiss()
        }

        saveBtn.setOnClickListener {
            // Name and phone were already forwarded as they changed. Save sends them again, and a
            // value that was never set is skipped.
            selectedName?.let {editorHelper?.onNameChanged(it)}
            selectedPhone?.let {editorHelper?.onPhoneChanged(it)}
            dismiss()
        }

        // Switch back from the address summary to the address search
        addressEdit.setOnClickListener {
            addressSection.visibility = View.GONE
            selectAddressText.visibility = View.VISIBLE
            selectLocation.visibility = View.VISIBLE
            mListView.visibility = View.VISIBLE
        }

        // This is the common.ui listener type, which is not the location.AddressSelectionListener
        // used for editorHelper.
        selectLocation.setOnSelectionListener(object :
            com.drarivia.common.ui.AddressSelectionListener {
            override fun onCurrentLocation() {}
            override fun onZipCodeSelection(zipcode: String?) {}
            override fun onShowPopUpChanged() {}
            // Its text is kept for save, becomes the first summary line and is forwarded to the
            // helper as both name and address.
            override fun onNameChanged(name: String?) {
                name?.let {
                    selectedName = it
                    addressText = it
                    // The summary is replaced by the name alone, so any earlier phone line
                    // disappears until onPhoneChanged runs again.
                    address.text = SpannableStringBuilder().bold { append(addressText) }
                    editorHelper?.let { helper ->
                        helper.onNameChanged(name)
                        helper.onAddressChanged(addressText)
                    }
                }
            }

            override fun onPhoneChanged(phone: String?) {
                phone?.let {
                    selectedPhone = it
                    address2 = it
                    // For example, the name A followed by the phone B shows the summary as A on
                    // the first line and B on the second, both bold.
                    address.text = SpannableStringBuilder().bold { append("$addressText\n$address2") }
                    editorHelper?.onPhoneChanged(phone)
                }
            }

            override fun onAddressChanged(address: String?) {
                address?.let {
                    // The address is only forwarded. It never changes the summary or the saved
                    // values.
                    editorHelper?.onAddressChanged(it)
                }
            }

            override fun enableSaveButton(isEnabled: Boolean?) {
                selectLocation.visibility = View.GONE
                addressSection.visibility = View.VISIBLE
                // The summary is shown whatever the flag is. A null or false flag leaves save
                // disabled.
                saveBtn.isEnabled = isEnabled == true
            }
        })
    }

    companion object {
        /**
         * This is the argument key that onCreate reads the custom title from.
         */
        private const val ARG_DIALOG_TITLE = "dialog_title"
    }


}

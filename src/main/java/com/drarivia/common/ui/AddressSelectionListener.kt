package com.drarivia.common.ui

/**
 * Told by SelectAddressView of the address picked from its suggestions, line by line (its first line as the name,
 * the rest as the phone, the whole as the address), that it may be saved, and of a tap on use current location.
 */
interface AddressSelectionListener {
    fun onCurrentLocation()

    fun onZipCodeSelection(zipcode: String?)

    fun onShowPopUpChanged()

    fun onNameChanged(name: String?)

    fun onPhoneChanged(phone: String?)

    fun onAddressChanged(address: String?)

    fun enableSaveButton(isEnabled: Boolean?)
}

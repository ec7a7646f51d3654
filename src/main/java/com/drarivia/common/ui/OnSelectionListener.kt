package com.drarivia.common.ui

import app.datemask.InputHolder

/** Told by SelectAddressView of the address picked from its suggestions, or of a tap on use current location. */
interface OnSelectionListener {
    fun onSelected(selection: InputHolder)

    fun onUseCurrentLocation()
}

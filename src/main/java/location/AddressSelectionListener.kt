package location

/** Told of the care location's lines the member picks in the location sheet (HooplaBookingEditLocation). */
interface AddressSelectionListener {
    fun onNameChanged(name: String)

    fun onPhoneChanged(phone: String)

    fun onAddressChanged(address: String)
}

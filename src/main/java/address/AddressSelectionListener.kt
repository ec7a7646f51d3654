package address

import com.drarivia.scheduling.lead.data.AddressChunk

/** A screen told of the care address the member picks. */
interface AddressSelectionListener {
    fun onAddressSelected(addressChunk: AddressChunk)
}

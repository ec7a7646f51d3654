package app.common.data.network

import android.content.Context
import app.member.ServiceType
import network.CareRequestGroup
import widgets.AddressLookupCallback

/** A screen's look-up of a ZIP code on the server (lookup.ZipCodeLookup, util/cityStateZipByZip) for the kind of care. */
class ZipCodeLookup(private val context: Context) {
    fun lookUp(zipCode: String, serviceType: ServiceType?, group: CareRequestGroup, callback: AddressLookupCallback) {
        lookup.ZipCodeLookup.lookup(zipCode, group, callback)
    }
}

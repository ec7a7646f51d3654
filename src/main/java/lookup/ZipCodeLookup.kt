package lookup

import network.ApiRequest
import network.CareRequestGroup
import widgets.AddressLookupCallback
import widgets.TypedHolder

/** Looks a ZIP code up on the server (util/cityStateZipByZip); the callback hears its city and state. */
object ZipCodeLookup {
    @JvmStatic
    fun lookup(zipCode: String, group: CareRequestGroup, callback: AddressLookupCallback) {
        val request = ApiRequest("util/cityStateZipByZip", 1)
        request.addParam("zip", zipCode)
        request.send(group, TypedHolder(callback, 1))
    }
}

package kl

import androidx.lifecycle.MutableLiveData
import lookup.ZipCodeLookup
import network.CareRequestGroup
import widgets.AddressLookupCallback

/** The post-a-job form's server calls: a ZIP code's place (util/cityStateZipByZip), as "city, state", or null when unknown. */
class JobPostRepository {
    fun getZipLocations(group: CareRequestGroup, zip: String): MutableLiveData<Any> {
        val place = MutableLiveData<Any>()
        ZipCodeLookup.lookup(zip, group, AddressLookupCallback { status, city, state, _ ->
            place.value = if (status == app.attribute.result.ServerStatus.OK) "$city, $state" else null
        })
        return place
    }
}

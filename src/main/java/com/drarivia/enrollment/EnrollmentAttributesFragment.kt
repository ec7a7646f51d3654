package com.drarivia.enrollment

import androidx.lifecycle.MutableLiveData
import app.attribute.result.ServerStatus
import app.attribute2.AttributeMode
import com.drarivia.common.ui.attributes.AttributePageFragment
import app.base.BaseActivity
import com.drarivia.sdk.models.AttributeEmailResult
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributeValueZipCode
import com.drarivia.sdk.models.AttributeZipCodeResult
import lookup.ZipCodeLookup

/**
 * An enrollment's attribute page, shown in the screen's over view: the page's title, its sections and its footer
 * (whose action button goes on through the screen's view model, onPageAction).
 */
abstract class EnrollmentAttributesFragment : AttributePageFragment() {

    /** The page's action was taken (its button). */
    abstract fun onPageAction()

    /** Shows the page to change, building it now if the view is there, else once it is. */
    fun editAttributePage(page: AttributePage?) = setEditPage(page)

    override fun handleAction(attributeValueAction: String, selectionScope: AttributeMode?) = onPageAction()

    protected fun requestGroup() = (requireActivity() as BaseActivity).defaultCareRequestGroup()

    fun handleLocationPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** A ZIP code typed on the page: its city and state, as the server looks them up. */
    override fun getLiveDataFor(attr: String): MutableLiveData<AttributeZipCodeResult> {
        val result = MutableLiveData<AttributeZipCodeResult>()
        ZipCodeLookup.lookup(attr, requestGroup()) { status, city, state, zip ->
            result.value = AttributeZipCodeResult(status, city, state,
                if (status == ServerStatus.OK) AttributeValueZipCode(city ?: "", state ?: "", zip ?: attr) else null)
        }
        return result
    }

    /** An e-mail address is checked when the account is made, not as it is typed. */
    override fun getLiveData(key: String?): MutableLiveData<AttributeEmailResult> =
        MutableLiveData(AttributeEmailResult(ServerStatus.OK, null))
}

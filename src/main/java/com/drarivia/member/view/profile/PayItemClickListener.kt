/*
 * Handles the two payment item actions on a provider profile. A request-payment action launches
 * RequestPaymentActivity with seeker and provider details. A nudge action loads a JSON layout from
 * help content, fills its views from the provider profile and shows it in a JsonDialogFragment.
 * The dialog's action then sends a system message to the provider, and a failed send is reported
 * through PaymentSendFailureHandler.
 */
package com.drarivia.member.view.profile

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import b00.CollectionUtils
import com.drarivia.payments.ui.RequestPaymentActivity
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.careui.common.JsonDialogFragment
import fi.LiveDataObserver
import fi.PaymentReadyObserver
import g.HashUtil
import livedata.ProviderProfileCallback
import network.CareRequestGroup as RequestGroup
import org.json.JSONArray
import org.json.JSONException
import q60.BundleUtils
import sh.StringIds
import wh.PayItemAction
import wh.PayItemNudge
import wh.PayItemRequestPayment
import wh.SendMessageResult
import app.AppComponent

/**
 * Handles click actions from payment items.
 */
internal class PayItemClickListener(
    private val fragment: HooplaProviderProfileFragment
) : Function1<PayItemAction, Unit> {

    override fun invoke(payItemAction: PayItemAction) {
        if (payItemAction is PayItemRequestPayment) {
            // The seeker side comes from the signed-in UserSession; the provider side comes from
            // the view model's profile and may be null.
            val seekerUrl = UserSession.current().imgUrl
            val providerUrl = fragment.mViewModel.providerProfile?.url
            val seekerFullName = "${UserSession.current().firstName} ${UserSession.current().lastName}"
            val providerFullName = fragment.mViewModel.providerProfile?.mDisplayName
            val payeeMemberId = fragment.mViewModel.profileId
            val requestBookingId = RequestPaymentActivity.DEFAULT_INT
            val intent = Intent(fragment.activity, RequestPaymentActivity::class.java).apply {
                putExtra("seeker_url", seekerUrl)
                putExtra("provider_url", providerUrl)
                putExtra("seeker_name", seekerFullName)
                putExtra("provider_name", providerFullName)
                putExtra("provider_initiated", false)
                putExtra("payee_member_id", payeeMemberId)
            }
            // Request code 100; the return keeps this action out of the nudge branch.
            fragment.startActivityForResult(intent, 100)
            return
        }

        if (payItemAction is PayItemNudge) {
            val viewModel = fragment.mViewModel
            val strPaymentLightHeader = fragment.getString(StringIds.payment_light_header)
            // Each getJSONArray, getJSONObject and getString below throws JSONException when its
            // key or index is missing; the catch only prints the trace, so no dialog appears.
            try {
                val jsonString = BundleUtils.getContentSensitiveHelp("payment_nudge.txt")
                val jsonObject = jsonString.getJSONArray("body").getJSONObject(0)
                val layoutJson = jsonObject.optJSONObject("layout")
                // Without a layout object the views array is empty, so the first getJSONObject(0)
                // throws and the nudge is dropped.
                val jSONArray = if (layoutJson != null) layoutJson.getJSONArray("views") else JSONArray()
                val providerProfile = viewModel.providerProfile
                if (providerProfile != null) {
                    val viewJson = jSONArray.getJSONObject(0)
                    val name = providerProfile.mDisplayName
                    val req_age = providerProfile.age
                    // Words of the display name, trailing empty parts dropped
                    val array = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    // Example: a display name of "Jo Doe " splits to Jo and Doe once the trailing
                    // empty part is dropped, so Jo is appended to the title and prefixed to view
                    // 0's value.
                    val legalName = array[0]
                    jsonString.put("title", jsonString.getString("title") + legalName)
                    val viewStr = legalName + viewJson.getString("value")
                    viewJson.put("value", viewStr)

                    // Views are addressed by fixed position, so the layout has to keep this order:
                    // 2 url, 3 full name, 4 age, 5 city and state, 6 location code, 8 headline.
                    jSONArray.getJSONObject(2).put("value", providerProfile.url)
                    jSONArray.getJSONObject(3).put("value", name)
                    jSONArray
                        .getJSONObject(4)
                        .put("value", "$req_age yrs old")

                    // The age text is written even when it is zero or less, so 0 gives "0 yrs
                    // old", but that view is then hidden.
                    if (req_age <= 0) jSONArray.getJSONObject(4).put("visibility", false)
                    else jSONArray.getJSONObject(4).put("visibility", true)

                    jSONArray
                        .getJSONObject(5)
                        .put("value", "${providerProfile.city}, ${providerProfile.state}")
                    jSONArray
                        .getJSONObject(6)
                        .put("value", "(${providerProfile.locationCode})")
                    jSONArray
                        .getJSONObject(8)
                        .put("value", providerProfile.headline)

                    // When payments are not allowed, the dialog's top-level visibility goes false,
                    // view 0 is overwritten with the first name plus the header string, and views
                    // 1 and 7 are hidden.
                    if (!viewModel.isPaymentAllowed) {
                        jsonString.put("visibility", false)
                        jSONArray
                            .getJSONObject(0)
                            .put("value", "$legalName $strPaymentLightHeader")
                        jSONArray.getJSONObject(1).put("visibility", false)
                        jSONArray.getJSONObject(7).put("visibility", false)
                    }

                    // Assigned on the JsonDialogFragment class rather than on an instance; the
                    // lambda captures this fragment and sends only if the fragment is still
                    // attached when the action fires.
                    JsonDialogFragment.actionListener = {
                        if (fragment.isAdded) sendReadyMessage(fragment)
                    }
                    val wrapperActivity: FragmentActivity = fragment.requireActivity()
                    val fmManager: FragmentManager = wrapperActivity.supportFragmentManager
                    val t: FragmentTransaction = fmManager.beginTransaction()
                    val prev: Fragment? =
                        wrapperActivity.supportFragmentManager.findFragmentByTag("dialog")
                    // Any earlier dialog under the same tag is removed in this transaction, and
                    // the back stack entry lets back pop the new dialog.
                    if (prev != null) {
                        t.remove(prev)
                    }
                    t.addToBackStack(null)
                    val dialogFrag = JsonDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("jsonToLoad", jsonString.toString())
                    dialogFrag.setArguments(bundle)
                    dialogFrag.show(t, "dialog")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Sends the payment-ready system message to the current provider.
         */
        private fun sendReadyMessage(fragment: HooplaProviderProfileFragment) {
            val vm = fragment.mViewModel
            val providerId =
                fragment.mViewModel.providerProfile?.providerId ?: 0L
            val registry: RequestGroup =
                AppComponent.instance.getRequestGroup()
            val liveData = MediatorLiveData<SendMessageResult>()
            // The send time is recorded on the view model before the request is queued.
            vm.recordSend(System.currentTimeMillis())
            CollectionUtils.logEvent("View Provider Profile", "Send Message")
            val data = MutableLiveData<SendMessageResult>()
            val request = HashUtil.createRequest(
                "message/create/systemMessage",
                0, "messageName",
                "PROVIDER_PAYMENT_READY_NOTIFICATION"
            )
            request.putLong(providerId, "recipientId")
            // The callback is given data, the LiveData that the mediator takes as its source
            // below.
            request.enqueue(registry, ProviderProfileCallback(data, 6))
            val handler = PaymentReadyObserver(vm,
                liveData, 0
            )
            liveData.addSource(
                data,
                LiveDataObserver(handler, 1)
            )
            // A MediatorLiveData watches its sources only while it has an active observer, so this
            // observe call, tied to the activity's lifecycle rather than the fragment's, is what
            // starts it watching data; the values it emits go to PaymentSendFailureHandler.
            liveData.observe(
                fragment.requireActivity(),
                Observer(
                    PaymentSendFailureHandler(fragment)
                )
            )
        }
    }
}

package gi

import androidx.lifecycle.MutableLiveData
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import org.json.JSONObject
import wh.SendMessageFailure
import wh.SendMessageResult

/**
 * Hears a caregiver profile call's answer for [data]; kind 6: the payment-ready message
 * (message/create/systemMessage), whose refusal posts [SendMessageFailure].
 */
class ProviderProfileCallback(private val data: MutableLiveData<SendMessageResult>, private val kind: Int) : ResponseCallback {
    override fun onResponse(json: JSONObject?, status: ServerStatus?, str: String?, message: String?) {
        if (status != ServerStatus.OK) data.postValue(SendMessageFailure)
    }
}

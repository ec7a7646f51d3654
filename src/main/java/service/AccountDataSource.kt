/*
 * Saves and loads go through send, which waits for the server's answer and turns it into an
 * AccountResult. The path and the seeker-or-caregiver choice are read from UserSession at each
 * call. A save hands in the caller's account so that the answer can be read into it.
 */
package service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import attributes.AttributeMap
import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.caremodules.ProviderAccount
import com.drarivia.sdk.caremodules.UserSession
import network.CareRequestGroup
import org.json.JSONObject

/**
 * AccountApi over the app's request layer: a seeker's account is "seeker/account", a caregiver's "provider/account";
 * GET reads it, POST with the changed fields saves them and answers the stored account.
 */
class AccountDataSource : AccountApi {
    /**
     * One queue for this data source, and every request made here goes through it.
     */
    private val queue = RequestQueue()

    /**
     * The path is chosen at each call, so a session that changes role between calls reaches the
     * other account.
     */
    private fun path(): String = if (UserSession.getInstance().isSeeker()) "seeker/account" else "provider/account"

    override fun loadAccount(group: CareRequestGroup): LiveData<AccountResult> = send(ServerRequest(path(), 1))

    override fun updateAccount(account: CareAccount, changes: AttributeMap, verified: Boolean, group: CareRequestGroup): LiveData<AccountResult> {
        val body = JSONObject()
        // Each attribute sends only its first value, and an empty list sends "". For example,
        // {"attr-x": ["a", "b"]} goes as {"attr-x": "a"}.
        for ((id, values) in changes.attributes) {
            body.put(id, values.firstOrNull() ?: "")
        }
        val request = ServerRequest(path(), 0)
        request.requestBody = body.toString()
        return send(request, account)
    }

    /** The answer's account; a saved account given is brought up to date from it. */
    private fun send(request: ServerRequest, saved: CareAccount? = null): LiveData<AccountResult> {
        val result = MutableLiveData<AccountResult>()
        // The role is read when the request is sent, not when the answer comes back.
        val provider = !UserSession.getInstance().isSeeker()
        request.send(queue) { json, status, _, message ->
            val data = if (status == ServerStatus.OK) json?.optJSONObject("data") else null
            val account = data?.let {
                // On a save, the caller's own account object is read over from the answer and
                // returned. Without a saved account, a caregiver's data builds a ProviderAccount
                // and a seeker's fills a new CareAccount.
                if (saved != null) saved.apply { readAccount(it) }
                else if (provider) ProviderAccount.fromProviderJson(it) else CareAccount().apply { readAccount(it) }
            }
            // The card is read from "data" even on a save. When "data" has no "creditCard" object,
            // the card is null.
            val card = data?.optJSONObject("creditCard")?.let {
                AccountResult.CreditCard(it.optString("type", null), it.optString("lastFourDigits", null))
            }
            result.value = AccountResult(account, message, card, status)
        }
        return result
    }
}

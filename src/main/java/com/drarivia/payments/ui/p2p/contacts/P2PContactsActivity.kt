/*
 * Hosts ContactsFragment for requesting a payment and passes it the ContactDetails extra with
 * arg_is_inlined set to false. The fragment is added only on first creation and only when the
 * extra exists, because the chain of nullable let calls stops at the first null. A successful
 * result for request 102 sets this activity's own result to RESULT_OK for its caller.
 */
package com.drarivia.payments.ui.p2p.contacts

import a6.MessageFormatter
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.drarivia.payments.model.ContactDetails
import app.base.BaseActivity
import nj.ContactsFragment
import yi.Ids
import yi.Layouts
import yi.Strings

class P2PContactsActivity:  BaseActivity() {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_fragment_host)
        setTitle(Strings.p2p_request_payment)

        // A restored fragment already sits in the host after recreation, so nothing new is built.
        if (supportFragmentManager.findFragmentById(Ids.fragmentHost) == null) {
            IntentCompat.getParcelableExtra(intent, "arg_contact_details", ContactDetails::class.java)?.let { details ->
                ContactsFragment().apply {
                    arguments = Bundle().apply{
                        putParcelable("arg_contact_details",details)
                        putBoolean("arg_is_inlined", false)
                    }
                }
            }?.let { fragment ->
                val fragmentManager = supportFragmentManager
                val transaction = MessageFormatter.newTransaction(fragmentManager, fragmentManager)
                transaction.doAddOp(
                    Ids.fragmentHost,
                    fragment,
                    "p2p_contacts", 1
                )
                transaction.i()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This only sets the result, and the caller receives it when this activity finishes. Any
        // other request code or result code leaves the result unchanged.
        if(requestCode == 102 && resultCode == RESULT_OK){
            setResult(RESULT_OK)
        }
    }
}

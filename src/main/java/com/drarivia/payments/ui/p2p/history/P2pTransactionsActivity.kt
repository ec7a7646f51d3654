/*
 * Shows the transaction history for the TransactionDetails extra. The history appears in a
 * fragment from TransactionHistoryFactory, created with false as its second argument. It adds the
 * fragment through the standard beginTransaction, add and commit calls.
 */
package com.drarivia.payments.ui.p2p.history

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.drarivia.payments.model.TransactionDetails
import app.base.BaseActivity
import xf.TransactionHistoryFactory
import paymentres.Ids
import paymentres.Layouts
import paymentres.Strings

class P2pTransactionsActivity:  BaseActivity() {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_fragment_host)
        setTitle(Strings.p2p_transaction_history)

        // The fragment is added only on first creation and only when the extra is present. A
        // restored fragment is reused, and a missing extra leaves the host empty.
        if (supportFragmentManager.findFragmentById(Ids.fragmentHost) == null) {
            IntentCompat.getParcelableExtra(intent, "arg_transactions", TransactionDetails::class.java)?.let { details ->
                TransactionHistoryFactory.newInstance(details, false)
            }?.let { fragment ->
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    Ids.fragmentHost,
                    fragment,
                    "p2p_transactions"
                )
                transaction.commit()
            }
        }
    }

}

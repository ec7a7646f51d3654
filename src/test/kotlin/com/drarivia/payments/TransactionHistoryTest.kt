/*
 * Builds the P2P transaction history screen from an intent extra that holds two transactions, then
 * checks its title, how many rows its list has and the text of one row. Robolectric runs the
 * activity through setup, and the main looper is drained before the fragment's view is read.
 */
package com.drarivia.payments

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.model.P2pTransaction
import com.drarivia.payments.model.TransactionDetails
import com.drarivia.payments.ui.p2p.history.P2pTransactionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The P2P transaction history lists each payment handed to it: who, amount, status and date. */
@RunWith(HostRunner::class)
class TransactionHistoryTest {
    @Test fun theHistoryListsEveryTransaction() {
        val paid = P2pTransaction("120.00", "100.00", "Dana Lee", "20.00", "PAID", 11, "P2P", "2026-12-01")
        val pending = P2pTransaction("45.50", "45.50", "Sam Park", "0.00", "PENDING", 12, "P2P", "2026-12-08")
        val intent = Intent(ApplicationProvider.getApplicationContext(), P2pTransactionsActivity::class.java)
            .putExtra("arg_transactions", TransactionDetails(listOf(paid, pending), 2))
        val screen = Robolectric.buildActivity(P2pTransactionsActivity::class.java, intent).setup().get()
        // Draining the main looper runs the posted work, so the fragment tagged "p2p_transactions"
        // exists and has a view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Transaction history", screen.title.toString())
        val list = screen.supportFragmentManager.findFragmentByTag("p2p_transactions")!!.requireView() as ListView
        assertEquals(2, list.adapter.count)
        // Index 1 is the second transaction handed in, so rows keep the input order. A row puts
        // the name and a dollar amount, two spaces apart, on its first line and the status and
        // date on its second.
        assertEquals("Sam Park  $45.50\nPENDING · 2026-12-08", list.adapter.getItem(1))
    }
}

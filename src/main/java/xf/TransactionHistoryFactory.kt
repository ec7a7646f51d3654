/*
 * Builds its list from a TransactionDetails kept in its arguments, so it must be made through
 * newInstance: onCreateView reads back the same two keys newInstance writes, and requireArguments
 * throws if none were set.
 */
package xf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.drarivia.payments.model.TransactionDetails

/**
 * The P2P transaction history: one row per transaction (who, amount, status, when). A preview lists only the
 * latest few.
 */
class TransactionHistoryFactory : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val details = BundleCompat.getParcelable(args, ARG_TRANSACTIONS, TransactionDetails::class.java)
        val transactions = details?.transactionList.orEmpty()
        // Missing details give an empty list and so no rows; with preview on, take keeps the first
        // three entries, so five transactions show three and two show both.
        val shown = if (args.getBoolean(ARG_PREVIEW)) transactions.take(PREVIEW_COUNT) else transactions
        // Each row has two lines; the first $ is a plain dollar sign printed before the amount.
        val rows = shown.map { "${it.customName}  $${it.amount}\n${it.status} · ${it.whenCreated}" }
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        }
    }

    companion object {
        private const val ARG_TRANSACTIONS = "arg_transactions"
        private const val ARG_PREVIEW = "arg_preview"
        private const val PREVIEW_COUNT = 3

        @JvmStatic
        fun newInstance(details: TransactionDetails, preview: Boolean): TransactionHistoryFactory =
            TransactionHistoryFactory().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TRANSACTIONS, details)
                    putBoolean(ARG_PREVIEW, preview)
                }
            }
    }
}

package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.drarivia.scheduling.segments.OrderSummaryChunk

/**
 * The info icon of an order summary's row (kind 12: the transaction fee): shows the summary's note on the fee,
 * where the summary has one.
 */
class InfoClickListener(
    private val kind: Int,
    private val data: OrderSummaryChunk,
    private val item: View,
    private val segment: View,
) : () -> Unit {
    override fun invoke() {
        val note = data.tooltipTransactionFee ?: return
        AlertDialog.Builder(segment.context).setMessage(note).setPositiveButton(android.R.string.ok, null).show()
    }
}

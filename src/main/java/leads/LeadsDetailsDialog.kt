package leads

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drarivia.scheduling.R

/** The care needs being searched for, while the sitter search runs: the hourly rate, who care is for, where. */
class LeadsDetailsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val text = listOf(
            args.getString("arg_hourly_rate"),
            args.getString("arg_cares_for"),
            args.getString("arg_location") + " " + args.getString("arg_zip")
        ).joinToString("\n")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.find_sitters_cta)
            .setMessage(text)
            .create()
    }
}

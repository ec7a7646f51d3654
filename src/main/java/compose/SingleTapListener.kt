package compose

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drarivia.sdk.models.JobData

/** The compose screen's job picker: the jobs' titles in a list; a tap hands back the job's position and closes it. */
class SingleTapListener(private val jobs: List<JobData>, private val picked: (Int) -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setItems(jobs.map { it.mLabel }.toTypedArray()) { _, which -> picked(which) }.create()
}

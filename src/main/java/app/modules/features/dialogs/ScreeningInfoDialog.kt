package app.modules.features.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drarivia.android.careview.R

/** The screening plan's "Why do we screen?" note: why caregivers are screened, with one button that closes it. */
class ScreeningInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.hoopla_pb_why_screen_title)
            .setMessage(R.string.hoopla_pb_why_screen_body).setPositiveButton(R.string.got_it_cta, null).create()
}

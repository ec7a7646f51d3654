package availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.AppComponent
import com.drarivia.sdk.caremodules.UserSession
import scheduling.R

/**
 * The one-time availability calendar's introduction, shown until the member has seen it: its button keeps that it
 * was seen (per member, "oneTimeJobSetUp_" and the member's id) and closes it.
 */
class SetupOneTimeIntroFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.setup_one_time_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.setup_one_time_intro_ok).setOnClickListener {
            AppComponent.getPreferences().edit()
                .putBoolean("oneTimeJobSetUp_" + (UserSession.getInstance() as UserSession).userId, true).apply()
            dismiss()
        }
    }
}

package r8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The conversation's profile page (tablets only): the name of the member written to, once the thread is loaded. */
class ProfileContainerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = TextView(inflater.context)
        ViewModelProvider(requireActivity()).get(ThreadViewModel::class.java).threadUpdates
            .observe(viewLifecycleOwner) { state -> name.text = state?.profile?.displayName ?: "" }
        return name
    }
}

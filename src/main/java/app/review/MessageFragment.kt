/*
 * Shows one text message: onCreateView inflates a fixed layout and copies the "message" string
 * from the fragment's arguments into its text view, so the fragment must be created with arguments
 * set.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import com.drarivia.patternlib.CustomTextView

/**
 * Message fragment
 *
 */
class MessageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutRes.default_fragment, null)
        val message = arguments!!.getString("message")
        val textView = rootView.findViewById<View>(ViewIds.textview) as CustomTextView
        textView.text = message
        return rootView
    }
}

/*
 * Inflates the edit-children screen with no parent and finds its privacy policy text, info icon
 * and save button by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView

/** View binding of the edit-children screen (enterprise_reimburse_who_edit_activity): the privacy text, info and save. */
class ReimburseWhoEditBinding(
    private val rootView: View,
    @JvmField val tvPrivacyPolicy: LinkEnabledTextView,
    @JvmField val ivInfo: ImageView,
    @JvmField val btnSave: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReimburseWhoEditBinding {
            // A null parent with attachToRoot false returns the layout's own root, ready for the
            // activity to set as its content.
            val root = inflater.inflate(R.layout.enterprise_reimburse_who_edit_activity, null, false)
            return ReimburseWhoEditBinding(
                root,
                root.findViewById(R.id.tvPrivacyPolicy),
                root.findViewById(R.id.ivInfo),
                root.findViewById(R.id.btnSave)
            )
        }
    }
}

/*
 * Holds the children editor's four views, found by id once when inflate builds the binding. Each
 * child row goes into llChildContainer, and btnSave, ivInfo and the privacy text are read from
 * their fields.
 */
package zc

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView

/** View binding of the backup-care children editor (enterprise_edit_children_activity): the rows, privacy text, info and save. */
class ChildrenBinding(
    private val rootView: View,
    @JvmField val llChildContainer: LinearLayout,
    @JvmField val tvPrivacyPolicy: LinkEnabledTextView,
    @JvmField val ivInfo: ImageView,
    @JvmField val btnSave: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChildrenBinding {
            // The root is inflated with no parent, and a missing id fails the constructor's
            // non-null parameter check.
            val root = inflater.inflate(R.layout.enterprise_edit_children_activity, null, false)
            return ChildrenBinding(
                root,
                root.findViewById(R.id.llChildContainer),
                root.findViewById(R.id.tvPrivacyPolicy),
                root.findViewById(R.id.ivInfo),
                root.findViewById(R.id.btnSave),
            )
        }
    }
}

package mi

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/** View binding of a see-through host screen (transparent_activity): its container, whose tap closes what it hosts. */
class TransparentActivityBinding(private val rootView: View, @JvmField val transparentContainer: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TransparentActivityBinding {
            val root = inflater.inflate(R.layout.transparent_activity, null, false)
            return TransparentActivityBinding(root, root.findViewById(R.id.transparentContainer))
        }
    }
}

package footer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/**
 * View binding of the text inputs' footer: one text view for the error or helper text. inflate
 * does not attach it; the input adds it where it belongs.
 */
class FooterBinding(private val rootView: TextView, @JvmField val footerView: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FooterBinding {
            val root = inflater.inflate(R.layout.footer, parent, false) as TextView
            return FooterBinding(root, root)
        }
    }
}

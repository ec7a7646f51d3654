package scalephoto

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.Snackbar

/**
 * View binding of the snackbar test screen: the bottom and top snackbars and its three texts.
 * kind names the layout it was made for.
 */
class ScalePhotoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val hooplaSnackbarBottom: Snackbar,
    @JvmField val hooplaSnackbarTop: Snackbar,
    @JvmField val textView3: TextView,
    @JvmField val textView4: TextView,
    @JvmField val textView6: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package flags

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drarivia.sdk.caremodules.UserSession

/** The booking screens' switches. */
object RequestFlags {
    /** A family cancels its own request; a caregiver declines one. */
    @JvmStatic
    fun isCancellation(): Boolean = UserSession.getInstance().isSeeker

    /** The caregiver screen's name for [isCancellation]. */
    @JvmStatic
    fun isHooplaEnabled(): Boolean = isCancellation()

    /** Recurring instant-book series are cancelled in one request. */
    @JvmStatic
    fun isEnabled(): Boolean = true

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}

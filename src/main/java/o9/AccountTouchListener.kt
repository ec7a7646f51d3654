package o9

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.drarivia.member.view.account.HooplaAccountActivity

/**
 * Kind 2: a Hoopla account field that is not changed from the app (name, email, legal details); in edit mode a tap
 * on it explains that instead of opening the keyboard.
 */
class AccountTouchListener(private val activity: HooplaAccountActivity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 2) return false
        if (event.action == MotionEvent.ACTION_UP) activity.showNotEditablePopover()
        return true
    }
}

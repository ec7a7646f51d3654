package inputs

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.drarivia.search.view.activity.HeaderFiltersProvidersActivity

/**
 * Key listener by kind. Kind 2: a ZIP digit field of the search's header filters; deleting in an empty field goes
 * back to the field before it.
 */
class KeyEventListener(private val target: Any, private val kind: Int) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (kind == 2 && keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val screen = target as HeaderFiltersProvidersActivity
            val fields = listOf(screen.mEdOne, screen.mEdTwo, screen.mEdThree, screen.mEdFour, screen.mEdFive)
            val index = fields.indexOf(view)
            if (index > 0 && (view as EditText).text.isEmpty()) {
                fields[index - 1].requestFocus()
                return true
            }
        }
        return false
    }
}

package app.toggle

import android.view.View

/** Flips the view's selected state, which is mirrored as "true"/"false" in its tag. */
class ToggleClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view or a missing or non-String tag makes this cast throw.
        val tag = view?.tag as String
        // Any tag other than "false" clears the selection.
        view.isSelected = tag == "false"
        view.tag = view.isSelected.toString()
    }
}
